package app.dashboard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.jalsania.paisatrackr.R;

/**
 * One card of the dashboard's banner carousel: a title and a description, for the banner code the
 * dashboard picked (7 invest, 4 rent, 5 travel, 6 ordered food).
 */
public class BannerCardFragment extends Fragment {

    public static BannerCardFragment newInstance(String title, String description, int code) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("description", description);
        args.putInt("code", code);
        BannerCardFragment fragment = new BannerCardFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pt_banner_card, container, false);
        ((TextView) view.findViewById(R.id.pt_banner_title)).setText(getArguments().getString("title"));
        ((TextView) view.findViewById(R.id.pt_banner_description)).setText(getArguments().getString("description"));
        return view;
    }
}
