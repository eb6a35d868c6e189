/*
 * Shows up to two subtitle tracks as two TextViews stacked in a FrameLayout, each placed by its
 * top margin. Style and position for each track come from a MediaFile, and position changes are
 * written back to it. In popup mode, track 0 is pinned to the bottom and track 1 to the top.
 * Otherwise the stored margin is clamped to the screen and scaled in landscape. Touch on either
 * TextView goes to one shared MediaSubtitleTouchListener, and the package-private fields hold the
 * gesture state. Color cycling reports the new color to an optional Handler as message 825.
 */
package kr.co.valvalix.DirectPlayer.mediaplayer.ui.control;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.FloatMath;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.Surface;
import android.widget.FrameLayout;
import android.widget.TextView;

import kr.co.valvalix.DirectPlayer.common.data.MediaFile;
import kr.co.valvalix.DirectPlayer.mediaplayer.subtitle.module.SubtitleManager;
import kr.co.valvalix.DirectPlayer.utils.Convertor;
import kr.co.valvalix.DirectPlayer.utils.DeviceManager;

public class MediaSubtitleView extends FrameLayout {

    private static final int COLOR_WHITE = 0xffffffff;
    private static final int DEFAULT_TEXT_SIZE = 18;
    private static final int DIRECTION_PREVIOUS = 2;
    
    /**
     * Track indexes into subtitleViews and textSizes, and the index argument of the per-track
     * setters.
     */
    static final int INDEX_FIRST = 0;
    static final int INDEX_SECOND = 1;
    static final int INDEX_THIRD = 2;
    
    Context context;
    
    private MediaFile mediaFile;
    
    boolean landscape;
    
    /**
     * Initial top margins from initViews: 70% of display height for track 0 and 30% for track 1.
     */
    private int[] verticalMargins = new int[2];
    
    private TextView[] subtitleViews;
    
    /**
     * Package-private gesture state, starting at 0; nothing in this class changes it.
     */
    int touchMode = 0;
    
    PointF pinchStartPoint = new PointF();
    /**
     * Filled in place by computeMidpoint, so a pinch reuses one PointF instead of allocating.
     */
    PointF pinchMidPoint = new PointF();
    float scale = 1.0f;
    
    /**
     * Field initializers run before the constructor body, so this listener already exists when
     * initViews attaches it to both TextViews.
     */
    private OnTouchListener touchListener = new MediaSubtitleTouchListener( this );
    
    Handler stateCallback;
    /**
     * Current size in sp of each track, kept so a pinch can scale from it.
     */
    int[] textSizes;
    boolean locked;
    /**
     * Still false when a constructor runs initViews, so the popup layout takes effect only on a
     * later setTextPosition call.
     */
    boolean popup;
    
    long lastTouchTime;

    /**
     * Every constructor stores the context before initViews, because the TextViews and the display
     * metrics need it.
     */
    public MediaSubtitleView( Context context ) {
        super( context );
        
        this.context = context;
        
        initViews();
    }
    
    public MediaSubtitleView( Context context, AttributeSet attrs, int defStyle ) {
        super( context, attrs, defStyle );

        this.context = context;
        
        initViews();
    }

    public MediaSubtitleView( Context context, AttributeSet attrs ) {
        super( context, attrs );
        
        this.context = context;
        
        initViews();
    }
    
    /**
     * Converts a fixed 32 dp to pixels for this view's context.
     */
    private float getDefaultOffset( float scale ) {
        return Convertor.DipToPx( context, 32 );
    }

    /**
     * Straight-line distance between pointers 0 and 1, for example (0,0) and (3,4) give 5. The
     * event must carry at least two pointers.
     */
    float getPointerDistance( MotionEvent event ) {
        float originXDiff = event.getX( 0 ) - event.getX( 1 );
        float originYDiff = event.getY( 0 ) - event.getY( 1 );
        return FloatMath.sqrt( 
                originXDiff * originXDiff + originYDiff * originYDiff );
    }
    
    /**
     * Builds both TextViews with identical style: white, centered, black drop shadow, default
     * size. Each tag is its track index, so a shared listener can tell the tracks apart.
     */
    private void initViews() {
        subtitleViews = new TextView[2];
        textSizes = new int[2];
        for ( int i = 0; i < subtitleViews.length; i++ ) {
            subtitleViews[i] = new TextView( context );
            subtitleViews[i].setOnTouchListener( touchListener );
            subtitleViews[i].setTextSize( DEFAULT_TEXT_SIZE );
            textSizes[i] = DEFAULT_TEXT_SIZE;
            subtitleViews[i].setTextColor( COLOR_WHITE );
            subtitleViews[i].setGravity( Gravity.CENTER );
            subtitleViews[i].setShadowLayer( 1.0f, 2.f, 2.f, Color.BLACK ); 
            // Multiplies before the integer division, so on a 1920-pixel display track 0 gets 1344
            // and track 1 gets 576.
            int verticalMargin = 
                    ( i == INDEX_FIRST ? 7 : 3 ) * DeviceManager.getDisplayHeight( context ) / 10;
            verticalMargins[i] = verticalMargin;
            LayoutParams params = new LayoutParams(
                    LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT );
            if ( popup ) {
                params.gravity = i == INDEX_FIRST ? Gravity.BOTTOM : Gravity.TOP;
                params.setMargins( 0, 0, 0, 0 );
            } else {
                params.gravity = Gravity.CENTER_HORIZONTAL;
                params.setMargins( 0, verticalMargin, 0, 0 );
            }
            addView( subtitleViews[i], params );
            subtitleViews[i].setTag( i );
        }
        setBackgroundColor( Color.TRANSPARENT );
    }
    
    /**
     * Moves a track to the next color in the SubtitleManager palette, or the previous one when
     * index is 2, wrapping at either end. A color not in the palette counts as position 0, so it
     * becomes entry 1 (or the last entry when stepping back). A MediaFile must already be set. The
     * TextView is not recolored here; only the MediaFile and the Handler receive the new color.
     */
    void cycleSubtitleColor( int index ) {
        int color = mediaFile.getSubtitleColor( index );
        int curIndex = 0;
        for ( int i = 0; i < SubtitleManager.ColorCapacity; i++ ) {
            if ( SubtitleManager.ColorInt[i] == color ) {
                curIndex = i;
                break;
            }
        }
        int nextIndex = ( index == 2 ? -1 : 1 ) + curIndex;
        if ( nextIndex < 0 ) {
            nextIndex = SubtitleManager.ColorCapacity - 1;
        }
        if ( nextIndex >= SubtitleManager.ColorCapacity ) {
            nextIndex = 0;
        }
        if ( mediaFile != null ) {
            mediaFile.setSubtitleColor( index, SubtitleManager.ColorInt[nextIndex] );
        }
        if ( stateCallback != null ) {
            // obj carries the track, arg1 the text-color menu constant and arg2 the new ARGB
            // color.
            Message msg = Message.obtain( stateCallback );
            msg.what = 825;
            msg.obj = index;
            msg.arg1 = SubtitleSettingDialog.SUBTITLE_MENU_TEXT_COLOR;
            msg.arg2 = SubtitleManager.ColorInt[nextIndex];
            stateCallback.sendMessage( msg );
        }
    }

    /**
     * Averages the first two pointer positions into the caller's PointF; the event needs two
     * pointers.
     */
    final void computeMidpoint( PointF point, MotionEvent event ) {
        float x1 = event.getX( 0 );
        float y1 = event.getY( 0 );
        float x2 = event.getX( 1 );
        float y2 = event.getY( 1 );
        point.set( ( x1 + x2 ) / 2, ( y1 + y2 ) / 2 );
    }

    /**
     * Returns a margin without applying it. If the view's current height overflows the space below
     * its margin, the view is lifted to leave 20 px. For example, screen 1080, margin 900 and
     * height 200 give 1080-200-20 = 860.
     */
    final int adjustTopMargin( int index ) {
        LayoutParams lp = (LayoutParams) subtitleViews[index].getLayoutParams();
        int topMargin = lp.topMargin;
        int height = subtitleViews[index].getHeight();
        int screenHeight =  DeviceManager.getDisplayHeight( context );
        if ( height > ( screenHeight - topMargin ) ) {
            topMargin = screenHeight - height - 20;
        }
        return topMargin;
    }
    
    /**
     * Returns the applied margin in pixels, which in landscape is the scaled value rather than the
     * one stored in the MediaFile.
     */
    public int getTextMargin( int index ) {
        LayoutParams lp = (LayoutParams) subtitleViews[index].getLayoutParams();
        return lp.topMargin;
    }
    
    public void setLock( boolean locked ) {
        this.locked = locked;
    }
    
    /**
     * Applies bold, position, color and size to both tracks; mediaFile must be non-null.
     * Positioning runs before sizing, so its bottom clamp uses the height from before the new
     * size.
     */
    public void setMediaFileSubtitle( MediaFile mediaFile ) {
        this.mediaFile = mediaFile;
        setTextBold( INDEX_FIRST, mediaFile.getSubtitleBold( INDEX_FIRST ) );
        setTextPosition( INDEX_FIRST, mediaFile.getSubtitlePosition( INDEX_FIRST ) );
        setTextColor( INDEX_FIRST, mediaFile.getSubtitleColor( INDEX_FIRST ) );    
        setTextSize( INDEX_FIRST, mediaFile.getSubtitleSize( INDEX_FIRST ) ); 
        setTextBold( INDEX_SECOND, mediaFile.getSubtitleBold( INDEX_SECOND ) );
        setTextPosition( INDEX_SECOND, mediaFile.getSubtitlePosition( INDEX_SECOND ) );
        setTextColor( INDEX_SECOND, mediaFile.getSubtitleColor( INDEX_SECOND ) );    
        setTextSize( INDEX_SECOND, mediaFile.getSubtitleSize( INDEX_SECOND ) );        
    }
    
    /**
     * Orientations 0 and 2 count as portrait and 1 and 3 as landscape; other values change
     * nothing. setTextPosition recomputes landscape from the device anyway.
     */
    public void setOrientation( int orientation ) {
        switch ( orientation ) {
        case Surface.ROTATION_0:
        case Surface.ROTATION_180:
            landscape = false;
            // Reapplying the stored positions rescales them to the new screen proportions.
            if ( mediaFile != null ) {
                setTextPosition( INDEX_FIRST, mediaFile.getSubtitlePosition( INDEX_FIRST ) );
                setTextPosition( INDEX_SECOND, mediaFile.getSubtitlePosition( INDEX_SECOND ) );
            }
            break;
        case Surface.ROTATION_90:
        case Surface.ROTATION_270:
            landscape = true;
            if ( mediaFile != null ) {
                setTextPosition( INDEX_FIRST, mediaFile.getSubtitlePosition( INDEX_FIRST ) );
                setTextPosition( INDEX_SECOND, mediaFile.getSubtitlePosition( INDEX_SECOND ) );
            }
            break;
        }
    }
    
    /**
     * Only stores the flag; the layout changes on the next setTextPosition.
     */
    public void setPopup( boolean popup ) {
        this.popup = popup;
    }
    
    public void setStateCallback( Handler stateCallback ) {
        this.stateCallback = stateCallback;
    }
    
    public void setSubtitleText( int index, CharSequence text ) {
        // Indexes outside the two tracks are ignored.
        if ( index < INDEX_FIRST || index >= subtitleViews.length ) {
            return;
        }
        subtitleViews[index].setText( text );
        adjustTopMargin( index );
    }
    
    /*
     * 
     * @param weight Typeface.NORMAL(0) or Typeface.BOLD(1)
     */
    public void setTextBold( int index, int weight ) {
        // Only 1 gives bold; every other value resets to the default typeface.
        if ( weight == 1 ) {
            subtitleViews[index].setTypeface( null, Typeface.BOLD );
        } else {
            subtitleViews[index].setTypeface( Typeface.DEFAULT );
        }
    }
    
    /*
     * @param color 0xAARRGGBB(Color ARGB)
     */
    public void setTextColor( int index, int color ) {
        // 0 is treated as unset and shown as white.
        if ( color == 0 ) {
            subtitleViews[index].setTextColor( COLOR_WHITE );
        } else {
            subtitleViews[index].setTextColor( color );
        }
        invalidate();
    }
    
    /**
     * Stores the unscaled margin, then lays the view out from it. In landscape the margin is
     * scaled by height/width: 900 on a 1080x1920 screen gives 506. The result is raised to at
     * least 20 px, then pulled up so 20 px stay below the view. For example, on a 1080 screen with
     * a 100 px view, a margin of 1000 becomes 960. Before the first layout the height is 0.
     */
    public void setTextPosition( int index, int marginTop ) {
        if ( mediaFile != null ) {
            mediaFile.setSubtitlePosition( index, marginTop );
        }
        LayoutParams lp = (LayoutParams) subtitleViews[index].getLayoutParams();
        if ( popup ) {
            lp.topMargin = 0;
            lp.gravity = index == INDEX_FIRST ? Gravity.BOTTOM : Gravity.TOP;
        } else {
            landscape = DeviceManager.isLandscape( context );
            int screenHeight =  DeviceManager.getDisplayHeight( context );
            int screenWidth =  DeviceManager.getDisplayWidth( context );
            lp.topMargin = landscape ? marginTop * screenHeight / screenWidth : marginTop;
            int height = subtitleViews[index].getHeight();
            if ( lp.topMargin < 20 ) {
                lp.topMargin = 20;
            }
            if ( ( height + 20 ) > ( screenHeight - lp.topMargin ) ) {
                lp.topMargin = screenHeight - height - 20;
            }
        }
        // Reassigning the params makes the parent lay the view out again.
        subtitleViews[index].setLayoutParams( lp );
    }
    
    public void setTextSize( int index, int size ) {
        // Pinching steps from this size.
        textSizes[index] = size;
        // TextView.setTextSize(float) reads the value as sp.
        subtitleViews[index].setTextSize( size );
        invalidate();
    }
}
