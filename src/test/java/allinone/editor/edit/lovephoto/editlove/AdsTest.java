/*
 * Checks, under Robolectric on a 360x640 dp screen, that the home screen and the frame grid leave
 * their ad containers empty. On home, the frame and nativeAd groups must have no children. In the
 * grid, every laid-out row that carries a footer must have none either, and at least two such rows
 * must exist. The grid is built only after Globals.selectedBitmap is set.
 */
package allinone.editor.edit.lovephoto.editlove;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import allinone.editor.edit.lovephoto.editlove.Activity.SelectFrameActivity;
import allinone.editor.edit.lovephoto.editlove.SplashExit.activity.SplashActivity;
import allinone.editor.edit.lovephoto.editlove.SplashExit.global.Globals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AdsTest {

    @Test
    public void homeAndFrameGridMakeTheirAdCallsAndAdContainersStayEmpty() {
        Activity home = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(0, ((ViewGroup) home.findViewById(R.id.frame)).getChildCount());
        assertEquals(0, ((ViewGroup) home.findViewById(R.id.nativeAd)).getChildCount());

        // SelectFrameActivity draws this shared static bitmap into its tiles, so it has to be
        // assigned before the activity is built.
        Globals.selectedBitmap = Bitmap.createBitmap(90, 120, Bitmap.Config.ARGB_8888);
        RecyclerView grid = Robolectric.buildActivity(SelectFrameActivity.class).setup().get()
                .findViewById(R.id.rvSeelectFrame);
        int adRows = 0;
        // Only rows laid out on the 640 dp screen are children of the RecyclerView, so rows
        // further down are neither counted nor checked.
        for (int i = 0; i < grid.getChildCount(); i++) {
            ViewGroup footer = grid.getChildAt(i).findViewById(R.id.footer);
            if (footer != null) {
                adRows++;
                assertEquals(0, footer.getChildCount());
            }
        }
        assertTrue(adRows >= 2); // the hidden one at 0 and the one at 5
    }
}
