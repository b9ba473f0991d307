/*
 * Lists frames by URL in a RecyclerView. onCreateViewHolder and onBindViewHolder delegate to
 * createHolder and bindFrame, which inflate the frame item, load the wallpaper URL with Glide and
 * hook up taps. A tap hands the Wallpaper itself, not its index, to the OnFrameSelectedListener.
 */
package com.brivibex.collagemaker.view.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.brivibex.collagemaker.R;
import com.brivibex.collagemaker.model.Wallpaper;

import java.util.List;

public class SubFrameAdapter extends RecyclerView.Adapter {
    private Context context;
    private OnFrameSelectedListener listener;
    /**
     * Shared reference to the caller's list; both bind and tap index into it.
     */
    private List<Wallpaper> wallpapers;

    class SubHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_frame)
        ImageView ivFrame;

        SubHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnFrameSelectedListener {
        void onFrameSelected(Wallpaper wallpaper);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // createHolder is the only factory, so every holder is a SubHolder.
        bindFrame((SubHolder) holder, i);
    }

    public SubFrameAdapter(Context context, List<Wallpaper> list) {
        this.context = context;
        this.wallpapers = list;
    }

    public void setListener(OnFrameSelectedListener onFrameSelectedListener) {
        this.listener = onFrameSelectedListener;
    }

    public SubHolder createHolder(ViewGroup viewGroup, int i) {
        return new SubHolder(LayoutInflater.from(this.context).inflate(R.layout.item_iframe, viewGroup, false));
    }

    public void bindFrame(SubHolder subHolder, final int i) {
        Glide.with(this.context).load(this.wallpapers.get(i).getUrl()).into(subHolder.ivFrame);
        subHolder.ivFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps that arrive before setListener is called are ignored.
                if (SubFrameAdapter.this.listener != null) {
                    // The wallpaper is read from the list at tap time. If the list changed without
                    // a rebind, this hands over whatever now sits at i, and if the list shrank it
                    // throws IndexOutOfBoundsException.
                    SubFrameAdapter.this.listener.onFrameSelected(SubFrameAdapter.this.wallpapers.get(i));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.wallpapers.size();
    }
}
