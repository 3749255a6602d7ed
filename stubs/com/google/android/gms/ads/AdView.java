// Stand-in for the ad library's banner view. No ad network is here, so it stays empty.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Would load a banner for the request; here it shows none. */
    public void loadAd(AdRequest request) {
    }
}
