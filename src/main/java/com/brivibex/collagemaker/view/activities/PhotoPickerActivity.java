/*
 * Lets the user browse device images by album, pick up to nine of them, and then hands the chosen
 * paths to the collage or tree-frame screen. loadAlbums builds the album list from the media
 * store. Tapping an album calls onAlbumSelected, which switches to a four-column grid filled by
 * loadAlbumPhotos. EventBus posts of type String and Integer add entries to and remove entries
 * from the shared selectedPaths list. albumDepth decides whether back returns to the album list or
 * leaves for the home screen. pickerType, read in initData and saved in startWork, picks the
 * screen that opens next.
 */
package com.brivibex.collagemaker.view.activities;

import android.content.ContentResolver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivibex.collagemaker.R;
import com.brivibex.collagemaker.model.ItemInfo;
import com.brivibex.collagemaker.util.AdManager;
import com.brivibex.collagemaker.util.AppPrefs;
import com.brivibex.collagemaker.view.widget.AlbumAdapter;
import com.brivibex.collagemaker.view.widget.AlbumDetailAdapter;
import com.brivibex.collagemaker.view.widget.SubListAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PhotoPickerActivity extends BaseActivity implements AlbumAdapter.AlbumClickListener {
    @BindView(R.id.rv_album)
    RecyclerView mRecyclerViewAlbum;
    @BindView(R.id.rv_album_detail)
    RecyclerView mRecyclerViewAlbumDetail;
    @BindView(R.id.rv_list_picker)
    RecyclerView mRvListPicker;
    @BindView(R.id.tv_album_name)
    TextView mTvAlbumName;
    @BindView(R.id.tv_photo_selected)
    TextView mTvPicker;
    @BindView(R.id.tv_max_selected)
    TextView mTvMaxSelected;
    /**
     * Holds paths in pick order. It is created as an ArrayList in initViews, which the casts in
     * openNextScreen rely on. The same path can appear twice, because addToSelection does not
     * check for it.
     */
    private List<String> selectedPaths;
    private SubListAdapter subListAdapter;
    /**
     * Only compared against zero. Zero means the album list is showing; anything above zero means
     * an album's photo grid is open.
     */
    private int albumDepth;
    @BindView(R.id.native_banner)
    FrameLayout nativeBanner;
    private SharedPreferences prefs;


    /**
     * Chooses the next screen in openNextScreen: 111 opens CollageActivity and 444 opens
     * TreeFrameActivity. It is persisted under "key_type", so a later launch that carries no type
     * reuses it.
     */
    private int pickerType;

    @Override
    protected int getLayoutId() {
        return R.layout.multi_picker_image;
    }

    @Override
    protected void initViews() {
        mTvAlbumName.setText(getResources().getString(R.string.album));
        selectedPaths = new ArrayList<>();
        // initData reads prefs, so this must have run before initData.
        prefs = getSharedPreferences("COLLAGE_SHARED", MODE_PRIVATE);
    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // getInt yields 0 when "is_start" is absent. A missing or zero type therefore falls
            // back to the last saved type, which is itself 0 if none was ever saved.
            pickerType = bundle.getInt("is_start");
            if (pickerType == 0) {
                pickerType = prefs.getInt("key_type", 0);
            }
        } else {
            pickerType = prefs.getInt("key_type", 0);
        }

        mTvMaxSelected.setText(getResources().getString(R.string.max_image));
        loadAlbums();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Events are delivered only while the activity is started. EventBus rejects registering
        // the same subscriber twice, so the unregister in onStop must pair with this call.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus routes posts by parameter type, so every String post is taken as an image path to
     * select, with the selection capped at nine.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void detailAlbumEvent(String event) {
        int maxSelect = 9;
        addToSelection(event, maxSelect);
    }

    /**
     * Integer posts carry the position to drop from the selected strip. The counter is set to one
     * less than the current size before removeItem runs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subListRemoveEvent(Integer event) {
        mTvPicker.setText(String.valueOf(selectedPaths.size() - 1));
        subListAdapter.removeItem(event);
        subListAdapter.notifyDataSetChanged();
        mTvMaxSelected.setText(getResources().getString(R.string.max_image));
    }

    /**
     * Produces one entry per distinct album name. Rows arrive newest first, so the first row seen
     * for a name supplies its cover path and bucket id, and the albumNames check skips later rows
     * with that name. Buckets that share a display name therefore collapse into a single entry.
     */
    private void loadAlbums() {
        List<ItemInfo> list = new ArrayList<>();
        mRecyclerViewAlbum.setHasFixedSize(true);
        mRecyclerViewAlbum.setLayoutManager(new LinearLayoutManager(this));

        ContentResolver contentResolver = getContentResolver();
        Cursor cursor = contentResolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{
                        MediaStore.Images.Media.DATA,
                        MediaStore.Images.Media._ID,
                        MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                        MediaStore.Images.Media.BUCKET_ID
                }, null, null,
                MediaStore.Images.Media.DATE_TAKEN + " DESC ");

        Set<String> albumNames = new HashSet<>();
        if (cursor != null) {
            for (int i = 0; i < cursor.getCount(); i++) {
                ItemInfo itemInfo = new ItemInfo();
                cursor.moveToPosition(i);

                int dataColumn = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                int albumColumn = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
                int idColumn = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID);

                String albumName = cursor.getString(albumColumn);
                // Images whose bucket has no name are grouped under "default".
                if (albumName == null || TextUtils.isEmpty(albumName)) {
                    albumName = "default";
                }
                itemInfo.setDescription(albumName);
                itemInfo.setImagePath(cursor.getString(dataColumn));
                // onAlbumSelected passes the bucket id to loadAlbumPhotos as the query argument.
                itemInfo.bucketId = cursor.getString(idColumn);

                if (albumNames.add(albumName)) {
                    list.add(itemInfo);
                }
            }
            cursor.close();
        }

        if (list.size() > 0) {
            // The sort ignores case. For example, "camera", "Downloads", "Screenshots" stay in
            // that order, whereas plain compareTo would put the capitalized names before "camera".
            Collections.sort(list, (lhs, rhs) -> lhs.getDescription().compareToIgnoreCase(rhs.getDescription()));
        }

        // Placeholder item at position 2
        if (list.size() >= 2) {
            // With three albums the list becomes camera, Downloads, null, Screenshots. With
            // exactly two albums the null goes last. onAlbumSelected ignores this entry when it is
            // tapped.
            list.add(2, null);
        }

        AlbumAdapter adapter = new AlbumAdapter(this, list);
        mRecyclerViewAlbum.setAdapter(adapter);
        adapter.setOnAlbumClickListener(this);
        mRecyclerViewAlbum.startAnimation(AnimationUtils.loadAnimation(this, R.anim.anim_bottom_to_top));
        adapter.notifyDataSetChanged();
    }

    /**
     * Fills the grid with the images of one bucket, newest first. A fresh AlbumDetailAdapter is
     * created on every call, so the previous album's items are replaced.
     */
    private void loadAlbumPhotos(String albumId) {
        // goBack hides this banner again when the user returns to the album list.
        AdManager.getInstance().loadSmallNativeAd(PhotoPickerActivity.this,nativeBanner);

        ContentResolver contentResolver = getContentResolver();
        // The bucket id is bound to the "?" placeholder instead of being pasted into the selection
        // text.
        Cursor cursor = contentResolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID},
                MediaStore.Images.Media.BUCKET_ID + "=?",
                new String[]{albumId},
                MediaStore.Images.Media.DATE_TAKEN + " DESC");

        // Only paths that exist on disk and have non-zero length are listed. If none qualify, the
        // grid is emptied.
        List<String> imagePaths = new ArrayList<>();
        if (cursor != null) {
            for (int i = 0; i < cursor.getCount(); i++) {
                cursor.moveToPosition(i);
                String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                if (path != null) {
                    File imgFile = new File(path);
                    if (imgFile.exists() && imgFile.length() != 0.0) {
                        imagePaths.add(cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA)));
                    }
                }
            }
            cursor.close();
        }

        if (imagePaths.size() > 0) {
            mRecyclerViewAlbumDetail.setHasFixedSize(true);
            GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
            mRecyclerViewAlbumDetail.setLayoutManager(layoutManager);
            AlbumDetailAdapter adapter = new AlbumDetailAdapter(this, imagePaths);
            mRecyclerViewAlbumDetail.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } else {
            mRecyclerViewAlbumDetail.setAdapter(null);
        }
    }

    /**
     * Appends only while fewer than maxSelectionCount paths are held. With 8 selected, a 9th is
     * added and the counter shows 9; a 10th attempt only shows a toast. Each addition rebuilds the
     * horizontal strip with a new SubListAdapter over the same list.
     */
    private void addToSelection(String path, int maxSelectionCount) {
        if (selectedPaths.size() < maxSelectionCount) {
            mRvListPicker.setHasFixedSize(true);
            mRvListPicker.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            selectedPaths.add(path);
            mTvPicker.setText(String.valueOf(selectedPaths.size()));
            subListAdapter = new SubListAdapter(this, selectedPaths);
            mRvListPicker.setAdapter(subListAdapter);
            subListAdapter.notifyDataSetChanged();
        } else {
            Toast.makeText(this, getResources().getString(R.string.max_image), Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.fl_back_album)
    void backAlbum() {
        goBack();
    }



    @OnClick(R.id.tv_start)
    void startWork() {
        // The type is saved even when nothing is selected and the picker stays open.
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("key_type", pickerType);
        editor.apply();

        if (selectedPaths.size() > 0) {
            // Show an interstitial at most once per minute
            if (System.currentTimeMillis() - AppPrefs.getLastAdTime(this) >= 60000) {

                AdManager.getInstance().showFacebookInterstitial(
                        this,
                        PhotoPickerActivity.this::proceedAfterAd,
                        PhotoPickerActivity.this::proceedWithoutAd
                );
            } else {
                openNextScreen();
            }
        } else {
            Toast.makeText(this, getResources().getString(R.string.min_photo), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Whether the ad was shown or failed, both callbacks open the next screen and restart the
     * one-minute window. Only the direct path in startWork leaves the stored time unchanged.
     */
    private void proceedAfterAd() {

        openNextScreen();
        AppPrefs.setLastAdTime(this, System.currentTimeMillis());
    }

    private void proceedWithoutAd() {
        openNextScreen();
        AppPrefs.setLastAdTime(this, System.currentTimeMillis());
    }

    private void openNextScreen() {
        // A pickerType other than 111 or 444 opens nothing, and the picker stays on screen.
        switch (pickerType) {
            case 111:
                Intent collageIntent = new Intent(this, CollageActivity.class);
                collageIntent.putStringArrayListExtra("key_list_path", (ArrayList<String>) selectedPaths);
                startActivity(collageIntent);
                break;
            case 444:
                Intent treeFrameIntent = new Intent(this, TreeFrameActivity.class);
                treeFrameIntent.putStringArrayListExtra("key_list_path", (ArrayList<String>) selectedPaths);
                startActivity(treeFrameIntent);
                break;
        }
    }

    private void goBack() {
        // At the album list, back opens the home screen with FLAG_ACTIVITY_CLEAR_TOP and finishes
        // the picker. Inside an album, back only restores the list view and keeps the current
        // selection.
        if (albumDepth == 0) {
            Intent homeStart = new Intent(this, HomeActivity.class);
            homeStart.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(homeStart);
            finish();
        } else {
            nativeBanner.setVisibility(View.GONE);
            albumDepth = 0;
            mRecyclerViewAlbum.startAnimation(AnimationUtils.loadAnimation(this, R.anim.anim_bottom_to_top));
            mTvAlbumName.setText(getResources().getString(R.string.album));
            mRecyclerViewAlbum.setVisibility(View.VISIBLE);
            mRecyclerViewAlbumDetail.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so every back press goes through goBack instead of simply popping
        // the activity.
        goBack();
    }

    @Override
    public void onAlbumSelected(ItemInfo itemInfo) {
        // null is the entry inserted by loadAlbums; tapping it does nothing.
        if (itemInfo != null) {
            albumDepth++;
            mRecyclerViewAlbum.clearAnimation();
            mTvAlbumName.setText(itemInfo.getDescription());
            mRecyclerViewAlbum.setVisibility(View.GONE);
            mRecyclerViewAlbumDetail.setVisibility(View.VISIBLE);
            loadAlbumPhotos(itemInfo.getBucketId());
        }
    }
}
