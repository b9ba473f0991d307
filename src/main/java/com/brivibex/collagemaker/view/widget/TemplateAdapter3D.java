/*
 * Shows template previews by id in a RecyclerView. onCreateViewHolder and onBindViewHolder
 * delegate to createHolder and bindTemplate, which inflate the template item, load the id at each
 * position with Glide and attach a click listener. That listener passes the position to the
 * OnTemplateClickListener.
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
import com.brivibex.collagemaker.listener.OnTemplateClickListener;

/**
 * Shows templates from an array of ids. Each id is passed as an Integer to the Glide request.
 */
public class TemplateAdapter3D extends RecyclerView.Adapter {
    private Context context;
    private OnTemplateClickListener listener;
    /**
     * Caller's array, stored as given; its length is the item count and each position indexes it.
     */
    private int[] templateIds;

    /**
     * Static, so holders keep no reference to the adapter.
     */
    static class TemplateHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_template_3d)
        ImageView ivTemplate;

        TemplateHolder(View view) {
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
        // Every holder comes from createHolder, so it is always a TemplateHolder.
        bindTemplate((TemplateHolder) holder, i);
    }

    public TemplateAdapter3D(Context context, int[] ids) {
        this.context = context;
        this.templateIds = ids;
    }

    public void setOnTemplateClickListener(OnTemplateClickListener onTemplateClickListener) {
        this.listener = onTemplateClickListener;
    }

    public TemplateHolder createHolder(ViewGroup viewGroup, int i) {
        return new TemplateHolder(LayoutInflater.from(this.context).inflate(R.layout.item_template_3d, viewGroup, false));
    }

    public void bindTemplate(TemplateHolder templateHolder, final int i) {
        // Glide's Integer overload treats the value as an Android resource id, so each entry must
        // name a loadable resource.
        Glide.with(this.context).load(Integer.valueOf(this.templateIds[i])).into(templateHolder.ivTemplate);
        templateHolder.ivTemplate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TemplateAdapter3D.this.listener != null) {
                    // Taps are ignored until setOnTemplateClickListener is called. Only the index is reported, so
                    // the listener must map it back through the same ids array.
                    TemplateAdapter3D.this.listener.onTemplateClick(i);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Length of the array given to the constructor; an empty array shows no items.
        return this.templateIds.length;
    }
}
