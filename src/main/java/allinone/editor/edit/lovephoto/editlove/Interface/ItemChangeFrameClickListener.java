package allinone.editor.edit.lovephoto.editlove.Interface;

import android.view.View;

/**
 * Receives the frame-list tap position; PhotoEditActivity ignores NO_POSITION.
 */
public interface ItemChangeFrameClickListener {
    void changeFrame(View view, int position, boolean isLongClick);
}
