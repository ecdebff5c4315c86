/*
 * Shows an item's detail images, one image view per row, loaded by Fresco from each URI string.
 * Each row sets its aspect ratio from the decoded image's size in a controller listener, so a
 * row's height follows its picture.
 */
package com.lorridor.adapter;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.lorridor.R;

import java.util.List;

/**
 * The detail images of an item, one full-width image per row; each row takes its image's aspect
 * ratio once the image has loaded. A null list shows no rows.
 */
public class BaseImageAdapter extends RecyclerView.Adapter<BaseImageAdapter.ImageHolder> {
    private Context context;
    private List<String> images;

    public BaseImageAdapter(Context context, List<String> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is created.
        return images == null ? 0 : images.size();
    }

    @Override
    public ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The item layout's root must be a SimpleDraweeView; the cast throws otherwise.
        return new ImageHolder((SimpleDraweeView) LayoutInflater.from(context)
                .inflate(R.layout.item_base_image, parent, false));
    }

    @Override
    public void onBindViewHolder(final ImageHolder holder, int position) {
        // Passing the old controller lets Fresco reuse it for the recycled view instead of
        // building a new one from scratch.
        holder.image.setController(Fresco.newDraweeControllerBuilder()
                .setUri(images.get(position))
                .setOldController(holder.image.getController())
                .setControllerListener(new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                        // The height check avoids a division by zero; a 750 by 1000 image gives
                        // 750 / 1000 = 0.75, so the row is 1 / 0.75 times as tall as it is wide.
                        if (imageInfo != null && imageInfo.getHeight() > 0) {
                            holder.image.setAspectRatio(imageInfo.getWidth() * 1f / imageInfo.getHeight());
                        }
                    }
                })
                .build());
    }

    /**
     * Holds the bound image view so each bind reaches it without a lookup.
     */
    static class ImageHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView image;

        ImageHolder(SimpleDraweeView image) {
            super(image);
            this.image = image;
        }
    }
}
