/*
 * Stand-in for the Play Services ad service's banner view, which can't be had here. It is an
 * empty View that layouts can hold; loadAd never loads an ad.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
    }
}
