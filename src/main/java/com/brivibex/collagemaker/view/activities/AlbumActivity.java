/*
 * Shows the .jpg images in one external storage folder as a grid under day headers, newest first,
 * and opens a slideshow for a tapped image. initViews sets up the date format and the grid, then
 * initData scans the folder and builds LibraryAdapter's mixed list of headers and images. A tap
 * reaches onImageSelected, which rescans for that day's paths and passes them with the tapped
 * index to SlideShowActivity.
 */
package com.brivibex.collagemaker.view.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivibex.collagemaker.R;
import com.brivibex.collagemaker.listener.ImageSelectListener;
import com.brivibex.collagemaker.model.LibraryItem;
import com.brivibex.collagemaker.util.AdManager;
import com.brivibex.collagemaker.view.widget.LibraryAdapter;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FilenameFilter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class AlbumActivity extends BaseActivity implements ImageSelectListener {

    @BindView(R.id.rv_library)
    RecyclerView mRvLibrary;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.adView)
    AdView adView;
    /**
     * String date headers, each followed by that day's LibraryItem entries.
     */
    private List<Object> items;
    private String currentDate;
    private SimpleDateFormat dateFormat;
    /**
     * Refilled on each tap and passed to the slideshow.
     */
    private List<String> imagePaths;
    private LibraryAdapter adapter;

    @Override
    protected void initViews() {
        AdManager.getInstance().loadBannerAd(this, adView);
        // Every file modified on the same calendar day formats to the same header string.
        dateFormat = new SimpleDateFormat("d MMM yyyy");
        mRvLibrary.setHasFixedSize(true);
        // Columns are fixed at setup: 4 when the display is taller than wide, else 5.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, getColumnCount());
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Date headers take the whole row
                if (adapter.isTextItem(position)) {
                    // A full-width header leaves the next image to start a fresh row.
                    return getColumnCount();
                }
                return 1;
            }
        });
        mRvLibrary.setLayoutManager(gridLayoutManager);
    }

    @Override
    protected void initData() {
        imagePaths = new ArrayList<>();
        items = new ArrayList<>();
        loadImages();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_album;
    }

    private void loadImages() {
        File folder = new File(Environment.getExternalStorageDirectory() + "/" + getString(R.string.image_path));
        if (folder.exists()) {
            File[] files = folder.listFiles(new ImageFileFilter());
            // listFiles returns null if the path is not a readable directory; an empty array leads
            // to the empty view.
            if (files == null) {
                files = new File[0];
            }

            // Sorting, newest first
            Arrays.sort(files, new Comparator<File>() {
                @Override
                public int compare(final File lhs, final File rhs) {
                    return compareByModifiedDesc(lhs, rhs);
                }

                public int compareByModifiedDesc(File f1, File f2) {
                    // Comparing f2 against f1 puts later modification times first.
                    return Long.valueOf(f2.lastModified()).compareTo(f1.lastModified());
                }
            });
            for (final File file : files) {
                currentDate = dateFormat.format(new Date(file.lastModified()));
                // After the sort one day's files are contiguous, so each date goes in once, before
                // that day's first image. Example: files dated A, A, B give [A, item, item, B,
                // item].
                if (!items.contains(currentDate))
                    items.add(currentDate);
                items.add(new LibraryItem(currentDate, file.getAbsolutePath()));
            }
        }

        // An empty or missing folder leaves items empty, so only the empty-state text shows.
        if (items.size() > 0) {
            adapter = new LibraryAdapter(this, items);
            mRvLibrary.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            //set ClickListener
            adapter.setClickListener(this);
            tv_empty.setVisibility(View.GONE);
        } else {
            tv_empty.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.fl_info)
    void showPath() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Album path: " + getString(R.string.image_path));
        builder.setPositiveButton(getString(R.string.txt_yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    // Image filter
    private class ImageFileFilter implements FilenameFilter {
        @Override
        public boolean accept(File dir, String name) {
            // Case-insensitive, so photo.JPG is kept; .jpeg and .png are not.
            return (name.toLowerCase().endsWith(".jpg"));
        }
    }

    //on Image Selected
    @Override
    public void onImageSelected(String date, String path, int position) {
        // If the folder cannot be listed, the tap does nothing.
        File folder = new File(Environment.getExternalStorageDirectory() + "/" + getString(R.string.image_path));
        File[] files = folder.listFiles(new ImageFileFilter());
        if (files != null) {
            imagePaths.clear();
            // Unsorted, so imagePaths keeps the listFiles order for that day.
            for (final File file : files) {
                currentDate = dateFormat.format(new Date(file.lastModified()));
                if (date.equals(currentDate)) {
                    imagePaths.add(file.getAbsolutePath());
                }
            }
            // pos stays 0 if the path is absent; when it is the third path collected, pos becomes
            // 2.
            int pos = 0;
            for (int i = 0; i < imagePaths.size(); i++) {
                if (path.equals(imagePaths.get(i))) {
                    pos = i;
                }
            }
            Intent intent = new Intent(AlbumActivity.this, SlideShowActivity.class);
            intent.putExtra("pos", pos);
            intent.putExtra("path", path);
            // The raw cast holds because initData made imagePaths an ArrayList.
            intent.putStringArrayListExtra("images", (ArrayList) imagePaths);
            startActivity(intent);
        }
    }

    public int getColumnCount() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        if (width < height) {
            return 4;
        }
        return 5;
    }

    @OnClick(R.id.fl_back_album)
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, HomeActivity.class);
        // CLEAR_TOP reuses an existing HomeActivity and closes the activities above it; the
        // layout's back button calls this method too.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
