/*
 * Shows one row per entry in OverlayData.filterIcons, each with its icon and the matching entry of
 * OverlayData.filterNames, and reports taps to a FilterListener. The count comes from filterIcons
 * alone, so filterNames needs at least as many entries or binding a row throws. onCreateViewHolder
 * and onBindViewHolder delegate to the public create and bind methods.
 */
package com.brivibex.collagemaker.view.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivibex.collagemaker.R;
import com.brivibex.collagemaker.listener.FilterListener;
import com.brivibex.collagemaker.util.OverlayData;

public class FilterAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Set through setFilterListener; onFilterClicked calls it without a null check, so it must be
     * set before any tap.
     */
    private FilterListener filterListener;

    public FilterAdapter(Context ctx){
        this.context = ctx;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createFilterHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        bindFilterHolder((FilterHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        // The row count follows filterIcons, so an icon added there adds a row.
        return OverlayData.filterIcons.length;
    }

    public FilterHolder createFilterHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        return new FilterHolder(inflater.inflate(R.layout.filter_item, parent, false));
    }
    public void bindFilterHolder(final FilterHolder holder, final int position) {
        holder.ivFilter.setImageResource(OverlayData.filterIcons[position]);
        holder.tvEffectName.setText(OverlayData.filterNames[position]);

        // holder.getAdapterPosition() is evaluated when the click happens, not captured at bind time.
        holder.itemView.setOnClickListener(view -> onFilterClicked(holder,view));
    }

    private void onFilterClicked(FilterHolder holder, View view){
        // getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the holder has no current
        // position, and that value is passed on as is.
        filterListener.onFilterSelected(holder.getAdapterPosition());
    }

    public void setFilterListener(FilterListener filterListener){
        this.filterListener = filterListener;
    }

    class FilterHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_filter)
        ImageView ivFilter;
        @BindView(R.id.tv_effect_name)
        TextView tvEffectName;

        FilterHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
