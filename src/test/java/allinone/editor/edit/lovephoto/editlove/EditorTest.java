/*
 * Walks the photo editing flow from picking a photo, through the frame grid, into
 * PhotoEditActivity, and checks the pictures it draws pixel by pixel with native graphics. edit()
 * builds a two-colour 300x450 photo in Globals.selectedBitmap, opens the grid and taps tile 2. It
 * then opens the editor with the very intent the grid started and keeps that grid and intent in
 * fields. backToGrid later hands the editor's result back to the grid. The tab and row helpers
 * idle the main looper first, so the RecyclerView rows they read are laid out.
 */
package allinone.editor.edit.lovephoto.editlove;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import allinone.editor.edit.lovephoto.editlove.Activity.PhotoEditActivity;
import allinone.editor.edit.lovephoto.editlove.Activity.SelectFrameActivity;
import allinone.editor.edit.lovephoto.editlove.SplashExit.activity.MyCreationActivity;
import allinone.editor.edit.lovephoto.editlove.SplashExit.activity.ShareActivity;
import allinone.editor.edit.lovephoto.editlove.SplashExit.activity.SplashActivity;
import allinone.editor.edit.lovephoto.editlove.SplashExit.global.Globals;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowBitmapFactory;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class EditorTest {

    /**
     * The upper two thirds of the photo built by edit() are PHOTO; PHOTO_BOTTOM fills the lower
     * third.
     */
    private static final int PHOTO = 0xFF3366CC;
    private static final int PHOTO_BOTTOM = 0xFF33CC66;
    /**
     * The background colour of the selected row in the editor's lists; other rows are transparent.
     */
    private static final int HIGHLIGHT = 0xFFF5F5F5;
    /**
     * Set by edit() and read by backToGrid, so edit() must run first in any test that uses them.
     */
    private SelectFrameActivity grid;
    private IntentForResult editing;

    /**
     * Robolectric shadows MediaStore.Images.Media.getBitmap: NATIVE gives a blank 100x100 bitmap for any
     * Uri, LEGACY a bitmap named after the Uri and sized by provideWidthAndHeightHints.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.LEGACY)
    public void pickedPhotoIsScaledToTheScreenAndOpensFrameGrid() {
        SplashActivity home = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The start button opens the image picker for result with request code 1.
        home.findViewById(R.id.ivStart).performClick();
        IntentForResult picker = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(1, picker.requestCode);
        Uri photo = Uri.parse("content://media/external/images/media/7");
        // The LEGACY shadow will report the photo at this Uri as 200x100.
        ShadowBitmapFactory.provideWidthAndHeightHints(photo, 200, 100);
        shadowOf(home).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(photo));
        int width = home.getWindowManager().getDefaultDisplay().getWidth();
        // The 2:1 photo is scaled to the screen width and keeps its ratio; at 360 dp and xhdpi the
        // width is 720 px, giving 720 x 360.
        assertEquals("Bitmap for " + photo + " scaled to " + width + " x " + width / 2,
                shadowOf(Globals.selectedBitmap).getDescription());
        // After scaling, home goes on to the frame grid.
        assertEquals(SelectFrameActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void gridHidesFirstAdSlotAndTilesShowPhotoUnderFrame() {
        edit();
        RecyclerView list = grid.findViewById(R.id.rvSeelectFrame);
        // Position 0 is an ad row whose footer is hidden; the ad row at position 5 keeps its
        // footer visible.
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.footer).getVisibility());
        assertEquals(View.VISIBLE, row(list, 5).findViewById(R.id.footer).getVisibility());
        View tile = row(list, 2);
        // ivFirst holds the frame itself; ivSecond holds the photo combined with it.
        assertTrue(shows(tile.findViewById(R.id.ivFirst), R.drawable.f2));
        Bitmap combined = ((BitmapDrawable) ((ImageView) tile.findViewById(R.id.ivSecond)).getDrawable()).getBitmap();
        // Both photo colours show through inside the frame, while the corner pixel is not the
        // plain photo colour.
        assertEquals(PHOTO, combined.getPixel(50, 75));
        assertEquals(PHOTO_BOTTOM, combined.getPixel(50, 125));
        assertNotEquals(PHOTO, combined.getPixel(1, 1));
    }

    @Test
    public void tappedFrameOpensInEditorAndBackKeepsGridOpen() {
        PhotoEditActivity editor = edit();
        // The grid starts the editor for result with code 101, and tile position 2 sends id 1,
        // which the editor shows as f2.
        assertEquals(101, editing.requestCode);
        assertEquals(1, editing.intent.getIntExtra("id", 0));
        assertTrue(shows(editor.findViewById(R.id.ivFrame), R.drawable.f2));
        editor.findViewById(R.id.txtBack).performClick();
        assertTrue(editor.isFinishing());
        // A back result leaves the grid open, whereas the RESULT_OK from saving makes it finish.
        backToGrid(editor);
        assertFalse(grid.isFinishing());
    }

    @Test
    public void frameChangeDrawsTappedFrameAndMovesHighlight() {
        PhotoEditActivity editor = edit();
        RecyclerView list = tab(editor, R.id.txtFrame);
        // The frame list opens with the frame chosen in the grid, row 2, already highlighted.
        assertEquals(HIGHLIGHT, background(row(list, 2)));
        row(list, 3).performClick();
        assertTrue(shows(editor.findViewById(R.id.ivFrame), R.drawable.f3));
        assertEquals(HIGHLIGHT, background(row(list, 3)));
        // Tapping moves the highlight, so the previous row goes back to transparent.
        assertEquals(Color.TRANSPARENT, background(row(list, 2)));
    }

    @Test
    public void effectChangesPhotoColoursAndMovesHighlight() {
        PhotoEditActivity editor = edit();
        assertEquals(PHOTO, centre(editor));
        RecyclerView list = tab(editor, R.id.txtEffect);
        row(list, 1).performClick();
        // After effect 1 the centre pixel has equal red, green and blue, so the effect turns the
        // photo grey.
        int grey = centre(editor);
        assertTrue(Color.red(grey) == Color.green(grey) && Color.green(grey) == Color.blue(grey));
        assertEquals(HIGHLIGHT, background(row(list, 1)));
        assertEquals(Color.TRANSPARENT, background(row(list, 0)));
    }

    @Test
    public void overlayShowsOnPhotoAndIsHighlighted() {
        PhotoEditActivity editor = edit();
        RecyclerView list = tab(editor, R.id.txtOverlay);
        row(list, 1).performClick();
        // The overlay is drawn over the picture, so the centre is no longer the plain photo
        // colour.
        assertNotEquals(PHOTO, centre(editor));
        assertEquals(HIGHLIGHT, background(row(list, 1)));
        assertEquals(Color.TRANSPARENT, background(row(list, 0)));
    }

    @Test
    public void stickerShowsOnPhoto() {
        PhotoEditActivity editor = edit();
        row(tab(editor, R.id.txtSticker), 0).performClick();
        assertNotEquals(PHOTO, centre(editor));
    }

    @Test
    public void saveWritesPngListedInMyCreationOpensShareAndClosesGrid() {
        PhotoEditActivity editor = edit();
        // A sticker is added first so the saved picture differs from the bare photo.
        row(tab(editor, R.id.txtSticker), 0).performClick();
        editor.findViewById(R.id.txtSave).performClick();
        File saved = new File(Globals.url);
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Love Photo Frame"), saved.getParentFile());
        // The file name is eight digits, an underscore and six digits, followed by .png.
        assertTrue(saved.getName().matches("\\d{8}_\\d{6}\\.png"));
        // MyCreationActivity lists only files larger than 1024 bytes, so this size keeps the saved
        // file listable.
        assertTrue(saved.length() > 1024);
        // The saved PNG must match flPicture exactly as it is drawn now.
        assertTrue(BitmapFactory.decodeFile(Globals.url).sameAs(picture(editor)));
        // Building the activity refills its static IMAGEALLARY from the folder.
        Robolectric.buildActivity(MyCreationActivity.class).setup();
        assertTrue(MyCreationActivity.IMAGEALLARY.contains(Globals.url));
        assertEquals(ShareActivity.class.getName(),
                shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        // Saving sets RESULT_OK, which closes the grid once backToGrid delivers it.
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        backToGrid(editor);
        assertTrue(grid.isFinishing());
    }

    /**
     * Picks a 300x450 photo, PHOTO with its lower third PHOTO_BOTTOM, taps the grid's tile 2 (frame f2) and
     * opens the editor with the intent the grid started.
     */
    private PhotoEditActivity edit() {
        // The photo is 300x450 in PHOTO; the clip limits drawColor to rows 300 to 449, the lower
        // third.
        Globals.selectedBitmap = Bitmap.createBitmap(300, 450, Bitmap.Config.ARGB_8888);
        Globals.selectedBitmap.eraseColor(PHOTO);
        Canvas photo = new Canvas(Globals.selectedBitmap);
        photo.clipRect(0, 300, 300, 450);
        photo.drawColor(PHOTO_BOTTOM);
        grid = Robolectric.buildActivity(SelectFrameActivity.class).setup().get();
        row(grid.findViewById(R.id.rvSeelectFrame), 2).performClick();
        editing = shadowOf(grid).getNextStartedActivityForResult();
        // Building the editor from the started intent carries over the id extra chosen by the tap.
        return Robolectric.buildActivity(PhotoEditActivity.class, editing.intent).setup().get();
    }

    private void backToGrid(PhotoEditActivity editor) {
        // Acts as the system would, passing the editor's result code and data to the grid's
        // onActivityResult.
        shadowOf(grid).receiveResult(editing.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
    }

    private static RecyclerView tab(Activity editor, int id) {
        // All tabs share rvEditList; the click decides which items it lists.
        editor.findViewById(id).performClick();
        return editor.findViewById(R.id.rvEditList);
    }

    private static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition is null for rows not yet laid out, so pending layout is
        // run first.
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int background(View row) {
        // Rows use a ColorDrawable background, which gives either HIGHLIGHT or transparent.
        return ((ColorDrawable) row.getBackground()).getColor();
    }

    private static boolean shows(ImageView view, int drawable) {
        // Compares pixels against a fresh decode of the resource, not drawable identity.
        return ((BitmapDrawable) view.getDrawable()).getBitmap()
                .sameAs(BitmapFactory.decodeResource(view.getResources(), drawable));
    }

    private static Bitmap picture(Activity editor) {
        View picture = editor.findViewById(R.id.flPicture);
        // Draws flPicture at its current size, which is what the save writes to file.
        Bitmap bitmap = Bitmap.createBitmap(picture.getWidth(), picture.getHeight(), Bitmap.Config.ARGB_8888);
        picture.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static int centre(Activity editor) {
        // Idling first lets the change made by a row tap reach the view before it is drawn.
        shadowOf(Looper.getMainLooper()).idle();
        Bitmap picture = picture(editor);
        return picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2);
    }
}
