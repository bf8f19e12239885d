package app.scheduling;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;
import com.pb.base.BaseActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * The app's answer to the in-app review request (com.pb.base.BaseActivity's rate-us broadcast):
 * target is the ReviewManager and context the activity. R8 had merged library lambdas into this
 * class as well (data transport's event-store success marking, Firebase Messaging's 402 service
 * fallback, an ExoPlayer page listener); those run inside their served libraries, not here.
 */
public final class MultiCallback implements OnCompleteListener {
    public final int kind;
    public final Object target;
    public final Object context;

    @Override
    public final void onComplete(final Task reviewTask) {
        final ReviewManager reviewManager = (ReviewManager) this.target;
        final BaseActivity baseActivity = (BaseActivity) this.context;
        Intrinsics.checkNotNullParameter(baseActivity, "this$0");
        // A failed review request is ignored, and only a successful one launches the review flow.
        if (reviewTask.isSuccessful()) {
            reviewManager.launchReviewFlow(baseActivity, (ReviewInfo) reviewTask.getResult());
        }
    }

    public MultiCallback(final Object target, final Object context, final int kind) {
        this.kind = kind;
        this.target = target;
        this.context = context;
    }
}
