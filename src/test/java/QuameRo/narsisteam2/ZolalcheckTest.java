/*
 * Robolectric tests of the zolalcheck service against FakeServer. Its start reads or makes the
 * user id and sets a wake-up alarm about 20 minutes ahead. Its sync POSTs a query for the user's
 * answers, stores them and posts a notification, and other job names fill their tables or show a
 * toast or a message. _nexttimeinstance picks today's or tomorrow's time. Replies arrive on other
 * threads, so the tests wait on the server's request count and on looper time.
 */
package QuameRo.narsisteam2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import anywheresoftware.b4a.keywords.constants.Colors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class ZolalcheckTest {
	static Context app() {
		return RuntimeEnvironment.getApplication();
	}

	static String query(String sql) {
		return Host.query(zolalcheck._sql1, sql);
	}

	static NotificationManager notifications() {
		return app().getSystemService(NotificationManager.class);
	}

	/** The screen that the notification with this id opens. */
	static String opens(int id) {
		// Follows the notification's PendingIntent back to the intent it was made from and returns
		// the target class name.
		return shadowOf(shadowOf(notifications()).getNotification(id).contentIntent).getSavedIntent().getComponent().getClassName();
	}

	/** Runs the app's job against the server's reply and waits for its reply to be handled. */
	static void runJob(FakeServer server, String name, String reply) throws Exception {
		server.reply = reply;
		int before = server.requestCount();
		httpjob job = new httpjob();
		// zolalcheck's processBA makes jobdone reach zolalcheck's handler, which tells replies
		// apart by the job name.
		job._initialize(zolalcheck.processBA, name, zolalcheck.getObject());
		job._poststring("http://www.app-server.example/ahkam/hadith/personal.php", "");
		// The wait is for the request to arrive, then 300 ms more of looper time for the reply to
		// be handled, since nothing else signals that it is done.
		Host.idleUntil(() -> server.requestCount() > before);
		long end = System.currentTimeMillis() + 300;
		Host.idleUntil(() -> System.currentTimeMillis() > end);
	}

	/** Starts main, then the service it started, and waits for its first sync to reach the server. */
	static void startApp(FakeServer server) throws Exception {
		// An empty JSON list, so the first sync stores nothing.
		server.reply = "[]";
		Host.start();
		Host.startServices();
		Host.idleUntil(() -> server.requestCount() > 0);
	}

	@Test
	public void startReadsOrMakesTheUserIdAndWakesAgainIn20Minutes() throws Exception {
		try (FakeServer server = new FakeServer()) {
			startApp(server);
			assertEquals(main._active_user, zolalcheck._active_user);
			ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(app().getSystemService(AlarmManager.class)).getNextScheduledAlarm();
			// 1,200,000 ms is 20 minutes, and a minute of slack covers the time the start took.
			assertEquals(1200000L, alarm.getTriggerAtMs() - System.currentTimeMillis(), 60000);
			Intent wake = shadowOf(alarm.operation).getSavedIntent();
			assertEquals(zolalcheck.zolalcheck_BR.class.getName(), wake.getComponent().getClassName());

			zolalcheck._sql1.ExecNonQuery("INSERT INTO settings VALUES ('other', 'x')");
			zolalcheck._sql1.ExecNonQuery("UPDATE settings SET t1='0' WHERE type='phoneid'");
			// Firing the alarm's receiver directly asks for the service again, and startServices
			// then builds it.
			new zolalcheck.zolalcheck_BR().onReceive(app(), wake);
			Host.startServices();
			// After a phoneid of 0, the service makes an id of digits only, unlike main's baz ids.
			assertTrue(zolalcheck._active_user.matches("\\d+"));
			assertEquals("phoneid|" + zolalcheck._active_user + "\nother|x\n", query("select type, t1 from settings"));
		}
	}

	@Test
	public void syncStoresTheUsersNewAnswersAndNotifies() throws Exception {
		try (FakeServer server = new FakeServer()) {
			ConnectivityManager cm = app().getSystemService(ConnectivityManager.class);
			NetworkInfo online = cm.getActiveNetworkInfo();
			// Offline at start, the service sends no request at all.
			shadowOf(cm).setActiveNetworkInfo(null);
			Host.start();
			Host.startServices();
			Host.idleUntil(() -> true);
			assertEquals(0, server.requestCount());

			shadowOf(cm).setActiveNetworkInfo(online);
			// Two answers for code u; the first has a comma in mozoo and an apostrophe in soal.
			server.reply = "[{\"id\":1,\"code\":\"u\",\"mozoo\":\"a,b\",\"soal\":\"it's\",\"pasokh\":\"x\"},"
					+ "{\"id\":2,\"code\":\"u\",\"mozoo\":\"m\",\"soal\":\"s\",\"pasokh\":\"p\"}]";
			zolalcheck._check_server_data2();
			Host.idleUntil(() -> shadowOf(notifications()).size() > 0);
			// The body is an SQL select of the active user's rows, capped at 1000.
			assertEquals("POST http://www.app-server.example/ahkam/hadith/personal.php SELECT * FROM estefta where code ='"
					+ zolalcheck._active_user + "'  order by id   limit 1000", server.requests.get(0));
			// Commas and apostrophes are removed before storing, so a,b becomes ab and it's
			// becomes its.
			assertEquals("1|ab|its|x\n2|m|s|p\n", query("select id, mozoo, soal, pasokh from answers order by id"));
			Notification n = shadowOf(notifications()).getNotification(1);
			assertEquals(R.drawable.icon, n.getSmallIcon().getResId());
			assertEquals("Ticker", n.tickerText.toString());
			assertTrue(n.extras.getString(Notification.EXTRA_TITLE).length() > 0);
			// Both auto-cancel and ongoing must be set.
			assertEquals(Notification.FLAG_AUTO_CANCEL | Notification.FLAG_ONGOING_EVENT, n.flags & (Notification.FLAG_AUTO_CANCEL | Notification.FLAG_ONGOING_EVENT));
			assertEquals(1, n.actions.length);
			assertEquals(main.class.getName(), shadowOf(n.actions[0].actionIntent).getSavedIntent().getComponent().getClassName());

			zolalcheck._check_server_data2();
			Host.idleUntil(() -> server.requestCount() == 2);
			// The second sync asks only for ids above the highest stored one, 2, whose pasokh is
			// not 0.
			assertTrue(server.requests.get(1).contains("where id > 2 and code ='" + zolalcheck._active_user + "' and pasokh <> '0'"));
		}
	}

	@Test
	public void otherRepliesFillTheirTablesOrShowTheirMessages() throws Exception {
		try (FakeServer server = new FakeServer()) {
			startApp(server);
			// Messages_LIST rows go to estefta, cleaned the same way (m, becomes m, and the
			// leading apostrophe is dropped), and notification 2 opens javab2.
			runJob(server, "Messages_LIST", "[{\"id\":7,\"code\":\"c\",\"mozoo\":\"m,\",\"soal\":\"'s\",\"pasokh\":\"p\"}]");
			assertEquals("7|c|m|s|p\n", query("select id, code, mozoo, soal, pasokh from estefta"));
			assertEquals(javab2.class.getName(), opens(2));
			// hadith fields user, title, comment, id, like and time fill t1's user, title, memo,
			// server_id, favorite and timex. buy and downloaded start at 0, and notification 3
			// opens list2.
			runJob(server, "hadith", "[{\"id\":9,\"user\":\"u\",\"title\":\"t\",\"comment\":\"c\",\"like\":\"1\",\"time\":\"10\"}]");
			assertEquals("u|t|c|9|1|10|0|0\n", query("select user, title, memo, server_id, favorite, timex, buy, downloaded from t1"));
			assertEquals(list2.class.getName(), opens(3));

			// An empty Job4 reply shows no toast, but a list with an entry shows one.
			runJob(server, "Job4", "");
			assertNull(ShadowToast.getLatestToast());
			runJob(server, "Job4", "[{}]");
			assertNotNull(ShadowToast.getTextOfLatestToast());
			// job3 with a list shows a message box.
			runJob(server, "job3", "[{}]");
			assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());

			// _newpasokh replaces notification 1 with a custom layout: white title and text, the
			// title larger, a count of 1, auto-cancel, and a tap opens list_answer.
			zolalcheck._newpasokh();
			Notification n = shadowOf(notifications()).getNotification(1);
			assertEquals(1, n.number);
			assertTrue(n.tickerText.length() > 0);
			View content = n.contentView.apply(app(), new FrameLayout(app()));
			TextView title = content.findViewById(R.id.title);
			TextView text = content.findViewById(R.id.text);
			assertEquals(Colors.White, title.getCurrentTextColor());
			assertEquals(Colors.White, text.getCurrentTextColor());
			assertTrue(title.getText().length() > 0 && text.getText().length() > 0);
			assertTrue(title.getTextSize() > text.getTextSize());
			assertTrue((n.flags & Notification.FLAG_AUTO_CANCEL) != 0);
			assertEquals(list_answer.class.getName(), opens(1));
		}
	}

	@Test
	public void nextTimeInstanceIsTodayWhenAheadElseTomorrow() throws Exception {
		try (FakeServer server = new FakeServer()) {
			startApp(server);
			// One hour ahead stays on today; one hour behind moves to the same time tomorrow.
			for (long offset : new long[] {3600000L, -3600000L}) {
				Calendar c = Calendar.getInstance();
				c.setTimeInMillis(System.currentTimeMillis() + offset);
				// Seconds and milliseconds are zeroed because _nexttimeinstance takes only the
				// hour and minute.
				c.set(Calendar.SECOND, 0);
				c.set(Calendar.MILLISECOND, 0);
				long next = zolalcheck._nexttimeinstance(c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE));
				if (offset < 0)
					c.add(Calendar.DAY_OF_MONTH, 1);
				assertEquals(c.getTimeInMillis(), next);
			}
		}
	}
}
