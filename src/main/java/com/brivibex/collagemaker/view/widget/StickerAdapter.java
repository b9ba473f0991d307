/*
 * Shows stickers stored as files in the app's assets. Each name in the list is joined to the asset
 * folder to form an android_asset URI, and Glide loads it into the item's ImageView. A tap reports
 * the position to the OnStickerClickListener if one is set.
 */
package com.brivibex.collagemaker.view.widget;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.brivibex.collagemaker.R;

import java.util.List;

public class StickerAdapter extends RecyclerView.Adapter {
    private String assetFolder;
    private Context context;
    private OnStickerClickListener listener;
    private List<String> stickerNames;

    public interface OnStickerClickListener {
        void onStickerClick(int i);
    }

    public class StickerHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivSticker)
        ImageView ivSticker;

        StickerHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // createHolder builds only StickerHolder instances, so this cast holds for every position.
        bindSticker((StickerHolder) holder, i);
    }

    public StickerAdapter(Context context, List<String> list, String assetFolder) {
        this.context = context;
        this.stickerNames = list;
        this.assetFolder = assetFolder;
    }

    public void setListener(OnStickerClickListener onStickerClickListener) {
        this.listener = onStickerClickListener;
    }

    public StickerHolder createHolder(ViewGroup viewGroup, int i) {
        return new StickerHolder(LayoutInflater.from(this.context).inflate(R.layout.item_sticker, viewGroup, false));
    }

    public void bindSticker(StickerHolder stickerHolder, int i) {
        Glide.with(this.context).load(Uri.parse("file:///android_asset/" + this.assetFolder + this.stickerNames.get(i))).into(stickerHolder.ivSticker);
        stickerHolder.ivSticker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (StickerAdapter.this.listener != null) {
                    // Only the index is passed, so the listener must resolve it against the same
                    // name list.
                    StickerAdapter.this.listener.onStickerClick(i);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.stickerNames.size();
    }
}
