package app.banner;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Builds a vertically stacked, centred banner from an optional title, image and body, in that
 * order. Parts left unset are skipped, so set the fields before calling create.
 */
public final class MessageViewBuilder extends BaseViewBuilder {

  public int gravity;
  public CharSequence titleText;
  public CharSequence bodyText;
  public int imageResId;
  public int titleStyle;
  public int bodyStyle;
  public int paddingLeft;
  public int paddingTop;
  public int paddingRight;
  public int paddingBottom;

  @Override
  public final View create(Context context) {
    // These layout params assume a FrameLayout parent. The padding fields become outer margins,
    // and gravity places the banner inside that parent.
    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
      FrameLayout.LayoutParams.WRAP_CONTENT,
      FrameLayout.LayoutParams.WRAP_CONTENT,
      gravity
    );
    layoutParams.setMargins(
      paddingLeft,
      paddingTop,
      paddingRight,
      paddingBottom
    );

    LinearLayout container = new LinearLayout(context);
    container.setLayoutParams(layoutParams);
    container.setGravity(Gravity.CENTER);
    container.setOrientation(LinearLayout.VERTICAL);

    if (titleText != null) {
      LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.WRAP_CONTENT,
        LinearLayout.LayoutParams.WRAP_CONTENT
      );
      titleParams.setMargins(0, 20, 0, 20);

      TextView title = new TextView(context);
      title.setLayoutParams(titleParams);
      title.setGravity(Gravity.CENTER_HORIZONTAL);

      SpannableString spannableTitle = new SpannableString(titleText);
      TextAppearanceSpan span = new TextAppearanceSpan(
        context,
        titleStyle
      );
      // The span covers the whole text, so titleStyle applies to every character.
      spannableTitle.setSpan(span, 0, spannableTitle.length(), 0);
      title.setText(spannableTitle);

      container.addView(title);
    }

    // Only -1 means no image. Any other value, including 0, adds an image view.
    if (imageResId != -1) {
      // Weight 1 gives the image the container's leftover height between the title and the body.
      LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.WRAP_CONTENT,
        LinearLayout.LayoutParams.WRAP_CONTENT,
        1
      );
      imageParams.setMargins(0, 20, 0, 50);

      ImageView image = new ImageView(context);
      if (imageResId != -1) {
        image.setImageResource(imageResId);
      }
      image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
      image.setAdjustViewBounds(true);
      image.setLayoutParams(imageParams);

      container.addView(image);
    }

    if (bodyText != null) {
      LinearLayout.LayoutParams bodyParams = new LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.WRAP_CONTENT,
        LinearLayout.LayoutParams.WRAP_CONTENT
      );

      TextView body = new TextView(context);
      body.setLayoutParams(bodyParams);
      body.setGravity(Gravity.CENTER_HORIZONTAL);

      SpannableString spannableBody = new SpannableString(bodyText);
      TextAppearanceSpan span = new TextAppearanceSpan(
        context,
        bodyStyle
      );
      spannableBody.setSpan(span, 0, spannableBody.length(), 0);
      body.setText(spannableBody);

      container.addView(body);
    }

    return container;
  }
}
