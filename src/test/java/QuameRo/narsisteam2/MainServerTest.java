/*
 * Checks the server check behind button6 and button7. Each click POSTs to the check script, and a
 * progress dialog shows until the reply is handled. The reply done opens question only when
 * main._aa is 1, and an HTTP error or a missing server shows the internet message instead.
 */
package QuameRo.narsisteam2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The server check of button6 and button7. */
@RunWith(RobolectricTestRunner.class)
public class MainServerTest {
	/**
	 * A progress dialog must show right after the click. The test then waits up to 10 s for it to
	 * close, meaning the reply has been handled.
	 */
	static void clickAndWait(main m, int id) throws InterruptedException {
		m.findViewById(id).performClick();
		Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(progress instanceof ProgressDialog && progress.isShowing());
		Host.idleUntil(() -> !progress.isShowing());
		assertFalse(progress.isShowing());
	}

	@Test
	public void doneOpensTheQuestionScreenOnlyFromEntryOne() throws Exception {
		try (FakeServer server = new FakeServer()) {
			main m = Host.start();
			server.reply = "done";
			clickAndWait(m, R.id.button6);
			// The POST body is empty, so the recorded entry ends with a space after the URL.
			assertEquals("POST http://www.app-host.example/ahkam/check.php?books=hadith ", server.requests.get(0));
			// At the value _aa has after start, the reply done opens no screen.
			assertNull(Host.nextStarted());

			// Only with _aa set to 1 does done lead on to question.
			main._aa = 1;
			clickAndWait(m, R.id.button7);
			assertEquals("POST http://www.app-host.example/ahkam/check.php?telegram=hadith ", server.requests.get(1));
			assertEquals(question.class.getName(), Host.nextStarted().getComponent().getClassName());
			assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
		}
	}

	@Test
	public void anHttpErrorOrNoServerShowsTheInternetMessage() throws Exception {
		main m = Host.start();
		main._aa = 1;
		try (FakeServer server = new FakeServer()) {
			server.reply = "done";
			// A 500 status makes reading the reply throw, so the job fails although the body is
			// done.
			server.status = 500;
			clickAndWait(m, R.id.button6);
			assertEquals(1, server.requestCount());
		}
		AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(error.isShowing());
		assertTrue(shadowOf(error).getMessage().toString().endsWith("!"));
		error.dismiss();

		try (FakeServer server = new FakeServer()) {
			// The proxy properties still point at the stopped server's port, so the connection
			// itself fails.
			server.server.stop(0);
			clickAndWait(m, R.id.button6);
		}
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		// Neither failure opens a screen.
		assertNull(Host.nextStarted());
	}
}
