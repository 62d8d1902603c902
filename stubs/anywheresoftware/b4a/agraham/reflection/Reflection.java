// Stand-in for the B4A Reflection library: calls methods on Target by name.
package anywheresoftware.b4a.agraham.reflection;

import android.content.Context;

import anywheresoftware.b4a.BA;

public class Reflection {
	public Object Target;

	public Context GetContext(BA ba) {
		return BA.applicationContext;
	}

	public Object RunMethod(String method) throws Exception {
		return Target.getClass().getMethod(method).invoke(Target);
	}

	public Object RunMethod2(String method, String arg, String argType) throws Exception {
		// This stub passes arg on as a String, where the Reflection library converts it to
		// argType.
		return Target.getClass().getMethod(method, Class.forName(argType)).invoke(Target, arg);
	}
}
