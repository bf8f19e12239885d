/*
 * Contract for a component that shows or hides content and can build a view from a URL, tear it
 * down and report whether it is ready.
 */
package app.util3;

public interface ContentHost {

	void show();

	void hide();

	boolean isShowing();

	void createContentView(String url);

	void destroyContentView();

	boolean isContentViewReady();
}
