/*
 * Asks the user to confirm leaving the app and shows a horizontal grid of promoted apps. When
 * online the list comes from a network request. When offline it comes from JSON cached under the
 * "exit_json" preference. Either path stores the list in Globals.exitAppList and passes that same
 * list to the grid adapter. Item taps index into Globals.exitAppList, so the adapter and that
 * field must hold the same list. A connectivity receiver is registered in onResume and
 * unregistered in onPause, and the Yes button reports RESULT_OK to the caller before closing.
 */
package allinone.editor.edit.lovephoto.editlove.SplashExit.activity;

import allinone.editor.edit.lovephoto.editlove.R;
import allinone.editor.edit.lovephoto.editlove.SplashExit.adapter.SplashAppListAdapter;
import allinone.editor.edit.lovephoto.editlove.SplashExit.global.Globals;
import allinone.editor.edit.lovephoto.editlove.SplashExit.horizontalgridview.TwoWayAdapterView;
import allinone.editor.edit.lovephoto.editlove.SplashExit.horizontalgridview.TwoWayGridView;
import allinone.editor.edit.lovephoto.editlove.SplashExit.modal.AppList;
import allinone.editor.edit.lovephoto.editlove.SplashExit.parser.AppListJSONParser;
import allinone.editor.edit.lovephoto.editlove.SplashExit.receiver.NetworkChangeReceiver;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExitActivity extends AppCompatActivity implements AppListJSONParser.AppListListener, View.OnClickListener {

    private AppListJSONParser objAppListJSONParser;
    private TwoWayGridView rvApplist;
    private NetworkChangeReceiver mNetworkBroadcastReceiver;
    private SplashAppListAdapter objAppListAdapter;

    private TextView txtYes, txtNo;
    private LinearLayout llRateUs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);
        // The parser must exist before any network or cache path runs, because setNetworkdetail
        // and showMoreApps both call into it.
        objAppListJSONParser = new AppListJSONParser();

        bindView();
    }

    private void bindView() {
        rvApplist = findViewById(R.id.rvAppList);

        txtYes = findViewById(R.id.txtYes);
        txtYes.setOnClickListener(this);

        txtNo = findViewById(R.id.txtNo);
        txtNo.setOnClickListener(this);

        llRateUs = findViewById(R.id.llRateUs);
        llRateUs.setOnClickListener(this);

        // The tapped position maps straight into Globals.exitAppList. This holds because
        // setRecyclerView is only ever called here with that list.
        rvApplist.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> parent, View view, int position, long id) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Globals.exitAppList.get(position).getAppUrl()));
                    startActivity(intent);
                } catch (android.content.ActivityNotFoundException anfe) {
                    Toast.makeText(ExitActivity.this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    private void setRecyclerView(ArrayList<AppList> appList) {
        rvApplist.setVisibility(View.VISIBLE);

        // A new adapter is built on every call, so each list replaces the grid contents rather
        // than merging into them. The two boolean flags are passed to the adapter as they stand.
        objAppListAdapter = new SplashAppListAdapter(this, appList, false, true);
        rvApplist.setAdapter(objAppListAdapter);
    }

    /**
     * When online, any list already held in Globals is shown at once and a fresh request still
     * goes out, so the grid can be filled twice. When offline, the cached preference JSON is used
     * instead.
     */
    public void setNetworkdetail() {

        if (Globals.CheckNet(this)) {
            if (Globals.exitAppList.size() > 0) {
                setRecyclerView(Globals.exitAppList);
            }
            requestAppList(true);
        } else {
            showMoreApps();
        }
    }

    /**
     * The flag chooses which endpoint path is handed to the parser. This screen only passes true,
     * so it always asks for the exit list.
     */
    private void requestAppList(boolean isExit) {

        if (isExit)
            objAppListJSONParser.SelectAllApps(this, "app_link/creative_tools_exit", isExit);
        else
            objAppListJSONParser.SelectAllApps(this, "app_link/creative_tools_splash", isExit);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new receiver is created on each resume and is unregistered in onPause, which keeps the
        // register and unregister calls paired across the lifecycle.
        mNetworkBroadcastReceiver = new NetworkChangeReceiver(this);
        registerReceiver(mNetworkBroadcastReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(mNetworkBroadcastReceiver);
    }

    @Override
    public void OnShareListReceived(ArrayList<AppList> objAppList) {

    }

    @Override
    public void OnAppListReceived(ArrayList<AppList> objAppList, boolean isExit) {

        // Results with isExit false are ignored here. A null list is replaced by an empty one so
        // the adapter never receives null.
        if (isExit) {
            if (objAppList != null) {
                Globals.exitAppList = objAppList;
            } else {
                Globals.exitAppList = new ArrayList<>();
            }
            setRecyclerView(Globals.exitAppList);
        }
    }

    private void showMoreApps() {

        JSONObject jsonObj;
        // If the cached JSON is empty or missing, the method returns and leaves the grid
        // untouched.
        String json = Globals.getPrefString(this, "exit_json");

        if (TextUtils.isEmpty(json))
            return;
        try {
            jsonObj = new JSONObject(json);
            // A status of false changes nothing. A missing "status" or "data" key throws
            // JSONException, which is caught below and only logged.
            if (jsonObj.getBoolean("status")) {

                // Each link is copied to Globals only when it is non-empty, so an empty value
                // keeps whatever link was already set.
                if (jsonObj.optString("ac_link") != null && !TextUtils.isEmpty(jsonObj.optString("ac_link")))
                    Globals.accountLink = jsonObj.optString("ac_link");

                if (jsonObj.optString("privacy_link") != null && !TextUtils.isEmpty(jsonObj.optString("privacy_link")))
                    Globals.privacyPolicy = jsonObj.optString("privacy_link");

                JSONArray jArray = jsonObj.getJSONArray("data");
                // An empty "data" array still replaces the list with an empty one, which clears
                // stale entries from an earlier load out of the grid.
                if (jArray.length() != 0) {
                    Globals.exitAppList = objAppListJSONParser.SetAppListPropertiesFromJSONArray(jArray);
                    setRecyclerView(Globals.exitAppList);
                } else {
                    Globals.exitAppList = new ArrayList<>();
                    setRecyclerView(Globals.exitAppList);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.txtYes) {
            // RESULT_OK lets the launching screen tell a confirmed exit apart from the No button,
            // which finishes with the default result.
            setResult(RESULT_OK);
            finish();
        } else if (v.getId() == R.id.txtNo) {
            finish();
        }else if (v.getId() == R.id.llRateUs) {
            gotoStore();
        }
    }

    public void gotoStore() {
        // The market scheme opens this app's store page by package name. If nothing can handle it,
        // the toast below is shown.
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(myAppLinkToMarket);
        } catch (android.content.ActivityNotFoundException anfe) {
            Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Back presses are swallowed, so the screen closes only through the Yes or No buttons.
     */
    @Override
    public void onBackPressed() {

    }

}
