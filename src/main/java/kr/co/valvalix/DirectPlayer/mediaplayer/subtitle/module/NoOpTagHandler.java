/*
 * Tag handler for Android's Html that does nothing for any tag, so unrecognized tags add no
 * formatting.
 */
package kr.co.valvalix.DirectPlayer.mediaplayer.subtitle.module;

import android.text.Editable;
import android.text.Html;

import org.xml.sax.XMLReader;

class NoOpTagHandler implements Html.TagHandler
{
    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader)
    {
        //Don't do anything
    }
}
