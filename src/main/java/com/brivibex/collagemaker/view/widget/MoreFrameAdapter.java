/*
 * Lists frame images loaded from URLs, with null entries in the list acting as loading rows.
 * getItemViewType maps a null to type 1 and a Wallpaper to type 0, and onCreateViewHolder inflates
 * the loading or frame layout for that type. onBindViewHolder loads the frame image from its URL
 * and routes taps to the OnFrameClickListener.
 */
package com.brivibex.collagemaker.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brivibex.collagemaker.R;
import com.brivibex.collagemaker.model.Wallpaper;

import java.util.List;

public class MoreFrameAdapter extends RecyclerView.Adapter {
    private Context context;
    private OnFrameClickListener listener;
    private List<Wallpaper> wallpapers;

    class LoadingHolder extends RecyclerView.ViewHolder {
        LoadingHolder(View view) {
            super(view);
        }
    }

    class MoreFrameHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_frame)
        ImageView ivFrame;

        MoreFrameHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives the adapter position and the Wallpaper that was tapped.
     */
    public interface OnFrameClickListener {
        void onFrameClick(int i, Wallpaper wallpaper);
    }

    public MoreFrameAdapter(Context context, List<Wallpaper> list) {
        this.context = context;
        this.wallpapers = list;
    }

    public void setListener(OnFrameClickListener onFrameClickListener) {
        this.listener = onFrameClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Types 0 and 1 are the only values getItemViewType returns.
        RecyclerView.ViewHolder viewHolder = null;
        switch (i) {
            case 0:
                viewHolder = new MoreFrameHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_photo_frame, viewGroup, false));
                break;
            case 1:
                viewHolder = new LoadingHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_loading, viewGroup, false));
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Wallpaper wallpaper = this.wallpapers.get(position);
        // Loading rows hold null and a LoadingHolder, so both checks skip them and the row shows
        // only its loading layout.
        if (wallpaper != null && (holder instanceof MoreFrameHolder)) {
            // A dark grey ColorDrawable shows until the image arrives, and AUTOMATIC lets Glide
            // choose what to keep in its disk cache.
            Glide.with(this.context).load(wallpaper.getUrl()).placeholder(new ColorDrawable(Color.parseColor("#424242"))).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(((MoreFrameHolder) holder).ivFrame);

            ((MoreFrameHolder) holder).ivFrame.setOnClickListener(
                    v -> onFrameClicked(position, wallpaper, v)
            );

        }
    }

    private void onFrameClicked(final int position, final Wallpaper wallpaper, final View view) {
       // Taps before setListener is called are dropped.
       if (listener != null) listener.onFrameClick(position, wallpaper);
     }

    @Override
    public int getItemCount() {
        return this.wallpapers.size();
    }

    // A null entry stands for the loading row
    @Override
    public int getItemViewType(int i) {
        return this.wallpapers.get(i) == null ? 1 : 0;
    }
}
