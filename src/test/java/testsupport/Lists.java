package testsupport;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.shadows.ShadowLooper;

/** Lays a list out on a 1080-wide screen of the given height, so that its adapter binds the rows that fit. */
public final class Lists {
    private Lists() {
    }

    public static void layOut(RecyclerView list, int height) {
        ShadowLooper.idleMainLooper();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, height);
    }
}
