package allinone.editor.edit.lovephoto.editlove.SplashExit.global;

import allinone.editor.edit.lovephoto.editlove.SplashExit.modal.AppList;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;

/**
 * The app's shared state: the photo being edited, the last saved picture, the cross-promotion
 * lists and the links, and the helpers for the network and the stored preferences.
 */
public class Globals {
    private static final String PREFS = "love_photo_frame";

    public static Bitmap selectedBitmap;
    /** Path of the picture the editor saved last; ShareActivity shows and shares it. */
    public static String url;
    public static boolean isRate;
    /** Store link; My Creation's share text appends the package name to it. */
    public static String accountLink = "https://play.google.com/store/apps/details?id=";
    public static String privacyPolicy = "";

    public static ArrayList<AppList> splashAppList = new ArrayList<>();
    public static ArrayList<AppList> splashAppList1 = new ArrayList<>();
    public static ArrayList<AppList> splashAppList2 = new ArrayList<>();
    public static ArrayList<AppList> exitAppList = new ArrayList<>();
    public static ArrayList<AppList> shareAppList = new ArrayList<>();

    public static boolean CheckNet(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static String getPrefString(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    public static void setPrefString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static boolean getPrefBoolean(Context context, String key) {
        return prefs(context).getBoolean(key, false);
    }

    public static void setPrefBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }
}
