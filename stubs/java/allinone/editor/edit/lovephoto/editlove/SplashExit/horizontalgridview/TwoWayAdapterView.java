// Stand-in for the two-way grid view library, which no registry here serves: a view that shows an
// adapter's items and reports a tap on one.
package allinone.editor.edit.lovephoto.editlove.SplashExit.horizontalgridview;

import android.view.View;
import android.widget.Adapter;

public interface TwoWayAdapterView<T extends Adapter> {

    interface OnItemClickListener {
        void onItemClick(TwoWayAdapterView<?> parent, View view, int position, long id);
    }
}
