package allinone.editor.edit.lovephoto.editlove.SplashExit.adapter;

import allinone.editor.edit.lovephoto.editlove.R;
import allinone.editor.edit.lovephoto.editlove.SplashExit.modal.AppList;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Cells of the cross-promotion grids: each shows an app's icon and name. The flags pick the cell
 * of the home screen's second row or of the exit screen; neither gives the home screen's first row.
 */
public class SplashAppListAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<AppList> appList;
    private final int layout;

    public SplashAppListAdapter(Context context, ArrayList<AppList> appList, boolean isSecondRow, boolean isExit) {
        this.context = context;
        this.appList = appList;
        this.layout = isExit ? R.layout.item_exit_app : isSecondRow ? R.layout.item_app_list1 : R.layout.item_app_list;
    }

    @Override
    public int getCount() {
        return appList.size();
    }

    @Override
    public Object getItem(int position) {
        return appList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(layout, parent, false);
        AppList app = appList.get(position);
        ((TextView) view.findViewById(R.id.tvAppName)).setText(app.getAppName());
        Glide.with(context).load(app.getAppIcon()).into((ImageView) view.findViewById(R.id.ivAppIcon));
        return view;
    }
}
