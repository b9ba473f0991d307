/*
 * Each bind loads a 200 by 200 center-cropped thumbnail with Glide, sets a click listener and
 * plays an entry animation chosen by comparing the bound position with the previous one.
 * lastPosition starts at -1 and records the last bound position, so rows bound while scrolling
 * down animate up from the bottom and rows bound while scrolling back animate from the top. The
 * overridden adapter methods delegate to the public create and bind methods.
 */
package com.brivibex.collagemaker.view.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.brivibex.collagemaker.R;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Grid of image paths. A tap plays a click animation, then passes the tapped path to
 * EventBus.getDefault().post.
 */
public class AlbumDetailAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<String> paths;
    /**
     * Position of the most recent bind. The -1 start makes the first bind, at position 0 or
     * higher, count as moving down.
     */
    private int lastPosition;

    public AlbumDetailAdapter(Context ctx, List<String> paths) {
        context = ctx;
        this.paths = paths;
        this.lastPosition = -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createDetailHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        bindDetailHolder((AlbumDetailHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    public AlbumDetailHolder createDetailHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        return new AlbumDetailHolder(inflater.inflate(R.layout.item_album_detail, parent, false));
    }

    public void bindDetailHolder(final AlbumDetailHolder holder, final int position) {
        Glide.with(context).asBitmap()
                .load(paths.get(position))
                .centerCrop()
                .override(200, 200)
                .placeholder(R.drawable.thumb)
                .into(holder.ivDetail);

        holder.ivDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The animation starts and the event is posted at the same time; the post does not
                // wait for the animation to end.
                holder.ivDetail.startAnimation(AnimationUtils.loadAnimation(context,
                        R.anim.click_img_animation));
                // position is captured at bind time, so the posted String is the path that was
                // bound to this row.
                EventBus.getDefault().post(paths.get(position));
            }
        });

            // Example: binding 3 and then 4 plays up_from_bottom, and binding 2 after that plays
            // up_from_top. Both branches store the new position.
            if (position > lastPosition) {
                Animation animation = AnimationUtils.loadAnimation(context, R.anim.up_from_bottom);
                holder.itemView.startAnimation(animation);
                lastPosition = position;
            } else {
                Animation animation = AnimationUtils.loadAnimation(context, R.anim.up_from_top);
                holder.itemView.startAnimation(animation);
                lastPosition = position;
            }

    }

    public class AlbumDetailHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.image_view)
        ImageView ivDetail;

        public AlbumDetailHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
