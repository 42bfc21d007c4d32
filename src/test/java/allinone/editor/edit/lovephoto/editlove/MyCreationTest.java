/*
 * Fills the Love Photo Frame folder with files of chosen sizes and names, then opens
 * MyCreationActivity from home's creation button. The test checks which files are listed, in what
 * order, and with what size labels. It then zooms one row, shares it, and deletes creations one by
 * one until the toast for an empty list appears. Rows are read through their view holders after
 * idling the main looper. Deletions are confirmed through the latest alert dialog.
 */
package allinone.editor.edit.lovephoto.editlove;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import allinone.editor.edit.lovephoto.editlove.SplashExit.activity.MyCreationActivity;
import allinone.editor.edit.lovephoto.editlove.SplashExit.activity.SplashActivity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MyCreationTest {

    /**
     * Writes size zero bytes, so only the length and the name matter to the list.
     */
    private static File write(File dir, String name, int size) throws Exception {
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }

    private static void answerYes() {
        // Confirms the latest alert dialog, then idles the looper so the deletion and list update
        // run.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String size(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.img_size)).getText().toString();
    }

    private static String sizeOf(String path) {
        // Integer division by 1024 plus " KB", so a 3072-byte file gives "3 KB".
        return new File(path).length() / 1024 + " KB";
    }

    @Test
    public void listsEveryCreationBetweenAdSlotsAndZoomsSharesAndDeletesIt() throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "Love Photo Frame");
        dir.mkdirs();
        // Only a, b and c qualify. small.png is exactly 1024 bytes and not over, notes.txt has
        // another extension, and upper.JPG fails the case-sensitive match.
        write(dir, "a.png", 2048);
        write(dir, "b.jpg", 3072);
        write(dir, "c.jpeg", 4096);
        write(dir, "small.png", 1024);
        write(dir, "upper.JPG", 2048);
        write(dir, "notes.txt", 2048);
        List<String> expected = new ArrayList<>();
        for (File file : dir.listFiles()) {
            // Adding at index 0 reverses the directory order, which is the order IMAGEALLARY is
            // expected to have.
            if (file.length() > 1024 && file.getName().matches(".*\\.(png|jpg|jpeg)")) expected.add(0, file.getPath());
        }

        SplashActivity home = Robolectric.buildActivity(SplashActivity.class).setup().get();
        home.findViewById(R.id.ivCreation).performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        MyCreationActivity creations = Robolectric.buildActivity(MyCreationActivity.class, opened).setup().get();
        assertEquals(expected, MyCreationActivity.IMAGEALLARY);

        RecyclerView list = creations.findViewById(R.id.rv_creation);
        // Position 0 is an ad row with its footer hidden, so creation i sits at list position i +
        // 1.
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.footer).getVisibility());
        for (int i = 0; i < 3; i++) assertEquals(sizeOf(expected.get(i)), size(list, i + 1));
        // The row at position 2 shows expected.get(1).
        View row = list.findViewHolderForAdapterPosition(2).itemView;
        row.findViewById(R.id.iv_creationimage).performClick();
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.iv_creationzoom));

        row.findViewById(R.id.imgShare).performClick();
        Intent chooser = shadowOf(creations).getNextStartedActivity();
        // Sharing starts a chooser whose EXTRA_INTENT carries the file Uri as EXTRA_STREAM.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.fromFile(new File(expected.get(1))), share.getParcelableExtra(Intent.EXTRA_STREAM));

        row.findViewById(R.id.imgDelete).performClick();
        answerYes();
        assertFalse(new File(expected.get(1)).exists());
        // After the delete, both the static list and the adapter shift, so position 2 now shows
        // expected.get(2).
        assertEquals(Arrays.asList(expected.get(0), expected.get(2)), MyCreationActivity.IMAGEALLARY);
        assertEquals(sizeOf(expected.get(2)), size(list, 2));

        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.imgDelete).performClick();
        answerYes();
        // The list holds one ad row and one creation.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(sizeOf(expected.get(2)), size(list, 1));
        // Index 0 addresses the one remaining creation; deleting it leaves no listable image, and
        // the empty-list toast appears.
        creations.OnGalleyDeleteItemClick(0);
        answerYes();
        assertEquals(0, dir.listFiles((d, name) -> name.matches(".*\\.(png|jpg|jpeg)") && !name.equals("small.png")).length);
        assertEquals("No Image Found..", ShadowToast.getTextOfLatestToast());
    }
}
