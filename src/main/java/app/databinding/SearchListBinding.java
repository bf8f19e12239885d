/*
 * Inflates the search_list layout with no parent and checks that its RecyclerView and SearchView
 * exist before building the binding. If either is missing, it throws instead.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.calralia.paisabazar.R;

public final class SearchListBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SearchView searchView;

    public SearchListBinding(@NonNull LinearLayout rootLayout, @NonNull RecyclerView recyclerView, @NonNull SearchView searchView) {
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
        this.searchView = searchView;
    }

    @NonNull
    public static SearchListBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets layout params only when a caller adds it to a container.
        View view = inflater.inflate(R.layout.search_list, null, false);
        // id always names the lookup being tried, so on failure it names the first missing view.
        int id = R.id.recyclerView;
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        if (recyclerView != null) {
            id = R.id.searchView;
            SearchView searchView = (SearchView) view.findViewById(R.id.searchView);
            if (searchView != null) {
                // The root must be a LinearLayout; it is cast only after both children are found.
                LinearLayout rootLayout = (LinearLayout) view;
                return new SearchListBinding(rootLayout, recyclerView, searchView);
            }
        }
        // Example: if recyclerView is found but searchView is not, id is R.id.searchView and the
        // message ends with that view's resource name.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
