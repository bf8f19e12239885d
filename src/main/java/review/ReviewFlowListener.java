package review;

import android.app.Activity;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;

/**
 * Answer to the in-app review request: once the review info arrives, the review flow is launched
 * over the activity; a failed request is ignored.
 */
public final class ReviewFlowListener implements OnCompleteListener<ReviewInfo> {
    private final Activity activity;
    private final ReviewManager reviewManager;

    public ReviewFlowListener(Activity activity, ReviewManager reviewManager) {
        this.activity = activity;
        this.reviewManager = reviewManager;
    }

    @Override
    public void onComplete(Task<ReviewInfo> task) {
        if (task.isSuccessful()) {
            reviewManager.launchReviewFlow(activity, task.getResult());
        }
    }
}
