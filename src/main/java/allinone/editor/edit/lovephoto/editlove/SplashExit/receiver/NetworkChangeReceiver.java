package allinone.editor.edit.lovephoto.editlove.SplashExit.receiver;

import allinone.editor.edit.lovephoto.editlove.SplashExit.activity.ExitActivity;
import allinone.editor.edit.lovephoto.editlove.SplashExit.activity.ShareActivity;
import allinone.editor.edit.lovephoto.editlove.SplashExit.activity.SplashActivity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Registered by the screen that shows an app list; on every connectivity change it lets that
 * screen fetch its list, or read the saved one when offline.
 */
public class NetworkChangeReceiver extends BroadcastReceiver {
    private final Activity activity;

    public NetworkChangeReceiver(SplashActivity activity) {
        this.activity = activity;
    }

    public NetworkChangeReceiver(ExitActivity activity) {
        this.activity = activity;
    }

    public NetworkChangeReceiver(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (activity instanceof SplashActivity) {
            ((SplashActivity) activity).setNetworkdetail();
        } else if (activity instanceof ExitActivity) {
            ((ExitActivity) activity).setNetworkdetail();
        } else if (activity instanceof ShareActivity) {
            ((ShareActivity) activity).setNetworkdetail();
        }
    }
}
