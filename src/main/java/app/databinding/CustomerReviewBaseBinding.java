/*
 * Declares the views and variables shared by customer review bindings. The date, avatar, name,
 * subtitle and title views are set once in the constructor, and the class also holds a review and
 * a click listener. No setters exist here; subclasses assign both variables through setVariable,
 * as CustomerReviewBinding does for ids 2 and 1.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import binding.ItemClickListener;
import com.pb.module.advisory.model.CustomerReview;

abstract public class CustomerReviewBaseBinding extends ViewDataBinding {

    @NonNull
    public final TextView dateView;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView nameView;

    @NonNull
    public final TextView subTitleView;

    @NonNull
    public final TextView titleView;
    public CustomerReview mCustomerReview;
    public ItemClickListener mViewModel;

    public CustomerReviewBaseBinding(Object object, View view, TextView textView, ImageView imageView, TextView textView2, TextView textView3, TextView textView4) {
        super(object, view, 0);
        dateView = textView;
        iconView = imageView;
        nameView = textView2;
        subTitleView = textView3;
        titleView = textView4;
    }
}
