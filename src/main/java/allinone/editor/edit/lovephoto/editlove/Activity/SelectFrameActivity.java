/*
 * Shows frame thumbnails in a two-column grid and opens PhotoEditActivity for the frame the user
 * taps. onCreate loads ads, finds the RecyclerView, and builds a SelectFrameAdapter over
 * imageFrame. The adapter reports taps through frameClick, which starts the editor with request
 * code 101. When the editor returns RESULT_OK for that request, this screen finishes as well, so
 * the user goes straight back to the screen that opened it.
 */
package allinone.editor.edit.lovephoto.editlove.Activity;

import allinone.editor.edit.lovephoto.editlove.Adapter.SelectFrameAdapter;
import allinone.editor.edit.lovephoto.editlove.Advertisement;
import allinone.editor.edit.lovephoto.editlove.Interface.ItemFrameClick;
import allinone.editor.edit.lovephoto.editlove.R;
import allinone.editor.edit.lovephoto.editlove.SplashExit.global.FullAdLoad;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Implements ItemFrameClick so SelectFrameAdapter can send taps back through frameClick.
 */
public class  SelectFrameActivity extends AppCompatActivity implements ItemFrameClick {

    private RecyclerView rvSeelectFrame;
    private RecyclerView.LayoutManager layoutManager;
    private SelectFrameAdapter adapter;
    Context context;

    /**
     * Drawable ids, one per grid cell, 31 in all. Entries repeat: every index that is a multiple
     * of five (0, 5, 10, 15, 20, 25, 30) holds f1 or f20, and those indices are the cells the span
     * lookup stretches across both columns.
     */
    static int[] imageFrame = new int[]{
            R.drawable.f1,
            R.drawable.f1,
            R.drawable.f2,
            R.drawable.f3,
            R.drawable.f4,
            R.drawable.f1,
            R.drawable.f5,
            R.drawable.f6,
            R.drawable.f7,
            R.drawable.f8,
            R.drawable.f1,
            R.drawable.f9,
            R.drawable.f10,
            R.drawable.f11,
            R.drawable.f12,
            R.drawable.f1,
            R.drawable.f13,
            R.drawable.f14,
            R.drawable.f15,
            R.drawable.f16,
            R.drawable.f1,
            R.drawable.f17,
            R.drawable.f18,
            R.drawable.f19,
            R.drawable.f20,
            R.drawable.f20,
            R.drawable.f21,
            R.drawable.f22,
            R.drawable.f23,
            R.drawable.f24,
            R.drawable.f20,};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_frame);

        // The application context, not the activity, is what the adapter receives as its context.
        context = SelectFrameActivity.this.getApplicationContext();
        FullAdLoad.loadFullAD(this);
        Advertisement.FbframeFullScreenCall(this);
        init();
        // The activity itself is passed as the ItemFrameClick listener, so the adapter's taps
        // arrive in frameClick.
        adapter = new SelectFrameAdapter(imageFrame, this,context);
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(final int position) {
                // Multiples of five take both columns and the rest take one. Positions 0..5
                // therefore lay out as [0], [1,2], [3,4], [5].
                return (position % 5 == 0 ? 2 : 1);
            }
        });
        rvSeelectFrame.setLayoutManager(manager);
        rvSeelectFrame.setAdapter(adapter);
    }

    private void init() {
        rvSeelectFrame = findViewById(R.id.rvSeelectFrame);
    }

    @Override
    public void frameClick(View view, int position, boolean isLongClick) {

        Intent intent = new Intent(SelectFrameActivity.this, PhotoEditActivity.class);
        // The editor receives the reported position minus one. A tap reported as position 6 sends
        // id 5, and position 0 sends -1.
        intent.putExtra("id", position - 1);
        // Request code 101 is the one onActivityResult checks before finishing this screen.
        startActivityForResult(intent, 101);
        Advertisement.FbframeFullScreenLoad();
    }
    @Override
    public void onBackPressed() {
        // Pressing back still reports RESULT_OK to whichever activity started this one.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes or results leave this screen open. An OK from the editor closes it,
        // so leaving the editor skips the frame list.
        if (resultCode == RESULT_OK && requestCode == 101) {
            finish();
        }
    }
}
