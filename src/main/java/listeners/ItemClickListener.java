package listeners;

import android.view.View;

/**
 * Told when a row of a list (SelectableAdapter) is tapped; the row view carries the item's key as
 * its tag.
 */
public interface ItemClickListener {
    void onClick(View view);
}
