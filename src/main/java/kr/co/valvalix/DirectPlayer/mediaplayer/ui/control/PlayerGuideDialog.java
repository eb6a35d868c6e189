/*
 * Dialog that shows a usage guide image matching the screen orientation. Its layout is set in
 * every constructor, and initalizeWidget attaches the click listener to the "no check" view and OK
 * button and the touch listener to the image. The image is picked first from the current resource
 * configuration, then again on every configuration change.
 */
package kr.co.valvalix.DirectPlayer.mediaplayer.ui.control;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import kr.co.valvalix.DirectPlayer.R;
import kr.co.valvalix.DirectPlayer.common.ui.WithDialog;
import kr.co.valvalix.DirectPlayer.preference.PreferenceUtils;

public class PlayerGuideDialog extends WithDialog {

    /**
     * Created in initalizeWidget from mContext; package-private.
     */
    PreferenceUtils preferenceUtils;
    
    private ImageView guideImage;
    
    /**
     * Both listeners get this dialog, so they can act on it.
     */
    private View.OnTouchListener touchListener = new PlayerGuideTouchListener( this );
    private View.OnClickListener clickListener = new PlayerGuideClickListener( this );

    public PlayerGuideDialog( Context context ) {
        super( context );

        setContentView( R.layout.player_guide_dialog );
    }

    public PlayerGuideDialog( Context context, AttributeSet attrs, int defStyle ) {
        super( context, attrs, defStyle );

        setContentView( R.layout.player_guide_dialog );
    }

    public PlayerGuideDialog( Context context, AttributeSet attrs ) {
        super( context, attrs );

        setContentView( R.layout.player_guide_dialog );
    }

    @Override
    protected void initalizeWidget() {
        preferenceUtils = new PreferenceUtils( mContext );
        findViewById( R.id.player_guide_no_check_view ).setOnClickListener( clickListener );
        findViewById( R.id.player_guide_ok_button ).setOnClickListener( clickListener );
        guideImage = ( (ImageView) findViewById( R.id.player_guide_image ) );
        guideImage.setOnTouchListener( touchListener );
        int orientation = mContext.getResources().getConfiguration().orientation;
        // The screen's own orientation, as onConfigurationChanged gets it later.
        if ( orientation == Configuration.ORIENTATION_PORTRAIT ) {
            setOrientation( Configuration.ORIENTATION_PORTRAIT );
        } else {
            setOrientation( Configuration.ORIENTATION_LANDSCAPE );
        }
    }
    
    @Override
    public void onConfigurationChanged( Configuration newConfig ) {
        // The image is swapped before the superclass handles the change.
        setOrientation( newConfig.orientation );
        super.onConfigurationChanged( newConfig );
    }
    
    /*
     * @param orientation Configuration.ORIENTATION_PORTRAIT or
     * Configuration.ORIENTATION_LANDSCAPE
     */
    public void setOrientation( int orientation ) {
        // The guide is drawn as a background resource, so any drawable and the old background are
        // cleared first.
        if ( guideImage != null ) {
            guideImage.setImageDrawable( null );
            guideImage.setBackgroundResource( 0 );
        }
        switch ( orientation ) {
        case Configuration.ORIENTATION_LANDSCAPE:
            guideImage.setBackgroundResource( R.drawable.guide_image_land );
            break;
        // Any value other than landscape, including undefined, shows the portrait image.
        default:
            guideImage.setBackgroundResource( R.drawable.guide_image_port );
            break;
        }
    }
}
