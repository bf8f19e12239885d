/*
 * Plugs a ReactNativeRedirectHandler into the base extractor factory: create() builds a new one on
 * each call, and the context goes straight to the superclass.
 */
package app.extractors.factories;

import android.content.Context;

import extractors.BaseExtractorFactory;
import app.notification.redirect.NotificationRedirect;
import app.notification.redirect.ReactNativeRedirectHandler;

public final class OctonaryFactory extends BaseExtractorFactory {

	@Override
	public final NotificationRedirect create() {
		return new ReactNativeRedirectHandler();
	}

	public OctonaryFactory(Context context) {
		super(context);
	}
}
