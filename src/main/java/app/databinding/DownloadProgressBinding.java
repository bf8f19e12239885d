package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of R.layout.download_progress (RentariaDownloadActivity): the text that shows the
 * card module's download and install progress.
 */
public final class DownloadProgressBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final TextView progressText;

    public DownloadProgressBinding(@NonNull FrameLayout rootView, @NonNull TextView progressText) {
        this.rootView = rootView;
        this.progressText = progressText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    /** Inflates R.layout.download_progress; attachToParent adds the root to parent. */
    @NonNull
    public static DownloadProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(com.calralia.paisabazar.R.layout.download_progress, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Binds the views of an inflated R.layout.download_progress. */
    @NonNull
    public static DownloadProgressBinding bind(@NonNull View root) {
        return new DownloadProgressBinding((FrameLayout) root, (TextView) root.findViewById(com.calralia.paisabazar.R.id.progress_text));
    }
}
