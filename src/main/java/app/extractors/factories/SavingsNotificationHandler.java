package app.extractors.factories;

import android.content.Context;

import extractors.BaseExtractorFactory;
import app.notification.redirect.NotificationRedirect;
import app.notification.redirect.FinanceManagementRedirect;

/**
 * Savings product pushes (4001, 4002): FinanceManagementRedirect, the redirect that reads type 4002
 * (the finance-management RN screen when SMS can be read, home otherwise).
 */
public final class SavingsNotificationHandler extends BaseExtractorFactory {

	@Override
	public final NotificationRedirect create() {
		return new FinanceManagementRedirect();
	}

	public SavingsNotificationHandler(Context context) {
		super(context);
	}
}
