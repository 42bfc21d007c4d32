/*
 * Shows Globals.selectedBitmap with a frame from SelectFrameActivity.imageFrame, and lets the user
 * restyle it through one horizontal RecyclerView whose adapter the tab buttons swap. Each adapter
 * calls back into one listener method. Frame, effect and overlay taps store the position in a
 * static field, update the matching ImageView and have the adapter rebind its rows, while each
 * sticker tap adds a new centred ImageView. Save renders the picture area to a PNG and puts its
 * path in Globals.url before ShareActivity starts, so Globals.selectedBitmap must be set before
 * this screen opens.
 */
package allinone.editor.edit.lovephoto.editlove.Activity;

import allinone.editor.edit.lovephoto.editlove.Adapter.EffectAdapter;
import allinone.editor.edit.lovephoto.editlove.Adapter.FrameChangeAdapter;
import allinone.editor.edit.lovephoto.editlove.Adapter.OverLayAdapter;
import allinone.editor.edit.lovephoto.editlove.Adapter.StickerAdapter;
import allinone.editor.edit.lovephoto.editlove.ImageEffects.Effects;
import allinone.editor.edit.lovephoto.editlove.Interface.ItemChangeFrameClickListener;
import allinone.editor.edit.lovephoto.editlove.Interface.ItemEffectClickListener;
import allinone.editor.edit.lovephoto.editlove.Interface.ItemOverLayClickListener;
import allinone.editor.edit.lovephoto.editlove.Interface.ItemStickerClickListener;
import allinone.editor.edit.lovephoto.editlove.R;
import allinone.editor.edit.lovephoto.editlove.SplashExit.activity.ShareActivity;
import allinone.editor.edit.lovephoto.editlove.SplashExit.global.Globals;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The editor: the selected photo under the frame tapped in SelectFrameActivity, with lists of
 * frames, effects, overlays and stickers. Save writes the picture to "Love Photo Frame", opens
 * ShareActivity and returns RESULT_OK, so that the frame grid closes too.
 */
public class PhotoEditActivity extends AppCompatActivity implements ItemChangeFrameClickListener,
        ItemEffectClickListener, ItemOverLayClickListener, ItemStickerClickListener, View.OnClickListener {

    /** Positions highlighted in the frame, effect and overlay lists. */
    public static int selectedFrameChange, selectedEffect, selectedOverlay;

    /**
     * Order matters: effectClick maps position 0 to applyEffectNone and position p to the method
     * named applyEffect plus p, so "Noir" at 17 runs applyEffect17; the 23 names cover
     * applyEffectNone and applyEffect1 to applyEffect22.
     */
    private static final String[] effects = {"None", "Grey", "Sepia", "Negative", "Warm", "Cool",
            "Bright", "Dark", "Contrast", "Soft", "Vivid", "Faded", "Red", "Green", "Blue", "Swap",
            "Vintage", "Noir", "Turn", "Flip", "Purple", "Gold", "Night"};
    /**
     * overlayClick indexes this array with the tapped position, and the overlay adapter is built
     * from it, so the two always have the same length.
     */
    private static final int[] overlays = {R.drawable.overlay1, R.drawable.overlay2,
            R.drawable.overlay3, R.drawable.overlay4, R.drawable.overlay5};
    /**
     * Also the sticker adapter's items; stickerClick indexes it by position.
     */
    private static final int[] stickers = {R.drawable.sticker1, R.drawable.sticker2,
            R.drawable.sticker3, R.drawable.sticker4, R.drawable.sticker5};

    private FrameLayout flPicture, flSticker;
    private ImageView ivPhoto, ivOverlay, ivFrame;
    private RecyclerView rvEditList;
    private FrameChangeAdapter frameChangeAdapter;
    private EffectAdapter effectAdapter;
    private OverLayAdapter overLayAdapter;
    private StickerAdapter stickerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_edit);
        flPicture = findViewById(R.id.flPicture);
        flSticker = findViewById(R.id.flSticker);
        ivPhoto = findViewById(R.id.ivPhoto);
        ivOverlay = findViewById(R.id.ivOverlay);
        ivFrame = findViewById(R.id.ivFrame);
        rvEditList = findViewById(R.id.rvEditList);
        // All six tabs share this activity as listener; onClick tells them apart by view id.
        for (int id : new int[]{R.id.txtFrame, R.id.txtEffect, R.id.txtOverlay, R.id.txtSticker, R.id.txtSave, R.id.txtBack}) {
            findViewById(id).setOnClickListener(this);
        }

        ivPhoto.setImageBitmap(Globals.selectedBitmap);
        // The grid sends its position less one.
        selectedFrameChange = getIntent().getIntExtra("id", 0) + 1;
        // The fields are static and outlive earlier editor instances, so each opening resets them:
        // effect 0 is "None", and overlay -1 matches no list position.
        selectedEffect = 0;
        selectedOverlay = -1;
        ivFrame.setImageResource(SelectFrameActivity.imageFrame[selectedFrameChange]);

        // Built once and only swapped in by onClick, so each list keeps its state while other tabs
        // are shown.
        frameChangeAdapter = new FrameChangeAdapter(SelectFrameActivity.imageFrame, this);
        effectAdapter = new EffectAdapter(effects, this);
        overLayAdapter = new OverLayAdapter(overlays, this);
        stickerAdapter = new StickerAdapter(stickers, this);
        rvEditList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvEditList.setAdapter(frameChangeAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txtFrame:
                rvEditList.setAdapter(frameChangeAdapter);
                break;
            case R.id.txtEffect:
                rvEditList.setAdapter(effectAdapter);
                break;
            case R.id.txtOverlay:
                rvEditList.setAdapter(overLayAdapter);
                break;
            case R.id.txtSticker:
                rvEditList.setAdapter(stickerAdapter);
                break;
            case R.id.txtSave:
                save();
                break;
            case R.id.txtBack:
                finish();
                break;
        }
    }

    // The adapters pass NO_POSITION while their list is changing.

    @Override
    public void changeFrame(View view, int position, boolean isLongClick) {
        // NO_POSITION is -1 and would index imageFrame out of bounds.
        if (position == RecyclerView.NO_POSITION) return;
        selectedFrameChange = position;
        ivFrame.setImageResource(SelectFrameActivity.imageFrame[position]);
        // Rebinds every row, since both the old and the new selection change.
        frameChangeAdapter.notifyDataSetChanged();
    }

    @Override
    public void effectClick(View view, int position, boolean isLongClick) {
        if (position == RecyclerView.NO_POSITION) return;
        selectedEffect = position;
        try {
            // Position 0 calls applyEffectNone, position 5 calls applyEffect5 ("Cool"); the
            // methods are static, so invoke takes null as target. Each effect sets a new colour
            // filter in place of the previous one, so effects do not stack on the photo.
            Effects.class.getMethod(position == 0 ? "applyEffectNone" : "applyEffect" + position, ImageView.class)
                    .invoke(null, ivPhoto);
        } catch (ReflectiveOperationException e) {
            // A position with no matching method leaves the filter as it was, though
            // selectedEffect has already moved.
            Log.e("PhotoEditActivity", "No effect " + position, e);
        }
        effectAdapter.notifyDataSetChanged();
    }

    @Override
    public void overlayClick(View view, int position, boolean isLongClick) {
        if (position == RecyclerView.NO_POSITION) return;
        selectedOverlay = position;
        // Only one overlay is shown at a time; a new tap replaces the image.
        ivOverlay.setImageResource(overlays[position]);
        overLayAdapter.notifyDataSetChanged();
    }

    @Override
    public void stickerClick(View view, int position, boolean isLongClick) {
        if (position == RecyclerView.NO_POSITION) return;
        // Every tap adds one more view to flSticker, so tapping the same sticker twice stacks two
        // copies at the centre.
        ImageView sticker = new ImageView(this);
        sticker.setImageResource(stickers[position]);
        flSticker.addView(sticker, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /**
     * Draws the picture area (photo with its effect, overlay, stickers and frame) and writes it as
     * PNG to <external storage>/Love Photo Frame/<yyyyMMdd_HHmmss>.png.
     */
    private void save() {
        // Sized from flPicture's laid-out size; createBitmap throws if either is 0.
        Bitmap bitmap = Bitmap.createBitmap(flPicture.getWidth(), flPicture.getHeight(), Bitmap.Config.ARGB_8888);
        // draw renders the view with its children, so the colour filter, overlay, stickers and
        // frame come out as shown on screen.
        flPicture.draw(new Canvas(bitmap));
        File dir = new File(Environment.getExternalStorageDirectory(), "Love Photo Frame");
        // The result of mkdirs is ignored; if the folder cannot be made, FileOutputStream throws
        // and the catch below reports it.
        dir.mkdirs();
        // Named to the second, so a second save within the same second overwrites the first file.
        File file = new File(dir, new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            Toast.makeText(this, "The picture could not be saved", Toast.LENGTH_LONG).show();
            // The editor stays open, with no share screen and no result.
            return;
        }
        // Set before ShareActivity starts, since that screen reads the path from here.
        Globals.url = file.getAbsolutePath();
        startActivity(new Intent(this, ShareActivity.class));
        setResult(RESULT_OK);
        finish();
    }
}
