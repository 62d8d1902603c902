// Stand-in for the B4A runtime's Activity type: LoadLayout inflates a layout resource and binds its views to the module.
package anywheresoftware.b4a.objects;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

import java.lang.reflect.Field;

public class ActivityWrapper extends ViewWrapper<BALayout> {
	public ActivityWrapper(BA ba, String eventName) {
		setObject(ba.vg);
	}

	/** The host never runs the app in shell mode. */
	public void reinitializeForShell(BA ba, String eventName) {
	}

	@Override
	public int getWidth() {
		return getObject().getWidth();
	}

	@Override
	public int getHeight() {
		return getObject().getHeight();
	}

	/**
	 * Inflates the layout, lays it out at the activity's size, then hands each view with an id to
	 * the module's field _id (a view wrapper gets the view, a custom view its base) and wires its
	 * click to the sub id_click.
	 */
	public void LoadLayout(String layoutName, BA ba) throws Exception {
		BALayout parent = getObject();
		// This stub reads an Android layout resource named layoutName, where B4A loads the
		// designer's .bal file of that name from the assets.
		int id = parent.getResources().getIdentifier(layoutName, "layout", ba.packageName);
		View root = LayoutInflater.from(ba.context).inflate(id, parent, false);
		parent.addView(root, new ViewGroup.LayoutParams(parent.getWidth(), parent.getHeight()));
		root.measure(View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.EXACTLY));
		root.layout(0, 0, parent.getWidth(), parent.getHeight());
		bindViews(root, ba);
	}

	@SuppressWarnings("unchecked")
	private void bindViews(View v, BA ba) throws Exception {
		if (v.getId() != View.NO_ID) {
			String name = v.getResources().getResourceEntryName(v.getId());
			Object target = null;
			try {
				Field f = ba.activity.getClass().getField("_" + name.toLowerCase(BA.cul));
				target = f.get(ba.activity);
			} catch (NoSuchFieldException e) {
				// a view the module only handles clicks of
			}
			if (target != null && !(target instanceof ViewWrapper))
				target.getClass().getMethod("_designercreateview", Object.class).invoke(target, v);
			else
				(target == null ? new ViewWrapper<View>() : (ViewWrapper<View>) target).bind(ba, v, name);
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				bindViews(((ViewGroup) v).getChildAt(i), ba);
		}
	}
}
