/*
 * Shows overlay drawables in a list and reports which one the user taps. Each bound row shows
 * imageOverLay[position], and the row whose position equals the static
 * PhotoEditActivity.selectedOverlay gets a light background. Taps on a row's overLayLayout send
 * its current adapter position to ItemOverLayClickListener.overlayClick.
 */
package allinone.editor.edit.lovephoto.editlove.Adapter;

import allinone.editor.edit.lovephoto.editlove.Activity.PhotoEditActivity;
import allinone.editor.edit.lovephoto.editlove.Interface.ItemOverLayClickListener;
import allinone.editor.edit.lovephoto.editlove.R;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class OverLayAdapter extends RecyclerView.Adapter<OverLayAdapter.ViewHolder> {

    /**
     * Drawable ids; the array's length sets the item count.
     */
    int[] imageOverLay;
    ItemOverLayClickListener itemOverLayClickListener;
    View view;
    /**
     * Overwritten on every onCreateViewHolder call, so these hold the most recently created holder
     * and view.
     */
    ViewHolder viewHolder;
    int item;
    int selectedPosition = -1;

    public OverLayAdapter(int[] imageOverLay, ItemOverLayClickListener itemClickListener) {
        this.imageOverLay = imageOverLay;
        this.itemOverLayClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_overlay, parent, false);
        viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // Reset first because holders are recycled; without it a row could keep a highlight from
        // an earlier position.
        holder.itemView.setBackgroundColor(Color.parseColor("#00000000"));

        holder.ivImageOverLay.setImageResource(imageOverLay[position]);
        // The highlight follows PhotoEditActivity.selectedOverlay at bind time, so a new selection
        // appears only when rows are bound again.
        if (PhotoEditActivity.selectedOverlay == position) {
            holder.itemView.setBackgroundColor(Color.parseColor("#f5f5f5"));
        }
    }

    @Override
    public int getItemCount() {
        return imageOverLay.length;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivImageOverLay;
        LinearLayout overLayLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            ivImageOverLay = itemView.findViewById(R.id.ivImageOverLay);
            overLayLayout = itemView.findViewById(R.id.overLayLayout);
            // Only overLayLayout carries the listener, and it is attached once per holder, so it
            // reads the position when tapped.
            overLayLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The view passed is the tapped row, and the position may be NO_POSITION (-1)
                    // while the list is changing.
                    itemOverLayClickListener.overlayClick(itemView, getAdapterPosition(), false);

                }
            });
        }
    }
}
