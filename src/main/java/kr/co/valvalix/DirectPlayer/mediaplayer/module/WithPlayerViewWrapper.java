/*
 * A RelativeLayout that forwards each playback call to PlayerTarget and lays out its first child
 * as the video surface. When PlayerTarget is null, queries return neutral defaults and commands do
 * nothing; nothing in this class assigns it. setVideoReverse and setVideoSize also cache their
 * values, so onLayout can use them even before a target exists. onLayout reads the player type
 * once, lazily, then fills the screen for type 1 or centres the video size for type 0.
 */
package kr.co.valvalix.DirectPlayer.mediaplayer.module;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import kr.co.valvalix.DirectPlayer.common.data.MediaFile;
import kr.co.valvalix.DirectPlayer.mediaplayer.data.WithDisplaySize;
import kr.co.valvalix.DirectPlayer.utils.DeviceManager;

/**
 * 플레이어뷰를 상속받아 세부 구현을 진행하는 클래스.
 *
 */
public abstract class WithPlayerViewWrapper extends RelativeLayout implements WithPlayerViewInterface 
{
	/**
	 * Kept only so onLayout can look up the real display size.
	 */
	private Context context;	
	
	/**
	 * 플레이어 타입
	 */
	private int playerType;
	
	
	/**
	 * 플레이어 회전
	 * @see MediaFile#DISPLAY_REVERSE_LEFTRIGHT
	 * @see MediaFile#DISPLAY_REVERSE_UPDOWN
	 */
	private int videoReverse;
	
	/**
	 * 실제 구현체
	 */
	protected WithPlayerViewSourceInterface PlayerTarget;

	/**
	 * 플레이어 사이즈 
	 */
	private WithDisplaySize videoSize;
	
	
	
//-----------------------------------------------------------------
// Construct
	public WithPlayerViewWrapper(Context context)
	{
		super(context);
		init(context);
	}

	public WithPlayerViewWrapper(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init(context);
	}

	public WithPlayerViewWrapper(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		init(context);
	}
	
	private void init(Context context)
	{
		this.context = context;
		// -1 means unknown; onLayout copies PlayerTarget's type on the first layout where the
		// target is set, and stops re-reading once it holds another value.
		playerType = -1; //초기값은 -1 
		videoReverse = 0;
	}
	
//-----------------------------------------------------------------
// Implementation

	public boolean canPause()
	{
		// The queries below all return a neutral value without a target; isPause is the odd one
		// and reports true, treating an absent player as paused.
		return (PlayerTarget == null) ? false : PlayerTarget.canPause();
	}
	
	public boolean canSeekBackward()
	{
		return (PlayerTarget == null) ? false : PlayerTarget.canSeekBackward();
	}
	
	public boolean canSeekForward()
	{
		return (PlayerTarget == null) ? false : PlayerTarget.canSeekForward();
	}
	
	public int getBufferPercentage()
	{
		return (PlayerTarget == null) ? 0 : PlayerTarget.getBufferPercentage();
	}
	
	public int getCurrentPosition()
	{
		return (PlayerTarget == null) ? 0 : PlayerTarget.getCurrentPosition();
	}
	
	public int getDuration()
	{
		return (PlayerTarget == null) ? 0 : PlayerTarget.getDuration();
	}
	
	public WithDisplaySize getVideoSize()
	{
		return (PlayerTarget == null) ? null : PlayerTarget.getVideoSize();
	}
	
	public boolean isPause()
	{
		return (PlayerTarget == null) ? true : PlayerTarget.isPause();
	}
	
	public boolean isPlaying()
	{
		return (PlayerTarget == null) ? false : PlayerTarget.isPlaying();
	}
	
	/**
	 * 플레이어 레이아웃 결정
	 * playertype이 hw인경우 계산하고 sw인 경우 전체 화면으로 설정
	 */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b)
	{
		final int count = getChildCount();
        final int width = getWidth();
        final int height = getHeight();
        
        if (count > 0)
        {
        	// Only the first child is positioned here; any further children are not laid out.
        	View child = getChildAt(0);
        	
            // The centred and full-screen cases use the physical screen size, not this view's own
            // width and height.
            final WithDisplaySize screenSize = DeviceManager.getDisplaySizeReal(context);
            
        	if (playerType == -1 && PlayerTarget != null)
        		playerType = PlayerTarget.getPlayerType();
        	
        	if (playerType == WithPlayerViewSourceInterface.PLAYER_TYPE_SW)
        	{
        		//SW 는 전체 화면으로 설정
        		child.layout(0, 0, screenSize.Width, screenSize.Height);
        	}        	
        	else if (playerType == WithPlayerViewSourceInterface.PLAYER_TYPE_HW)
        	{
	        	// Without a cached size, the child falls back to this view's own bounds.
	        	if (videoSize != null)
	        	{
	        		// Example: screen 1920x1080 with video 1280x720 gives left 320 and top 180; a
	        		// larger video gives negative offsets.
	        		final int itemLeft = (screenSize.Width - videoSize.Width) / 2;
	        		final int itemTop = (screenSize.Height - videoSize.Height)/2;
	        		
		        	switch (videoReverse)
		        	{
		        	case MediaFile.DISPLAY_REVERSE_LEFTRIGHT:
		        		// Left and right are swapped to mirror the video; with the example numbers
		        		// this gives left 1599 and right 321.
		        		child.layout(itemLeft+videoSize.Width-1, itemTop, itemLeft+1, itemTop+videoSize.Height);		        		
		        		break;
		        		
		        	case MediaFile.DISPLAY_REVERSE_UPDOWN:
		        		// Keeps the child's current horizontal edges from its previous layout and
		        		// swaps top and bottom, giving 900 and 180 in the example.
		        		child.layout(child.getLeft(), itemTop+videoSize.Height, child.getRight(), itemTop);
		        	
		        		break;
		        		
		        	case MediaFile.DISPLAY_REVERSE_LEFTRIGHT | MediaFile.DISPLAY_REVERSE_UPDOWN:
		        		// Both axes are swapped: 1599, 900, 321, 180 in the example.
		        		child.layout(itemLeft+videoSize.Width-1, itemTop+videoSize.Height, itemLeft+1, itemTop);
		        		break;
		        		
		        	default:
		        		// With no reverse case matched, the unflipped example rectangle is 320,
		        		// 180, 1600, 900.
		        		child.layout(itemLeft, itemTop, itemLeft+videoSize.Width, itemTop+videoSize.Height);		        		
		        		break;
		        	}
	        	} else
	        		child.layout(0, 0, width, height);
        	} else
        	{
        		//쎼팅 실패
        		child.layout(0, 0, width, height);
        	}        		
        }
	}

	public void onStateCallback(Handler handler)
	{
		if (PlayerTarget != null)
			PlayerTarget.onStateCallback(handler);
	}
	
	/**
	 * 플레이어 일시 정지
	 */
	public void pause()
	{
		if (PlayerTarget != null)
			PlayerTarget.pause();
	}
	
	/**
	 * 플레이어 해제
	 */
	public void release()
	{		
		if (PlayerTarget != null)
			PlayerTarget.release();
	}	
	
	/**
	 * 지정된 위치로 이동
	 */
	public void seekTo(int millisecond)
	{
		if (PlayerTarget != null)
			PlayerTarget.seekTo(millisecond);
	}
	
	
	/**
	 * 미디어 경로 설정
	 */
	public void setMediaPath(String absolutePath, boolean autostart)
	{
		if (PlayerTarget != null)
		{
			// Without a target, the path is dropped rather than kept for later.
			PlayerTarget.setMediaPath(absolutePath, autostart);
		}
	}
	
	/**
	 * 플레이어 회전
	 */
	public void setVideoReverse(int reverse)
	{
		// Cached first so the next layout flips correctly; this call does not itself request a new
		// layout.
		videoReverse = reverse;
		
		if (PlayerTarget != null)
			PlayerTarget.setVideoReverse(reverse);
	}
	
	/**
	 * 플레이어 크기
	 */
	public void setVideoSize(WithDisplaySize videoSize)
	{
		// Cached for onLayout's centring, which needs this size before it leaves the full-bounds
		// fallback.
		this.videoSize = videoSize;
		
		if (PlayerTarget != null)
			PlayerTarget.setVideoSize(videoSize);
	}
	
	/**
	 * 플레이어 시작
	 */
	public void start()
	{
		if (PlayerTarget != null)
			PlayerTarget.start();
	}
	
}
