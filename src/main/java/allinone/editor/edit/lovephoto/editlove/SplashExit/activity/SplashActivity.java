/*
 * Runs the app's launch screen. It sets up a full-screen layout, starts loading banner, native and
 * interstitial ads, asks for storage and phone permissions, and on devices from four manufacturers
 * shows a one-time dialog that opens the vendor's auto-start settings. When Globals.CheckNet
 * reports a connection, setNetworkdetail fetches promoted app lists through AppListJSONParser;
 * otherwise showMoreApps reads them from the cached "splash_json" preference. Either way the list
 * is split across two horizontal grids through Globals lists that the item click handlers read
 * back by position. A picked image is decoded, scaled to the screen and kept in
 * Globals.selectedBitmap before SelectFrameActivity starts. A connectivity receiver is registered
 * in onResume and removed in onPause.
 */
package allinone.editor.edit.lovephoto.editlove.SplashExit.activity;

import allinone.editor.edit.lovephoto.editlove.Activity.SelectFrameActivity;
import allinone.editor.edit.lovephoto.editlove.Advertisement;
import allinone.editor.edit.lovephoto.editlove.FB_Google_Intertitial;
import allinone.editor.edit.lovephoto.editlove.FB_Google_Native;
import allinone.editor.edit.lovephoto.editlove.R;
import allinone.editor.edit.lovephoto.editlove.SplashExit.adapter.SplashAppListAdapter;
import allinone.editor.edit.lovephoto.editlove.SplashExit.global.FullAdLoad;
import allinone.editor.edit.lovephoto.editlove.SplashExit.global.Globals;
import allinone.editor.edit.lovephoto.editlove.SplashExit.horizontalgridview.TwoWayAdapterView;
import allinone.editor.edit.lovephoto.editlove.SplashExit.horizontalgridview.TwoWayGridView;
import allinone.editor.edit.lovephoto.editlove.SplashExit.modal.AppList;
import allinone.editor.edit.lovephoto.editlove.SplashExit.parser.AppListJSONParser;
import allinone.editor.edit.lovephoto.editlove.SplashExit.receiver.NetworkChangeReceiver;

import android.Manifest;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdSettings;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends AppCompatActivity implements AppListJSONParser.AppListListener, View.OnClickListener {

    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult. Results
     * with any other code go to the superclass.
     */
    private static final int REQ_CODE_GALLERY_CAMERA = 124;
    /**
     * Request code shared by both image-chooser launches, the one in onCreate and the one on the
     * start button, and checked in onActivityResult. It must stay different from 1010, the
     * exit-screen code handled in the same method.
     */
    private int PICK_IMAGE_REQUEST = 1;
    private int count;
    public boolean flag;
    private Runnable runnable;
    private LinearLayout llList1, llbanner, llList2;
    private TwoWayGridView rvApplist, rvApplist1;
    private TextView tvPrivacyPolicy, tvMore;
    private ImageView ivRate, ivCreation;
    public static ImageView ivStart;
    private SplashAppListAdapter objAppListAdapter;
    private SplashAppListAdapter objAppListAdapter1;
    private AppListJSONParser objAppListJSONParser;
    private NetworkChangeReceiver mNetworkBroadcastReceiver;
    private Animation zoomin, zoomout;
    private TextView textView;
    /**
     * Built in onCreate with the unit id from resources and loaded once there.
     * showAdmobIntrestitial shows it only after loading has finished.
     */
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView below, or the platform throws
        // once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        FullAdLoad.loadFullAD(SplashActivity.this);
        // The ad unit id has to be set before loadAdmobInterstitial issues the request.
        mInterstitialAd = new InterstitialAd(SplashActivity.this);
        mInterstitialAd.setAdUnitId(getString(R.string.admob_interstitial));
        loadAdmobInterstitial();

        AdSettings.addTestDevice(getString(R.string.Hashid));
        Advertisement.FbFullScreenCall(SplashActivity.this);
        Advertisement.FbframeFullScreenCall(SplashActivity.this);

        admobbanner();
        FB_Google_Intertitial.Load_Intertitial(SplashActivity.this);
        admobbanner();
        // Runtime permission checks exist only from API 23. Below that, permissions are granted at
        // install time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //check all needed permissions together
            checkMultiplePermissions();
        }

        // Binds into the frame and nativeAd views, so it has to run after setContentView.
        FB_Google_Native.Load_Native_Ad(SplashActivity.this, findViewById(R.id.frame), findViewById(R.id.nativeAd));
        // Created before any list request, because requestAppList, requestShareList and
        // showMoreApps all dereference it.
        objAppListJSONParser = new AppListJSONParser();
        bindView();



        // The prompt appears only until the user taps OK once, because the OK handler stores
        // "isPermission" as true in its finally block. Only the four listed manufacturers get the
        // prompt. On any other device AUTO_START_PACKAGE_NAME stays null and no dialog is shown.
        if (!Globals.getPrefBoolean(this, "isPermission")) {
            if (Build.MANUFACTURER.equalsIgnoreCase("xiaomi")) {
                AUTO_START_PACKAGE_NAME = "com.miui.securitycenter";
                AUTO_START_ACTIVITY_NAME = "com.miui.permcenter.autostart.AutoStartManagementActivity";
                ShowDialog(SplashActivity.this);
            } else if (Build.MANUFACTURER.equalsIgnoreCase("oppo")) {
                AUTO_START_PACKAGE_NAME = "com.coloros.safecenter";
                AUTO_START_ACTIVITY_NAME = "com.coloros.safecenter.permission.startup.StartupAppListActivity";
                ShowDialog(SplashActivity.this);
            } else if (Build.MANUFACTURER.equalsIgnoreCase("vivo")) {
                AUTO_START_PACKAGE_NAME = "com.vivo.permissionmanager";
                AUTO_START_ACTIVITY_NAME = "com.vivo.permissionmanager.activity.BgStartUpManagerActivity";
                ShowDialog(SplashActivity.this);

            } else if (Build.MANUFACTURER.equalsIgnoreCase("huawei")) {
                AUTO_START_PACKAGE_NAME = "com.huawei.systemmanager";
                AUTO_START_ACTIVITY_NAME = "com.huawei.systemmanager.optimize.process.ProtectActivity";
                ShowDialog(SplashActivity.this);
            }
        }

        // Globals.isRate is static, so the preference is read only while it is still false. Once
        // it is true, it stays true for the process.
        if (!Globals.isRate) {
            Globals.isRate = Globals.getPrefBoolean(SplashActivity.this, "isRate");
        }
        try {
            // A true "new" extra opens the image chooser right away. It uses the same request code
            // as the start button, so the picked image goes through onActivityResult in the same
            // way.
            if (getIntent().getBooleanExtra("new", false)) {
                Intent i = new Intent();
                i.setAction(Intent.ACTION_PICK);
                i.setType("image/*");
                SplashActivity.this.startActivityForResult(Intent.createChooser(i, "Select Picture"), PICK_IMAGE_REQUEST);
            }
            // Any exception from launching the chooser or loading the ad is caught and printed,
            // and the splash screen stays up.
            Advertisement.FbFullScreenLoad();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Finds the banner view and loads a fresh request into it. Each call issues a new request on
     * that same view.
     */
    private void admobbanner() {
        AdView mAdView = findViewById(R.id.adViewbann);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);
    }

    /**
     * Collects the permissions not yet granted and requests them together. The answer arrives in
     * onRequestPermissionsResult under REQ_CODE_GALLERY_CAMERA.
     */
    private void checkMultiplePermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissionNeeded = new ArrayList<String>();

            List<String> permission = new ArrayList<String>();
            // addPermission puts an ungranted permission into the list whatever it returns. Its
            // return value only decides whether a label goes into permissionNeeded.
            if (!addPermission(permission, Manifest.permission.READ_EXTERNAL_STORAGE))
                permissionNeeded.add("Read Storage");

            if (!addPermission(permission, Manifest.permission.WRITE_EXTERNAL_STORAGE))
                permissionNeeded.add("Read Storage");
            if (!addPermission(permission, Manifest.permission.CALL_PHONE))
                permissionNeeded.add("Telephony");

            // If all three permissions are already granted, nothing is requested and no result
            // callback follows.
            if (permission.size() > 0) {
                requestPermissions(permission.toArray(new String[permission.size()]), REQ_CODE_GALLERY_CAMERA);

            }
        }
    }

    /**
     * Adds the permission to the list when it is not granted. Returns false only when it is not
     * granted and no rationale should be shown. Returns true otherwise, including below API 23,
     * where nothing is added.
     */
    private boolean addPermission(List<String> permissionsList, String permission) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(permission);
                // Check for Rationale Option
                if (!shouldShowRequestPermissionRationale(permission))
                    return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQ_CODE_GALLERY_CAMERA:
                // Both storage entries default to granted, so one that was already granted, and
                // therefore not requested, does not read as denied. Without a default, get would
                // return null and unboxing it in the comparison below would throw.
                Map<String, Integer> perms = new HashMap<String, Integer>();
                perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);

                // Each returned result overwrites its default. Example: permissions
                // [WRITE_EXTERNAL_STORAGE, CALL_PHONE] with results [DENIED, GRANTED] leave write
                // storage denied, so the toast shows and the activity finishes.
                for (int i = 0; i < permissions.length; i++)
                    perms.put(permissions[i], grantResults[i]);

                // Only the two storage permissions decide the outcome. The CALL_PHONE result is
                // stored in the map but never checked.
                if ((perms.get(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                        || (perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        Toast toast = Toast.makeText(getApplicationContext(), "My App cannot run without Storage Permissions.\nRelaunch My App or allow permissions in Applications Settings", Toast.LENGTH_LONG);
                        toast.show();
                        finish();
                    }
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * Both stay null until onCreate matches the device manufacturer. The OK handler in ShowDialog
     * reads them at click time.
     */
    String AUTO_START_PACKAGE_NAME, AUTO_START_ACTIVITY_NAME;

    /**
     * Shows a non-cancelable dialog whose OK button tries to open the manufacturer's auto-start
     * settings screen. It relies on AUTO_START_PACKAGE_NAME and AUTO_START_ACTIVITY_NAME being set
     * beforehand, which onCreate does just before each call.
     */
    private void ShowDialog(final SplashActivity splashActivity) {
        // Translucent and non-cancelable, so neither back nor an outside tap closes it. Only the
        // OK handler dismisses it.
        final Dialog dialog = new Dialog(splashActivity, android.R.style.Theme_Translucent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dailog_permission);
        dialog.setCancelable(false);

        zoomin = AnimationUtils.loadAnimation(this, R.anim.zoomin);
        zoomout = AnimationUtils.loadAnimation(this, R.anim.zoomout);

        textView = dialog.findViewById(R.id.textView);
        // The zoom-in end listener starts zoom-out, and the zoom-out listener does nothing, so the
        // text runs one in-and-out cycle. The listener is attached right after the start call,
        // before the view draws its first animated frame.
        textView.startAnimation(zoomin);
        zoomin.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                textView.startAnimation(zoomout);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        zoomout.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        ((TextView) dialog.findViewById(R.id.txtDescription2)).setText(String.format(getString(R.string.description2), getString(R.string.app_name)));
        TextView view = dialog.findViewById(R.id.txtOk);
        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    Intent intent = new Intent();
                    intent.setComponent(new ComponentName(AUTO_START_PACKAGE_NAME, AUTO_START_ACTIVITY_NAME));
                    intent.putExtra("extra_pkgname", splashActivity.getPackageName());
                    // startActivity runs only when the component resolves to at least one
                    // activity. With no match, the dialog simply closes.
                    List<ResolveInfo> list = splashActivity.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                    if (list.size() > 0) {
                        startActivity(intent);
                    }
                } catch (ActivityNotFoundException e) {
                    Log.e(" ", "Failed to launch AutoStart Screen ", e);
                } catch (Exception e) {
                    Log.e(" ", "Failed to launch AutoStart Screen ", e);
                } finally {
                    // Runs after success, no match or an exception alike. The stored
                    // "isPermission" flag therefore stops the prompt from ever showing again.
                    dialog.dismiss();
                    Globals.setPrefBoolean(SplashActivity.this, "isPermission", true);
                }
            }
        });
        dialog.show();
    }

    /**
     * Caches the views and registers this activity as click listener for five of them. The grid
     * item handlers index Globals.splashAppList1 and splashAppList2 by position, so the adapters
     * must be built from those same lists, as setRecyclerView does.
     */
    private void bindView() {
        llList1 = findViewById(R.id.llList1);
        llbanner = findViewById(R.id.llbanner);
        llList2 = findViewById(R.id.llList2);
        rvApplist = findViewById(R.id.rvAppList);
        rvApplist1 = findViewById(R.id.rvAppList1);
        tvPrivacyPolicy = findViewById(R.id.tvPrivacyPolicy);
        tvPrivacyPolicy.setOnClickListener(SplashActivity.this);
        tvMore = findViewById(R.id.tvMore);
        tvMore.setOnClickListener(SplashActivity.this);
        ivStart = findViewById(R.id.ivStart);
        ivStart.setOnClickListener(SplashActivity.this);
        ivRate = findViewById(R.id.ivRate);
        ivRate.setOnClickListener(SplashActivity.this);
        ivCreation = findViewById(R.id.ivCreation);
        ivCreation.setOnClickListener(SplashActivity.this);
        rvApplist.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> parent, View view, int position, long id) {
                // A position in the first grid maps to one of the first six apps.
                AppList objAppList = Globals.splashAppList1.get(position);
                try {
                    SplashActivity.this.startActivity(new Intent(Intent.ACTION_VIEW,
                                                                Uri.parse(objAppList.getAppUrl())));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(SplashActivity.this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                }
            }
        });

        rvApplist1.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> parent, View view, int position, long id) {
                 // The second grid holds the apps from index 6 onward.
                 AppList objAppList = Globals.splashAppList2.get(position);
                try {
                    SplashActivity.this.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse(objAppList.getAppUrl())));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(SplashActivity.this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * With a connection, any Globals.splashAppList already held is shown first. The splash list is
     * then requested again, and its reply replaces the list in OnAppListReceived. The exit and
     * share lists are requested only while they are empty. Without a connection, the cached JSON
     * is used instead.
     */
    public void setNetworkdetail() {

        if (Globals.CheckNet(SplashActivity.this)) {
            requestToken();
            if (Globals.splashAppList.size() > 0) {
                setRecyclerView(Globals.splashAppList);
            }
            requestAppList(false);
            if (Globals.exitAppList.size() > 0) {
            } else
                requestAppList(true);

            if (Globals.shareAppList.size() > 0) {
            } else requestShareList();
        } else showMoreApps();
    }

    /**
     * Clearing first keeps repeated calls from duplicating entries. The first six apps go to list
     * 1 and the rest to list 2. Example: 10 apps give 6 and 4; 4 apps give 4 and 0, hiding
     * llList2. With 0 apps, llbanner replaces list 1.
     */
    private void setRecyclerView(ArrayList<AppList> splashAppList) {
        Globals.splashAppList1.clear();
        Globals.splashAppList2.clear();

        if (splashAppList.size() > 0) {
            for (int i = 0; i < splashAppList.size(); i++) {
                if (i < 6)
                    Globals.splashAppList1.add(splashAppList.get(i));
                else
                    Globals.splashAppList2.add(splashAppList.get(i));
            }
        }

        if (Globals.splashAppList1.size() > 0) {
            llList1.setVisibility(View.VISIBLE);
            llbanner.setVisibility(View.GONE);
            rvApplist.setVisibility(View.VISIBLE);
            objAppListAdapter = new SplashAppListAdapter(SplashActivity.this, Globals.splashAppList1, false, false);
            rvApplist.setAdapter(objAppListAdapter);
        } else {
            llList1.setVisibility(View.GONE);
            llbanner.setVisibility(View.VISIBLE);
        }

        if (Globals.splashAppList2.size() > 0) {
            llList2.setVisibility(View.VISIBLE);
            rvApplist1.setVisibility(View.VISIBLE);
            objAppListAdapter1 = new SplashAppListAdapter(SplashActivity.this, Globals.splashAppList2, true, false);
            rvApplist1.setAdapter(objAppListAdapter1);
        } else
            llList2.setVisibility(View.GONE);

    }

    /**
     * Reads the JSON cached under "splash_json" and acts only when "status" is true. An empty
     * "data" array yields an empty list, which hides both grids and shows the banner. A
     * JSONException from malformed JSON or a missing "status" or "data" is printed and leaves the
     * grids unchanged.
     */
    private void showMoreApps() {
        String json = Globals.getPrefString(SplashActivity.this, "splash_json");
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject object = new JSONObject(json);
                if (object.getBoolean("status")) {
                    // optString returns an empty string rather than null for a missing key, so the
                    // isEmpty check is what decides. The stored links are overridden only by
                    // non-empty values.
                    if (object.optString("ac_link") != null && !TextUtils.isEmpty(object.optString("ac_link")))
                        Globals.accountLink = object.optString("ac_link");
                    if (object.optString("privacy_link") != null && !TextUtils.isEmpty(object.optString("privacy_link")))
                        Globals.privacyPolicy = object.optString("privacy_link");
                    JSONArray array = object.getJSONArray("data");
                    if (array.length() != 0) {
                        Globals.splashAppList = objAppListJSONParser.SetAppListPropertiesFromJSONArray(array);
                        setRecyclerView(Globals.splashAppList);
                    } else {
                        Globals.splashAppList = new ArrayList<>();
                        setRecyclerView(Globals.splashAppList);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Started for a result: an OK from ExitActivity closes this screen in onActivityResult,
        // and any other result leaves it open.
        Intent i = new Intent(SplashActivity.this, ExitActivity.class);
        startActivityForResult(i, 1010);

    }

    private void requestToken() {
        Globals.getPrefBoolean(SplashActivity.this, "token");
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The two checks are independent, so the exit code and the image-pick code are handled
        // separately in the same call.
        if (resultCode == RESULT_OK && requestCode == 1010) {
            finish();
        }

        // Requires an OK result with a non-null data URI. A cancelled chooser does nothing.
        if (requestCode == PICK_IMAGE_REQUEST && resultCode == RESULT_OK
                && null != data && null != data.getData()) {
            Uri filePath = data.getData();
            try {
                // The full-size image is decoded first and then scaled to the screen before being
                // stored globally for SelectFrameActivity. The next screen is started only after
                // both steps succeed. An IOException leaves the user on the splash screen, with a
                // message.
                Globals.selectedBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), filePath);
                Globals.selectedBitmap = compressBitmap(Globals.selectedBitmap);
                startActivity(new Intent(SplashActivity.this, SelectFrameActivity.class));
                // Shown after the next screen starts, and only if the interstitial has finished
                // loading.
                showAdmobIntrestitial();
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(SplashActivity.this, "Unable to load the picked image", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * isExit picks the endpoint path and is passed to the parser. OnAppListReceived takes the same
     * flag to choose which global list to fill.
     */
    private void requestAppList(boolean isExit) {
        if (isExit) {
            objAppListJSONParser.SelectAllApps(SplashActivity.this, "app_link/creative_tools_exit", isExit);
        } else {
            objAppListJSONParser.SelectAllApps(SplashActivity.this, "app_link/creative_tools_splash", isExit);
        }
    }

    private void requestShareList() {
        objAppListJSONParser.SelectShareApps(SplashActivity.this, "app_link/creative_tools_share/1");
    }


    @Override
    protected void onResume() {
        super.onResume();
        // A new receiver is created on each resume. onPause unregisters that same instance, so the
        // two calls must stay paired, because unregistering a receiver that is not registered
        // throws IllegalArgumentException.
        mNetworkBroadcastReceiver = new NetworkChangeReceiver(SplashActivity.this);
        registerReceiver(mNetworkBroadcastReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(mNetworkBroadcastReceiver);
    }

    @Override
    public void OnAppListReceived(ArrayList<AppList> appList, boolean isExit) {
        if (isExit) {
            if (appList != null)
                Globals.exitAppList = appList;
            else Globals.exitAppList = new ArrayList<>();
        } else {
            if (appList != null)
                Globals.splashAppList = appList;
            else Globals.splashAppList = new ArrayList<>();
            setRecyclerView(Globals.splashAppList);
        }
    }

    @Override
    public void OnShareListReceived(ArrayList<AppList> shareAppList) {

        if (shareAppList != null)
            Globals.shareAppList = shareAppList;
        else Globals.shareAppList = new ArrayList<>();
    }

    @Override
    public void onClick(View v) {


        switch (v.getId()) {

            case R.id.ivRate:
                // Opens this package's store page through the market scheme. If no app handles it,
                // a toast appears instead.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                }
                break;

            case R.id.ivStart:
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_PICK);
                intent.setType("image/*");
                // The full-screen ad is shown before the chooser opens. The picked image is then
                // handled in onActivityResult under PICK_IMAGE_REQUEST.
                FullAdLoad.showLoadedFullAD(SplashActivity.this);
                SplashActivity.this.startActivityForResult(Intent.createChooser(intent, "Select Picture"), PICK_IMAGE_REQUEST);


                break;

            case R.id.tvPrivacyPolicy:
                Uri privacyPolicy = Uri.parse("https://devsite.example/2020/02/valentine-photo-frame-2020.html");
                Intent gotoPrivacyPolicy = new Intent(Intent.ACTION_VIEW, privacyPolicy);
                startActivity(gotoPrivacyPolicy);
                break;

            case R.id.ivCreation:
                Intent i = new Intent(SplashActivity.this, MyCreationActivity.class);
                startActivity(i);
                // The interstitial is shown only if it has loaded, after the creation screen
                // starts.
                showAdmobIntrestitial();
                break;
            case R.id.tvMore:
                // Globals.accountLink may have been replaced by the cached "ac_link" value in
                // showMoreApps.
                Uri accountLink = Uri.parse(Globals.accountLink);
                Intent gotoAccount = new Intent(Intent.ACTION_VIEW, accountLink);
                try {
                    startActivity(gotoAccount);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    /**
     * Scales the longer side to the matching screen side and keeps the aspect ratio. Example: a
     * 1080x1920 screen turns a 3000x4000 image into 1440x1920 and a 4000x3000 image into 1080x810.
     * A square image takes the width branch.
     */
    private Bitmap compressBitmap(Bitmap bitmap) {
        Display display = getWindowManager().getDefaultDisplay();
        int screenWidth = display.getWidth();
        int screenHeight = display.getHeight();
        if (bitmap.getHeight() > bitmap.getWidth()) {
            // Multiplying before dividing keeps integer precision: 3000*1920/4000 gives 1440,
            // whereas dividing first would truncate 3000/4000 to 0.
            bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() * screenHeight / bitmap.getHeight(), screenHeight, false);
        } else
            bitmap = Bitmap.createScaledBitmap(bitmap, screenWidth, bitmap.getHeight() * screenWidth / bitmap.getWidth(), false);
        return bitmap;
    }

    /**
     * Loads only when the ad object exists. onCreate calls this right after setting the unit id.
     */
    private void loadAdmobInterstitial() {
        if (mInterstitialAd != null) {
            AdRequest adRequest = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);
        }
    }

    /**
     * Skips silently when the ad has not loaded yet, so callers never wait on it.
     */
    private void showAdmobIntrestitial() {
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }

    }

}
