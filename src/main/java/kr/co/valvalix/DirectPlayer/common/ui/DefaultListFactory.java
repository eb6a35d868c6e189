/*
 * Keeps one fixed set of ListView display settings and copies them onto each ListView passed to
 * SetOptionsList. The constructor sets the defaults, and SetClickListener is the only setter. Its
 * listener is applied only when it is non-null, so a list that already has a listener keeps it if
 * none was set here. Each list styled by one instance gets the same divider and selector drawable
 * objects.
 */
package kr.co.valvalix.DirectPlayer.common.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.widget.AdapterView;
import android.widget.ListView;

public class DefaultListFactory {
	private int backgroundResId;
	private AdapterView.OnItemClickListener onItemClickListener = null;
	private int cacheColorHint = 0;
	/**
	 * Light blue-grey divider color. SetOptionsList applies dividerHeight after it, so the list
	 * ends with the height stored below.
	 */
	private Drawable divider = new ColorDrawable(Color.rgb(194, 214, 227));
	private int dividerHeight = 0;
	/**
	 * The constructor paints this selector transparent, so pressed or focused rows show no
	 * highlight.
	 */
	private ShapeDrawable selector = new ShapeDrawable(new RectShape());
	
	private boolean footerDividersEnabled;
	private boolean headerDividersEnabled;
	private boolean focusable;
	private boolean focusableInTouchMode;
	private int scrollBarStyle;
	private boolean smoothScrollbarEnabled;
	private boolean scrollContainer;
	private boolean itemsCanFocus;

	public DefaultListFactory() {
		selector.getPaint().setColor(Color.TRANSPARENT);
		
		footerDividersEnabled = false;
		headerDividersEnabled = false;
		focusable = false;
		focusableInTouchMode = false;
		scrollBarStyle = ListView.SCROLLBARS_INSIDE_OVERLAY;
		smoothScrollbarEnabled = true;
		scrollContainer = false;
		itemsCanFocus = false;
	}

	public void SetClickListener(AdapterView.OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	public void SetOptionsList(ListView listView) {
		listView.setCacheColorHint(cacheColorHint);
		// backgroundResId is never assigned here and stays 0, and a resource id of 0 clears the
		// list's background.
		listView.setBackgroundResource(backgroundResId);
		listView.setDivider(divider);
		// Applied after setDivider, because setDivider can reset the list's divider height to the
		// drawable's own height.
		listView.setDividerHeight(dividerHeight);
		listView.setSelector(selector);
		listView.setFooterDividersEnabled(footerDividersEnabled);
		listView.setHeaderDividersEnabled(headerDividersEnabled);
		listView.setFocusable(focusable);
		listView.setScrollBarStyle(scrollBarStyle);
		listView.setSmoothScrollbarEnabled(smoothScrollbarEnabled);
		listView.setFocusableInTouchMode(focusableInTouchMode);
		listView.setItemsCanFocus(itemsCanFocus);
		listView.setScrollContainer(scrollContainer);
		// A null listener is skipped rather than set, so it never clears a listener attached
		// elsewhere.
		if (onItemClickListener != null) {
			listView.setOnItemClickListener(onItemClickListener);
		}
	}
}
