/*
 * Shows a row of frame drawables and reports which one the user taps. Each bound row shows
 * frames[position], and the row whose position equals the static
 * PhotoEditActivity.selectedFrameChange gets a light background. Taps send the row's current
 * adapter position to ItemChangeFrameClickListener.changeFrame.
 */
package allinone.editor.edit.lovephoto.editlove.Adapter;

import allinone.editor.edit.lovephoto.editlove.Activity.PhotoEditActivity;
import allinone.editor.edit.lovephoto.editlove.Interface.ItemChangeFrameClickListener;
import allinone.editor.edit.lovephoto.editlove.R;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class FrameChangeAdapter extends RecyclerView.Adapter<FrameChangeAdapter.ViewHolder> {

    /**
     * Drawable ids; the array's length is the item count and each index is a row.
     */
    int[] frames;
    ItemChangeFrameClickListener itemChangeFrameClickListener;
    View view;
    /**
     * Overwritten on every onCreateViewHolder call, so it refers to the most recently created
     * holder.
     */
    ViewHolder viewHolder;

    public FrameChangeAdapter(int[] frames, ItemChangeFrameClickListener itemChangeFrameClickListener) {
        this.frames = frames;
        this.itemChangeFrameClickListener = itemChangeFrameClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_frame,parent, false);
        viewHolder = new ViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // Clearing the background first keeps a recycled row from keeping a highlight that
        // belonged to the position it showed before.
        holder.itemView.setBackgroundColor(Color.parseColor("#00000000"));
        holder.ivItemFrame.setImageResource(frames[position]);
        // A selection value that matches no position leaves every row unhighlighted. A change
        // shows only after rows are bound again.
        if (PhotoEditActivity.selectedFrameChange == position){
            holder.itemView.setBackgroundColor(Color.parseColor("#f5f5f5"));
        }
    }

    @Override
    public int getItemCount() {
        return frames.length;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView ivItemFrame;
        LinearLayout ll_ItemFrame;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            ivItemFrame = itemView.findViewById(R.id.ivItemFrame);
            ll_ItemFrame = itemView.findViewById(R.id.ll_ItemFrame);
            // The listener is set once per holder, so the position it reports comes from
            // getAdapterPosition at tap time, not at bind time.
            ll_ItemFrame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The view argument is the tapped row. getAdapterPosition can be
                    // NO_POSITION (-1) while the list is changing.
                    itemChangeFrameClickListener.changeFrame(itemView, getAdapterPosition(), false);

                }
            });
        }
    }
}
