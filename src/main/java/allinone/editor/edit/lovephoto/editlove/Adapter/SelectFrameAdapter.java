/*
 * Shows frame drawables in a RecyclerView and puts a native ad row at every fifth position. Each
 * frame row previews the frame over a shrunken copy of the shared Globals.selectedBitmap and also
 * shows the plain frame in a second ImageView. An ad row loads its ad into an empty footer once
 * and keeps it when the holder is reused. Taps on frame rows go to the ItemFrameClick callback
 * with the row position.
 */
package allinone.editor.edit.lovephoto.editlove.Adapter;

import allinone.editor.edit.lovephoto.editlove.Advertisement;
import allinone.editor.edit.lovephoto.editlove.Interface.ItemFrameClick;
import allinone.editor.edit.lovephoto.editlove.R;
import allinone.editor.edit.lovephoto.editlove.SplashExit.global.Globals;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeAdLayout;

public class SelectFrameAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These view type codes are returned by getItemViewType and compared in onCreateViewHolder and
     * onBindViewHolder, so the two values must stay distinct.
     */
    public static int AD_TYPE = 1;
    public static int CONTENT_TYPE = 2;
    Context context;
    private final LayoutInflater layoutInflater;
    private int[] frame;
    private ItemFrameClick itemFrameClick;
    private View itemLayout;

    public SelectFrameAdapter(int[] frame, ItemFrameClick itemFrameClick, Context context) {
        this.frame = frame;
        this.itemFrameClick = itemFrameClick;
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == AD_TYPE) {
            return new FooterViewHolder(layoutInflater.inflate(R.layout.native_bottom, parent, false));
        }
        return new FrameViewHolder(layoutInflater.inflate(R.layout.list_item_frame, parent, false));
    }

    /**
     * Positions 0, 5, 10 and so on are ad rows, but the row count still comes from frame.length,
     * so an ad row takes the frame index it sits on. For example, with 7 frames, indices 0 and 5
     * are ads, and frames 1 to 4 and 6 are previewed.
     */
    public int getItemViewType(int position) {
        if (position % 5 == 0) {
            return AD_TYPE;
        }
        return CONTENT_TYPE;
    }

    private class FrameViewHolder extends RecyclerView.ViewHolder {
        LinearLayout linearFrameItem;
        ImageView ivFirst;
        ImageView ivSecond;

        FrameViewHolder(View view) {
            super(view);
            ivSecond = itemView.findViewById(R.id.ivSecond);
            ivFirst = itemView.findViewById(R.id.ivFirst);
            linearFrameItem = itemView.findViewById(R.id.linearFrameItem);
            linearFrameItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemFrameClick.frameClick(itemView, getAdapterPosition(), false);
                }
            });
        }
    }

    private class FooterViewHolder extends RecyclerView.ViewHolder {
        private final FrameLayout footer;
        FrameLayout frameLayout;
        NativeAdLayout adLayout;

        FooterViewHolder(View view) {
            super(view);
            this.footer = view.findViewById(R.id.footer);
            frameLayout = view.findViewById(R.id.frame);
            adLayout = view.findViewById(R.id.nativeAd);
        }
    }

    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        int itemViewType = getItemViewType(position);
        if (itemViewType == AD_TYPE) {
            FooterViewHolder footerViewHolder = (FooterViewHolder) viewHolder;
            // The ad is requested only while the footer is empty, so a recycled holder that
            // already holds an ad keeps it instead of loading another.
            if(footerViewHolder.footer.getChildCount() <=0)
            {
                Advertisement.FbNative(context,footerViewHolder.footer );
            }
            // Position 0 is an ad slot by the modulo rule and may still load an ad, but it is
            // hidden with GONE, so the visible list begins with a frame row.
            if (position == 0) {
                footerViewHolder.footer.setVisibility(View.GONE);
            } else {
                footerViewHolder.footer.setVisibility(View.VISIBLE);
            }

        } else if (itemViewType == CONTENT_TYPE) {
            FrameViewHolder frameViewHolder = (FrameViewHolder) viewHolder;
            Bitmap frameBitmap = BitmapFactory.decodeResource(context.getResources(), frame[position]);
            // This static picture is set elsewhere and must be present before any frame row binds,
            // because combineImages reads its width and height, and a null would throw.
            Bitmap croppedImage = Globals.selectedBitmap;
            Bitmap combineBmp = combineImages(frameBitmap, croppedImage);
            frameViewHolder.ivFirst.setImageResource(frame[position]);
            frameViewHolder.ivSecond.setImageBitmap(combineBmp);
        }
    }

    /**
     * The output is one third of s's size, with the whole of s scaled down to fill it and the
     * frame on top. For example, a 900x600 s gives a 300x200 image.
     */
    private Bitmap combineImages(Bitmap c, Bitmap s) {
        Bitmap cs;
        // The frame is scaled to the third-sized target, and integer division truncates, so a
        // 1000x700 picture gives 333x233.
        c = Bitmap.createScaledBitmap(c, s.getWidth() / 3, s.getHeight() / 3, true);

        cs = Bitmap.createBitmap(c.getWidth(), c.getHeight(), Bitmap.Config.ARGB_8888);

        Canvas comboImage = new Canvas(cs);

        // With a null source rect, the whole picture is stretched into the output first. The frame
        // drawn at 0,0 then covers it, so the frame's transparent areas let the picture show
        // through.
        comboImage.drawBitmap(s, null, new Rect(0, 0, cs.getWidth(), cs.getHeight()), null);
        comboImage.drawBitmap(c, 0, 0, null);
        if (c != null) {
            // Only the scaled frame copy is recycled, once both draws into cs are done.
            c.recycle();
        }
        Runtime.getRuntime().gc();
        return cs;
    }

    @Override
    public int getItemCount() {
        return frame.length;
    }
}
