/*
 * Load_Native_Ad returns at once, and the ad view appears later from a listener callback. The
 * Google banner is built only inside the Facebook error callback, so a Google request is made only
 * after Facebook fails.
 */
package allinone.editor.edit.lovephoto.editlove;

import android.app.Activity;
import android.widget.FrameLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * A Facebook native ad into the NativeAdLayout; when it fails, a Google banner into the
 * FrameLayout. Either view is added only once its ad has loaded.
 */
public class FB_Google_Native {

    public static void Load_Native_Ad(final Activity activity, final FrameLayout frameLayout, final NativeAdLayout nativeAdLayout) {
        final NativeAd nativeAd = new NativeAd(activity, activity.getString(R.string.fb_native));
        nativeAd.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                final AdView adView = new AdView(activity);
                // The standard 320x50 banner size of the Google library.
                adView.setAdSize(AdSize.BANNER);
                adView.setAdUnitId(activity.getString(R.string.admob_banner));
                adView.setAdListener(new com.google.android.gms.ads.AdListener() {
                    @Override
                    public void onAdLoaded() {
                        // If the banner fails too, frameLayout stays empty.
                        frameLayout.addView(adView);
                    }
                });
                adView.loadAd(new AdRequest.Builder().build());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // render builds the library's standard native ad view around the loaded ad.
                nativeAdLayout.addView(NativeAdView.render(activity, nativeAd));
            }
        });
        nativeAd.loadAd();
    }
}
