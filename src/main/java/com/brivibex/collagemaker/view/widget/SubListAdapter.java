/*
 * Shows one thumbnail per string in paths, loaded with Glide as a bitmap. A tap anywhere on the
 * item's FrameLayout posts the position to the default EventBus instead of calling a listener.
 * removeItem deletes an entry and redraws the list.
 */
package com.brivibex.collagemaker.view.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.brivibex.collagemaker.R;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class SubListAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Same list object as passed in, so removeItem also removes the entry from the caller's list.
     */
    private List<String> paths;

    public class SubHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.fl_main)
        FrameLayout fl_main;
        @BindView(R.id.ivDisplay)
        ImageView iv_display;

        public SubHolder(View view) {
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
        bindItem((SubHolder) holder, i);
    }

    public SubListAdapter(Context context, List<String> paths) {
        this.context = context;
        this.paths = paths;
    }

    public SubHolder createHolder(ViewGroup viewGroup, int i) {
        return new SubHolder(LayoutInflater.from(this.context).inflate(R.layout.item_sub_list, viewGroup, false));
    }

    public void bindItem(SubHolder holder, final int position) {
        Glide.with(this.context).asBitmap().load(paths.get(position)).into(holder.iv_display);

        holder.fl_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is boxed into an Integer event, which every subscriber to Integer
                // on the default bus receives.
                EventBus.getDefault().post(new Integer(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.paths.size();
    }

    public void removeItem(int index) {
        paths.remove(index);
        // A full refresh rebinds every row, so the positions captured by click listeners shift
        // too; after removing index 1 of three, the old third row posts 1.
        notifyDataSetChanged();
    }

}
