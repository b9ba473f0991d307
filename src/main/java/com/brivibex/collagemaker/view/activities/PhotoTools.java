package com.brivibex.collagemaker.view.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivibex.collagemaker.R;
import com.brivibex.collagemaker.base.collage.entity.StickerItem;
import com.brivibex.collagemaker.base.filter.gpu.GpuFilter;
import com.brivibex.collagemaker.base.filter.gpu.GpuImageRenderer;
import com.brivibex.collagemaker.base.filter.gpu.OverlayBlendFilter;
import com.brivibex.collagemaker.listener.FilterListener;
import com.brivibex.collagemaker.task.CollageSaveTask;
import com.brivibex.collagemaker.util.BitmapUtils;
import com.brivibex.collagemaker.util.FilterFactory;
import com.brivibex.collagemaker.util.FilterStore;
import com.brivibex.collagemaker.util.OverlayData;
import com.brivibex.collagemaker.util.ScreenUtils;
import com.brivibex.collagemaker.view.custom.StickerCanvasView;
import com.brivibex.collagemaker.view.custom.TouchImageView;
import com.brivibex.collagemaker.view.widget.FilterAdapter;
import com.brivibex.collagemaker.view.widget.OverlayAdapter;
import com.brivibex.collagemaker.view.widget.StickerAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The tools EditorActivity and FrameCollageActivity share over their square picture area: the
 * photo is shown from its base (turned by flip and rotate) through the chosen filter and overlay;
 * stickers from assets/emoji and text from TextActivity (480) land on the sticker canvas; the
 * toolbar's save item draws the area into CollageSaveTask. Public only because EventBus calls
 * overlayEvent by reflection.
 */
public class PhotoTools implements FilterListener, StickerAdapter.OnStickerClickListener {
    static final int REQUEST_TEXT = 480;

    private final AppCompatActivity activity;
    private final View area;
    private final TouchImageView photoView;
    private final StickerCanvasView stickerView;
    private List<String> stickerNames = new ArrayList<>();
    private Bitmap photo;
    private int filter;
    private int overlay;
    /**
     * Opacity (0..255) the overlay is blended with.
     */
    private int overlayAlpha = 128;

    PhotoTools(AppCompatActivity activity, Toolbar toolbar, View area, TouchImageView photoView, StickerCanvasView stickerView) {
        this.activity = activity;
        this.area = area;
        this.photoView = photoView;
        this.stickerView = stickerView;
        // The area is a square as wide as the screen.
        area.getLayoutParams().height = ScreenUtils.getScreenWidth(activity);
        FilterStore.init();
        stickerView.initCanvas();
        stickerView.initSticker();
        // OverlayAdapter posts the tapped position by EventBus: heard while the screen is started.
        activity.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_START) {
                EventBus.getDefault().register(this);
            } else if (event == Lifecycle.Event.ON_STOP) {
                EventBus.getDefault().unregister(this);
            }
        });
        toolbar.inflateMenu(R.menu.menu_save);
        toolbar.setOnMenuItemClickListener(item -> {
            save();
            return true;
        });
    }

    /**
     * Shows the first panel and hides the others.
     */
    static void showOnly(View shown, View... panels) {
        for (View panel : panels) {
            panel.setVisibility(panel == shown ? View.VISIBLE : View.GONE);
        }
    }

    static void horizontal(RecyclerView list, RecyclerView.Adapter adapter) {
        list.setLayoutManager(new LinearLayoutManager(list.getContext(), LinearLayoutManager.HORIZONTAL, false));
        list.setAdapter(adapter);
    }

    void bindLists(RecyclerView filters, RecyclerView overlays, RecyclerView stickers) {
        FilterAdapter filterAdapter = new FilterAdapter(activity);
        filterAdapter.setFilterListener(this);
        horizontal(filters, filterAdapter);
        horizontal(overlays, new OverlayAdapter(activity));
        try {
            stickerNames = Arrays.asList(activity.getAssets().list("emoji"));
        } catch (IOException e) {
            e.printStackTrace();
        }
        StickerAdapter stickerAdapter = new StickerAdapter(activity, stickerNames, "emoji/");
        stickerAdapter.setListener(this);
        horizontal(stickers, stickerAdapter);
    }

    Bitmap getPhoto() {
        return photo;
    }

    /**
     * A new photo: filter and overlay stay as chosen, pan and zoom start anew.
     */
    void setPhoto(Bitmap bitmap) {
        photo = bitmap;
        show(false);
    }

    @Override
    public void onFilterSelected(int position) {
        filter = position;
        show(true);
    }

    /**
     * Position in OverlayData.overlayResIds, as OverlayAdapter posts it; 0 is no overlay.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void overlayEvent(Integer position) {
        overlay = position;
        show(true);
    }

    void setOverlayAlpha(int alpha) {
        overlayAlpha = alpha;
        show(true);
    }

    /**
     * The tools both screens have, by the ids both layouts give them: returns the panel the tool
     * opens (overlays, filters or stickers), else acts and returns null.
     */
    View onTool(int id, View overlays, View filters, View stickers) {
        switch (id) {
            case R.id.txtSplash:
                return overlays;
            case R.id.txtFilter:
                return filters;
            case R.id.txtSticker:
                return stickers;
            case R.id.txtStatus:
                activity.startActivityForResult(new Intent(activity, TextActivity.class), REQUEST_TEXT);
                break;
            case R.id.txtFlip:
                turn(false);
                break;
            case R.id.txtRotate:
                turn(true);
                break;
        }
        return null;
    }

    /**
     * Mirrors the photo left to right, or turns it 90 degrees clockwise (pan and zoom start anew).
     */
    private void turn(boolean rotate) {
        if (photo == null) {
            return;
        }
        photo = BitmapUtils.turn(photo, rotate);
        show(!rotate);
    }

    private void show(boolean keepState) {
        if (photo == null) {
            return;
        }
        Bitmap shown = render(FilterFactory.createFilter(activity, FilterStore.FilterList.types.get(filter)), photo);
        if (overlay > 0) {
            OverlayBlendFilter blend = new OverlayBlendFilter();
            blend.setBitmap(withAlpha(BitmapFactory.decodeResource(activity.getResources(), OverlayData.overlayResIds[overlay])));
            shown = render(blend, shown);
        }
        photoView.setImage(shown, keepState);
    }

    Bitmap render(GpuFilter gpuFilter, Bitmap bitmap) {
        GpuImageRenderer renderer = new GpuImageRenderer(activity);
        renderer.setFilter(gpuFilter);
        return renderer.renderBitmap(bitmap);
    }

    /**
     * The overlay with its alpha scaled by overlayAlpha / 255, which OverlayBlendFilter honours.
     */
    private Bitmap withAlpha(Bitmap bitmap) {
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = (pixels[i] >>> 24) * overlayAlpha / 255 << 24 | pixels[i] & 0xFFFFFF;
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    @Override
    public void onStickerClick(int i) {
        try (InputStream is = activity.getAssets().open("emoji/" + stickerNames.get(i))) {
            addSticker(BitmapFactory.decodeStream(is));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * TextActivity's result: the PNG under "key_text" becomes a sticker and its file is deleted.
     */
    void addText(Intent data) {
        String path = data.getStringExtra("key_text");
        addSticker(BitmapFactory.decodeFile(path));
        new File(path).delete();
    }

    /**
     * Puts bitmap in the middle of the canvas, its longer side at most a third of the canvas.
     */
    private void addSticker(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        StickerItem item = new StickerItem(stickerView.getWidth() / 3);
        item.setBitmap(bitmap);
        Matrix translate = new Matrix();
        translate.postTranslate((stickerView.getWidth() - item.getWidth()) / 2f,
                (stickerView.getHeight() - item.getHeight()) / 2f);
        stickerView.addSticker(item, new Matrix(), translate, new Matrix());
    }

    /**
     * Draws the picture area, with no sticker selected, and saves it.
     */
    private void save() {
        stickerView.clearSelection();
        Bitmap bitmap = Bitmap.createBitmap(area.getWidth(), area.getHeight(), Bitmap.Config.ARGB_8888);
        area.draw(new Canvas(bitmap));
        new CollageSaveTask(activity, bitmap).execute();
    }
}
