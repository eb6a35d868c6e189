/*
 * A base class for overlay dialogs: it inflates a layout into this frame, then shows it by moving
 * the inflated view onto a host container. setContentView must run before show or dismiss, because
 * it picks the container and creates the content view; it then calls the subclass's
 * initalizeWidget hook. For an Activity or WithActivity context the container is the window's
 * decor root view, so the content is drawn over the activity window; otherwise it is a new,
 * detached RelativeLayout. show and dismiss keep the showing flag and a WithActivity context's
 * showingWithDialog field in step.
 */
package kr.co.valvalix.DirectPlayer.mediaplayer.ui.module;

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

public abstract class WithDialog extends FrameLayout
{
	protected Context mContext;
	/**
	 * True from show until the next dismiss; isShowing reports it.
	 */
	private boolean showing;
	
	private ViewGroup  container;
	private View contentView;
	
	public WithDialog(Context context)
	{
		super(context);
		mContext = context;
	}

	public WithDialog(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		mContext = context;
	}

	public WithDialog(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		mContext = context;
	}

	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
	}
	
	protected abstract void initalizeWidget();
	
	public void setContentView(int layoutResID)
	{
		// Attach to the activity's root view when possible, otherwise to a detached layout
		if( mContext instanceof WithActivity  || mContext instanceof Activity ) {
			container =  (ViewGroup) ((Activity)mContext).
							getWindow().getDecorView().getRootView();
		} else {
			container = new RelativeLayout(mContext);
		}
		
		// Inflated with no parent, so the XML root's layout params are not applied; the params
		// given to addView are used instead.
		contentView = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate( layoutResID, null);
		
		 
		this.addView(contentView,  new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT,                     FrameLayout.LayoutParams.FILL_PARENT));
		
		initalizeWidget();
	}

	public void dismiss()
	{
		// The content leaves the container but stays inflated, so a later show re-adds the same
		// view without inflating it again.
		container.removeView(this.contentView);
		showing = false;
		if( mContext instanceof WithActivity) {
			((WithActivity)mContext).showingWithDialog = null;
		}
	}
	
	public void show()
	{
		// A view that has a parent cannot be added elsewhere, so it leaves that parent first: on
		// the first show this frame, later the container it is already shown in.
		if(  contentView.getParent() != null) {
			((ViewGroup)contentView.getParent()).removeView(contentView);
		}
		// Match-parent params make the content fill the container.
		container.addView(contentView,  new ViewGroup.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)  );
		showing = true;
		if( mContext instanceof WithActivity) {
			((WithActivity)mContext).showingWithDialog = this;
		}
	}

	public boolean isShowing(){
		return showing;
	}
}
