/*
 * On every scroll of the landing description view, works out whether the primary button is out of
 * sight and publishes that flag as LiveData in the fragment's landing state. It reads the
 * fragment's view binding on each call, so it must only fire while that binding is set.
 */
package app.premium.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.lifecycle.MutableLiveData;

import app.databinding.TabbedPlayerBinding;
import com.calralia.paisabazar.calvafen.downloadReport.fragment.EvreRoLandingDescriptionFragment;

import kotlin.jvm.internal.Intrinsics;

public final class EvreRoScrollListener implements View.OnScrollChangeListener {

    public final EvreRoLandingDescriptionFragment fragment;

    @Override
    public final void onScrollChange(View view, int x, int y, int z, int w) {
        EvreRoLandingDescriptionFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Rect scrollBounds = new Rect();
        TabbedPlayerBinding tabbedPlayerBinding = fragment.binding;
        // Throws if the binding is null, rather than letting the lookups below fail later.
        Intrinsics.checkNotNull(tabbedPlayerBinding);
        tabbedPlayerBinding.scrollContainer.getHitRect(scrollBounds);
        // Calling setValue here works because scroll callbacks arrive on the main thread, which
        // MutableLiveData.setValue requires.
        MutableLiveData<Boolean> buttonHiddenState = fragment.getLandingState().primaryButtonHidden;
        TabbedPlayerBinding tabbedPlayerBinding2 = fragment.binding;
        Intrinsics.checkNotNull(tabbedPlayerBinding2);
        // True once the primary button is no longer inside the visible scroll area.
        buttonHiddenState.setValue(!tabbedPlayerBinding2.primaryButton.getLocalVisibleRect(scrollBounds));
    }

    public EvreRoScrollListener(EvreRoLandingDescriptionFragment fragment) {
        this.fragment = fragment;
    }
}
