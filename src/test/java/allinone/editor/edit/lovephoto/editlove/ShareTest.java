/*
 * Drives ShareActivity under Robolectric and checks which intents its screen and share dialog
 * start. Before each test, savedPicture writes a file to the app cache, puts its path in
 * Globals.url and sets Globals.isRate true; the rate test turns the flag off before it expects a
 * rate dialog. Dialog buttons are pressed through click, which reads only the intent that one
 * press started. The tests cover sending the file to named apps or a chooser, the missing-app
 * toast, the home and new-edit restarts into SplashActivity, and when the rate dialog shows.
 */
package allinone.editor.edit.lovephoto.editlove;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import allinone.editor.edit.lovephoto.editlove.SplashExit.activity.ShareActivity;
import allinone.editor.edit.lovephoto.editlove.SplashExit.activity.SplashActivity;
import allinone.editor.edit.lovephoto.editlove.SplashExit.global.Globals;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    /**
     * assertEquals compares the whole flag int, so an intent carrying any other flag fails the
     * check.
     */
    private static final int FLAGS = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;

    @Before
    public void savedPicture() throws Exception {
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "saved.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // Gives the share intents a real non-empty file to point at; its bytes are never read
            // here.
            out.write(new byte[2048]);
        }
        Globals.url = picture.getPath();
        Globals.isRate = true;
    }

    private static Intent click(ShareActivity share, Dialog dialog, int id) {
        // Clearing first makes getNextStartedActivity return null when a press starts nothing,
        // which the missing-app loop relies on.
        shadowOf(share).clearNextStartedActivities();
        dialog.findViewById(id).performClick();
        return shadowOf(share).getNextStartedActivity();
    }

    @Test
    public void shareDialogSendsTheSavedFileOrSaysTheAppIsMissing() {
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class).setup().get();
        // Tapping the screen opens the share dialog, which getLatestDialog then returns.
        share.findViewById(R.id.rlScreen).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        Uri file = Uri.fromFile(new File(Globals.url));
        int[] ids = {R.id.ivFacebook, R.id.ivInsta, R.id.ivWhatsapp};
        String[] packages = {"com.facebook.katana", "com.instagram.android", "com.whatsapp"};
        String[] names = {"Facebook", "Instagram", "WhatsApp"};
        // The three arrays match by index, so ids[1], the Instagram button, must send to
        // com.instagram.android.
        for (int i = 0; i < ids.length; i++) {
            Intent sent = click(share, dialog, ids[i]);
            assertEquals(Intent.ACTION_SEND, sent.getAction());
            assertEquals(packages[i], sent.getPackage());
            assertEquals(file, sent.getParcelableExtra(Intent.EXTRA_STREAM));
        }
        Intent chooser = click(share, dialog, R.id.ivMore);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(file, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM));

        // With activity checking on, intents for the uninstalled apps no longer resolve, so the
        // same presses start nothing and show a toast with the app's name instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        for (int i = 0; i < ids.length; i++) {
            assertNull(click(share, dialog, ids[i]));
            assertEquals(names[i] + " doesn't installed", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void newEditOpensThePickerAndHomeRestartsHome() {
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class).setup().get();
        share.findViewById(R.id.txtHome).performClick();
        Intent home = shadowOf(share).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(FLAGS, home.getFlags());

        share.findViewById(R.id.rlScreen).performClick();
        Intent newEdit = click(share, ShadowDialog.getLatestDialog(), R.id.txtNewEdit);
        assertTrue(newEdit.getBooleanExtra("new", false));
        assertEquals(FLAGS, newEdit.getFlags());
        // Starting SplashActivity with the new-edit intent checks that its "new" extra leads to a
        // picker for result, with request code 1, inside a chooser whose inner intent is
        // ACTION_PICK.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, newEdit).setup().get();
        ShadowActivity.IntentForResult picker = shadowOf(splash).getNextStartedActivityForResult();
        assertEquals(1, picker.requestCode);
        assertEquals(Intent.ACTION_PICK, ((Intent) picker.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    }

    @Test
    public void rateDialogShowsOncePerProcessAndNotAfterTheScreenCloses() {
        // With the flag off a rate dialog may show, but this first screen is left through home and
        // destroyed before the 1000 ms of posted tasks run, so no dialog may appear.
        Globals.isRate = false;
        ActivityController<ShareActivity> closed = Robolectric.buildActivity(ShareActivity.class).setup();
        closed.get().findViewById(R.id.txtHome).performClick();
        closed.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertNull(ShadowDialog.getLatestDialog());

        Robolectric.buildActivity(ShareActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        rate.findViewById(R.id.ivCloseRate).performClick();

        // Once the dialog is closed, a third screen must not make a new one, so the latest dialog
        // stays the same instance.
        Robolectric.buildActivity(ShareActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertSame(rate, ShadowDialog.getLatestDialog());
    }
}
