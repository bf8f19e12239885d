/*
 * Full-width dialog that shows one banner image taken from the fragment's arguments and closes
 * when that image is tapped. onCreateView inflates the layout, reads the URL and loads it into the
 * image view with a placeholder, then registers this fragment as the image's click listener.
 */
package solridor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.image.ImageLoader;

import app.dialog.FullWidthDialogFragment;

public class SolriDorFragment extends FullWidthDialogFragment implements View.OnClickListener {
    public String bannerUrl;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The id checked here is the same one used to find the banner image, so a tap on the
        // banner dismisses the dialog.
        if (view.getId() == 2131362988) {
            dismiss();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Style 1 is DialogFragment.STYLE_NO_TITLE, combined with a translucent theme that has no
        // title bar.
        setStyle(1, android.R.style.Theme_Translucent_NoTitleBar);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(2131558614, viewGroup, false);
        try {
            // With no arguments bundle, getArguments() returns null and the catch falls back to an
            // empty URL; if the bundle lacks the key, getString returns null and that null is
            // passed to the loader.
            this.bannerUrl = getArguments().getString("dashboard_banner_image_url");
        } catch (NullPointerException e) {
            this.bannerUrl = "";
        }
        ImageView imageView = (ImageView) inflate.findViewById(2131362988);
        // The placeholder shows until the image loads.
        ImageLoader.with(getActivity()).load(this.bannerUrl).placeholder(2131232804).into(imageView);
        RelativeLayout relativeLayout = (RelativeLayout) inflate.findViewById(2131363828);
        imageView.setOnClickListener(this);
        return inflate;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onDetach() {
        super.onDetach();
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
    }
}
