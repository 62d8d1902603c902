// Stand-in for the B4A runtime's MediaPlayer type.
package anywheresoftware.b4a.objects;

import android.media.MediaPlayer;

import anywheresoftware.b4a.BA;

public class MediaPlayerWrapper extends AbsObjectWrapper<MediaPlayer> {
	public void Initialize2(BA ba, String eventName) {
		// No Complete event is raised here, unlike B4A.
		setObject(new MediaPlayer());
	}
}
