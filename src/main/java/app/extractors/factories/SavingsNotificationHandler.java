package app.extractors.factories;

import android.content.Context;

import extractors.BaseExtractorFactory;
import app.notification.redirect.NotificationRedirect;
import app.notification.redirect.NotificationTapRedirect;

/**
 * Savings product pushes: no redirect of their own in the tree, so they take the primary one, whose
 * default for a product type opens home.
 */
public final class SavingsNotificationHandler extends BaseExtractorFactory {

	@Override
	public final NotificationRedirect create() {
		return new NotificationTapRedirect();
	}

	public SavingsNotificationHandler(Context context) {
		super(context);
	}
}
