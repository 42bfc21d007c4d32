package allinone.editor.edit.lovephoto.editlove.Interface;

import android.view.View;

/**
 * Receives the effect-list tap position; PhotoEditActivity maps it to an effect method.
 */
public interface ItemEffectClickListener {
    void effectClick(View view, int position, boolean isLongClick);
}
