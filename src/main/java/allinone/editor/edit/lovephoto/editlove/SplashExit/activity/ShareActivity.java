/*
 * Shows the image just saved at Globals.url and lets the user share it through a full-screen
 * dialog. It also shows a promo banner built from the first entry of Globals.shareAppList. That
 * list comes from a network request, or when offline from JSON cached under "share_json", and both
 * paths end in setImage, which shows or hides the ad containers. A rate prompt opens after a short
 * delay unless a rate flag is already set in memory or in preferences. A connectivity receiver is
 * registered in onResume and unregistered in onPause, and both the Home button and the back key
 * restart SplashActivity on a cleared task.
 */
package allinone.editor.edit.lovephoto.editlove.SplashExit.activity;

import allinone.editor.edit.lovephoto.editlove.Advertisement;
import allinone.editor.edit.lovephoto.editlove.R;
import allinone.editor.edit.lovephoto.editlove.SplashExit.global.FullAdLoad;
import allinone.editor.edit.lovephoto.editlove.SplashExit.global.Globals;
import allinone.editor.edit.lovephoto.editlove.SplashExit.modal.AppList;
import allinone.editor.edit.lovephoto.editlove.SplashExit.parser.AppListJSONParser;
import allinone.editor.edit.lovephoto.editlove.SplashExit.receiver.NetworkChangeReceiver;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShareActivity extends AppCompatActivity implements AppListJSONParser.AppListListener {

    private AppListJSONParser objAppListJSONParser;

    private NetworkChangeReceiver mNetworkBroadcastReceiver;

    private ImageView ivSaveImage;
    private int count;
    private LinearLayout llBottomAd, llAd;
    private Runnable runnable;
    private final Handler handler = new Handler();
    private ImageView ivAd;
    LinearLayout banner;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        banner = findViewById(R.id.banner);

        // These ad helper calls run before the views below are bound. The full-screen load is
        // repeated on Home, and a loaded ad is shown again in onPause.
        Advertisement.FbBanner(banner, this);
        FullAdLoad.showLoadedFullAD(ShareActivity.this);
        Advertisement.FbFullScreenLoad();
        // The parser is created before any path that needs it, because setNetworkdetail and
        // showMoreApps both call it.
        objAppListJSONParser = new AppListJSONParser();

        // The prompt is scheduled only when both the in-memory flag and the stored preference are
        // false. ShowRateDialog sets the in-memory flag, so it appears at most once per process
        // unless something else resets that flag.
        if (!Globals.isRate && !Globals.getPrefBoolean(this, "isRate")) {
            // Waits 1000 ms so the prompt appears after the screen is shown; onDestroy drops it
            // if the screen closes first.
            handler.postDelayed(runnable = new Runnable() {
                public void run() {
                    ShowRateDialog(ShareActivity.this);
                }
            }, 1000);
        }

        // Empty VM policy so file:// URIs can be handed to other apps
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        // Tapping anywhere on the screen's root view opens the share dialog.
        findViewById(R.id.rlScreen).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowShareDialog(ShareActivity.this);
            }
        });

        llBottomAd = findViewById(R.id.llBottomAd);
        llAd = findViewById(R.id.llAd);
        ivSaveImage = findViewById(R.id.ivSaveImage);
        ivAd = findViewById(R.id.ivAd);

        findViewById(R.id.txtHome).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Home reuses the back handler, so it restarts SplashActivity in the same way.
                onBackPressed();
                Advertisement.FbFullScreenLoad();
            }
        });

        // Shows the saved image on the main screen. The share dialog shows it again through the
        // same helper.
        setImageBitmap(ivSaveImage);
    }

    /**
     * Unlike the exit screen, a non-empty cached list is shown without a new request. A request is
     * sent only when nothing is cached, and when offline the stored JSON is used instead.
     */
    public void setNetworkdetail() {
        if (Globals.CheckNet(this)) {
            if (Globals.shareAppList.size() > 0) {
                setImage();
            } else {
                requestShareList();
            }

        } else {
            showMoreApps();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new receiver is created on each resume and unregistered in onPause. These two calls
        // must stay paired, because unregistering a receiver that was never registered throws.
        mNetworkBroadcastReceiver = new NetworkChangeReceiver(this);
        registerReceiver(mNetworkBroadcastReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(mNetworkBroadcastReceiver);
        // After the receiver is unregistered, a loaded full-screen ad is shown as the screen
        // leaves the foreground.
        FullAdLoad.showLoadedFullAD(ShareActivity.this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(runnable);
    }

    /**
     * Exit-list results are not used on this screen.
     */
    @Override
    public void OnAppListReceived(ArrayList<AppList> objAppList, boolean isExit) {
    }

    private void showMoreApps() {
        JSONObject jsonObj;
        String json = Globals.getPrefString(this, "share_json");
        // If the cache is empty or missing, the ad containers stay as the layout set them.
        if (TextUtils.isEmpty(json))
            return;
        try {
            jsonObj = new JSONObject(json);
            // A false status changes nothing. A missing "status" or "data" key throws
            // JSONException, which is caught below and only logged.
            if (jsonObj.getBoolean("status")) {
                JSONArray jArray = jsonObj.getJSONArray("data");
                // Both branches end in setImage. An empty array stores an empty list, which hides
                // the ad containers.
                if (jArray.length() != 0) {
                    Globals.shareAppList = objAppListJSONParser.SetAppListPropertiesFromJSONArray(jArray);
                    setImage();
                } else {
                    Globals.shareAppList = new ArrayList<>();
                    setImage();
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void requestShareList() {
        objAppListJSONParser.SelectShareApps(this, "app_link/creative_tools_share");
    }

    private void setImage() {

        // Only entry 0 is used, and only when its banner name is non-null and non-empty. For
        // example, if the first entry has an empty banner, the ad is hidden even when later
        // entries have one.
        if (Globals.shareAppList != null && Globals.shareAppList.size() > 0 && Globals.shareAppList.get(0).getBanner() != null && !Globals.shareAppList.get(0).getBanner().equals("")) {

            // The image URL is the base-URL string resource with the banner name appended. The
            // mipmap banner is shown while Glide loads the image.
            Glide.with(this)
                    .load(getString(R.string.app_images_base_url) + Globals.shareAppList.get(0).getBanner())
                    .placeholder(R.mipmap.banner)
                    .into(ivAd);

            ivAd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the app URL of the same first entry.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Globals.shareAppList.get(0).getAppUrl())));
                }
            });

            llAd.setVisibility(View.VISIBLE);
            llBottomAd.setVisibility(View.VISIBLE);
        } else {
            // Hiding both containers keeps empty ad space off the screen when there is no banner
            // to show.
            llAd.setVisibility(View.GONE);
            llBottomAd.setVisibility(View.GONE);
        }
    }

    private void setImageBitmap(ImageView ivShareItem) {
        // With no saved path, the view keeps whatever image the layout gives it.
        if (Globals.url != null)
            ivShareItem.setImageURI(Uri.parse(Globals.url));
    }

    private void ShowShareDialog(Context activityCtx) {
        // The translucent theme, together with the MATCH_PARENT size set below, makes the dialog
        // cover the whole window.
        final Dialog dialog = new Dialog(activityCtx, android.R.style.Theme_Translucent);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.share_dailog);
        dialog.setCancelable(true);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        // The window's current attributes are copied first so that only the width and height
        // change.
        lp.copyFrom(window.getAttributes());

        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        ImageView ivCancle = dialog.findViewById(R.id.ivCancle);
        ImageView ivShareItem = dialog.findViewById(R.id.ivSaveImage);
        setImageBitmap(ivShareItem);
        ivCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.findViewById(R.id.ivFacebook).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("image/*");
                intent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.app_name) + " Create By : https://play.google.com/store/apps/details?id=" + getPackageName());
                // Each targeted share attaches the saved file as a file Uri and restricts the
                // intent to one package. If that app is missing, the ActivityNotFoundException is
                // caught and shown as a toast. A null Globals.url also ends up in this catch,
                // because new File(null) throws.
                try {
                    intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(Globals.url)));
                    intent.setPackage("com.facebook.katana");
                    startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(ShareActivity.this, "Facebook doesn't installed", Toast.LENGTH_LONG).show();
                }

            }
        });

        dialog.findViewById(R.id.ivInsta).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("image/*");
                intent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.app_name) + " Create By : https://play.google.com/store/apps/details?id=" + getPackageName());

                try {
                    intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(Globals.url)));
                    intent.setPackage("com.instagram.android");
                    startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(ShareActivity.this, "Instagram doesn't installed", Toast.LENGTH_LONG).show();
                }

            }
        });


        dialog.findViewById(R.id.ivMore).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("image/*");
                intent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.app_name) + " Create By : https://play.google.com/store/apps/details?id=" + getPackageName());

                // The chooser route has no package restriction, so any failure here is only
                // logged.
                try {
                    intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(Globals.url)));
                    startActivity(Intent.createChooser(intent, "Share Image using"));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        dialog.findViewById(R.id.txtNewEdit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent mIntent = new Intent(ShareActivity.this, SplashActivity.class);
                // The "new" extra is passed to SplashActivity. The flags clear the existing task,
                // so the splash starts as the task's only activity.
                mIntent.putExtra("new", true);
                mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(mIntent);
                dialog.dismiss();
                finish();
            }
        });

        dialog.findViewById(R.id.ivWhatsapp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    // This target sends only the image stream, typed as JPEG, without the text
                    // that the other targets add.
                    sendIntent.setType("image/jpeg");
                    sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(Globals.url)));
                    sendIntent.setPackage("com.whatsapp");
                    startActivity(sendIntent);
                } catch (Exception e) {
                    Toast.makeText(ShareActivity.this, "WhatsApp doesn't installed", Toast.LENGTH_LONG).show();
                }

            }
        });
        dialog.show();
    }

    @Override
    public void OnShareListReceived(ArrayList<AppList> objAppList) {

        // A null result becomes an empty list, so setImage hides the ads instead of failing.
        if (objAppList != null) {
            Globals.shareAppList = objAppList;
        } else {
            Globals.shareAppList = new ArrayList<>();
        }
        setImage();
    }

    @Override
    public void onBackPressed() {
        // super is not called. Instead, the screen is left by starting SplashActivity on a cleared
        // task, which also removes this activity.
        Intent mIntent = new Intent(ShareActivity.this, SplashActivity.class);
        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(mIntent);
    }


    private void ShowRateDialog(Context activityCtx) {
        // The flag is set before the dialog is built, so the prompt does not repeat in this
        // process even if the user closes it. Only the in-memory flag is set here; the preference
        // is not written.
        Globals.isRate = true;
        final Dialog dialog = new Dialog(activityCtx, android.R.style.Theme_Translucent);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.rate_us_dailog);
        // The dialog is not cancelable, so only the rate text or the close icon can dismiss it.
        dialog.setCancelable(false);

        TextView txtRate = dialog.findViewById(R.id.txtRate);
        ImageView ivCloseRate = dialog.findViewById(R.id.ivCloseRate);

        txtRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    Uri uri = Uri.parse("market://details?id=" + getPackageName());
                    Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(myAppLinkToMarket);
                } catch (Exception e) {
                    Toast.makeText(ShareActivity.this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                } finally {
                    // The finally block dismisses the dialog whether the store opened or the toast
                    // was shown.
                    dialog.dismiss();
                }

            }
        });

        ivCloseRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
