// Stand-in for the B4A runtime's View type: raises <event>_click on the module when that sub exists.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import anywheresoftware.b4a.BA;

public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
	public static int lastId;

	/** Wraps the view and wires its click to the sub event + "_click". */
	public void bind(final BA ba, T view, String eventName) {
		setObject(view);
		final String sub = eventName.toLowerCase(BA.cul) + "_click";
		if (ba.subExists(sub)) {
			view.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					ba.raiseEvent(v, sub);
				}
			});
		}
	}

	public int getWidth() {
		return getObject().getLayoutParams().width;
	}

	public int getHeight() {
		return getObject().getLayoutParams().height;
	}

	public Object getTag() {
		return getObject().getTag();
	}

	public void setTag(Object tag) {
		getObject().setTag(tag);
	}

	public void SetBackgroundImageNew(Bitmap bitmap) {
		getObject().setBackground(new BitmapDrawable(getObject().getResources(), bitmap));
	}

	/** Fades the view in or out over the duration. */
	public void SetVisibleAnimated(int duration, boolean visible) {
		AlphaAnimation a = new AlphaAnimation(visible ? 0 : 1, visible ? 1 : 0);
		a.setDuration(duration);
		getObject().startAnimation(a);
		getObject().setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	/** Moves and sizes the view within its panel, sliding it from where it was over the duration. */
	public void SetLayoutAnimated(int duration, int left, int top, int width, int height) {
		View v = getObject();
		// Only the position slides here, and the new size applies at once, unlike B4A, which
		// animates the size as well.
		TranslateAnimation a = new TranslateAnimation(v.getLeft() - left, 0, v.getTop() - top, 0);
		a.setDuration(duration);
		v.setLayoutParams(at(left, top, width, height));
		v.startAnimation(a);
	}

	/** Where a view stands in its panel. */
	static FrameLayout.LayoutParams at(int left, int top, int width, int height) {
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width, height);
		lp.leftMargin = left;
		lp.topMargin = top;
		return lp;
	}
}
