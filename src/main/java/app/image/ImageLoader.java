package app.image;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * The app's entry to image loading: a Glide request manager bound to the given context, activity,
 * fragment or view, on which callers chain load, placeholder and into.
 */
public final class ImageLoader {
    private ImageLoader() {
    }

    public static RequestManager with(Context context) {
        return Glide.with(context);
    }

    public static RequestManager with(Activity activity) {
        return Glide.with(activity);
    }

    public static RequestManager with(FragmentActivity activity) {
        return Glide.with(activity);
    }

    public static RequestManager with(Fragment fragment) {
        return Glide.with(fragment);
    }

    public static RequestManager with(View view) {
        return Glide.with(view);
    }

    public static RequestManager withContext(Context context) {
        return Glide.with(context);
    }

    public static RequestManager withActivity(Activity activity) {
        return Glide.with(activity);
    }
}
