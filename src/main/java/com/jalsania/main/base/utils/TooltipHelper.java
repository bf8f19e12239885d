/*
 * Shows a spotlight overlay that highlights anchorView and displays a tip with the stored title
 * and description. The constructor only stores the views, text and listener. Each show call builds
 * a MessageViewBuilder for the tip and a SpotlightBuilder over targetView's root view, sets the
 * caller's enter and exit animators with no tip animators, and reports the title to listener on
 * dismiss. showPersistentTooltip also makes the target clickable and notifies only once.
 */
package com.jalsania.main.base.utils;

import android.content.Context;
import android.view.View;

import app.banner.MessageViewBuilder;
import app.callback.LegacyStringListener;
import app.spotlight.ShapeAnimator;
import app.spotlight.SpotlightBuilder;
import app.spotlight.SpotlightView;
import app.spotlight.TargetShape;

/**
 * Tooltip/spotlight presentation helper.
 */
@Deprecated
public final class TooltipHelper {

    public String description;
    public View anchorView;
    public String title;
    public View targetView;
    public LegacyStringListener listener;

    public TooltipHelper(View anchorView, View targetView, String title, String description,
                         Context context, LegacyStringListener listener) {
        this.anchorView = anchorView;
        this.targetView = targetView;
        this.title = title;
        this.description = description;
        this.listener = listener;
    }

    public final void showTooltip(TargetShape targetShape, ShapeAnimator enterAnimator,
                                  ShapeAnimator exitAnimator, int imageResId) {
        // Padding of 10 on each side and the caller's image are set only here;
        // showPersistentTooltip sets no padding and no caller image.
        MessageViewBuilder tooltipView = new MessageViewBuilder();
        tooltipView.gravity = 17;
        tooltipView.titleText = title;
        tooltipView.bodyText = description;
        // text appearance style resources
        tooltipView.titleStyle = 2131952492;
        tooltipView.bodyStyle = 2131952471;
        tooltipView.paddingLeft = 10;
        tooltipView.paddingTop = 10;
        tooltipView.paddingRight = 10;
        tooltipView.paddingBottom = 10;
        tooltipView.imageResId = imageResId;

        // The overlay is built on targetView's root view while setTarget highlights anchorView, so
        // the two views need not be the same.
        SpotlightBuilder spotlight = new SpotlightBuilder(targetView.getRootView());
        spotlight.setTarget(this.anchorView, targetShape);

        SpotlightView overlay = spotlight.overlay;
        overlay.enterAnimator = enterAnimator;
        overlay.exitAnimator = exitAnimator;
        overlay.tipFactory = tooltipView;
        overlay.tipEnterAnimator = null;
        overlay.tipExitAnimator = null;

        overlay.dismissListener = new SpotlightBuilder.DismissListener() {
            @Override
            public final void onDismiss() {
                // The anonymous class reads the listener field at dismiss time, not when the
                // tooltip was shown, so a later change to listener affects tooltips still on
                // screen.
                if (listener != null) {
                    listener.onMessage(title);
                }
            }
        };

        spotlight.show();
    }

    public final void showPersistentTooltip(TargetShape targetShape,
                                            ShapeAnimator enterAnimator,
                                            ShapeAnimator exitAnimator) {
        MessageViewBuilder tooltipView = new MessageViewBuilder();
        tooltipView.imageResId = -1;
        tooltipView.titleText = title;
        tooltipView.bodyText = description;
        // text appearance style resources
        tooltipView.titleStyle = 2131952492;
        tooltipView.bodyStyle = 2131952471;
        tooltipView.gravity = 17;

        final SpotlightBuilder spotlight = new SpotlightBuilder(targetView.getRootView());
        spotlight.setTarget(this.anchorView, targetShape);

        SpotlightView overlay = spotlight.overlay;
        overlay.enterAnimator = enterAnimator;
        overlay.exitAnimator = exitAnimator;
        overlay.tipFactory = tooltipView;
        overlay.tipEnterAnimator = null;
        overlay.tipExitAnimator = null;
        overlay.targetClickable = true;

        overlay.dismissListener = new SpotlightBuilder.DismissListener() {
            @Override
            public final void onDismiss() {
                if (listener != null) {
                    listener.onMessage(title);
                    // Clearing the helper's listener field also silences every later tooltip from
                    // this helper, including those from showTooltip. Removing the overlay's
                    // dismissListener stops repeat notifications from this overlay.
                    listener = null;
                    spotlight.overlay.dismissListener = null;
                }
            }
        };

        spotlight.show();
    }
}
