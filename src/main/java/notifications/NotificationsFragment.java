/*
 * Fetches the current user's notifications and shows them in a vertical list, or an empty layout
 * when there are none. Tapping a row opens its URL in a WebViewFragment. Tapping its cancel button
 * sends an update request, and a successful update calls init again to re-fetch the list.
 * onSuccess tells the two responses apart by endpoint path, and row taps read from the stored
 * response by adapter position.
 */
package notifications;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.remoteconfig.PrefsHelper;
import app.ui3.ViewIndexListener;
import com.jalsania.paisatrackr.application.BaseApplication;
import com.jalsania.paisatrackr.base.network.NetworkCallContext;
import com.jalsania.paisatrackr.base.network.model.BaseNetworkRequest;
import com.jalsania.paisatrackr.paisatracker.dashbord.model.NotificationDismissModel;
import com.jalsania.paisatrackr.paisatracker.notification.model.NotificationResponseModel;

import java.util.HashMap;

import base.BaseFragment;
import on.NotificationAdapter;

public class NotificationsFragment extends BaseFragment implements NetworkCallContext, ViewIndexListener {

    public RecyclerView recyclerView;
    public RelativeLayout emptyLayout;
    public View rootView;
    /**
     * Holds the last fetch result; setViewData hands it to the adapter, and onViewIndex reads rows
     * from it by position.
     */
    public NotificationResponseModel response;

    @Override
    public void init(View view) {
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        emptyLayout = view.findViewById(R.id.empty_screen_id);

        AppCompatTextView titleTxt = view.findViewById(R.id.titleTxt);
        titleTxt.setText(R.string.notifications);

        // userId goes in the map passed as the sixth argument, while the dismiss request passes
        // its map as the fourth; BaseNetworkRequest decides which part of the request each slot
        // fills.
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", PrefsHelper.getUserId(getActivity()));
        BaseNetworkRequest request = new BaseNetworkRequest(getActivity(), "/notification.getNotifications", this, null, getFlagMap(), map, NotificationResponseModel.class);
        BaseApplication.getApiClient().execute(request, "https://tracker.fintrack.example/");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.pt_fragment_notifications, container, false);
        // init runs on each view creation, so coming back to this fragment fetches the
        // notifications again.
        init(rootView);
        return rootView;
    }


    @Override
    public void onSuccess(Object data, String url) {
        // Both endpoints share this callback, so the path passed back, compared without regard to
        // case, selects the branch.
        if (url.equalsIgnoreCase("/notification.getNotifications")) {
            NotificationResponseModel response = (NotificationResponseModel) data;
            this.response = response;
            if (response != null) {
                // A null or zero-length notifications array counts as empty: the list is hidden
                // and the empty layout is shown.
                if (response.getNotifications() != null && response.getNotifications().length > 0) {
                    setViewData();
                } else {
                    recyclerView.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.VISIBLE);
                }
            } else {
                // This branch is reached only when the response is null, so the generic API500
                // string is shown.
                com.google.android.material.snackbar.Snackbar.make(emptyLayout, (response != null ? response.getMessage() : getString(R.string.API500)), com.google.android.material.snackbar.Snackbar.LENGTH_LONG).show();
            }
        } else if (url.equalsIgnoreCase("/notification.updateNotification")) {
            NotificationDismissModel dismissModel = (NotificationDismissModel) data;
            if (dismissModel != null) {
                // Reusing init refreshes the whole list after a dismissal instead of removing the
                // row locally; it also finds the views again and sets a new layout manager.
                init(rootView);
            } else {
                com.google.android.material.snackbar.Snackbar.make(emptyLayout, (dismissModel != null ? dismissModel.getMessage() : getString(R.string.API500)), com.google.android.material.snackbar.Snackbar.LENGTH_LONG).show();
            }
        }

    }

    @Override
    public void onResponseError(Object data, String url) {
        // Shows data's toString as the message, so data must not be null.
        com.google.android.material.snackbar.Snackbar.make(emptyLayout, data.toString(), com.google.android.material.snackbar.Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onError(Object data, String url) {
        com.google.android.material.snackbar.Snackbar.make(emptyLayout, data.toString(), com.google.android.material.snackbar.Snackbar.LENGTH_LONG).show();
    }


    @Override
    public void setViewData() {
        recyclerView.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
        // A new adapter is built for each fetch, with this fragment as the listener that receives
        // onViewIndex.
        NotificationAdapter adapter = new NotificationAdapter(getActivity(), response, this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onViewIndex(View view, int position) {
        // The position must be a valid index into the stored response's notifications array, which
        // is the same array the adapter was built from.
        if (view.getId() == R.id.row_bg) {
            Fragment fragment = new WebViewFragment();
            Bundle bundle = new Bundle();
            bundle.putString("url", response.getNotifications()[position].getUrl());
            fragment.setArguments(bundle);
            setFragment(fragment, "Web View");

        } else if (view.getId() == R.id.cancel_btn) {
            HashMap<String, String> map = new HashMap<>();
            // Sends isActive as 0 with the tapped row's id; the list is refreshed when the result
            // reaches onSuccess.
            map.put("isActive", "0");
            map.put("notificationId", response.getNotifications()[position].getId());
            BaseNetworkRequest request = new BaseNetworkRequest(getActivity(), "/notification.updateNotification", this, map, getFlagMap(), null, NotificationDismissModel.class);
            BaseApplication.getApiClient().execute(request, "https://tracker.fintrack.example/");
        }
    }
}
