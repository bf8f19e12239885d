package app.fragments;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import webview.DefaultModuleHandlerFactory;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pb.core.appWebView.ui.activity.AppWebViewActivity;
import com.pb.util.remoteConfig.AppRemoteConfig;

import java.util.Calendar;
import java.util.HashMap;

public class LegalLinksFragment extends BaseScreenFragment implements View.OnClickListener {

    public TextView copyrightView;
    public TextView disclaimerView;
    public TextView privacyPolicyView;
    public TextView termsOfUseView;

    @Override
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // Needed so the framework calls onCreateOptionsMenu for this fragment.
        setHasOptionsMenu(true);
    }

    /**
     * Dispatches on view id; only the three link labels register this listener, so the final
     * branch serves the privacy-policy label.
     */
    @Override
    public final void onClick(View view) {
        if (view.getId() == 2131364490) {
            Context context = requireContext();
            DefaultModuleHandlerFactory factory =
                    (DefaultModuleHandlerFactory) AppWebViewActivity.companion.builder();
            factory.setUrl("https://www.loanportal.example/disclaimer");
            context.startActivity(factory.build().getIntent(context));
        } else if (view.getId() == 2131364492) {
            DefaultModuleHandlerFactory factory =
                    (DefaultModuleHandlerFactory) AppWebViewActivity.companion.builder();
            factory.setUrl("https://myaccount.loanportal.example/credit_report-terms-of-use/");
            // Unlike the other two links, this one gets a title and is started through the built
            // object rather than through an explicit intent.
            factory.build().setTitle("Terms of Use").start(requireActivity());
        } else {
            Context context = requireContext();
            DefaultModuleHandlerFactory factory =
                    (DefaultModuleHandlerFactory) AppWebViewActivity.companion.builder();
            factory.setUrl("https://www.loanportal.example/privacy-policy");
            context.startActivity(factory.build().getIntent(context));
        }
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
        menuInflater.inflate(2131623942, menu);
        // Clearing right after inflating removes every item in the menu passed in, including the
        // ones just inflated.
        menu.clear();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup,
            Bundle bundle) {
        String str;
        View inflate = layoutInflater.inflate(2131558669, viewGroup, false);
        this.privacyPolicyView = (TextView) inflate.findViewById(2131364491);
        this.privacyPolicyView.setOnClickListener(this);
        this.copyrightView = (TextView) inflate.findViewById(2131364466);
        this.copyrightView.setText(getString(2131886348,
                String.valueOf(Calendar.getInstance().get(1))));
        this.disclaimerView = (TextView) inflate.findViewById(2131364490);
        this.disclaimerView.setOnClickListener(this);
        this.termsOfUseView = (TextView) inflate.findViewById(2131364492);
        this.termsOfUseView.setOnClickListener(this);
        String str2 = (String) ((HashMap) new Gson().fromJson(AppRemoteConfig.INSTANCE.getConsentUrls(),
                new TypeToken<HashMap<String, String>>() {}.getType())).get("Terms of Use");
        TextView textView = (TextView) inflate.findViewById(2131364544);
        // If the package lookup fails, the version label keeps its layout text and the stack trace
        // is printed; the view is still returned.
        try {
            str = getActivity().getPackageManager().getPackageInfo(
                    getActivity().getPackageName(), 0).versionName;
            textView.setText(getActivity().getResources().getString(2131886352) + " " + str);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return inflate;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Casts the host to AppCompatActivity, so this fragment needs such a host; a missing
        // action bar just skips the title.
        ActionBar supportActionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setTitle(2131886218);
        }
    }

    @Override
    public final void updateTilte() {
        ActionBar supportActionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setTitle(2131886218);
        }
    }
}
