/*
 * A compound view that inflates view_pb_edit_text, keeps references to its icon and
 * CustomEditView, and adds the inflated layout as a child. All three constructors run the same
 * inflation, so the view works whether it is built in code or from XML.
 */
package com.calralia.base.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class PbEditTextView extends LinearLayout {

    public ImageView icon;
    public CustomEditView editView;

    public PbEditTextView(Context context) {
        super(context);

        inflateViews(context);
    }

    public final void inflateViews(Context context) {
        // The layout is inflated with no parent, so addView gives its root this LinearLayout's
        // default layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.view_pb_edit_text, null);

        icon = view.findViewById(R.id.bap_icon_imgView);
        editView = view.findViewById(R.id.bap_income_edittext);

        addView(view);
    }

    /**
     * Does nothing if the layout has no icon view.
     */
    public void setImageBackground(Drawable drawable) {
        if (icon != null) {
            icon.setImageDrawable(drawable);
        }
    }

    public PbEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflateViews(context);
    }

    public PbEditTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        inflateViews(context);
    }

    public CustomEditView getEditView() {
        return editView;
    }
}
