/* Stand-in for the Google Mobile Ads media view (see NoFill): a plain FrameLayout. */
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.MediaContent;

public final class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Ignored; the real view shows the ad's image or video.
     */
    public void setMediaContent(MediaContent content) {
    }

    public void setImageScaleType(android.widget.ImageView.ScaleType scaleType) {
    }
}
