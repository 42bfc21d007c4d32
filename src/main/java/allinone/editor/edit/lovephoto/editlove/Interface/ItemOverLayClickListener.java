package allinone.editor.edit.lovephoto.editlove.Interface;

import android.view.View;

/**
 * Receives the overlay-list tap position; PhotoEditActivity indexes its overlays by it.
 */
public interface ItemOverLayClickListener {
    void overlayClick(View view, int position, boolean isLongClick);
}
