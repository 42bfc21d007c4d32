/*
 * Keeps the two full-screen ads in static fields, so one screen can start loading and a later one
 * can show the ad. A Call method replaces any earlier ad of its kind with a new one and starts
 * loading. A Load method shows only an ad that has already loaded, does nothing otherwise, and
 * reloads the same object for the next showing. Banners and native ads are made anew on each call.
 */
package allinone.editor.edit.lovephoto.editlove;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdView;

/**
 * Facebook ads of every screen: banners, native ads and two full-screen ads, the app's and the
 * frame screens'. A full-screen ad is created and loaded by its Call method; its Load method shows
 * it when it has loaded and then loads the next.
 */
public class Advertisement {
    /**
     * Null until FbFullScreenCall runs; FbFullScreenLoad checks for that.
     */
    private static InterstitialAd fullScreenAd;
    private static InterstitialAd frameFullScreenAd;

    public static void FbBanner(LinearLayout layout, Activity activity) {
        AdView adView = new AdView(activity, activity.getString(R.string.fb_banner), AdSize.BANNER_HEIGHT_50);
        layout.addView(adView);
        adView.loadAd();
    }

    public static void FbNative(final Context context, final FrameLayout frameLayout) {
        final NativeAd nativeAd = new NativeAd(context, context.getString(R.string.fb_native));
        nativeAd.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("Advertisement", "Native ad: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // The native view is added only once the ad has loaded; on error only a log line
                // is written.
                frameLayout.addView(NativeAdView.render(context, nativeAd));
            }
        });
        nativeAd.loadAd();
    }

    public static void FbFullScreenCall(Activity activity) {
        fullScreenAd = new InterstitialAd(activity, activity.getString(R.string.fb_interstitial));
        fullScreenAd.loadAd();
    }

    public static void FbFullScreenLoad() {
        showThenLoad(fullScreenAd);
    }

    public static void FbframeFullScreenCall(Activity activity) {
        frameFullScreenAd = new InterstitialAd(activity, activity.getString(R.string.fb_frame_interstitial));
        frameFullScreenAd.loadAd();
    }

    public static void FbframeFullScreenLoad() {
        showThenLoad(frameFullScreenAd);
    }

    private static void showThenLoad(InterstitialAd ad) {
        // An ad still loading is skipped, not queued, so a Load call made too early shows nothing.
        if (ad != null && ad.isAdLoaded()) {
            ad.show();
            // Reloading the shown object readies it for the next Load call.
            ad.loadAd();
        }
    }
}
