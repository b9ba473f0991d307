/*
 * Displays the overlay drawables as tappable thumbnails in a RecyclerView. onCreateViewHolder and
 * onBindViewHolder delegate to createHolder and bindOverlay, which inflate the item layout and set
 * the drawable for the position. Taps do not go to a listener; the index is posted to the default
 * EventBus instead.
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

import com.brivibex.collagemaker.R;
import com.brivibex.collagemaker.util.OverlayData;

import org.greenrobot.eventbus.EventBus;

/**
 * Shows every drawable in OverlayData.overlayResIds. The item count and each position index that array
 * directly.
 */
public class OverlayAdapter extends RecyclerView.Adapter {
    /**
     * Used only to get the layout inflater.
     */
    private Context context;

    class OverlayHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_overlay)
        ImageView iv_overlay;

        OverlayHolder(View view) {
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
        // Every holder is an OverlayHolder, since createHolder is the only factory and ignores the
        // view type.
        bindOverlay((OverlayHolder) holder, i);
    }

    public OverlayAdapter(Context context) {
        this.context = context;
    }

    public OverlayHolder createHolder(ViewGroup viewGroup, int i) {
        return new OverlayHolder(LayoutInflater.from(this.context).inflate(R.layout.item_overlay, viewGroup, false));
    }

    public void bindOverlay(OverlayHolder overlayholder, int i) {
        overlayholder.iv_overlay.setImageResource(OverlayData.overlayResIds[i]);
        overlayholder.iv_overlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The event is a bare Integer, so every subscriber to Integer events on the
                // default bus receives it, with nothing to tell which adapter posted it.
                EventBus.getDefault().post(Integer.valueOf(i));
            }
        });
    }

    @Override
    public int getItemCount() {
        return OverlayData.overlayResIds.length;
    }
}
