// Stand-in for the Facebook Audience Network SDK: renders a loaded native ad (the stand-in loads none).
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class NativeAdView {
    public static View render(Context context, NativeAd nativeAd) {
        return new FrameLayout(context);
    }
}
