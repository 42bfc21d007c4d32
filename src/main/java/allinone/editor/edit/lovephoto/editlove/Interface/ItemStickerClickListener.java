package allinone.editor.edit.lovephoto.editlove.Interface;

import android.view.View;

/**
 * Receives the sticker-list tap position; each call adds one sticker view.
 */
public interface ItemStickerClickListener {
    void stickerClick(View view, int position, boolean isLongClick);
}
