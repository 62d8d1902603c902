// Stand-in for the B4A runtime's keywords (Common): the built-in functions the app calls.
package anywheresoftware.b4a.keywords;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.Toast;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.BitmapWrapper;
import anywheresoftware.b4a.objects.streams.File;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Random;

public class Common {
	public static final boolean True = true;
	public static final boolean False = false;
	public static final Object Null = null;
	public static float Density = 1f;
	public static File File;
	private static final Random random = new Random();
	private static ProgressDialog progressDialog;

	public static class KeyCodes {
		public static final int KEYCODE_BACK = android.view.KeyEvent.KEYCODE_BACK;
	}

	public static void LogImpl(String id, String message, int color) {
		Log.i("B4A", message);
	}

	public static int Rnd(int min, int max) {
		return min + random.nextInt(max - min);
	}

	public static int DipToCurrent(int length) {
		return (int) (length * Density);
	}

	public static int PerXToCurrent(float percentage, BA ba) {
		return (int) (ba.vg.getWidth() * percentage / 100);
	}

	public static int PerYToCurrent(float percentage, BA ba) {
		return (int) (ba.vg.getHeight() * percentage / 100);
	}

	public static Object Sender(BA ba) {
		return ba.sharedProcessBA.sender;
	}

	public static List ArrayToList(Object[] array) {
		List list = new List();
		list.setObject(new java.util.ArrayList<Object>(Arrays.asList(array)));
		return list;
	}

	/** Messages are handled when the running sub returns to the looper. */
	public static void DoEvents() {
	}

	/** Ends the app's process; System.exit would end the host's JVM as well. */
	public static void ExitApplication() {
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	/** Starts a screen given as its module class, its module name, or an Intent. */
	public static void StartActivity(BA ba, Object activity) throws ClassNotFoundException {
		Intent intent = activity instanceof Intent ? (Intent) activity : new Intent(ba.context, moduleClass(ba, activity));
		if (!(ba.context instanceof android.app.Activity))
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		ba.context.startActivity(intent);
	}

	public static void StartService(BA ba, Object service) throws ClassNotFoundException {
		ba.context.startService(new Intent(ba.context, moduleClass(ba, service)));
	}

	/** Sets an alarm that wakes the service through its receiver, module$module_BR. */
	public static void StartServiceAt(BA ba, Object service, long time, boolean duringSleep) throws ClassNotFoundException {
		Class<?> c = moduleClass(ba, service);
		Intent intent = new Intent(ba.context, Class.forName(c.getName() + "$" + c.getSimpleName() + "_BR"));
		PendingIntent pi = PendingIntent.getBroadcast(ba.context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		AlarmManager am = (AlarmManager) ba.context.getSystemService(Context.ALARM_SERVICE);
		am.set(duringSleep ? AlarmManager.RTC_WAKEUP : AlarmManager.RTC, time, pi);
	}

	private static Class<?> moduleClass(BA ba, Object module) throws ClassNotFoundException {
		if (module instanceof Class)
			return (Class<?>) module;
		return Class.forName(ba.packageName + "." + String.valueOf(module).toLowerCase(BA.cul));
	}

	public static void ToastMessageShow(CharSequence message, boolean longDuration) {
		Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}

	public static void Msgbox(CharSequence message, CharSequence title, BA ba) {
		Msgbox2(message, title, "OK", "", "", null, ba);
	}

	/** Shows the message box and returns at once with DialogResponse.CANCEL; the host does not wait on it. */
	public static int Msgbox2(CharSequence message, CharSequence title, String positive, String cancel, String negative, Bitmap icon, BA ba) {
		// The icon argument is not used here, unlike B4A, which shows it in the dialog.
		AlertDialog.Builder b = new AlertDialog.Builder(ba.context).setMessage(message).setTitle(title);
		if (positive.length() > 0)
			b.setPositiveButton(positive, null);
		if (cancel.length() > 0)
			b.setNeutralButton(cancel, null);
		if (negative.length() > 0)
			b.setNegativeButton(negative, null);
		Msgbox.visibleDialog = b.show();
		return DialogInterface.BUTTON_NEUTRAL;
	}

	public static void ProgressDialogShow(BA ba, CharSequence text) {
		ProgressDialogHide();
		progressDialog = ProgressDialog.show(ba.activity, "", text, true);
	}

	public static void ProgressDialogHide() {
		if (progressDialog != null)
			progressDialog.dismiss();
		progressDialog = null;
	}

	public static BitmapWrapper LoadBitmap(String dir, String fileName) throws java.io.IOException {
		return LoadBitmapSample(dir, fileName, 0, 0);
	}

	/** Decodes the image at the largest power-of-two reduction that still covers width x height. */
	public static BitmapWrapper LoadBitmapSample(String dir, String fileName, int width, int height) throws java.io.IOException {
		BitmapFactory.Options o = new BitmapFactory.Options();
		o.inJustDecodeBounds = true;
		try (InputStream in = File.OpenInput(dir, fileName)) {
			BitmapFactory.decodeStream(in, null, o);
		}
		int sample = 1;
		while (width > 0 && height > 0 && o.outWidth / (sample * 2) >= width && o.outHeight / (sample * 2) >= height)
			sample *= 2;
		o = new BitmapFactory.Options();
		o.inSampleSize = sample;
		BitmapWrapper bw = new BitmapWrapper();
		try (InputStream in = File.OpenInput(dir, fileName)) {
			bw.setObject(BitmapFactory.decodeStream(in, null, o));
		}
		return bw;
	}
}
