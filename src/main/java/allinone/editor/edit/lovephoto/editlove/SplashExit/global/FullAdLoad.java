/*
 * loadFullAD must run first. showLoadedFullAD shows the ad only if loading has finished, then
 * requests the next one on the same object.
 */
package allinone.editor.edit.lovephoto.editlove.SplashExit.global;

import allinone.editor.edit.lovephoto.editlove.R;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * The Google full-screen ad: loaded once, shown when it has loaded, then loaded again.
 */
public class FullAdLoad {
    /**
     * Static, so an ad loaded by one screen can be shown from another; a later loadFullAD replaces
     * it.
     */
    private static InterstitialAd interstitialAd;

    public static void loadFullAD(Activity activity) {
        interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(activity.getString(R.string.admob_interstitial));
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public static void showLoadedFullAD(Context context) {
        // Skipped quietly when loadFullAD never ran or the ad is still loading.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }
}
