package app.extractors.factories;

import android.content.Context;

import extractors.BaseExtractorFactory;
import app.database.dao.BureauFlowController;
import app.notification.redirect.NotificationTapRedirect;

public final class PrimaryFactory extends BaseExtractorFactory {

	/**
	 * Each call to create builds a new NotificationTapRedirect; no instance is reused here.
	 */
	@Override
	public final BureauFlowController create() {
		return new NotificationTapRedirect();
	}

	public PrimaryFactory(Context context) {
		super(context);
	}
}
