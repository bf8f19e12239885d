/*
 * Slides a toolbar of fixed pixel height in and out as a RecyclerView scrolls vertically.
 * onScrolled accumulates the toolbar offset and total scroll and reports the offset, and
 * onScrollStateChanged snaps the toolbar fully shown or hidden once scrolling goes idle;
 * subclasses react through the three abstract hooks.
 */
package app.util4;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

public abstract class AutoHideScrollListener extends RecyclerView.OnScrollListener {
    public boolean visible = true;
    public int scrollOffset = 0;
    public int totalDy;
    public int toolbarHeight;

    public AutoHideScrollListener(Context ctx) {
        this.toolbarHeight = CommonUtils.getDimensionPixels(ctx);
    }

    public abstract void onHidden();

    public abstract void onOffsetChanged(int offset);

    public abstract void onShown();

    // When scrolling stops, the toolbar is settled either fully shown or fully hidden.
    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        int height = this.toolbarHeight;
        // State 0 is idle; while total scroll is under one toolbar height the toolbar is always
        // shown.
        if (newState == 0) {
            if (this.totalDy < height) {
                showToolbar();
            } else if (this.visible) {
                if (((float) this.scrollOffset) > 10.0f) {
                    int offset = this.scrollOffset;
                    if (offset < height) {
                        onHidden();
                        this.scrollOffset = this.toolbarHeight;
                    }
                    this.visible = false;
                    return;
                }
                showToolbar();
            } else if (((float) (this.toolbarHeight - this.scrollOffset)) > 70.0f) {
                showToolbar();
            } else {
                if (this.scrollOffset < height) {
                    onHidden();
                    this.scrollOffset = this.toolbarHeight;
                }
                this.visible = false;
            }
        }
    }

    public final void showToolbar() {
        if (this.scrollOffset > 0) {
            onShown();
            this.scrollOffset = 0;
        }
        this.visible = true;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int offset = this.scrollOffset;
        // Clamping into 0..toolbarHeight happens only here, before reporting, so adding dy below
        // can overshoot until the next call; e.g. height 150, offset 140, dy 30 stores 170, next
        // reported as 150.
        if (offset > this.toolbarHeight) {
            this.scrollOffset = this.toolbarHeight;
        } else if (offset < 0) {
            this.scrollOffset = 0;
        }
        onOffsetChanged(this.scrollOffset);
        int currentOffset = this.scrollOffset;
        if ((currentOffset < this.toolbarHeight && dy > 0) || (currentOffset > 0 && dy < 0)) {
            this.scrollOffset = currentOffset + dy;
        }
        int currentTotal = this.totalDy;
        if (currentTotal < 0) {
            this.totalDy = 0;
        } else {
            this.totalDy = currentTotal + dy;
        }
    }
}
