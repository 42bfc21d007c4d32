/*
 * Builds a RecyclerView list that mixes native ad rows with rows for saved image paths. Every
 * position divisible by four is an ad row, and every other position maps to a path index as
 * position - position/4 - 1. The count getItemCount reports matches that mapping, so the last
 * position always lands on the last path. Image, share and delete taps send the mapped path index,
 * not the adapter position, to OnrvgalleyItemClick. Binding an image row also calls the
 * full-screen ad load and show methods.
 */
package allinone.editor.edit.lovephoto.editlove.Adapter;

import allinone.editor.edit.lovephoto.editlove.Advertisement;
import allinone.editor.edit.lovephoto.editlove.R;
import allinone.editor.edit.lovephoto.editlove.SplashExit.global.FullAdLoad;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Lists saved images by path, with an ad slot at every fourth position between them.
 */
public class CreationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>  {
    /**
     * getItemViewType returns these codes, and both onCreateViewHolder and onBindViewHolder branch
     * on them.
     */
    public static int AD_TYPE = 1;
    public static int CONTENT_TYPE = 2;
    private OnrvgalleyItemClick objOnrvItemClick;
    private final LayoutInflater layoutInflater;
    private SparseBooleanArray mSparseBooleanArray;
    /**
     * The caller's list is stored, not copied, so getItemCount and the bind methods always read
     * its current contents.
     */
    private ArrayList<String> IMAGEALLARY;
    private Context context;
    private ArrayList<String> imagegallary = new ArrayList<>();
    public CreationAdapter(Context context, OnrvgalleyItemClick onrvItemClick, ArrayList<String> IMAGEALLARY) {
        this.context = context;
        objOnrvItemClick = onrvItemClick;
        this.IMAGEALLARY = IMAGEALLARY;


        // imagegallary is still empty here, so the array starts with capacity zero.
        mSparseBooleanArray = new SparseBooleanArray(imagegallary.size());
        layoutInflater = LayoutInflater.from(context);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {

        // Any type other than AD_TYPE gets the image row layout.
        if (viewType == AD_TYPE) {
            View v = layoutInflater.inflate(R.layout.native_bottom, parent, false);
            return new FooterViewHolder(v);
        } else {
            View v = layoutInflater.inflate(R.layout.mycreation_items, parent, false);

            return new CreationViewHolder(v);

        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        int viewType = getItemViewType(position);

        if (viewType == AD_TYPE) {
            FooterViewHolder footerViewHolder = (FooterViewHolder) holder;

            // An ad is requested only into an empty container, so a recycled ad row that already
            // holds an ad view keeps it rather than loading another.
            if (footerViewHolder.footer.getChildCount() <= 0) {
                Advertisement.FbNative(context, footerViewHolder.footer);
            }


            // The ad slot at position 0 is hidden, so the first visible ad is the one at position
            // 4, after three images.
            if (position == 0) {
                footerViewHolder.footer.setVisibility(View.GONE);


            } else {
                footerViewHolder.footer.setVisibility(View.VISIBLE);


            }
        } else if (viewType == CONTENT_TYPE) {
            final CreationViewHolder creationViewHolder = (CreationViewHolder) holder;
            // The ad slots before this row are left out of the index into IMAGEALLARY.
            final int index = position - position / 4 - 1;
            // These calls run on every image-row bind, so they fire again each time a row scrolls
            // into view.
            Advertisement.FbFullScreenLoad();
            FullAdLoad.showLoadedFullAD(context);
            // Each entry is treated as a path string and parsed into a Uri for display.
            creationViewHolder.iv_creationimage.setImageURI(Uri.parse(IMAGEALLARY.get(index)));
            // The listeners capture the index computed at bind time; a row that is rebound gets
            // new listeners with its new index.
            creationViewHolder.iv_creationimage.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    objOnrvItemClick.OnGalleyImageItemClick(index);
                    Advertisement.FbFullScreenLoad();

                }
            });
            creationViewHolder.imgShare.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    objOnrvItemClick.OnGalleyShareItemClick(index);
                }
            });
            creationViewHolder.imgDelete.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    objOnrvItemClick.OnGalleyDeleteItemClick(index);
                }
            });

            // The file built here uses the external storage root plus the "Love Photo Frame"
            // folder.
            File file = Environment.getExternalStorageDirectory();
            File dir = new File(file.getAbsolutePath() + "/" + "Love Photo Frame");
            // The name is the current bind time in yyyyMMdd_HHmmss form followed by ".png", not
            // anything read from the image.
            String time = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".png";
            File myFile = new File(dir, time);
            myFile.renameTo(myFile);

            // name gets the bind-time name, so it can differ each time the same image row is
            // bound.
            creationViewHolder.name = "Love Photo Frame " + time;

            File imageFile = new File(IMAGEALLARY.get(index));
            // Integer division in KB: 1500 bytes shows "1 KB", and anything under 1024 bytes,
            // including a missing file whose length is 0, shows "0 KB".
            creationViewHolder.img_size.setText(imageFile.length() / 1024 + " KB");

        }
    }

    @Override
    public int getItemCount() {
        // One ad slot before every three images.
        return IMAGEALLARY.size() + (IMAGEALLARY.size() + 2) / 3;
    }

    @Override
    public int getItemViewType(int position) {

        // Positions 0, 4, 8, ... are ads, inserted between the images.
        if (position % 4 == 0) {
            return AD_TYPE;
        } else {
            return CONTENT_TYPE;
        }
    }

    /**
     * Every callback receives an index into the path list that was passed to the constructor.
     */
    public interface OnrvgalleyItemClick {
        void OnGalleyImageItemClick(int position);
        void OnGalleyShareItemClick(int position);
        void OnGalleyDeleteItemClick(int position);

    }

    private class CreationViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_creationimage, imgShare, imgDelete;
        String name;
        TextView img_size;

        CreationViewHolder(final View v) {
            super(v);

            iv_creationimage = itemView.findViewById(R.id.iv_creationimage);
            imgShare = itemView.findViewById(R.id.imgShare);
            imgDelete = itemView.findViewById(R.id.imgDelete);
            img_size = itemView.findViewById(R.id.img_size);
        }
    }

    /**
     * Holds the FrameLayout into which Advertisement.FbNative places the native ad view.
     */
    private class FooterViewHolder extends RecyclerView.ViewHolder {
        private final FrameLayout footer;

        FooterViewHolder(View itemView) {
            super(itemView);
            footer = itemView.findViewById(R.id.footer);
        }
    }
}
