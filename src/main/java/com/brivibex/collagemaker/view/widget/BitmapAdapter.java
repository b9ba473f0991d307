/*
 * Inflates item_sticker for each row, binds the Bitmap at that position into its ImageView and
 * routes taps to one listener shared by all rows. onCreateViewHolder and onBindViewHolder only
 * delegate to the public create and bind methods. Butter Knife fills each holder's view field when
 * the holder is built. The context given to the constructor is the one used for inflation.
 */
package com.brivibex.collagemaker.view.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivibex.collagemaker.R;

import java.util.List;

/**
 * Shows caller-supplied Bitmaps in the sticker item layout. The list is held by reference, so
 * later changes need a notify call to appear.
 */
public class BitmapAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<Bitmap> bitmaps;
    private BitmapClickListener listener;

    public BitmapAdapter(Context ctx, List<Bitmap> bitmaps){
        this.context = ctx;
        this.bitmaps = bitmaps;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createBitmapHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only ever returns holders from
        // createBitmapHolder.
        bindBitmapHolder((BitmapHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        // The list must not be null; its size is the row count.
        return bitmaps.size();
    }


    public void setBitmapListener(BitmapClickListener listener) {
        this.listener = listener;
    }

    public BitmapHolder createBitmapHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // With attachToRoot false, RecyclerView attaches the row itself while parent still
        // supplies the layout params.
        return new BitmapHolder(inflater.inflate(R.layout.item_sticker, parent, false));
    }
    public void bindBitmapHolder(final BitmapHolder holder, final int position) {

        // position is captured at bind, and the click returns whatever Bitmap sits at that index
        // when tapped.
        holder.ivSticker.setImageBitmap(bitmaps.get(position));

        holder.ivSticker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks before setBitmapListener are dropped.
                if(listener !=null){
                    listener.onBitmapSelected(bitmaps.get(position));
                }
            }
        });
    }


    class BitmapHolder extends RecyclerView.ViewHolder {

        /**
         * The field is not private because the generated binding assigns it directly.
         */
        @BindView(R.id.ivSticker)
        ImageView ivSticker;
        BitmapHolder(View itemView) {
            super(itemView);
            // Runs BitmapAdapter$BitmapHolder_ViewBinding, which fills ivSticker from this row's
            // view.
            ButterKnife.bind(this, itemView);
        }


    }

    public interface BitmapClickListener {
        void onBitmapSelected(Bitmap bitmap);
    }
}
