/*
 * Lists image effects as thumbnails and reports which one the user taps. Every row starts from the
 * same effectthumb drawable, and onBindViewHolder then picks the Effects method that matches the
 * row's position and applies it to that ImageView. The row whose position equals the static
 * PhotoEditActivity.selectedEffect gets a light background. A tap sends the row's current adapter
 * position to the ItemEffectClickListener. getResizedBitmap is a separate helper that scales a
 * bitmap while keeping its proportions.
 */
package allinone.editor.edit.lovephoto.editlove.Adapter;

import allinone.editor.edit.lovephoto.editlove.Activity.PhotoEditActivity;
import allinone.editor.edit.lovephoto.editlove.ImageEffects.Effects;
import allinone.editor.edit.lovephoto.editlove.Interface.ItemEffectClickListener;
import allinone.editor.edit.lovephoto.editlove.R;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class EffectAdapter extends RecyclerView.Adapter<EffectAdapter.ViewHolder> {

    /**
     * Its length sets the row count; its strings appear only in log messages.
     */
    String[] imageEffect;
    /**
     * Both fields are overwritten on every onCreateViewHolder call and hold the most recently
     * created holder and view.
     */
    ViewHolder viewHolder;
    ItemEffectClickListener itemClickListener;
    View view;

    public EffectAdapter(String[] imageEffect, ItemEffectClickListener itemClickListener) {
        this.imageEffect = imageEffect;
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_effects, parent, false);
        viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // Resetting to the base thumbnail first means a recycled row does not carry another row's
        // image into the effect call.
        holder.ivImageEffect.setImageResource(R.drawable.effectthumb);


        // Position 0 gets the no-effect method and positions 1 to 22 get applyEffect1 to
        // applyEffect22. Any position past 22 keeps the plain thumbnail.
        if (position == 0) {
            Log.e("event", "" + position);
            Effects.applyEffectNone(holder.ivImageEffect);
        } else if (position == 1) {
            Log.e("log", "" + imageEffect[position]);
            Effects.applyEffect1(holder.ivImageEffect);
        } else if (position == 2) {
            Log.e("log", "" + imageEffect[position]);
            Effects.applyEffect2(holder.ivImageEffect);
        } else if (position == 3) {
            Log.e("log", "" + imageEffect[position]);
            Effects.applyEffect3(holder.ivImageEffect);
        } else if (position == 4) {
            Log.e("log", "" + imageEffect[position]);
            Effects.applyEffect4(holder.ivImageEffect);
        } else if (position == 5) {
            Log.e("log", "" + imageEffect[position]);
            Effects.applyEffect5(holder.ivImageEffect);
        } else if (position == 6) {
            Log.e("log", "" + imageEffect[position]);
            Effects.applyEffect6(holder.ivImageEffect);
        } else if (position == 7) {
            Log.e("log", "" + imageEffect[position]);
            Effects.applyEffect7(holder.ivImageEffect);
        } else if (position == 8) {
            Log.e("log", "" + imageEffect[position]);
            Effects.applyEffect8(holder.ivImageEffect);
        } else if (position == 9) {
            Log.e("log", "" + imageEffect[position]);
            Effects.applyEffect9(holder.ivImageEffect);
        } else if (position == 10) {
            Log.e("log", "" + imageEffect[position]);
            Effects.applyEffect10(holder.ivImageEffect);
        } else if (position == 11) {
            Log.e("log", "" + imageEffect[position]);
            Effects.applyEffect11(holder.ivImageEffect);
        } else if (position == 12) {
            Log.e("log", "" + imageEffect[position]);
            Effects.applyEffect12(holder.ivImageEffect);
        } else if (position == 13) {
            Log.e("log", "" + imageEffect[position]);
            Effects.applyEffect13(holder.ivImageEffect);
        } else if (position == 14) {
            Log.e("log", "" + imageEffect[position]);
            Effects.applyEffect14(holder.ivImageEffect);
        } else if (position == 15) {
            Log.e("log", "" + imageEffect[position]);
            Effects.applyEffect15(holder.ivImageEffect);
        } else if (position == 16) {
            Log.e("log", "" + imageEffect[position]);
            Effects.applyEffect16(holder.ivImageEffect);
        } else if (position == 17) {
            Log.e("log", "" + imageEffect[position]);
            Effects.applyEffect17(holder.ivImageEffect);
        } else if (position == 18) {
            Log.e("log", "" + imageEffect[position]);
            Effects.applyEffect18(holder.ivImageEffect);
        } else if (position == 19) {
            Log.e("log", "" + imageEffect[position]);
            Effects.applyEffect19(holder.ivImageEffect);
        } else if (position == 20) {
            Log.e("log", "" + imageEffect[position]);
            Effects.applyEffect20(holder.ivImageEffect);
        } else if (position == 21) {
            Log.e("log", "" + imageEffect[position]);
            Effects.applyEffect21(holder.ivImageEffect);
        } else if (position == 22) {
            Log.e("log", "" + imageEffect[position]);
            Effects.applyEffect22(holder.ivImageEffect);
        }
        // The background is cleared before the check because holders are recycled, and a row that
        // was once highlighted would otherwise keep the color.
        holder.itemView.setBackgroundColor(Color.parseColor("#00000000"));
        // selectedEffect is read only when a row binds. A new selection shows on screen only after
        // the affected rows are bound again.
        if (PhotoEditActivity.selectedEffect == position) {
            holder.itemView.setBackgroundColor(Color.parseColor("#f5f5f5"));

        }
    }

    /**
     * Scales so the longer side becomes maxSize and the ratio holds. With maxSize 200, 800x400
     * (ratio 2) gives 200x100 and 300x600 (ratio 0.5) gives 100x200. A square image takes the else
     * branch and comes out maxSize by maxSize.
     */
    public Bitmap getResizedBitmap(Bitmap image, int maxSize) {
        int width = image.getWidth();
        int height = image.getHeight();

        float bitmapRatio = (float)width / (float) height;
        if (bitmapRatio > 1) {
            width = maxSize;
            height = (int) (width / bitmapRatio);
        } else {
            height = maxSize;
            width = (int) (height * bitmapRatio);
        }
        // Passing true turns on filtering, which smooths the scaled pixels.
        return Bitmap.createScaledBitmap(image, width, height, true);
    }

    @Override
    public int getItemCount() {
        return imageEffect.length;
    }

    /**
     * Only the effectLayout child carries the click listener, so taps outside it are not reported.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivImageEffect;
        LinearLayout effectLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivImageEffect = itemView.findViewById(R.id.ivImageEffect);
            effectLayout = itemView.findViewById(R.id.effectLayout);
            // The listener is attached once per holder, so it reads the position at tap time.
            // getAdapterPosition can be NO_POSITION (-1) while the list is changing.
            effectLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The view passed is the row that was tapped.
                    itemClickListener.effectClick(itemView, getAdapterPosition(), false);
                }
            });
        }
    }
}
