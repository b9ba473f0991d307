/*
 * Shows a photo library as one list that mixes date headers and photos. getItemViewType tells the
 * two apart by whether an entry is a LibraryItem, and onCreateViewHolder inflates the matching
 * layout. onBindViewHolder either loads the photo with Glide or sets the header text. A tap on a
 * photo plays a click animation and reports the item's date, path and position to the
 * ImageSelectListener.
 */
package com.brivibex.collagemaker.view.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.brivibex.collagemaker.R;
import com.brivibex.collagemaker.listener.ImageSelectListener;
import com.brivibex.collagemaker.model.LibraryItem;

import java.util.List;

public class LibraryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Entries are LibraryItem photos or header text; anything that is not a LibraryItem is treated
     * as a header and must be a CharSequence.
     */
    private List<Object> items;
    private ImageSelectListener clickListener;

    public LibraryAdapter(Context context, List<Object> photosDate) {
        this.context = context;
        this.items = photosDate;
    }

    public void setClickListener(ImageSelectListener listener) {
        clickListener = listener;
    }

    // Photos use view type 2, date headers view type 1
    @Override
    public int getItemViewType(int position) {
        if (items.get(position) instanceof LibraryItem) {
            return 2;
        }
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Any type other than 1 gets the photo layout.
        if (viewType == 1) {
            return new DatePhotoHolder(inflater.inflate(R.layout.item_create_date_photo, parent, false));
        }
        return new LibraryPhotoHolder(inflater.inflate(R.layout.item_library, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Dispatch goes by holder class, which matches the view type chosen for this position.
        if (holder instanceof LibraryPhotoHolder) {
            final LibraryItem item = (LibraryItem) items.get(position);
            LibraryPhotoHolder photoHolder = (LibraryPhotoHolder) holder;
            Glide.with(context)
                    .load(item.getPath())
                    .placeholder(R.drawable.thumb)
                    .into(photoHolder.iv_photo);
            photoHolder.iv_photo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    photoHolder.iv_photo.startAnimation(AnimationUtils.loadAnimation(context, R.anim.click_img_animation));
                    // position is captured at bind time, so it stays correct only while the list
                    // is not changed without a rebind.
                    clickListener.onImageSelected(item.getDate(), item.getPath(), position);
                }
            });
            return;
        }
        ((DatePhotoHolder) holder).tv_date_photo.setText((CharSequence) items.get(position));
    }

    /**
     * Checks for String specifically, while getItemViewType treats every non-LibraryItem as a
     * header.
     */
    public boolean isTextItem(int position) {
        return items.get(position) instanceof String;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class LibraryPhotoHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_photo)
        ImageView iv_photo;

        LibraryPhotoHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class DatePhotoHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_date_photo)
        TextView tv_date_photo;

        public DatePhotoHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
