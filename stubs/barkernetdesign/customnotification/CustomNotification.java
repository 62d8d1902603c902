// Stand-in for the B4A CustomNotification library: a notification whose content is the layout
// customnotification, its views ("title", "text") each with its own text, colour and size.
package barkernetdesign.customnotification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.widget.RemoteViews;

import anywheresoftware.b4a.BA;

/**
 * Builds one notification on the "b4a" channel whose custom content view is the customnotification
 * layout; Initialize must run first, since every setter writes into the builder or views it
 * creates, and Notify posts the result.
 */
public class CustomNotification {
	private Notification.Builder builder;
	private RemoteViews views;

	/** The style number picks a layout in the library; this stand-in has the one layout. */
	public void Initialize(int style) {
		Context c = BA.applicationContext;
		c.getSystemService(NotificationManager.class).createNotificationChannel(new NotificationChannel("b4a", "b4a", NotificationManager.IMPORTANCE_DEFAULT));
		views = new RemoteViews(c.getPackageName(), c.getResources().getIdentifier("customnotification", "layout", c.getPackageName()));
		builder = new Notification.Builder(c, "b4a").setCustomContentView(views);
	}

	public boolean IsInitialized() {
		return builder != null;
	}

	private static int viewId(String name) {
		return BA.applicationContext.getResources().getIdentifier(name, "id", BA.applicationContext.getPackageName());
	}

	public void setNumber(int number) {
		builder.setNumber(number);
	}

	public void setIcon(BA ba, String drawableName) {
		builder.setSmallIcon(ba.context.getResources().getIdentifier(drawableName, "drawable", ba.packageName));
	}

	public void setTickerText(String text) {
		builder.setTicker(text);
	}

	public void setAutoCancel(boolean value) {
		builder.setAutoCancel(value);
	}

	public void SetText(BA ba, String name, String text) {
		views.setTextViewText(viewId(name), text);
	}

	public void SetTextColor(BA ba, String name, int color) {
		views.setTextColor(viewId(name), color);
	}

	public void SetTextSize(BA ba, String name, float size) {
		views.setTextViewTextSize(viewId(name), TypedValue.COMPLEX_UNIT_SP, size);
	}

	/** The screen (module class) that a tap on the notification opens. */
	public void SetIntent(Object activity) {
		Context c = BA.applicationContext;
		builder.setContentIntent(PendingIntent.getActivity(c, 0, new Intent(c, (Class<?>) activity), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
	}

	public void Notify(BA ba, int id) {
		ba.context.getSystemService(NotificationManager.class).notify(id, builder.build());
	}
}
