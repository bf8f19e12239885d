package app.extractors.factories;

import android.content.Context;

import extractors.BaseExtractorFactory;
import app.database.dao.BureauFlowController;
import app.notification.redirect.ChrDialogHomeRedirect;

public final class QuaternaryFactory extends BaseExtractorFactory {

	/**
	 * Each call to create builds a new ChrDialogHomeRedirect; no instance is reused here.
	 */
	@Override
	public final BureauFlowController create() {
		return new ChrDialogHomeRedirect();
	}

	public QuaternaryFactory(Context context) {
		super(context);
	}
}
