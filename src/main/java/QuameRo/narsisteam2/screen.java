/*
 * Points each subclass's static mostCurrent at the instance from onResume until onPause, finding
 * the field by reflection on the runtime class.
 */
package QuameRo.narsisteam2;

import android.app.Activity;

/**
 * What every screen of the app shares: its class's mostCurrent holds the instance while it is
 * resumed, as main.isAnyActivityVisible reads it.
 */
public class screen extends Activity {
	@Override
	public void onResume() {
		super.onResume();
		setMostCurrent(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		setMostCurrent(null);
	}

	private void setMostCurrent(Activity value) {
		try {
			// Every subclass needs a public static field named mostCurrent. Without it the lookup
			// throws, and onResume fails with a RuntimeException.
			getClass().getField("mostCurrent").set(null, value);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}
}
