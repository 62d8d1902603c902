// Stand-in for the B4A runtime's ImageView type.
package anywheresoftware.b4a.objects;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import anywheresoftware.b4a.BA;

public class ImageViewWrapper extends ViewWrapper<ImageView> {
	public void Initialize(BA ba, String eventName) {
		bind(ba, new ImageView(ba.context), eventName);
	}

	/** Places the background image by the Gravity value (Gravity.FILL stretches it over the view). */
	public void setGravity(int gravity) {
		if (getObject().getBackground() instanceof BitmapDrawable)
			((BitmapDrawable) getObject().getBackground()).setGravity(gravity);
	}
}
