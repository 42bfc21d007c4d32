/*
 * Loads a Facebook full-screen ad and shows it as soon as it loads; on a Facebook error it loads a
 * Google full-screen ad instead and shows that once loaded.
 */
package allinone.editor.edit.lovephoto.editlove;

import android.app.Activity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdRequest;

/**
 * A Facebook full-screen ad, shown once loaded; when it fails, a Google one takes its place.
 */
public class FB_Google_Intertitial {

    public static void Load_Intertitial(final Activity activity) {
        final InterstitialAd fbInterstitial = new InterstitialAd(activity, activity.getString(R.string.fb_interstitial));
        fbInterstitial.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // A new Google ad is made for each Facebook error, and only the listener refers to
                // it.
                final com.google.android.gms.ads.InterstitialAd googleInterstitial = new com.google.android.gms.ads.InterstitialAd(activity);
                googleInterstitial.setAdUnitId(activity.getString(R.string.admob_interstitial));
                googleInterstitial.setAdListener(new com.google.android.gms.ads.AdListener() {
                    @Override
                    public void onAdLoaded() {
                        // Shown whenever loading ends, so it may appear well after
                        // Load_Intertitial has returned.
                        googleInterstitial.show();
                    }
                });
                googleInterstitial.loadAd(new AdRequest.Builder().build());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                fbInterstitial.show();
            }
        });
        // Loading starts only after the listener is set, so no callback is missed.
        fbInterstitial.loadAd();
    }
}
