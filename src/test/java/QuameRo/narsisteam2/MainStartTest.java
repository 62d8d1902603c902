/*
 * One long test of main's starts. The first start creates the database file, folders, index.html
 * and list rows. It also makes a user id of baz plus digits, stored as the only settings row. A
 * new process reads that id back, re-creation in the same process rebuilds the screen, and a
 * stored phoneid of 0 makes a new id while other settings stay.
 */
package QuameRo.narsisteam2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import anywheresoftware.b4a.keywords.Common;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MainStartTest {
	@Test
	public void firstStartSetsUpTheAppAndTheNextReadsTheUserIdBack() throws Exception {
		main m = Host.start();
		assertTrue(m._panel1.getObject().getBackground() instanceof BitmapDrawable);
		assertTrue(new File(m.getFilesDir(), "db_ahkam.db3").exists());
		assertTrue(m._sql2.IsInitialized());
		assertNotNull(main._mp.getObject());
		assertTrue(new File(main._default_path).isDirectory());
		assertTrue(new File(main._dir).isDirectory());
		assertTrue(new File(main._dir_data, "index.html").isFile());
		assertTrue(main._active_user.matches("baz\\d+"));
		assertEquals("phoneid|" + main._active_user + "\n", Host.query(m._sql1, "select type, t1 from settings"));

		ViewGroup rows = Host.listRows(m);
		// Thirteen rows: row 0 has zero height. Rows 1 to 12 each hold an image as wide as the
		// row, 20% of screen width tall, and tagged with its row index.
		assertEquals(13, rows.getChildCount());
		assertEquals(0, rows.getChildAt(0).getLayoutParams().height);
		for (int i = 1; i <= 12; i++) {
			ViewGroup row = (ViewGroup) rows.getChildAt(i);
			ImageView img = (ImageView) row.getChildAt(0);
			assertEquals(row.getLayoutParams().width, img.getLayoutParams().width);
			assertEquals(Common.PerXToCurrent(20, m.activityBA), img.getLayoutParams().height);
			assertTrue(row.getLayoutParams().width > 0);
			assertTrue(img.getBackground() instanceof BitmapDrawable);
			assertEquals(i, img.getTag());
		}

		String id = main._active_user;
		// Host.start wipes the statics first, so an equal id can only come from the stored
		// settings.
		m = Host.start();
		assertEquals(id, main._active_user);

		// created again in the same process, as on rotation
		main again = Robolectric.buildActivity(main.class).setup().get();
		Host.idleUntil(() -> true);
		// No newProcess here, yet the new activity must still have its database open and all 13
		// rows.
		assertTrue(again._sql1.IsInitialized());
		assertEquals(13, Host.listRows(again).getChildCount());

		// a new user id leaves the other settings as they are
		m._sql1.ExecNonQuery("INSERT INTO settings VALUES ('other', 'x')");
		// A stored phoneid of 0 counts as having no id, so the next start must make a new one.
		m._sql1.ExecNonQuery("UPDATE settings SET t1='0' WHERE type='phoneid'");
		m = Host.start();
		assertTrue(main._active_user.matches("baz\\d+") && !main._active_user.equals(id));
		// The added other row must survive unchanged beside the new id.
		assertEquals("phoneid|" + main._active_user + "\nother|x\n", Host.query(m._sql1, "select type, t1 from settings"));
	}
}
