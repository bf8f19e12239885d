/*
 * Toggles a CustomSpinnerWithHeader between expanded and collapsed on each click. It swaps the
 * arrow icon, shows or hides the spinner, flips the header's checked flag, and then notifies the
 * header's itemClickListener if one is set.
 */
package com.calralia.base.ui;

import android.view.View;

public final class ExpandCollapseClickListener implements View.OnClickListener {
    public final CustomSpinnerWithHeader header;

    @Override
    public final void onClick(View view) {
        if (this.header.checked) {
            this.header.iconView.setImageResource(R.drawable.ic_arrow_down_grey);
            this.header.spinner.setVisibility(View.GONE);
        } else {
            this.header.iconView.setImageResource(R.drawable.ic_arrow_up_grey);
            this.header.spinner.setVisibility(View.VISIBLE);
        }

        CustomSpinnerWithHeader customSpinnerWithHeader = this.header;
        // The flag is flipped only after the views are updated, so the branch above acts on the
        // state from before this click.
        customSpinnerWithHeader.checked ^= true;

        if (this.header.itemClickListener != null) {
            this.header.getId();
            this.header.itemClickListener.onChecked();
        }
    }

    public ExpandCollapseClickListener(CustomSpinnerWithHeader customSpinnerWithHeader) {
        super();
        this.header = customSpinnerWithHeader;
    }
}
