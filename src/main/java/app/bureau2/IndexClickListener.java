package app.bureau2;

import android.app.Dialog;
import android.view.View;

import com.calralia.paisabazar.loanapply.ui.LoanModelListener;

import kotlin.jvm.internal.Intrinsics;

import app.loan.offers.MultipleOfferAdapter;

/**
 * target must match kind: a CalvaFenFragment for 0, a MultipleOfferAdapter for any other
 * value, or the cast in onClick throws.
 */
public final class IndexClickListener implements View.OnClickListener {

	// 0: tab header of the bureau screen, otherwise: an entry of the offer picker
	public final int kind;
	public final Object target;
	public final int position;

	@Override public final void onClick(View view) {
		switch (kind) {
			case 0: {
				CalvaFenFragment fragment = (CalvaFenFragment) target;
				int pos = position;
				CalvaFenFragment.Companion companion = CalvaFenFragment.Companion;
				Intrinsics.checkNotNullParameter(fragment, "this$0");
				fragment.selectTab(pos);
				break;
			}
			default: {
				MultipleOfferAdapter fragment = (MultipleOfferAdapter) target;
				int pos = position;
				LoanModelListener callback = fragment.offerCallback;
				// Without a callback the offer is not delivered and the dialog stays open.
				if (callback != null) {
					callback.onModelLoaded(fragment.offerList.get(pos));
					Dialog dialog = fragment.dialog;
					if (dialog != null) dialog.dismiss();
				}
			}
		}
	}

	public IndexClickListener(Object target, int position, int kind) {
		this.kind = kind;
		this.target = target;
		this.position = position;
	}
}
