// Stand-in for the quicklistview B4A class library: a scrolling list of panels in its base view.
package b4a.example;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import anywheresoftware.b4a.objects.PanelWrapper;

public class quicklistview {
	public int _dividerheight;
	public int _defaulttextbackgroundcolor;
	private ViewGroup base;
	private LinearLayout items;

	/** Builds the list inside the base view that the layout gives it. */
	public void _designercreateview(Object base) {
		this.base = (ViewGroup) base;
		ScrollView sv = new ScrollView(this.base.getContext());
		items = new LinearLayout(this.base.getContext());
		items.setOrientation(LinearLayout.VERTICAL);
		sv.addView(items);
		this.base.addView(sv, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public void _clear() {
		items.removeAllViews();
	}

	/** Adds the panel as a row of the list's width and the given height. */
	public void _add(PanelWrapper panel, int height, Object value) {
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(base.getWidth(), height);
		lp.bottomMargin = _dividerheight;
		panel.getObject().setTag(value);
		items.addView(panel.getObject(), lp);
	}
}
