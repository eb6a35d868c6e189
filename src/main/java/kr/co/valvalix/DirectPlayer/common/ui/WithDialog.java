/*
 * Base for dialogs drawn inside the window. A subclass calls setContentView to inflate its layout
 * and choose a container, then show moves the view into that container and dismiss removes it.
 * With an Activity context the container is the window's decor root view, so the dialog is laid
 * over the whole screen. Otherwise the container is a new RelativeLayout that is not attached to
 * anything here. With a WithActivity context, its showingWithDialog field is set on show and
 * cleared on dismiss. setContentView must run before show or dismiss, because both use the view
 * and container it sets.
 */
package kr.co.valvalix.DirectPlayer.common.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import kr.co.valvalix.DirectPlayer.common.WithActivity;

abstract public class WithDialog extends FrameLayout {
	private View contentView;
	protected Context mContext;
	private ViewGroup container;

	private boolean showing;

	public WithDialog(Context context) {
		super(context);
		mContext = context;
	}

	public WithDialog(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
	}

	public WithDialog(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
	}

	public void dismiss() {
		container.removeView(contentView);
		showing = false;
		if(mContext instanceof WithActivity) {
			((WithActivity) mContext).showingWithDialog = null;
		}
	}

	abstract protected void initalizeWidget();

	public boolean isShowing() {
		return showing;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	public void setContentView(int layoutResID) {
		if (mContext instanceof WithActivity || mContext instanceof Activity) {
			container = (ViewGroup) ((Activity) mContext).getWindow().getDecorView().getRootView();
		} else {
			container = new RelativeLayout(mContext);
		}
		LayoutInflater li = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with a null root, so the XML root's layout params are dropped and the size
		// comes from the addView calls.
		contentView = li.inflate(layoutResID, null);
		// The view first lives in this FrameLayout until show moves it.
		addView(contentView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		// Runs after inflation, so the subclass can look up its widgets inside contentView.
		initalizeWidget();
	}

	public void show() {
		// A view can have only one parent, and addView throws IllegalStateException if the child
		// is still attached. So the view is detached from this FrameLayout, or from an earlier
		// container, first.
		if (contentView.getParent() != null) {
			((ViewGroup) contentView.getParent()).removeView(contentView);
		}

		container.addView(contentView, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		showing = true;
		if(mContext instanceof WithActivity) {
			((WithActivity) mContext).showingWithDialog = this;
		}
	}

}
