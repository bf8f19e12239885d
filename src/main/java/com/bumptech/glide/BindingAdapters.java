package com.bumptech.glide;

import android.widget.ImageView;

import com.pb.module.common.view.model.Image;

import app.image.ImageLoader;

/**
 * The app's binding adapter for an Image (its data bindings call it under this name): a non-empty
 * URL is loaded into the view, otherwise the app's drawable named by resourceName is set; with
 * neither (or no image) the view keeps what it shows.
 */
public final class BindingAdapters {

    private BindingAdapters() {
    }

    public static void loadImage(ImageView view, Image image) {
        if (image == null) {
            return;
        }
        String url = image.getImageUrl();
        if (url != null && !url.isEmpty()) {
            ImageLoader.with(view.getContext()).load(url).into(view);
            return;
        }
        String name = image.getResourceName();
        if (name != null && !name.trim().isEmpty()) {
            int id = view.getResources().getIdentifier(name, "drawable", view.getContext().getPackageName());
            if (id != 0) {
                view.setImageResource(id);
            }
        }
    }
}
