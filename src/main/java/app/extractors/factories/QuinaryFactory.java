/*
 * Plugs a FederalCardRedirect into the base extractor factory: create() builds a new one on each
 * call, and the context goes straight to the superclass.
 */
package app.extractors.factories;

import android.content.Context;

import extractors.BaseExtractorFactory;
import app.notification.redirect.NotificationRedirect;
import app.notification.redirect.FederalCardRedirect;

public final class QuinaryFactory extends BaseExtractorFactory {

	@Override
	public final NotificationRedirect create() {
		return new FederalCardRedirect();
	}

	public QuinaryFactory(Context context) {
		super(context);
	}
}
