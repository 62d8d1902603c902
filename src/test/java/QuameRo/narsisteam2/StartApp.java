/*
 * Runs the whole start sequence with no assertions, so it passes unless something throws. The 5 s
 * of looper time let timers and replies play out.
 */
package QuameRo.narsisteam2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's start under Robolectric (see README): main, then the services it started, then 5 s of the main looper. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	@Test
	public void start() throws Exception {
		Host.start();
		Host.startServices();
		long end = System.currentTimeMillis() + 5000;
		Host.idleUntil(() -> System.currentTimeMillis() > end);
	}
}
