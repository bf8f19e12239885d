package app.extractors.factories;

import android.content.Context;

import extractors.BaseExtractorFactory;
import app.notification.redirect.NotificationRedirect;
import app.notification.redirect.StepUpCardRedirectHandler;

/**
 * Type 1201 pushes: AppRemoteConfig's product redirection map gives 1201 to "stepup", so they take
 * the step-up card redirect (RN step_up_card).
 */
public final class HealthNotificationHandler extends BaseExtractorFactory {

	@Override
	public final NotificationRedirect create() {
		return new StepUpCardRedirectHandler();
	}

	public HealthNotificationHandler(Context context) {
		super(context);
	}
}
