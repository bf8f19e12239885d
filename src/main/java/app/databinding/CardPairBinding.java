/*
 * Gives typed access to the button, inner card and two texts under an outer MaterialCardView that
 * already exists. bind is the only factory here, and getRoot returns that outer card.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;

public final class CardPairBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final MaterialCardView detailCard;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  public CardPairBinding(@NonNull MaterialCardView rootView, @NonNull MaterialButton actionButton,
      @NonNull MaterialCardView detailCard, @NonNull TextView titleText,
      @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.detailCard = detailCard;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  /** Binds the card_pair layout's views under root (the outer card). */
  @NonNull
  public static CardPairBinding bind(@NonNull View root) {
    // The generic findViewById takes each type from the matching constructor parameter, so only
    // the root needs an explicit cast. A child of the wrong class still fails with
    // ClassCastException at the call.
    return new CardPairBinding((MaterialCardView) root,
        root.findViewById(com.calralia.paisabazar.R.id.action_button),
        root.findViewById(com.calralia.paisabazar.R.id.detail_card),
        root.findViewById(com.calralia.paisabazar.R.id.titleText),
        root.findViewById(com.calralia.paisabazar.R.id.subTitleText));
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
