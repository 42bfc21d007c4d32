/*
 * Each public fetch starts its own background thread. The thread downloads the JSON, stores the
 * raw text in preferences, parses the "data" array and posts the result to the main thread, where
 * the Result wrapper casts the activity to AppListListener. The preference key and the listener
 * method depend on the request: splash and exit lists go to OnAppListReceived with the isExit
 * flag, share lists to OnShareListReceived.
 */
package allinone.editor.edit.lovephoto.editlove.SplashExit.parser;

import allinone.editor.edit.lovephoto.editlove.R;
import allinone.editor.edit.lovephoto.editlove.SplashExit.global.Globals;
import allinone.editor.edit.lovephoto.editlove.SplashExit.modal.AppList;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the cross-promotion app lists from the app-list server (R.string.app_list_base_url),
 * saves each response under the key that the offline paths read, and hands the parsed list back
 * to the activity on the main thread. A failed request hands back null. Non-empty "ac_link" and
 * "privacy_link" values of a response replace Globals.accountLink and Globals.privacyPolicy.
 */
public class AppListJSONParser {

    public interface AppListListener {
        void OnAppListReceived(ArrayList<AppList> appList, boolean isExit);

        void OnShareListReceived(ArrayList<AppList> shareAppList);
    }

    /** The activity must implement AppListListener. */
    public void SelectAllApps(final Activity activity, String path, final boolean isExit) {
        // Exit and splash responses are stored under separate keys, so one never overwrites the
        // other.
        fetch(activity, path, isExit ? "exit_json" : "splash_json", new Result() {
            @Override
            public void deliver(ArrayList<AppList> appList) {
                ((AppListListener) activity).OnAppListReceived(appList, isExit);
            }
        });
    }

    /** The activity must implement AppListListener. */
    public void SelectShareApps(final Activity activity, String path) {
        fetch(activity, path, "share_json", new Result() {
            @Override
            public void deliver(ArrayList<AppList> appList) {
                ((AppListListener) activity).OnShareListReceived(appList);
            }
        });
    }

    /**
     * optString yields an empty string for a missing field, so an entry with absent fields still
     * produces an AppList; getJSONObject throws if an element is not an object, which fails the
     * whole list.
     */
    public ArrayList<AppList> SetAppListPropertiesFromJSONArray(JSONArray array) throws JSONException {
        ArrayList<AppList> appList = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.getJSONObject(i);
            appList.add(new AppList(item.optString("app_name"), item.optString("app_icon"),
                    item.optString("app_url"), item.optString("banner")));
        }
        return appList;
    }

    private interface Result {
        void deliver(ArrayList<AppList> appList);
    }

    private void fetch(final Activity activity, final String path, final String prefKey, final Result result) {
        // The path is appended as given, with no separator added.
        final String url = activity.getString(R.string.app_list_base_url) + path;
        // Android rejects network calls on the main thread, so each request runs on a new thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                ArrayList<AppList> appList = null;
                try {
                    String json = get(url);
                    // Stored before parsing, so even a body that fails to parse below replaces the
                    // saved copy.
                    Globals.setPrefString(activity, prefKey, json);
                    JSONObject object = new JSONObject(json);
                    if (!TextUtils.isEmpty(object.optString("ac_link")))
                        Globals.accountLink = object.optString("ac_link");
                    if (!TextUtils.isEmpty(object.optString("privacy_link")))
                        Globals.privacyPolicy = object.optString("privacy_link");
                    // A missing or non-array "data" throws here after the links and the stored
                    // copy were already updated, and null is then delivered.
                    appList = SetAppListPropertiesFromJSONArray(object.getJSONArray("data"));
                } catch (Exception e) {
                    // Any failure, network or JSON, leaves appList null.
                    Log.e("AppListJSONParser", "Failed to load " + url, e);
                }
                final ArrayList<AppList> received = appList;
                // The listener runs on the main thread, where it can touch views.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        result.deliver(received);
                    }
                });
            }
        }).start();
    }

    private static String get(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Ten seconds each to connect and to read, given in milliseconds.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        // getInputStream throws IOException for HTTP error statuses, which the caller sees as a
        // failed request.
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // Decoded as UTF-8, whatever charset the server names.
            return out.toString("UTF-8");
        } finally {
            // Runs after the stream is closed, on success or failure.
            connection.disconnect();
        }
    }
}
