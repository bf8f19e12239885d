/*
 * Lets the user swipe a budget category row to the left to remove it. While the row moves,
 * onChildDraw paints a filled background and a delete icon behind it, lifts the row above its
 * siblings and moves it with the finger; clearView restores its elevation afterwards. A finished
 * swipe opens a dialog whose buttons are RemoveCategoryClickListener and DismissClickListener.
 * BudgetFragment attaches this callback only in edit mode.
 */
package app.budget.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.jalsania.paisatrackr.R;

import androidx.core.view.ViewCompat;

public final class SwipeToDeleteCallback extends ItemTouchHelper.SimpleCallback {

    public final BudgetFragment budgetFragment;

    public SwipeToDeleteCallback(BudgetFragment budgetFragment) {
        // No drag directions and only leftward swipes.
        super(0, ItemTouchHelper.LEFT);
        this.budgetFragment = budgetFragment;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Reordering rows is not supported.
        return false;
    }

    /** Puts a row back at the elevation it had before it was lifted in onChildDraw. */
    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        final View foregroundView = viewHolder.itemView;
        // The tag holds the elevation saved in onChildDraw; clearing it lets the next swipe save a
        // fresh value.
        final Object originalElevation = foregroundView.getTag(R.id.z);
        if (originalElevation instanceof Float) {
            ViewCompat.setZ(foregroundView, (Float) originalElevation);
        }
        foregroundView.setTag(R.id.z, null);
    }

    /** A swiped row asks whether to remove its category (RemoveCategoryClickListener) or keep it. */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // The dialog is not cancelable, so the user must pick one of its two buttons: remove the
        // category or redraw the row.
        new androidx.appcompat.app.AlertDialog.Builder(budgetFragment.getActivity())
                .setMessage(R.string.pt_remove_category_message)
                .setPositiveButton(android.R.string.ok, new RemoveCategoryClickListener(budgetFragment, viewHolder.getAdapterPosition()))
                .setNegativeButton(android.R.string.cancel, new DismissClickListener(budgetFragment))
                .setCancelable(false)
                .show();
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // Draws only for positions still inside the category list.
        if (viewHolder.getAdapterPosition() < budgetFragment.monthlyBudgetModel.getCategories().size()) {
            // action state 1: the item is being swiped
            if (actionState == 1) {
                View itemView = viewHolder.itemView;
                // The icon box is a third of the row height: for a 90px row it is 30px square,
                // inset 30px from the top, the bottom and the right edge.
                float height = (float) itemView.getBottom() - itemView.getTop();
                float width = height / 3;
                budgetFragment.p.setColor(Color.parseColor("#D32F2F"));
                // dX is negative when swiping left, so the background spans from the row's right
                // edge back to where the row has moved.
                RectF background = new RectF((float) itemView.getRight() + dX, itemView.getTop(), itemView.getRight(), itemView.getBottom());
                c.drawRect(background, budgetFragment.p);
                Bitmap icon = BitmapFactory.decodeResource(budgetFragment.getResources(), R.drawable.ic_delete);
                RectF icon_dest = new RectF((float) itemView.getRight() - 2 * width, itemView.getTop() + width, itemView.getRight() - width, itemView.getBottom() - width);
                c.drawBitmap(icon, null, icon_dest, budgetFragment.p);
            }
            final View foregroundView = viewHolder.itemView;
            if (isCurrentlyActive) {
                // if dragged, increase the Z position
                if (foregroundView.getTag(R.id.z) == null) {
                    float originalElevation = ViewCompat.getZ(foregroundView);
                    float newElevation = 0f;
                    final int recyclerViewChildCount = recyclerView.getChildCount();
                    for (int childIndex = 0; childIndex < recyclerViewChildCount; ++childIndex) {
                        final View child = recyclerView.getChildAt(childIndex);
                        if (child == foregroundView) {
                            continue;
                        }
                        final float childElevation = ViewCompat.getZ(child);
                        if (childElevation > newElevation) {
                            newElevation = childElevation;
                        }
                    }
                    // One unit above the highest other child, so the moving row draws over its
                    // neighbors.
                    ViewCompat.setZ(foregroundView, newElevation + 1.0f);
                    foregroundView.setTag(R.id.z, Float.valueOf(originalElevation));
                }
            }
            // The superclass drawing is not called, so the row is moved here.
            foregroundView.setTranslationX(dX);
            foregroundView.setTranslationY(dY);
        }
    }
}
