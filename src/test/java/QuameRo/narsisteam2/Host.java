/*
 * Lets tests act as the Android host around the app. newProcess wipes main's and zolalcheck's
 * static state, start builds main and waits for its creation step, and idleUntil pumps the main
 * looper while background threads run. The other methods read started intents, list rows and
 * database rows. Tests call start first, then startServices to build the services main asked for.
 */
package QuameRo.narsisteam2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.ViewGroup;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Plays the host's part: starts the app as a new process would, and builds the services it started. */
public class Host {
	/** Clears what a process keeps in static fields, so each start is a new process's. */
	static void newProcess() throws Exception {
		for (Class<?> c : new Class<?>[] {main.class, zolalcheck.class}) {
			for (Field f : c.getDeclaredFields()) {
				// Only non-final statics of object type are nulled, and primitive statics keep
				// their values. That is why processGlobalsRun, isFirst and afterFirstLayout are
				// reset by hand below.
				if (java.lang.reflect.Modifier.isStatic(f.getModifiers()) && !java.lang.reflect.Modifier.isFinal(f.getModifiers()) && !f.getType().isPrimitive()) {
					f.setAccessible(true);
					f.set(null, null);
				}
			}
		}
		Field run = main.class.getDeclaredField("processGlobalsRun");
		run.setAccessible(true);
		run.set(null, false);
		main.isFirst = true;
		main.afterFirstLayout = false;
	}

	/** Creates main and runs the main looper until activity_create has run. */
	static main start() throws Exception {
		newProcess();
		main m = Robolectric.buildActivity(main.class).setup().get();
		// isFirst turning false is the only sign that creation has finished.
		idleUntil(() -> !main.isFirst);
		return m;
	}

	/** Runs the main looper at least once, letting other threads work, until done or 10 s have passed. */
	static void idleUntil(BooleanSupplier done) throws InterruptedException {
		// Giving up after 1000 rounds is silent, so callers assert afterwards. idleUntil(() ->
		// true) runs exactly one 10 ms round.
		for (int i = 0; i < 1000; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
			if (done.getAsBoolean())
				return;
			Thread.sleep(10);
		}
	}

	/** The next screen that the app asked to open. */
	static Intent nextStarted() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** The rows of main's list, cv. */
	static ViewGroup listRows(main m) {
		// cv's first child's first child holds the rows, and these casts fail if that nesting
		// changes.
		return (ViewGroup) ((ViewGroup) ((ViewGroup) m.findViewById(R.id.cv)).getChildAt(0)).getChildAt(0);
	}

	/** The rows that the query reads, a line each, columns split by "|". */
	static String query(anywheresoftware.b4a.sql.SQL db, String sql) {
		// try-with-resources closes the cursor even when reading fails.
		try (Cursor c = db.ExecQuery(sql)) {
			StringBuilder sb = new StringBuilder();
			while (c.moveToNext()) {
				for (int i = 0; i < c.getColumnCount(); i++)
					sb.append(c.getString(i)).append(i + 1 < c.getColumnCount() ? "|" : "\n");
			}
			return sb.toString();
		}
	}

	/** Builds and starts each service that the app asked to start. */
	@SuppressWarnings("unchecked")
	static void startServices() throws Exception {
		// Keeps taking intents until the queue is empty, so a service that starts another during
		// creation gets it built too.
		for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null;)
			Robolectric.buildService((Class<Service>) Class.forName(i.getComponent().getClassName()), i).create().startCommand(0, 0);
	}
}
