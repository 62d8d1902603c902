// Stand-in for the B4A runtime's Timer: the app only switches it off, so no tick is scheduled here.
package anywheresoftware.b4a.objects;

public class Timer {
	private boolean enabled;

	public boolean getEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
}
