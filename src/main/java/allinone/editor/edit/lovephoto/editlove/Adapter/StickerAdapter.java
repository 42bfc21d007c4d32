/*
 * Lists sticker drawable ids in a RecyclerView, one image per row, and passes taps to an
 * ItemStickerClickListener. Binding only sets the row's image. The click handler is attached once,
 * when a holder is created, so a recycled holder keeps a single listener that reports whatever
 * position it currently shows.
 */
package allinone.editor.edit.lovephoto.editlove.Adapter;

import allinone.editor.edit.lovephoto.editlove.Interface.ItemStickerClickListener;
import allinone.editor.edit.lovephoto.editlove.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.ViewHolder> {
    /**
     * These hold the most recently created holder and its view. Each onCreateViewHolder call
     * overwrites them, and nothing else in this class reads them.
     */
    StickerAdapter.ViewHolder viewHolder;
    View view;
    int[] sticker;
    ItemStickerClickListener itemStickerClickListener;


    public StickerAdapter(int[] sticker,ItemStickerClickListener itemStickerClickListener) {
        this.sticker = sticker;
        this.itemStickerClickListener = itemStickerClickListener;
    }

    @NonNull
    @Override
    public StickerAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sticker, parent, false);
        viewHolder = new StickerAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull StickerAdapter.ViewHolder holder, int position) {
        holder.ivSticker.setImageResource(sticker[position]);
    }

    @Override
    public int getItemCount() {
        // The row count equals the array length, so every sticker id gets a row, and an empty
        // array gives an empty list.
        return sticker.length;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivSticker;
        LinearLayout stickerLayout;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivSticker = itemView.findViewById(R.id.ivSticker);
            stickerLayout = itemView.findViewById(R.id.stickerLayout);
            stickerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // This passes the tapped row's view. The position can be -1 (NO_POSITION)
                    // during list changes.
                    itemStickerClickListener.stickerClick(itemView,getAdapterPosition(),false);
                }
            });

        }
    }
}
