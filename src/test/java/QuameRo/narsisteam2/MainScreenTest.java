/*
 * Robolectric tests of main's screen. Clicks open their screens and set main._aa, share builds a
 * chooser, and the contact box closes on pause. Panels hide and move, exit and the back key kill
 * the process, visibility follows resume and pause, and the internet check follows the active
 * network. Each test begins with Host.start, so static state starts fresh.
 */
package QuameRo.narsisteam2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.keywords.Common;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
	static void click(main m, int id) throws InterruptedException {
		m.findViewById(id).performClick();
		// One looper round after the click lets any posted work run before the assertions.
		Host.idleUntil(() -> true);
	}

	@Test
	public void buttonsPanelsAndRowsOpenTheirScreens() throws Exception {
		main m = Host.start();
		// Each case is a view id, the screen class it should open, and the value main._aa should
		// hold after the click; for example button1 opens list_answer with _aa at 2.
		Object[][] cases = {
				{R.id.button0, question.class, 0}, {R.id.panel2, question.class, 0},
				{R.id.button1, list_answer.class, 2}, {R.id.panel3, list_answer.class, 2},
				{R.id.button2, list_all.class, 3}, {R.id.panel4, list_all.class, 3},
				{R.id.button4, list2.class, 4}, {R.id.darbareh, aboutus.class, 4},
				{R.id.rahnama, rahnama.class, 4}, {R.id.tabligh, tabligh.class, 4},
				{R.id.btndonate, pay.class, 4}};
		for (Object[] c : cases) {
			click(m, (Integer) c[0]);
			// nextStarted takes the intent off the queue, so each case sees only its own.
			Intent i = Host.nextStarted();
			assertEquals(((Class<?>) c[1]).getName(), i.getComponent().getClassName());
			assertEquals(c[2], main._aa);
			// The opened screen is actually created and resumed before the next click, as it would
			// be on a device.
			Robolectric.buildActivity(((Class<?>) c[1]).asSubclass(android.app.Activity.class), i).setup();
		}
		// After all the openings, the latest dialog must be a ProgressDialog that is no longer
		// showing.
		Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(progress instanceof ProgressDialog);
		assertFalse(progress.isShowing());

		ViewGroup rows = Host.listRows(m);
		((ViewGroup) rows.getChildAt(5)).getChildAt(0).performClick();
		assertEquals("5", main._active_tag);
		assertEquals(hadis.class.getName(), Host.nextStarted().getComponent().getClassName());
	}

	@Test
	public void shareOpensAChooserWithTheLink() throws Exception {
		main m = Host.start();
		click(m, R.id.button3);
		Intent chooser = Host.nextStarted();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertTrue(chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).length() > 0);
		// EXTRA_INTENT carries the inner send intent that the chooser offers.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("https://play.google.com/store/apps/details?id="));
	}

	@Test
	public void contactShowsTheMessageBoxThatAPauseDismisses() throws Exception {
		// button5 and button8 both show the same kind of box. Each gets a fresh start, so the
		// first box cannot hide a failure of the second.
		for (int id : new int[] {R.id.button5, R.id.button8}) {
			main m = Host.start();
			click(m, id);
			AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
			assertTrue(d.isShowing());
			assertTrue(shadowOf(d).getMessage().length() > 0);
			assertTrue(d.getButton(DialogInterface.BUTTON_POSITIVE).getText().length() > 0);
			assertTrue(d.getButton(DialogInterface.BUTTON_NEGATIVE).getText().length() > 0);
			// Pausing main must dismiss the box that is still showing.
			m.onPause();
			assertFalse(d.isShowing());
		}
	}

	@Test
	public void panelsHideAndSlide() throws Exception {
		main m = Host.start();
		View back = m.findViewById(R.id.pnlback);
		// Clicking pnlback hides it.
		click(m, R.id.pnlback);
		assertEquals(View.GONE, back.getVisibility());
		// The panel is made visible again and the timer enabled, so one tick must hide it and turn
		// the timer off; the tick acts once.
		back.setVisibility(View.VISIBLE);
		main._tt.setEnabled(true);
		main._tt_tick();
		assertEquals(View.GONE, back.getVisibility());
		assertFalse(main._tt.getEnabled());

		FrameLayout.LayoutParams lp;
		// pnlmoshavere puts panel6 at full screen height from the top, just below the visible
		// area, full width and 90% tall.
		click(m, R.id.pnlmoshavere);
		lp = (FrameLayout.LayoutParams) m.findViewById(R.id.panel6).getLayoutParams();
		assertEquals(Common.PerYToCurrent(100, m.activityBA), lp.topMargin);
		assertEquals(Common.PerXToCurrent(100, m.activityBA), lp.width);
		assertEquals(Common.PerYToCurrent(90, m.activityBA), lp.height);
		// pnlplaylist then slides panel6 up to 80 dip from the top, keeping its 90% height.
		click(m, R.id.pnlplaylist);
		lp = (FrameLayout.LayoutParams) m.findViewById(R.id.panel6).getLayoutParams();
		assertEquals(Common.DipToCurrent(80), lp.topMargin);
		assertEquals(Common.PerYToCurrent(90, m.activityBA), lp.height);
	}

	@Test
	public void exitAndTheBackKeyEndTheApp() throws Exception {
		main m = Host.start();
		click(m, R.id.exit);
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
		// reset clears the recorded kill, so the back-key checks below start clean.
		ShadowProcess.reset();

		// A key other than back returns false and does not end the app.
		assertFalse(m.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
		assertFalse(ShadowProcess.wasKilled(android.os.Process.myPid()));
		assertTrue(m.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		// One looper round lets any posted work run before the kill is checked. The activity must
		// also be finishing.
		Host.idleUntil(() -> true);
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
		assertTrue(m.isFinishing());
	}

	@Test
	public void pauseResumeMenuAndPermissionResults() throws Exception {
		main m = Host.start();
		// isAnyActivityVisible is true while some screen's mostCurrent is set.
		assertTrue(main.isAnyActivityVisible());
		m.onPause();
		assertFalse(main.isAnyActivityVisible());
		// Resuming question alone makes the app visible again while main is paused.
		question q = Robolectric.buildActivity(question.class).setup().get();
		assertTrue(main.isAnyActivityVisible());
		// question is paused before main resumes, so the final true comes from main alone.
		q.onPause();
		m.onResume();
		assertTrue(main.isAnyActivityVisible());

		// A granted result (0 is PERMISSION_GRANTED) for the notification permission must be
		// handled without throwing.
		m.onRequestPermissionsResult(1, new String[] {"android.permission.POST_NOTIFICATIONS"}, new int[] {0});
		// An item added through addMenuItem must show up when the options menu is built, and
		// clicking Exit must end the process.
		m.addMenuItem(new B4AMenuItem("Exit", null, "Exit", false));
		RoboMenu menu = new RoboMenu(m);
		assertTrue(m.onCreateOptionsMenu(menu));
		assertEquals("Exit", menu.getItem(0).getTitle().toString());
		((RoboMenuItem) menu.getItem(0)).click();
		Host.idleUntil(() -> true);
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}

	@Test
	public void internetCheckReadsTheActiveNetwork() throws Exception {
		Host.start();
		assertTrue(main._isconnectedtointernet());
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network info, the check must report false.
		shadowOf(cm).setActiveNetworkInfo(null);
		assertFalse(main._isconnectedtointernet());
	}
}
