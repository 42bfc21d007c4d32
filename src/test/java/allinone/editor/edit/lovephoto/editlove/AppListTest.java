/*
 * Drives the home, exit and share screens against a local HttpServer that stands in for the
 * app-list service. The server answers list requests with the JSON in served and banner requests
 * with a 32x8 PNG. Each test resets the three Globals lists to the sentinel none. It then builds a
 * screen, replays the sticky connectivity broadcast and polls the main looper until the lists or
 * images have arrived. Offline tests clear the active network and feed JSON through the saved
 * exit_json and share_json preferences instead.
 */
package allinone.editor.edit.lovephoto.editlove;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import allinone.editor.edit.lovephoto.editlove.SplashExit.activity.ExitActivity;
import allinone.editor.edit.lovephoto.editlove.SplashExit.activity.ShareActivity;
import allinone.editor.edit.lovephoto.editlove.SplashExit.activity.SplashActivity;
import allinone.editor.edit.lovephoto.editlove.SplashExit.global.Globals;
import allinone.editor.edit.lovephoto.editlove.SplashExit.modal.AppList;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppListTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Used as a sentinel by reference: awaitAllLists only sees a list as loaded once the app has
     * assigned a different object.
     */
    private final ArrayList<AppList> none = new ArrayList<>();
    /**
     * Created in startServer and stopped in stopServer, so each test gets its own server on the
     * same port.
     */
    private HttpServer server;
    /** What the server answers; null: status 500. */
    private String served;
    /** The path of the last image asked of the server. */
    private volatile String image;

    @Before
    public void startServer() throws Exception {
        // The Globals lists are static and outlive a test, so all three are pointed back at the
        // sentinel before each run.
        Globals.splashAppList = Globals.exitAppList = Globals.shareAppList = none;
        // Only the port comes from app_list_base_url; binding to loopback on that port makes the
        // app's list and image requests land on this server.
        InetSocketAddress address = new InetSocketAddress("127.0.0.1", Uri.parse(app.getString(R.string.app_list_base_url)).getPort());
        // Retries every 100 ms, and rethrows on the 101st failed bind, which is about 10 s of
        // waiting for the port to free up.
        for (int tries = 0; server == null; tries++) {
            try {
                server = HttpServer.create(address, 0);
            } catch (BindException busy) { // another run's server may still hold the port
                if (tries == 100) throw busy;
                Thread.sleep(100);
            }
        }
        // A new test instance starts with served null, so unless a test sets it the server answers
        // 500 with an empty body. failedRequestLeavesHomeBannerShowing relies on this.
        server.createContext("/app_link/", exchange -> {
            byte[] body = served == null ? new byte[0] : served.getBytes("UTF-8");
            exchange.sendResponseHeaders(served == null ? 500 : 200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        // Records which image was asked for and always answers with a black 32x8 PNG; its 4:1
        // shape is how the share test tells it from the placeholder.
        server.createContext("/app/images/", exchange -> {
            image = exchange.getRequestURI().getPath();
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(new BufferedImage(32, 8, BufferedImage.TYPE_INT_RGB), "png", png);
            exchange.sendResponseHeaders(200, png.size());
            exchange.getResponseBody().write(png.toByteArray());
            exchange.close();
        });
        server.start();
    }

    @After
    public void stopServer() {
        if (server != null) server.stop(0);
    }

    @Test
    public void homeSplitsServerListSixAndRestSavesItTakesItsLinksAndTapOpensUrl() throws Exception {
        served = json(true, 8, "").replaceFirst("\\{", "{\"ac_link\": \"http://more/\", \"privacy_link\": \"http://privacy/\", ");
        SplashActivity home = open(SplashActivity.class);
        awaitAllLists();
        // Home stores the raw response body unchanged under the splash_json preference.
        assertEquals(served, Globals.getPrefString(app, "splash_json"));
        GridView first = home.findViewById(R.id.rvAppList), rest = home.findViewById(R.id.rvAppList1);
        // With eight apps, the first six (App0 to App5) fill rvAppList and the other two, App6 and
        // App7, fill rvAppList1.
        assertEquals(6, first.getAdapter().getCount());
        assertEquals(2, rest.getAdapter().getCount());
        assertEquals("App6", ((AppList) rest.getAdapter().getItem(0)).getAppName());
        // The banner is hidden once a list has arrived, unlike the failed-request case below.
        assertFalse(home.findViewById(R.id.llbanner).isShown());
        rest.performItemClick(rest.getChildAt(1), 1, 1);
        Intent view = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://app/7", view.getDataString());
        // The privacy_link value lands in Globals.privacyPolicy, and tvMore then opens the ac_link
        // value.
        assertEquals("http://privacy/", Globals.privacyPolicy);
        home.findViewById(R.id.tvMore).performClick();
        assertEquals("http://more/", shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void failedRequestLeavesHomeBannerShowing() throws Exception {
        SplashActivity home = open(SplashActivity.class);
        // Even after a 500, all three Globals lists must be replaced for this wait to pass.
        awaitAllLists();
        assertTrue(home.findViewById(R.id.llbanner).isShown());
    }

    @Test
    public void offlineExitFillsGridFromSavedJsonUnlessStatusFalse() {
        // With no active network info, the exit screen reads exit_json from preferences instead of
        // asking the server.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        Globals.setPrefString(app, "exit_json", json(false, 3, ""));
        ExitActivity exit = open(ExitActivity.class);
        GridView grid = exit.findViewById(R.id.rvAppList);
        // A saved list whose status is false leaves the grid without an adapter.
        assertNull(grid.getAdapter());
        Globals.setPrefString(app, "exit_json", json(true, 3, ""));
        // Replaying the broadcast makes the screen read the preference again, now with status true
        // and three apps.
        broadcast();
        assertEquals(3, grid.getAdapter().getCount());
        grid.performItemClick(grid.getChildAt(2), 2, 2);
        assertEquals("http://app/2", shadowOf(exit).getNextStartedActivity().getDataString());
    }

    @Test
    public void offlineShareShowsServedBannerOnlyWhenEntryZeroHasOne() throws Exception {
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        Globals.setPrefString(app, "share_json", json(true, 2, ""));
        ShareActivity share = open(ShareActivity.class);
        // Entry 0 has an empty banner, so the ad area stays hidden even though later entries have
        // banners b1.
        assertFalse(share.findViewById(R.id.llAd).isShown());
        Globals.setPrefString(app, "share_json", json(true, 2, "banner.png"));
        broadcast();
        assertTrue(share.findViewById(R.id.llAd).isShown());
        ImageView ad = share.findViewById(R.id.ivAd);
        // Polls until the ImageView holds a 4:1 bitmap, that is, the 32x8 image fetched from the
        // server.
        await(() -> { // the served 32x8 image, not the placeholder
            Bitmap shown = ((BitmapDrawable) ad.getDrawable()).getBitmap();
            return shown.getWidth() == 4 * shown.getHeight();
        });
        // The banner name is requested under /app/images/ on the list server.
        assertEquals("/app/images/banner.png", image);
    }

    /** App0, App1, ... at http://app/0, ...; banners banner0, b1, b2, ... */
    private static String json(boolean status, int apps, String banner0) {
        StringBuilder data = new StringBuilder();
        for (int i = 0; i < apps; i++) {
            data.append(i == 0 ? "" : ",").append("{\"app_name\": \"App").append(i).append("\", \"app_url\": \"http://app/")
                    .append(i).append("\", \"banner\": \"").append(i == 0 ? banner0 : "b" + i).append("\"}");
        }
        return "{\"status\": " + status + ", \"data\": [" + data + "]}";
    }

    private <T extends Activity> T open(Class<T> screen) {
        // setup() drives the activity through create, start and resume, so its connectivity
        // receiver is registered before the broadcast below.
        T activity = Robolectric.buildActivity(screen).setup().get();
        broadcast();
        return activity;
    }

    private void broadcast() {
        // A sticky broadcast also reaches receivers registered after it was sent; idling the main
        // looper runs their onReceive and any posted work.
        app.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Home asks for the splash, exit and share lists; waits until each has come back. */
    private void awaitAllLists() throws InterruptedException {
        // Each check is by identity, so a list that loaded empty still counts as arrived.
        await(() -> Globals.splashAppList != none && Globals.exitAppList != none && Globals.shareAppList != none);
    }

    /** Lets the main thread run until done holds, for 10 s at most. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // 200 rounds of 50 ms give the 10 s limit. Idling between sleeps runs the main-thread
        // callbacks that the background requests post.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // If the condition still fails after the limit, this assertion fails the test rather than
        // letting it continue.
        assertTrue(done.getAsBoolean());
    }
}
