package app.banner;

import app.spotlight.ViewFactory;

/**
 * Common parent for banner view builders. It adds nothing to ViewFactory itself.
 */
public abstract class BaseViewBuilder extends ViewFactory {}
