// Stand-in for the B4A NotificationBuilder library, on Notification.Builder.
package barxdroid.NotificationBuilder;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.drawable.Icon;

import anywheresoftware.b4a.BA;

/**
 * Wraps one Notification.Builder on the "b4a" channel: Initialize creates the channel and builder,
 * which every setter and AddAction then fill, and Notify posts it under the given id.
 */
public class NotificationBuilder {
	private Notification.Builder builder;

	public void Initialize(BA ba) {
		ba.context.getSystemService(NotificationManager.class).createNotificationChannel(new NotificationChannel("b4a", "b4a", NotificationManager.IMPORTANCE_DEFAULT));
		builder = new Notification.Builder(ba.context, "b4a");
	}

	private static int drawable(String name) {
		return BA.applicationContext.getResources().getIdentifier(name, "drawable", BA.applicationContext.getPackageName());
	}

	public void setSmallIcon(String drawableName) {
		builder.setSmallIcon(drawable(drawableName));
	}

	public void setTicker(String text) {
		builder.setTicker(text);
	}

	public void setContentTitle(String title) {
		builder.setContentTitle(title);
	}

	public void setAutoCancel(boolean value) {
		builder.setAutoCancel(value);
	}

	public void setOnGoingEvent(boolean value) {
		builder.setOngoing(value);
	}

	/** A button that opens the screen (module class), its intent carrying the tag. */
	public void AddAction(BA ba, String icon, String title, String tag, Object activity) {
		Intent intent = new Intent(ba.context, (Class<?>) activity).putExtra("Notification_Action_Tag", tag);
		PendingIntent pi = PendingIntent.getActivity(ba.context, tag.hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		builder.addAction(new Notification.Action.Builder(Icon.createWithResource(ba.context, drawable(icon)), title, pi).build());
	}

	public void Notify(BA ba, int id) {
		ba.context.getSystemService(NotificationManager.class).notify(id, builder.build());
	}
}
