package app.premium.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.lifecycle.x_2;

import app.databinding.TabbedPlayerBinding;
import com.calralia.paisabazar.calvafen.downloadReport.fragment.EvreRoLandingDescriptionFragment;

import gz.Intrinsics;

public final class EvreRoScrollListener implements View.OnScrollChangeListener {

    public final EvreRoLandingDescriptionFragment fragment;

    @Override
    public final void onScrollChange(View view, int x, int y, int z, int w) {
        EvreRoLandingDescriptionFragment fragment = this.fragment;
        int i = EvreRoLandingDescriptionFragment.SCREEN_ID;
        Intrinsics.f(fragment, "this$0");
        Rect scrollBounds = new Rect();
        TabbedPlayerBinding tabbedPlayerBinding = (TabbedPlayerBinding) fragment.binding;
        Intrinsics.c(tabbedPlayerBinding);
        tabbedPlayerBinding.scrollContainer.getHitRect(scrollBounds);
        x_2<Boolean> buttonHiddenState = fragment.getLandingState().primaryButtonHidden;
        TabbedPlayerBinding tabbedPlayerBinding2 = (TabbedPlayerBinding) fragment.binding;
        Intrinsics.c(tabbedPlayerBinding2);
        // True once the primary button is no longer inside the visible scroll area.
        buttonHiddenState.k(!tabbedPlayerBinding2.primaryButton.getLocalVisibleRect(scrollBounds));
    }

    public EvreRoScrollListener(EvreRoLandingDescriptionFragment fragment) {
        this.fragment = fragment;
    }
}
