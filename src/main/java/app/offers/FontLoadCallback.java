/*
 * Applies an asynchronously loaded font to the fragment's banner title and sets its text size to
 * 16; a failed load leaves the title unchanged. The binding check skips the work when the font
 * arrives after the view was destroyed.
 */
package app.offers;

import android.graphics.Typeface;

import androidx.annotation.NonNull;

import databinding.OfferCardBinding;
import androidx.core.content.res.ResourcesCompat;

public final class FontLoadCallback extends ResourcesCompat.FontCallback {
    public final OfferCardFragment fragment;

    public FontLoadCallback(OfferCardFragment _f) {
        super();
        fragment = _f;
    }

    @Override
    public final void onFontRetrievalFailed(int i) {
    }

    @Override
    public final void onFontRetrieved(@NonNull Typeface typeface) {
        OfferCardBinding binding = fragment.binding;
        if (binding != null) {
            binding.bannerTitle.setTypeface(typeface);
            fragment.binding.bannerTitle.setTextSize(2, 16.0f);
        }
    }
}
