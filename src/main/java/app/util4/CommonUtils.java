/*
 * Static helpers for an Android app. They group money amounts in the Indian style, read asset
 * files as UTF-8 text, build Gson JSON for language choices and per-bureau scores, bucket scores,
 * check date shapes, map language codes to names and open URLs in a Custom Tab with an in-app web
 * view fallback. formatNumberString cleans its input before handing it to formatAmount, and
 * getRangeIndex screens its input through isNumeric.
 */
package app.util4;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.calralia.paisabazar.R;
import androidx.browser.customtabs.CustomTabsIntent;
import com.google.gson.Gson;
import com.jalsania.main.base.utils.CustomTabHelper;
import com.pb.core.appWebView.ui.activity.AppWebViewActivity;
import com.pb.module.bureau.BureauUtils;
import com.calralia.paisabazar.calvafen.model.creditReport.SupportedLanguages;
import com.calralia.paisabazar.calvafen.model.v1.BureauDetail;
import com.calralia.paisabazar.calvafen.model.v1.BureauNameIdAndReportMonths;
import com.calralia.paisabazar.calvafen.model.v1.CreditProfileResponse;
import com.calralia.paisabazar.calvafen.model.v1.ScoreV1;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;


public final class CommonUtils {
  public static final AtomicInteger nextId = new AtomicInteger(1);

  /**
   * Below 100000, digits are grouped in thousands; from 100000 up, two-digit groups come before
   * the final three.
   */
  public static String formatAmount(BigDecimal bigDecimal) {
    DecimalFormat formatter = new DecimalFormat("#,###", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
    // The pattern has no fraction digits, so the value truncated to two places is still rounded to
    // a whole number: 12345.67 gives "12,346".
    if (bigDecimal.doubleValue() < 100000) {
      bigDecimal = bigDecimal.setScale(2, BigDecimal.ROUND_DOWN);
      return formatter.format(bigDecimal.doubleValue());
    }

    // This drops the fraction: 1234567.89 becomes "1234567". The branch guarantees at least six
    // integer digits, so taking the last three below stays in range.
    String str = bigDecimal.setScale(2, BigDecimal.ROUND_DOWN).toString();
    str = str.substring(0, str.indexOf("."));
    formatter.applyPattern("#,##");
    // With the grouping size set to two, 1234567 / 1000 floors to 1234 and formats as "12,34";
    // joined with "567", it gives "12,34,567".
    String formatted = formatter.format(Math.floor(new BigDecimal(str).doubleValue() / 1000));
    // Last three digits of the integer part
    String lastThree = str.substring(str.length() - 3);
    return formatted + "," + lastThree;
  }

  /**
   * Resolves actionBarSize against this context's theme as whole pixels; -1 means the theme does
   * not define it.
   */
  public static int getActionBarHeight(Context context) {
    TypedArray styledAttributes =
        context.obtainStyledAttributes(
            new int[] {
              R.attr.actionBarSize,
            });
    int actionBarSize =
        styledAttributes.getDimensionPixelSize(0, -1);
    styledAttributes.recycle();

    return actionBarSize;
  }

  public static String getSupportedLanguagesJson() {
    ArrayList<SupportedLanguages> languageList = new ArrayList<>();
    languageList.add(new SupportedLanguages("English", "en"));
    languageList.add(new SupportedLanguages("हिंदी", "hindi"));
    languageList.add(new SupportedLanguages("मराठी", "marathi"));
    languageList.add(new SupportedLanguages("ಕನ್ನಡ", "kannada"));
    languageList.add(new SupportedLanguages("తెలుగు", "telugu"));

    return new Gson().toJsonTree(languageList).getAsJsonArray().toString();
  }

  /**
   * Returns a JSON array with one entry per bureau, in list order. Each entry holds the bureau
   * type, application id, score list and the last-updated value of the current score.
   */
  public static String buildBureauJson(CreditProfileResponse creditProfileResponse) {
    List<BureauNameIdAndReportMonths> list = new ArrayList();
    for (int i = 0; i < creditProfileResponse.getBureauList().size(); i++) {
      BureauDetail b = creditProfileResponse.getBureauList().get(i);

      ScoreV1 lastSynced = new ScoreV1();
      ArrayList<ScoreV1> listAdapterData = new ArrayList<>();
      List<ScoreV1> scoreBreakup = new ArrayList<>();
      Map<Integer, ArrayList<ScoreV1>> adapterDataMap = new HashMap<>();
      // The map is keyed by bureau index and only entry i is used; get(i) can still be null, which
      // the check below handles.
      adapterDataMap = BureauUtils.Companion.buildScoreMap(i, creditProfileResponse);

      if (!adapterDataMap.isEmpty()) {
        listAdapterData = adapterDataMap.get(i);
      }
      if (listAdapterData != null && !listAdapterData.isEmpty()) {
        scoreBreakup.addAll(listAdapterData);
      }

      if (b.getResponse() != null
          && b.getResponse().getCreditReportInformation() != null
          && b.getResponse().getCreditReportInformation().getScore() != null) {
        lastSynced = b.getResponse().getCreditReportInformation().getScore().getCurrent();
        scoreBreakup.add(lastSynced);
      }

      // The empty string appears only when getCurrent() returned null. If the report has no score,
      // lastSynced is still the fresh ScoreV1 created above, and its getLastUpdated() is used.
      String timestamp = lastSynced != null ? lastSynced.getLastUpdated() : "";
      // The score list reaches the entry already serialized as a JSON string, not as a list.
      String s = new Gson().toJsonTree(scoreBreakup).getAsJsonArray().toString();

      BureauNameIdAndReportMonths bureauNameIdAndReportMonths =
          new BureauNameIdAndReportMonths(
              b.getCalvaFenType(), b.getApplicationId(), s, timestamp);
      list.add(bureauNameIdAndReportMonths);
    }
    return new Gson().toJson(list);
  }

  /**
   * Strips commas and reformats only plain numbers with at most two decimals. For example,
   * "1,50,000" becomes "150000" and then "1,50,000" again, while "12.345", "abc", null and empty
   * input come back unchanged.
   */
  public static String formatNumberString(String l) {
    String placeholder = l;
    if (!TextUtils.isEmpty(placeholder)) {
      placeholder = placeholder.replace(",", "");
      if (placeholder.matches("[0-9]+([,.][0-9]{1,2})?")) {
        placeholder = CommonUtils.formatAmount(new BigDecimal(placeholder));
      } else {
        placeholder = l;
      }
    }

    return placeholder;
  }

  /**
   * Reads the exp_n_res_type.json asset as UTF-8; on IOException it prints the stack trace and
   * returns null.
   */
  public static String readExpTypeJson(Context context) {
    String json = null;
    try {
      InputStream is = context.getAssets().open("exp_n_res_type.json");

      int size = is.available();

      byte[] buffer = new byte[size];

      is.read(buffer);

      is.close();

      json = new String(buffer, StandardCharsets.UTF_8);

    } catch (IOException ex) {
      ex.printStackTrace();
      return null;
    }
    return json;
  }

  /**
   * Reads the whole asset named fileName (e.g. the form spinner lists "residency_type",
   * "employment_type.txt") as UTF-8 text; null if it cannot be opened or read.
   */
  public static String readAssetJson(String fileName, Context context) {
    return readAssetFile(fileName, context);
  }

  /** As readAssetJson: the whole asset named fileName as UTF-8 text, or null. */
  public static String readAssetFile(String fileName, Context context) {
    try (InputStream is = context.getAssets().open(fileName)) {
      java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
      // The loop copies 4096-byte chunks until read returns -1, so an asset of any length is read
      // whole; try-with-resources closes the stream on every path.
      byte[] buffer = new byte[4096];
      int n;
      while ((n = is.read(buffer)) != -1) out.write(buffer, 0, n);
      return new String(out.toByteArray(), StandardCharsets.UTF_8);
    } catch (IOException ex) {
      return null;
    }
  }

  /**
   * Buckets run from 1 to 7: below 300 gives 1, each hundred from 300 to 799 adds one, and 800 to
   * 900 gives 7. Anything above 900, or any non-numeric input, gives -1.
   */
  public static int getRangeIndex(String score) {
    if (isNumeric(score)) {
      // The decimals are truncated, so "799.9" lands in bucket 6; a digit string too large for int
      // clamps to Integer.MAX_VALUE and gives -1.
      int scorenumber = (int) Double.parseDouble(score);
      if (scorenumber < 300) {
        return 1;
      } else if (scorenumber >= 300 && scorenumber < 400) {
        return 2;
      } else if (scorenumber >= 400 && scorenumber < 500) {
        return 3;
      } else if (scorenumber >= 500 && scorenumber < 600) {
        return 4;
      } else if (scorenumber >= 600 && scorenumber < 700) {
        return 5;
      } else if (scorenumber >= 700 && scorenumber < 800) {
        return 6;
      } else if (scorenumber >= 800 && scorenumber <= 900) {
        return 7;
      }
    }
    return -1;
  }

  /**
   * Accepts unsigned digits with at most one decimal point followed by digits: "5", "0.5" and ".5"
   * pass; "5.", "-1", "1,000", null and empty fail.
   */
  public static boolean isNumeric(String strNum) {
    if (TextUtils.isEmpty(strNum)) {
      return false;
    }
    Pattern pattern = Pattern.compile("^([0-9]*[.])?[0-9]+$");
    Matcher matcher = pattern.matcher(strNum);
    return matcher.matches();
  }

  /**
   * Checks only the layout dd/dd/dddd, dd-dd-dddd, dddddddd, dddd-dd-dd or dddd/dd/dd, not field
   * values, so "99/99/9999" passes; null gives false.
   */
  public static boolean isValidDate(String date) {
    return date != null
        && (date.matches("([0-9]{2})/([0-9]{2})/([0-9]{4})")
        || date.matches("([0-9]{2})-([0-9]{2})-([0-9]{4})")
        || date.matches("([0-9]{4})([0-9]{2})([0-9]{2})")
        || date.matches("([0-9]{4})-([0-9]{2})-([0-9]{2})")
        || date.matches("([0-9]{4})/([0-9]{2})/([0-9]{2})"));
  }

  public static void openUrl(String url, Context mContext) {

    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
    builder.setToolbarColor(mContext.getResources().getColor(R.color.color_primary_dark));
    builder.setCloseButtonIcon(
        BitmapFactory.decodeResource(
            mContext.getResources(), 2131232492));
    builder.setStartAnimations(mContext, 2130772026, 2130772018);
    builder.setExitAnimations(mContext, 2130772017, 2130772027);
    builder.addDefaultShareMenuItem();
    CustomTabsIntent tabsIntent = builder.build();

    try {
      // The cast needs an Activity context; any other context throws ClassCastException, which the
      // catch turns into the web view fallback. The lambda opens the same web view, and
      // CustomTabHelper decides when to call it.
      CustomTabHelper.openCustomTab(
          (Activity) mContext,
          tabsIntent,
          Uri.parse(url),
          (activity, uri) -> mContext.startActivity(
              new Intent(mContext, AppWebViewActivity.class).putExtra("URL", url)));

    } catch (Exception e) {
      // Fall back to the in-app web view
      Bundle bundle = new Bundle();
      bundle.putString("URL", url);
      Intent in = new Intent(mContext, AppWebViewActivity.class).putExtras(bundle);
      mContext.startActivity(in);
    }
  }

  /**
   * Removes every comma, so "1,23,456" gives "123456"; a null argument throws
   * NullPointerException.
   */
  public static String removeCommas(String wordToCamelCase) {
    String finalStr = "";
    for (int i = 0; i < wordToCamelCase.length(); i++) {
      if (wordToCamelCase.charAt(i) != ',') {
        finalStr += wordToCamelCase.charAt(i);
      }
    }
    return finalStr;
  }

  /**
   * Swaps the first and third dash-separated parts: "aa-bb-cccc" gives "cccc-bb-aa". Fewer than
   * three parts throws NoSuchElementException, and parts after the third are dropped.
   */
  public static String reverseDateParts(String date) {
    StringTokenizer stringTokenizer = new StringTokenizer(date, "-");
    String stringTokenizer1 = stringTokenizer.nextToken();
    String stringTokenizer2 = stringTokenizer.nextToken();
    String stringTokenizer3 = stringTokenizer.nextToken();
    return stringTokenizer3 + "-" + stringTokenizer2 + "-" + stringTokenizer1;
  }

  /**
   * Index 1 gives hindi, 2 marathi, 3 telugu and 4 kannada; 0 and any other index give "en".
   */
  public static String getLanguageNameForIndex(int selectedLanguage) {
    String lang = "en";
    switch (selectedLanguage) {
      case 0:
        break;
      case 1:
        // Hindi
        lang = "hindi";
        break;
      case 2:
        // Marathi
        lang = "marathi";
        break;
      case 3:
        lang = "telugu";
        break;
      case 4:
        lang = "kannada";
        break;
    }

    return lang;
  }

  /**
   * Maps a two-letter code to a language name, for example "mr" to "marathi". Unknown codes give
   * "en", and a null code throws NullPointerException from the String switch.
   */
  public static String getLanguageName(String lang) {
    switch (lang) {
      case "en":
        lang = "en";
        break;
      case "hi":
        // Hindi
        lang = "hindi";
        break;
      case "mr":
        // Marathi
        lang = "marathi";
        break;
      case "kn":
        lang = "kannada";
        break;
      case "te":
        lang = "telugu";
        break;
      case "ta":
        lang = "tamil";
        break;
      case "bn":
        lang = "bengali";
        break;
      default:
        lang = "en";
        break;
    }

    return lang;
  }

  /**
   * Copies the array into a new ArrayList so callers can add or remove items, which the fixed-size
   * Arrays.asList view does not allow.
   */
  public static ArrayList<String> getResourceStringList(Context mContext) {
    return new ArrayList<String>(
        Arrays.asList(mContext.getResources().getStringArray(R.array.score_ranges)));
  }

  public static int getDimensionPixels(Context context) {
    // getDimension returns the pixel size as a float, and the cast truncates it, so 52.5 gives 52.
    return (int) context.getResources().getDimension(R.dimen._20dp);
  }

  public static void showErrorToast(Context context) {
    Toast.makeText(context, R.string.GENERIC_ERROR, Toast.LENGTH_SHORT).show();
  }
}
