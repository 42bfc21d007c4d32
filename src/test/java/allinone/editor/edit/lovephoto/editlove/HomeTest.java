/*
 * Checks the home screen's launch, exit, link, permission and auto-start behaviour with
 * Robolectric. Tests build SplashActivity, click its views, and read the intents, results, toasts
 * and dialogs that Robolectric records. Permission outcomes are fed straight into
 * onRequestPermissionsResult. The manufacturer is set through ShadowBuild. The auto-start test
 * relies on the isPermission preference surviving between the home screens it builds within one
 * test.
 */
package allinone.editor.edit.lovephoto.editlove;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import allinone.editor.edit.lovephoto.editlove.SplashExit.activity.ExitActivity;
import allinone.editor.edit.lovephoto.editlove.SplashExit.activity.SplashActivity;
import allinone.editor.edit.lovephoto.editlove.SplashExit.global.Globals;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * The toast that home shows when starting a store or account link finds no activity.
     */
    private static final String NO_STORE = "You don't have Google Play installed";

    private static SplashActivity home() {
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    private static Intent clickAndGetStarted(Activity activity, int id) {
        // Clearing the queue makes the returned intent belong to this click; when the click starts
        // nothing, the result is null.
        shadowOf(activity).clearNextStartedActivities();
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void launcherOpensHomeWithItsControlsAndAsksForStorage() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        Activity home = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        // All five home controls must be visible on the launcher screen.
        for (int id : new int[]{R.id.ivStart, R.id.ivCreation, R.id.ivRate, R.id.tvPrivacyPolicy, R.id.tvMore}) {
            assertTrue(home.findViewById(id).isShown());
        }
        // Home asks for both read and write storage permissions as it starts.
        String[] asked = shadowOf(home).getLastRequestedPermission().requestedPermissions;
        assertTrue(java.util.Arrays.asList(asked).containsAll(java.util.Arrays.asList(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)));
    }

    @Test
    public void exitScreenYesClosesHomeNoAndBackDoNot() {
        SplashActivity home = home();
        // Back on home does not finish it; it opens ExitActivity for result instead.
        home.onBackPressed();
        IntentForResult exit = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(ExitActivity.class.getName(), exit.intent.getComponent().getClassName());

        ExitActivity noScreen = Robolectric.buildActivity(ExitActivity.class, exit.intent).setup().get();
        // Back on the exit screen is ignored, so only its No and Yes buttons close it.
        noScreen.onBackPressed();
        assertFalse(noScreen.isFinishing());
        noScreen.findViewById(R.id.txtNo).performClick();
        assertTrue(noScreen.isFinishing());
        // No closes the exit screen with RESULT_CANCELED, so home stays open.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(noScreen).getResultCode());

        ExitActivity yesScreen = Robolectric.buildActivity(ExitActivity.class, exit.intent).setup().get();
        yesScreen.findViewById(R.id.txtYes).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(yesScreen).getResultCode());
        // Delivering Yes's RESULT_OK to home is what finishes home.
        shadowOf(home).receiveResult(exit.intent, Activity.RESULT_OK, null);
        assertTrue(home.isFinishing());
    }

    @Test
    public void homeLinksOpenStorePrivacyPageAndAccountOrToastWithoutStore() {
        SplashActivity home = home();
        assertEquals(Uri.parse("market://details?id=" + home.getPackageName()), clickAndGetStarted(home, R.id.ivRate).getData());
        assertEquals("https", clickAndGetStarted(home, R.id.tvPrivacyPolicy).getData().getScheme());
        // Without a server list, tvMore opens Globals.accountLink.
        assertEquals(Uri.parse(Globals.accountLink), clickAndGetStarted(home, R.id.tvMore).getData());

        // With activity checking on, starting an intent that nothing resolves throws
        // ActivityNotFoundException. Home catches this and shows the toast, so no intent is
        // recorded.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        for (int id : new int[]{R.id.ivRate, R.id.tvMore}) {
            // Reset so the latest toast is the one from this click.
            ShadowToast.reset();
            assertNull(clickAndGetStarted(home, id));
            assertEquals(NO_STORE, ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void deniedStorageClosesHomeButDeniedPhoneAloneDoesNot() {
        SplashActivity phoneDenied = home();
        // Denying CALL_PHONE alone under request code 124 leaves home open.
        phoneDenied.onRequestPermissionsResult(124, new String[]{Manifest.permission.CALL_PHONE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertFalse(phoneDenied.isFinishing());

        SplashActivity storageDenied = home();
        // One denied storage permission is enough, even with the other granted, to close home with
        // the toast.
        storageDenied.onRequestPermissionsResult(124,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertTrue(storageDenied.isFinishing());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("My App cannot run without Storage Permissions"));
    }

    @Test
    public void autoStartPromptShowsOnceOnXiaomiAndNeverOnOtherMakers() {
        ShadowBuild.setManufacturer("samsung");
        // A home built on a samsung device shows no dialog.
        home();
        assertNull(ShadowDialog.getLatestDialog());

        ShadowBuild.setManufacturer("Xiaomi");
        home();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        // The OK button closes the prompt and stores isPermission as true.
        prompt.findViewById(R.id.txtOk).performClick();
        assertFalse(prompt.isShowing());
        assertTrue(Globals.getPrefBoolean(RuntimeEnvironment.getApplication(), "isPermission"));

        ShadowDialog.reset();
        // The stored preference keeps the prompt from showing again, although the maker is still
        // Xiaomi.
        home();
        assertNull(ShadowDialog.getLatestDialog());
    }
}
