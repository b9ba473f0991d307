/*
 * RecyclerView adapter for a list of albums in which null entries stand for native-ad slots.
 * getItemViewType gives 1 for an album and 2 for a null entry, onCreateViewHolder inflates an
 * album row for 1 and an ad container otherwise, and onBindViewHolder branches on the holder
 * class. Binding an album queries MediaStore for that album's bucket, collects the paths of
 * non-empty files in folderImages and shows the album name with that count. A tap hands the
 * ItemInfo to the listener set through setOnAlbumClickListener.
 */
package com.brivibex.collagemaker.view.widget;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brivibex.collagemaker.R;
import com.brivibex.collagemaker.model.ItemInfo;
import com.brivibex.collagemaker.util.AdManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AlbumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<ItemInfo> albums;
    private static final String TAG = "AlbumAdapter";
    /**
     * Scratch list rebuilt by each loadFolderImages call; only its size is read, right after that
     * call in onBindViewHolder.
     */
    private List<ItemInfo> folderImages;
    /**
     * Set through setOnAlbumClickListener; the click handler calls it without a null check, so it
     * must be set before any row is tapped.
     */
    private AlbumClickListener clickListener;

    public interface AlbumClickListener {
        void onAlbumSelected(ItemInfo info);
    }

    public AlbumAdapter(Context ctx, List<ItemInfo> albums) {
        context = ctx;
        this.albums = albums;
    }

    public void setOnAlbumClickListener(AlbumClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Any type other than 1 gets the ad layout, which matches the 2 that getItemViewType
        // returns for null entries.
        if(viewType==1){
            return new AlbumHolder(inflater.inflate(R.layout.item_album, parent, false));
        }else{
            return new AdsHolder(inflater.inflate(R.layout.item_natvive_banner, parent, false));
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if(holder instanceof AlbumHolder) {
            AlbumHolder albumHolder = (AlbumHolder) holder;
            final ItemInfo item = albums.get(position);
            if (item != null) {

                // Queries MediaStore for the item's bucket on every bind. It must run before the
                // label is built, because the count comes from folderImages.
                loadFolderImages(item.getBucketId());
                Glide.with(context).asBitmap()
                        .load(item.getImagePath())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.thumb)
                        .into(albumHolder.iv_album);

                // With description "Camera" and 12 non-empty files, the label reads "Camera(12)",
                // with no space before the parenthesis.
                String fName = item.getDescription() + "(" + folderImages.size() + ")";
                albumHolder.tv_album_name.setText(fName);

                albumHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // item is captured per bind, so a recycled row reports the item from its
                        // latest bind.
                        clickListener.onAlbumSelected(item);
                    }
                });
            }
        }else{
            AdsHolder adsHolder = (AdsHolder) holder;
            // context is cast to Activity here, so a list that contains ad slots needs an adapter
            // built with an Activity.
            AdManager.getInstance().loadSmallNativeAd((Activity) context, adsHolder.nativeBanner);
        }

    }

    @Override
    public int getItemViewType(int position) {
        // a null entry marks an ad slot
        if(albums.get(position)==null){
            return 2;
        }else{
            return 1;
        }
    }

    @Override
    public int getItemCount() {
        // Ad slots count as items, so the size includes the null entries.
        return albums.size();
    }

    static class AlbumHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_album)
        ImageView iv_album;
        @BindView(R.id.tv_album_name)
        TextView tv_album_name;

        AlbumHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
    static class AdsHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.native_banner)
        FrameLayout nativeBanner;
        AdsHolder(View itemView){
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Selects the rows whose BUCKET_ID equals bucketId, newest DATE_TAKEN first; the sort order
     * does not change the count.
     */
    private void loadFolderImages(String bucketId) {
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.MediaColumns.DATA,
                        MediaStore.Images.Media._ID},
                MediaStore.Images.Media.BUCKET_ID + "=?",
                new String[]{bucketId},
                MediaStore.Images.ImageColumns.DATE_TAKEN + " DESC");
        // Reset before the null check, so a null cursor yields an empty list and a count of 0.
        folderImages = new ArrayList<>();
        if (cursor != null) {
            try {
                // Rows are visited by position. An exception partway through keeps the files added
                // so far and is only logged, and finally closes the cursor either way.
                for (int i = 0; i < cursor.getCount(); i++) {
                    cursor.moveToPosition(i);
                    int dataColumnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    addIfNotEmpty(cursor, dataColumnIndex);
                }
            } catch (Exception e) {
                Log.e(TAG, String.valueOf(e));
            } finally {
                cursor.close();
            }
        }
    }

    /**
     * File.length() is 0 for missing files as well as empty ones, so both are skipped, as is a row
     * without a path.
     */
    private void addIfNotEmpty(Cursor cursor, int dataColumnIndex ) {
        if (cursor.getString(dataColumnIndex) == null)
            return;
        File file = new File(cursor.getString(dataColumnIndex));
        double len = file.length();
        // Any file with a positive length counts toward the album total.
        if (len != 0 ) {
            folderImages.add(new ItemInfo(cursor.getString(dataColumnIndex)));
        }

    }
}
