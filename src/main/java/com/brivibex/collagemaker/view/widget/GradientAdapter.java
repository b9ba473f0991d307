/*
 * Shows one swatch per entry in OverlayData.gradientColors. Each bind builds a top-to-bottom
 * GradientDrawable from that entry's colors with rounded corners and sets it as the Button's
 * background. A tap passes the bound position to the GradientListener if one has been set and is
 * ignored otherwise.
 */
package com.brivibex.collagemaker.view.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivibex.collagemaker.R;
import com.brivibex.collagemaker.listener.GradientListener;
import com.brivibex.collagemaker.util.OverlayData;

public class GradientAdapter extends RecyclerView.Adapter {

    private Context context;
    private GradientListener gradientListener;

    public GradientAdapter(Context ctx){
        this.context = ctx;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createGradientHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        bindGradientHolder((GradientHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        // The item count follows gradientColors, so a palette added there adds a swatch.
        return OverlayData.gradientColors.length;
    }

    public GradientHolder createGradientHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        return new GradientHolder(inflater.inflate(R.layout.item_gradient, parent, false));
    }
    public void bindGradientHolder(final GradientHolder holder, final int position) {

        // Each bind creates a new drawable, so recycled rows never share one. The corner radius of
        // 7 is in pixels.
        GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                OverlayData.gradientColors[position]);
        gd.setCornerRadius(7f);

        // This replaces any background the layout gave the Button.
        holder.iv_gradient.setBackgroundDrawable(gd);

        holder.iv_gradient.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(gradientListener!=null){
                    // position is fixed at bind time, so a row that moves without being rebound
                    // reports its old index.
                    gradientListener.onGradientSelected(position);
                }
            }
        });
    }

    public void setGradientListener(GradientListener gradientListener){
        this.gradientListener = gradientListener;
    }

    public class GradientHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.image_view)
        Button iv_gradient;


        public GradientHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
