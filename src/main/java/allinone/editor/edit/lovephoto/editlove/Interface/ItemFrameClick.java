package allinone.editor.edit.lovephoto.editlove.Interface;

import android.view.View;

/**
 * Receives a frame tap with its position and long-click flag.
 */
public interface ItemFrameClick {
    void frameClick(View view, int position, boolean isLongClick);
}
