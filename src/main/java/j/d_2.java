/*
 * Implements an action mode displayed in an ActionBarContextView. Title, subtitle, custom view and
 * the title-optional flag are read from and written to that view. Menu selections, menu changes
 * and finishing are forwarded to the callback passed at construction. The constructor builds its
 * own menu over the bar's context and registers this object as that menu's listener.
 */
package j;

import android.content.Context;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.ActionBarContextView;
import androidx.appcompat.widget.ActionMenuPresenter;

import androidx.appcompat.view.menu.e_2;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class d_2 extends a_2
		implements e_2.a_2 {

	public WeakReference<View> f;
	public boolean g;
	public Context c;
	public ActionBarContextView d;
	public a_2.a_3 e;
	public e_2 h;

	public d_2(Context context, ActionBarContextView contextView, a_2.a_3 callback) {
		this.c = context;
		this.d = contextView;
		this.e = callback;

		// the menu reports item selection and mode changes back to this mode
		e_2 menu = new e_2(contextView.getContext());
		menu.l = 1;
		this.h = menu;
		menu.e = this;
	}

	@Override
	public final void b(@NonNull e_2 menu) {
		// After a menu change, the callback is run again with the menu before p() is called on the
		// bar's presenter, when one exists.
		i();
		ActionMenuPresenter presenter = d.d;
		if (presenter != null)
			presenter.p();
	}

	@Override
	public final void c() {
		// The g flag makes finishing one-shot: a second c() call returns without notifying the
		// callback again.
		if (g) return;
		g = true;
		e.b(this);
	}

	@Override
	public final CharSequence h() {
		return d.getTitle();
	}

	@Override
	public final void k(View view) {
		d.setCustomView(view);
		// Only a weak reference is kept, so d() returns null after a null view was set or once the
		// view is collected.
		f = view != null ? new WeakReference<>(view) : null;
	}

	@Override
	public final boolean j() {
		return d.y;
	}

	@Override
	public final void o(CharSequence title) {
		d.setTitle(title);
	}

	@Override
	public final CharSequence g() {
		return d.getSubtitle();
	}

	@Override
	public final Menu e() {
		return h;
	}

	@Override
	public final void i() {
		e.d(this, h);
	}

	@Override
	public final void m(CharSequence subtitle) {
		d.setSubtitle(subtitle);
	}

	@Override
	public final MenuInflater f() {
		// A new inflater over the bar's context is created on every call.
		return new f_2(d.getContext());
	}

	@Override
	public final void p(boolean titleOptional) {
		// The flag is stored in the inherited field b as well as pushed to the view.
		this.b = titleOptional;
		d.setTitleOptional(titleOptional);
	}

	@Override
	public final void n(int resId) {
		// Resource ids are resolved with the constructor context, not the bar's own context.
		String title = c.getString(resId);
		d.setTitle(title);
	}

	@Override
	public final void l(int resId) {
		String subtitle = c.getString(resId);
		d.setSubtitle(subtitle);
	}

	@Override
	public final View d() {
		Reference customViewRef = this.f;
		return customViewRef != null ? (View) customViewRef.get() : null;
	}

	@Override
	public final boolean a(@NonNull e_2 menu, @NonNull MenuItem item) {
		return e.c(this, item);
	}
}
