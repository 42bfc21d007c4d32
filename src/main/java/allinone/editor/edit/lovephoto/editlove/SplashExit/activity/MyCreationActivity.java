/*
 * Lists saved images from a fixed folder on external storage and shows them in a one-column list.
 * The adapter reports image, share and delete taps back through the OnrvgalleyItemClick callbacks.
 * The static IMAGEALLARY list is refilled in onCreate, and every callback indexes into it by
 * adapter position, so the adapter and the callbacks must see the same list. An image tap opens a
 * full-screen zoom dialog. Share sends the file through a chooser. Delete removes both the file
 * and the list entry after the user confirms.
 */
package allinone.editor.edit.lovephoto.editlove.SplashExit.activity;

import allinone.editor.edit.lovephoto.editlove.Adapter.CreationAdapter;
import allinone.editor.edit.lovephoto.editlove.Advertisement;
import allinone.editor.edit.lovephoto.editlove.R;
import allinone.editor.edit.lovephoto.editlove.SplashExit.global.FullAdLoad;
import allinone.editor.edit.lovephoto.editlove.SplashExit.global.Globals;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;

public class MyCreationActivity extends AppCompatActivity implements CreationAdapter.OnrvgalleyItemClick {
    RecyclerView rv_mycreation;
    CreationAdapter mycreationAdapter;
    /**
     * A static list of file paths that backs the adapter. Because it is static, it outlives any
     * single instance of the activity.
     */
    public static ArrayList<String> IMAGEALLARY = new ArrayList<>();
    ImageView iv_back;
    private LinearLayout banner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_my_creation);
        Advertisement.FbFullScreenLoad();
        FullAdLoad.showLoadedFullAD(MyCreationActivity.this);
        iv_back = findViewById(R.id.iv_back);
        banner = findViewById(R.id.banner);

        Advertisement.FbBanner(banner, MyCreationActivity.this);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Cleared before rescanning so that reopening the screen does not append duplicate
        // entries.
        IMAGEALLARY.clear();
        // The folder path is the external storage root with a fixed folder name appended. If the
        // folder does not exist, listFiles returns null and the list stays empty.
        String path = Environment.getExternalStorageDirectory().getPath() + "/Love Photo Frame/";
        File directory = new File(path);
        listAllImages(directory);
        rv_mycreation = findViewById(R.id.rv_creation);
        rv_mycreation.setHasFixedSize(true);
        // A span count of 1 gives a single column.
        rv_mycreation.setLayoutManager(new GridLayoutManager(this, 1));
        mycreationAdapter = new CreationAdapter(this, this, IMAGEALLARY);
        rv_mycreation.setAdapter(mycreationAdapter);

    }

    /**
     * Walks the directory entries from the last index to the first. The method does not recurse,
     * so it never descends into subfolders.
     */
    private void listAllImages(File directory) {
        File[] file = directory.listFiles();

        if (null != file) {
            for (int i = file.length - 1; i >= 0; --i) {
                String file_path = file[i].toString();
                File file1 = new File(file_path);
                Log.d(file1.length() + "", file1.length() + "");
                // Files of 1024 bytes or less are skipped and only logged. For example, a
                // 1024-byte file is dropped, while a 1025-byte file is kept if its name matches.
                if (file1.length() <= 1024L) {
                    Log.e("Invalid Image", "Delete Image");
                } else {
                    // This is a case-sensitive substring test on the whole path, not an extension
                    // check. Any path containing ".jpg", ".png" or ".jpeg" anywhere passes, while
                    // ".JPG" does not.
                    if (file1.toString().contains(".jpg") ||
                            file1.toString().contains(".png") ||
                            file1.toString().contains(".jpeg")) {
                        IMAGEALLARY.add(file_path);
                    }
                }
                System.out.println(file_path);
            }
        } else {
            System.out.println("Empty Folder");
        }
    }


    @Override
    public void OnGalleyImageItemClick(int position) {
        Dialog dialog = new Dialog(MyCreationActivity.this);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        // The display size in pixels, used below to stretch the dialog across the full screen.
        double h = displaymetrics.heightPixels;
        double w = displaymetrics.widthPixels;
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.cancel();
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.setContentView(R.layout.creationzoom);

        dialog.getWindow().setLayout((int) (w * 1), (int) (h * 1));
        ImageView imageView = dialog.findViewById(R.id.iv_creationzoom);
        // The stored value is a plain file path, which is parsed into a Uri for the image view.
        imageView.setImageURI(Uri.parse(IMAGEALLARY.get(position)));
        dialog.show();
    }

    @Override
    public void OnGalleyShareItemClick(int position) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        // The share text joins the account link from Globals directly to the package name, with no
        // separator between them.
        intent.putExtra(Intent.EXTRA_TEXT, "Love Photo Frame Create By :" + Globals.accountLink + getPackageName());
        // The file is attached as a file Uri built from the stored path for the tapped position.
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(MyCreationActivity.IMAGEALLARY.get(position))));
        startActivity(Intent.createChooser(intent, "Share Image using"));
    }

    @Override
    public void OnGalleyDeleteItemClick(final int position) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(MyCreationActivity.this);
        alertDialog.setMessage("Are you sure you want delete this?");
        alertDialog.setPositiveButton("YES",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The position was captured as final when the dialog was built, and it is
                        // used to find both the file and the list entry.
                        File fdelete = new File(IMAGEALLARY.get(position));
                        if (fdelete.exists()) {
                            // The list entry below is removed whether or not the file was actually
                            // deleted.
                            fdelete.delete();
                        }
                        IMAGEALLARY.remove(position);
                        // The whole list is refreshed after the removal, and a toast tells the
                        // user when the last image is gone.
                        mycreationAdapter.notifyDataSetChanged();
                        if (IMAGEALLARY.size() == 0) {
                            Toast.makeText(MyCreationActivity.this, "No Image Found..", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
        alertDialog.setNegativeButton("NO",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Choosing No closes the dialog without touching the file or the list.
                        dialog.cancel();
                    }
                });
        alertDialog.show();
    }


}
