package allinone.editor.edit.lovephoto.editlove;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import allinone.editor.edit.lovephoto.editlove.SplashExit.activity.SplashActivity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void launcherOpensHomeWithItsControls() throws Exception {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        Activity home = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        for (int id : new int[]{R.id.ivStart, R.id.ivCreation, R.id.ivRate, R.id.tvPrivacyPolicy, R.id.tvMore}) {
            assertTrue(home.findViewById(id).isShown());
        }
    }
}
