/*
 * Plugs a CreditCardRedirect into the base extractor factory: create() builds a new one on each
 * call, and the context goes straight to the superclass.
 */
package app.extractors.factories;

import android.content.Context;

import extractors.BaseExtractorFactory;
import app.notification.redirect.NotificationRedirect;
import app.notification.redirect.CreditCardRedirect;

public final class TertiaryFactory extends BaseExtractorFactory {

	@Override
	public final NotificationRedirect create() {
		return new CreditCardRedirect();
	}

	public TertiaryFactory(Context context) {
		super(context);
	}
}
