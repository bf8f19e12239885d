/*
 * Keeps a ViewPager2 and the host fragment's tab highlight in step with an observed position. Each
 * emitted Integer moves the pager, found by id in the activity, with a smooth scroll, and then
 * asks the host to select the same tab index.
 */
package app.bureau2;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.viewpager2.widget.ViewPager2;

import com.calralia.paisabazar.R;

import kotlin.jvm.internal.Intrinsics;

public final class PagerPositionObserver implements Observer {
	public final FragmentActivity activity;
	public final CalvaFenFragment host;

	@Override
	public final void onChanged(Object o) {
		Activity activity = this.activity;
		CalvaFenFragment host = this.host;
		// The observed value must be a non-null Integer; a null or any other type throws here
		// before the pager or tab changes.
		int intValue = (Integer) o;
		CalvaFenFragment.Companion companion = CalvaFenFragment.Companion;
		Intrinsics.checkNotNullParameter(activity, "$this_apply");
		Intrinsics.checkNotNullParameter(host, "this$0");
		((ViewPager2) activity.findViewById(R.id.viewPager)).setCurrentItem(intValue, true);
		host.selectTab(intValue);
	}

	public PagerPositionObserver(FragmentActivity activity, CalvaFenFragment fragment) {
		this.activity = activity;
		this.host = fragment;

	}

}
