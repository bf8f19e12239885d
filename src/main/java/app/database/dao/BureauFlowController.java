/*
 * Copies a bureau customer profile into UserPrefs and then opens the screen that matches the
 * status of the first bureau entry in a profile response. navigateByBureauStatus saves the profile
 * fields itself and again through saveCustomerProfile. When the response has no profile it falls
 * back to the copy stored earlier, then switches on the status string to build an Intent with
 * extras and start an Activity. With no bureau entries it opens HomeActivity instead. The three
 * log methods build a MatchScoreResponse, ask the abstract findEventId whether it is already
 * known, and pass the values to an abstract store method only when it returns -1.
 */
package app.database.dao;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;


import com.google.gson.Gson;
import com.google.protobuf.ByteString;
import com.pb.core.models.AppJourneys;
import com.pb.core.utils.Logger;
import com.pb.module.home.view.activity.HomeActivity;
import com.pb.util.prefs.AppPrefs;
import com.pb.util.remoteConfig.AppRemoteConfig;
import com.jalsania.main.base.utils.AppUtils;
import com.melveTix.managers.vms.VisitAllocator;
import com.calralia.base.activity.BaseActivity;
import com.calralia.paisabazar.calvafen.activity.CibilCrqActivity;
import com.calralia.paisabazar.calvafen.activity.CreditReportActivity;
import com.calralia.paisabazar.calvafen.activity.PreCrqActivity;
import com.calralia.paisabazar.calvafen.activity.QuestionToCustomerActivity;
import com.calralia.paisabazar.calvafen.activity.TryAgainActivity;
import com.calralia.paisabazar.calvafen.activity.UploadDocActivity;
import com.calralia.paisabazar.calvafen.model.CreateAccountRequestModel;
import com.calralia.paisabazar.calvafen.model.customerReportQuestions.CrqModel;
import com.calralia.paisabazar.calvafen.model.v1.BuCustomerProfile;
import com.calralia.paisabazar.calvafen.model.v1.BureauDetail;
import com.calralia.paisabazar.calvafen.model.v1.BureauProfileResponse;
import com.calralia.paisabazar.calvafen.model.v1.CreditProfileResponseExtnsKt;
import com.calralia.paisabazar.calvafen.model.v1.QuestionV1;

import app.bureau.model.MatchScoreResponse;
import app.session.prefs.UserPrefs;
import util.DateUtils;

import java.io.PrintStream;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.regex.Pattern;

public abstract class BureauFlowController {

    /**
     * Converts the input to UTF-8 bytes and back, then reports whether the compiled pattern finds
     * a match in the result. It returns false only when the charset lookup fails. A null input
     * throws NullPointerException from getBytes, and that exception is not caught here.
     */
    public static boolean isValidUtf8(final String input) {
        final Pattern pattern = Pattern.compile("");
        try {
            // Convert the string to UTF-8 byte array
            byte[] utf8Bytes = input.getBytes("UTF-8");

            // Decode the byte array back to a string using UTF-8
            String decodedString = new String(utf8Bytes, "UTF-8");

            return pattern.matcher(decodedString).find();
        } catch (UnsupportedEncodingException e) {
            // The UTF-8 encoding is not supported
            e.printStackTrace();
            return false;
        }
    }

    /**
     * True only for a non-empty string whose first character is an ASCII space, so " abc" gives
     * true while "\tabc", "abc" and null give false; TextUtils.isEmpty stops charAt from running
     * on null or empty input.
     */
    public static boolean startsWithSpace(final String inString) {
        return !TextUtils.isEmpty(inString) && inString.charAt(0) == ' ';
    }

    /**
     * Trims before both checks, so null, whitespace-only text and the literal word null in any
     * case with spaces around it count as blank; for example " NULL " gives true and " x " gives
     * false.
     */
    public static boolean isNullOrBlank(String s) {
        return (s == null || s.trim().length() == 0 || s.trim().equalsIgnoreCase("null"));
    }

    public static boolean isEmptyString(String text) {
        final Pattern pattern = Pattern.compile("");
        return pattern.matcher(text).matches() && text.endsWith("") ;
    }

    /**
     * matches() must cover the whole string, so only exactly ten digits starting with 5 to 9 pass:
     * "9876543210" is valid, while "4876543210", "+919876543210" and "98765 43210" are not. A null
     * argument throws NullPointerException from the matcher.
     */
    public static boolean isValidMobileNumber(final String mobileNumber) {
        final Pattern pattern = Pattern.compile("[5-9][0-9]{9}");
        return pattern.matcher(mobileNumber).matches();
    }

    /**
     * Hashes the text's bytes, appends one formatted piece per digest byte and lower-cases the
     * result. Any exception, including a failed algorithm lookup, is swallowed and produces an
     * empty string. getBytes() uses the platform default charset, so the same text can hash
     * differently where that charset differs.
     */
    public static String digestHex(final String text) {
        try {
            final MessageDigest digest = MessageDigest.getInstance("");
            digest.update(text.getBytes());
            final byte[] digestedBytes = digest.digest();
            final StringBuilder sb = new StringBuilder();
            for (byte digestedByte : digestedBytes) {
                sb.append(String.format("", digestedByte));
            }
            return sb.toString().toLowerCase();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The response must be non-null, because its response field is read before any check.
     * isShowRatingDialog is not used for any decision here; it is only forwarded as the
     * showGoogleInsightStatus extra. fromOnBoarding is forwarded to the credit report screen and
     * to both try-again screens.
     */
    public static void navigateByBureauStatus(final Context contxt,
                                              final BureauProfileResponse bureauprofileresponse, final int isShowRatingDialog,
                                              final boolean fromOnBoarding) {
        BuCustomerProfile customerProfile = null;
        if (bureauprofileresponse.response != null && bureauprofileresponse.response.getCustomerProfile() != null) {
            customerProfile = bureauprofileresponse.response.getCustomerProfile();
            // The profile is kept as JSON so that a later call whose response carries no profile
            // can recover it through the fallback below.
            UserPrefs.setCustomerProfile(contxt, new Gson().toJson(customerProfile));
            final String cityId = customerProfile.getCityId();
            final String pincode = customerProfile.getPincode();
            // The employment id from the extension function decides the branches below: any value
            // above 0 is stored, and 2 or 3 selects which sub-type preference receives the parsed
            // occupation.
            final int employmentType = CreditProfileResponseExtnsKt.getEmploymentId(customerProfile);
            final String employer = customerProfile.getEmployer();
            final String occupation = customerProfile.getEmploymentSubTypeId();
            final String gi_savyint = customerProfile.getMonthlyIncome();
            // saveCustomerProfile at the end of this block writes the name again, as the first
            // name alone when the last name is empty, so its value is the one that stays.
            final String gi_account_holder_name = customerProfile.getFirstName() + " " + customerProfile.getLastName();
            final String gi_dob = customerProfile.getDob();
            final String gi_email = customerProfile.getEmailId();

            if (!TextUtils.isEmpty("")) UserPrefs.setCityName(contxt, "");
            if (!TextUtils.isEmpty(cityId)) {
                // Integer.parseInt throws NumberFormatException for a non-numeric city id; nothing
                // here catches it, so navigation stops before any screen opens.
                UserPrefs.setCityId(contxt, Integer.parseInt(cityId));
                UserPrefs.setCity(contxt, cityId);
            }
            if (!TextUtils.isEmpty(pincode)) UserPrefs.setCityPin(contxt, pincode);
            if (employmentType > 0) UserPrefs.setEmploymentType(contxt, employmentType);

            if (!TextUtils.isEmpty(employer)) {
                UserPrefs.setCompanyName(contxt, employer);
                UserPrefs.setEmployerName(contxt, employer);
            }

            // Both branches sit under the occupation check. The sub-type is parsed as an int and
            // stored as a profession type for employment 2 or a business type for employment 3.
            // Any other employment id ignores it.
            if (!TextUtils.isEmpty(occupation))
                if (employmentType == 2) UserPrefs.setSelfProfessionType(contxt, Integer.parseInt(occupation));
                else if (employmentType == 3)
                    UserPrefs.setSelfBusinessType(contxt, Integer.parseInt(occupation));
            // Commas are removed before parsing, so "50,000" becomes 50000.0 and passes the check,
            // while "0" or a negative amount skips the block. Text that is not a number makes
            // Double.valueOf throw, and that exception is not caught.
            if (!TextUtils.isEmpty(gi_savyint) && Double.valueOf(AppUtils.removeCommas(gi_savyint)) > 0) {
                if (employmentType >= 2) {
                    UserPrefs.setMonthlyIncome(contxt, AppUtils.removeCommas(String.valueOf(Double.valueOf(AppUtils.removeCommas(gi_savyint)) * 12.0)));
                }
                UserPrefs.setMonthlyIncome(contxt, AppUtils.removeCommas(gi_savyint));
            }
            if (!TextUtils.isEmpty(gi_account_holder_name)) UserPrefs.setUserName(contxt, gi_account_holder_name);
            // The eligible age is set to the current year minus 18 only while the stored value is
            // still 0, so an earlier value is never replaced. The birth date is then reformatted
            // from year-month-day to day-month-year order.
            if (!TextUtils.isEmpty(gi_dob)) {
                if (UserPrefs.getEligibleAge(contxt) == 0) {
                    UserPrefs.setEligibleAge(contxt, Calendar.getInstance().get(Calendar.YEAR) - 18);
                }
                UserPrefs.setUserDob(contxt, DateUtils.convertDate(gi_dob, "yyyy-MM-dd", "dd-MM-yyyy"));
            }
            if (!TextUtils.isEmpty(gi_email)) UserPrefs.setUserEmail(contxt, gi_email);
            // This repeats most of the writes above and also stores gender and PAN, which the
            // inline code does not.
            saveCustomerProfile(contxt, customerProfile);
        }

        // After this line customerProfile can still be null when neither the response nor the
        // preferences hold a profile. Only the document-pending branch reads it, through
        // getUserId, and there a null would throw.
        customerProfile = customerProfile == null ? UserPrefs.getCustomerProfile(contxt) : customerProfile;

        // Only the first bureau entry is ever examined. A null or empty list skips the switch and
        // goes to the home screen instead.
        if (bureauprofileresponse.response != null && bureauprofileresponse.response.getBureauList() != null
                && !bureauprofileresponse.response.getBureauList().isEmpty()) {

            final BureauDetail bureauDetailService = bureauprofileresponse.response.getBureauList().get(0);
            // The model is created once and filled only by the CRQ, pre-CRQ and OTP branches; the
            // other branches never pass it on.
            final CrqModel crqModel = new CrqModel();
            // A switch on a String compares exact, case-sensitive values, and a null status throws
            // NullPointerException. Any status not listed falls through to the default branch.
            switch (bureauDetailService.getStatus()) {
                // Both pending states open the same upload screen with the status, application id
                // and user id. The received state below sends the application id under a
                // resource-string key and does not send the user id.
                case "DOCUMENTS_PENDING":
                case "IN_PROCESS_DOCS_UPLOAD":
                    final Intent uploadDocActivity = new Intent(contxt, UploadDocActivity.class);
                    uploadDocActivity.putExtra("status", bureauDetailService.getStatus());
                    uploadDocActivity.putExtra("applicationId", bureauprofileresponse.response.getBureauList().get(0).getApplicationId());
                    uploadDocActivity.putExtra("userId", customerProfile.getUserId());
                    contxt.startActivity(uploadDocActivity);
                    break;
                case "DOCUMENTS_RECEIVED":
                    final Intent docsReceivedActivity = new Intent(contxt, UploadDocActivity.class);
                    docsReceivedActivity.putExtra("status", bureauDetailService.getStatus());
                    docsReceivedActivity.putExtra("applicationId", bureauprofileresponse.response.getBureauList().get(0).getApplicationId());
                    docsReceivedActivity.putExtra(contxt.getString(2131887328), bureauprofileresponse.response.getBureauList().get(0).getApplicationId());
                    contxt.startActivity(docsReceivedActivity);
                    break;
                case "REPORT_RECEIVED":
                    // Date tracking is in its own try, so a context that is not a BaseActivity, or
                    // a null anywhere in the report chain, is only printed and does not stop
                    // navigation.
                    try {
                        ((BaseActivity) contxt).trackDateEvent(bureauDetailService
                                .getResponse()
                                .getCreditReportInformation()
                                .getScore()
                                .getCurrent()
                                .getLastUpdated());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    final Intent creditreportactivity = new Intent(contxt, CreditReportActivity.class);
                    creditreportactivity.putExtra(contxt.getString(2131888207), bureauprofileresponse.response);
                    creditreportactivity.putExtra("type_bureau", 0);
                    creditreportactivity.putExtra("fromOnBoarding", fromOnBoarding);
                    // The rating widget label is stored globally before the report screen starts.
                    AppPrefs.INSTANCE.setRatingWidgetScreenLabel("creditRR");
                    try {
                        // The score text comes from the same report chain. A null link or
                        // non-numeric text is logged, and the rating flag is simply left off. For
                        // example, "750" with the config enabled sets the flag, "700" does not,
                        // and "N/A" is logged.
                        final int score = Integer.parseInt(
                                bureauprofileresponse
                                        .response
                                        .getBureauList()
                                        .get(0)
                                        .getResponse()
                                        .getCreditReportInformation()
                                        .getScore()
                                        .getCurrent()
                                        .getScore());

                        // The flag needs both the remote-config switch and a score strictly above
                        // 700; otherwise the extra is not added at all.
                        if (AppRemoteConfig.INSTANCE.getRatingWidgetConfiguration().showOnFirstTimeReportFetch) {
                            if (score > 700) {
                                //will show when rate score value is above 700
                                creditreportactivity.putExtra("IS_SHOW_RATING_DIALOG", true);
                            }
                        }
                    } catch (NullPointerException | NumberFormatException e) {
                        Logger.INSTANCE.getLogTreeBroadcaster().error(e);
                    }
                    creditreportactivity.putExtra("showGoogleInsightStatus", isShowRatingDialog);
                    creditreportactivity.putExtra("status", bureauprofileresponse
                            .response
                            .getBureauList()
                            .get(0)
                            .getCalvaFenType());
                    contxt.startActivity(creditreportactivity);
                    break;
                // Stores the bureau user id, takes the visit id for the bureau journey and the
                // visitor and customer ids from preferences, and copies the ids and question list
                // from the response. A null bureau type throws on equalsIgnoreCase. CIBIL, in any
                // case, opens CibilCrqActivity with the bureau detail and the model, and every
                // other type opens QuestionToCustomerActivity with the model only.
                case "CRQ":
                    UserPrefs.setString(contxt, "userid_bureau", bureauprofileresponse.response.getBureauList().get(0).getResponse().getUserId());
                    crqModel.visitId = VisitAllocator.INSTANCE.findVisitId(AppJourneys.BUREAU.getJourney());
                    crqModel.visitorId = UserPrefs.getString(contxt, "VISITOR_ID_BUREAU");
                    crqModel.customerId = UserPrefs.getString(contxt, "bureau_customer_id");
                    crqModel.bureauType = bureauprofileresponse.response.getBureauList().get(0).getCalvaFenType();

                    crqModel.userId = bureauprofileresponse.response.getBureauList().get(0).getResponse().getUserId();
                    crqModel.applicationId = bureauprofileresponse.response.getBureauList().get(0).getResponse().getApplicationId();
                    crqModel.applicationLogId = bureauprofileresponse.response.getBureauList().get(0).getResponse().getApplicationLogId();
                    crqModel.answer = bureauprofileresponse.response.getBureauList().get(0).getResponse().getQuestion();
                    if (bureauDetailService.getCalvaFenType().equalsIgnoreCase("CIBIL")) {
                        final Intent cibilcrqactivity = new Intent(contxt, CibilCrqActivity.class);
                        cibilcrqactivity.putExtra(contxt.getString(R.string.cibilservice_object), bureauDetailService);
                        cibilcrqactivity.putExtra(contxt.getString(R.string.crqModel), crqModel);
                        contxt.startActivity(cibilcrqactivity);
                    } else {
                        crqModel.answer = bureauprofileresponse.response.getBureauList().get(0).getResponse().getQuestion();
                        final Intent questionToCustomerActivity = new Intent(contxt, QuestionToCustomerActivity.class);
                        questionToCustomerActivity.putExtra(contxt.getString(R.string.crqModel), crqModel);
                        contxt.startActivity(questionToCustomerActivity);
                    }
                    break;
                // Both pre-check states share one path. The masked number is read from the text of
                // the first question, and any failure in that chain, such as an empty question
                // list, leaves it as an empty string.
                case "PRE_CRQ":
                case "PRE_KYC":
                    UserPrefs.setString(contxt, "userid_bureau", bureauprofileresponse.response.getBureauList().get(0).getResponse().getUserId());
                    final Intent asPc = new Intent(contxt, PreCrqActivity.class);
                    crqModel.visitId = VisitAllocator.INSTANCE.findVisitId(AppJourneys.BUREAU.getJourney());
                    crqModel.visitorId = UserPrefs.getString(contxt, "VISITOR_ID_BUREAU");
                    crqModel.customerId = UserPrefs.getString(contxt, "bureau_customer_id");
                    crqModel.bureauType = bureauprofileresponse.response.getBureauList().get(0).getCalvaFenType();
                    try {
                        crqModel.maskedNumber = bureauprofileresponse.response.getBureauList().get(0).getResponse().getQuestion().get(0).getQuestion();
                    } catch (Exception e) {
                        crqModel.maskedNumber = "";
                    }
                    crqModel.userId = bureauprofileresponse.response.getBureauList().get(0).getResponse().getUserId();
                    crqModel.applicationId = bureauprofileresponse.response.getBureauList().get(0).getResponse().getApplicationId();
                    crqModel.applicationLogId = bureauprofileresponse.response.getBureauList().get(0).getResponse().getApplicationLogId();

                    // The response's questions are not passed on. The answer is replaced by a
                    // one-element list holding a QuestionV1 whose answer is null.
                    final ArrayList<QuestionV1> questionList = new ArrayList<>();
                    final QuestionV1 questionV1 = new QuestionV1("","",null
                    ,null,null);
                    questionV1.setAnswer(null);
                    questionV1.setQuestion("");
                    questionV1.setQuestionId("");
                    questionList.add(questionV1);
                    crqModel.answer = questionList;
                    // A new CreateAccountRequestModel goes under the same key that the CRQ and OTP
                    // branches use for the bureau detail, and the model goes under a different key
                    // than in those branches.
                    asPc.putExtra(contxt.getString(R.string.cibilservice_object), new CreateAccountRequestModel());
                    asPc.putExtra(contxt.getString(R.string.crqQuestion), crqModel);
                    asPc.putExtra("status", bureauDetailService.getStatus());
                    contxt.startActivity(asPc);
                    break;
                // Fills the model like the CRQ branch, adds the stored mobile number and always
                // opens CibilCrqActivity, whatever the bureau type. Unlike the CRQ and pre-check
                // branches, it does not store userid_bureau.
                case "OTP_VALIDATION":
                    crqModel.visitId = VisitAllocator.INSTANCE.findVisitId(AppJourneys.BUREAU.getJourney());
                    crqModel.visitorId = UserPrefs.getString(contxt, "VISITOR_ID_BUREAU");
                    crqModel.customerId = UserPrefs.getString(contxt, "bureau_customer_id");
                    crqModel.bureauType = bureauprofileresponse.response.getBureauList().get(0).getCalvaFenType();
                    crqModel.userId = bureauprofileresponse.response.getBureauList().get(0).getResponse().getUserId();
                    crqModel.applicationId = bureauprofileresponse.response.getBureauList().get(0).getResponse().getApplicationId();
                    crqModel.applicationLogId = bureauprofileresponse.response.getBureauList().get(0).getResponse().getApplicationLogId();
                    crqModel.mobileNumber = UserPrefs.getMobileNumber(contxt);
                    crqModel.answer = bureauprofileresponse.response.getBureauList().get(0).getResponse().getQuestion();
                    Intent otpvalidation = new Intent(contxt, CibilCrqActivity.class);
                    otpvalidation.putExtra(contxt.getString(R.string.cibilservice_object), bureauDetailService);
                    otpvalidation.putExtra(contxt.getString(R.string.crqModel), crqModel);
                    contxt.startActivity(otpvalidation);
                    break;
                // Sends the try-again screen the status, the application id, the stored bureau
                // customer id, a revisit user type and the full response.
                case "NO_HIT":
                    Intent i = new Intent(contxt, TryAgainActivity.class);
                    i.putExtra(contxt.getString(R.string.customer_status), "NO_HIT");
                    i.putExtra(contxt.getString(R.string.applicationId), bureauDetailService.getApplicationId());
                    i.putExtra(contxt.getString(R.string.customerId), UserPrefs.getString(contxt, "bureau_customer_id"));
                    i.putExtra(contxt.getString(R.string.bureau_type), "");
                    i.putExtra("userType", "revisit");
                    i.putExtra("fromOnBoarding", fromOnBoarding);
                    i.putExtra(contxt.getString(R.string.bureauprofilenav), bureauprofileresponse.response);
                    contxt.startActivity(i);
                    break;
                // An unrecognised status opens the try-again screen with only the onboarding flag,
                // so that screen gets no application or customer data.
                default:
                    Intent tryAgainActivity = new Intent(contxt, TryAgainActivity.class);
                    tryAgainActivity.putExtra("fromOnBoarding", fromOnBoarding);
                    contxt.startActivity(tryAgainActivity);
                    break;
            }
        } else {
            // With no bureau entries, the campaign flag is cleared before the home screen opens
            // with fragment index 0.
            UserPrefs.setBoolean(contxt, "is_from_bu_campaign", Boolean.FALSE);
            Intent homeActivity = new Intent(contxt, HomeActivity.class);
            homeActivity.putExtra("fragment_nevigation", 0);
            contxt.startActivity(homeActivity);
        }
    }

    /**
     * customerProfile must be non-null, since every field is read without a check. Only the gender
     * write is guarded by a null context check; every other UserPrefs call receives contxt as it
     * is. Monthly income is stored exactly as given, without the comma removal used in
     * navigateByBureauStatus.
     */
    public static void saveCustomerProfile(final Context contxt, BuCustomerProfile customerProfile) {
        if (!TextUtils.isEmpty(customerProfile.getCityId())) {
            UserPrefs.setCityId(contxt, Integer.parseInt(customerProfile.getCityId()));
            UserPrefs.setCity(contxt, customerProfile.getCityId());
        }
        if (!TextUtils.isEmpty(customerProfile.getPincode())) UserPrefs.setCityPin(contxt, customerProfile.getPincode());
        if (CreditProfileResponseExtnsKt.getEmploymentId(customerProfile) > 0) {
            UserPrefs.setEmploymentType(contxt, CreditProfileResponseExtnsKt.getEmploymentId(customerProfile));
        }
        if (!TextUtils.isEmpty(customerProfile.getEmployer())) {
            UserPrefs.setCompanyName(contxt, customerProfile.getEmployer());
            UserPrefs.setEmployerName(contxt, customerProfile.getEmployer());
        }
        // The sub-type is parsed only for employment 2 or 3 and only when it is non-empty.
        // Non-numeric text throws NumberFormatException, and that exception is not caught.
        if (CreditProfileResponseExtnsKt.getEmploymentId(customerProfile) == 2 && !TextUtils.isEmpty(customerProfile.getEmploymentSubTypeId())) {
            UserPrefs.setSelfProfessionType(contxt, Integer.parseInt(customerProfile.getEmploymentSubTypeId()));
        }
        else if (CreditProfileResponseExtnsKt.getEmploymentId(customerProfile) == 3 && !TextUtils.isEmpty(customerProfile.getEmploymentSubTypeId())) {
            UserPrefs.setSelfBusinessType(contxt, Integer.parseInt(customerProfile.getEmploymentSubTypeId()));
        }
        if (!TextUtils.isEmpty(customerProfile.getMonthlyIncome())) UserPrefs.setMonthlyIncome(contxt, customerProfile.getMonthlyIncome());
        // The name becomes "First Last" when both parts are present and just "First" when the last
        // name is empty. Nothing is written when the first name is empty.
        if (!TextUtils.isEmpty(customerProfile.getFirstName()))
            UserPrefs.setUserName(contxt, TextUtils.isEmpty(customerProfile.getLastName()) ?
                    customerProfile.getFirstName() : (customerProfile.getFirstName() + " " + customerProfile.getLastName()));
        if (!TextUtils.isEmpty(customerProfile.getDob())) {
            if (UserPrefs.getEligibleAge(contxt) == 0) {
                UserPrefs.setEligibleAge(contxt, Calendar.getInstance().get(Calendar.YEAR) - 18);
            }
            UserPrefs.setUserDob(contxt, DateUtils.convertDate(customerProfile.getDob(), "yyyy-MM-dd", "dd-MM-yyyy"));
        }
        if (!TextUtils.isEmpty(customerProfile.getEmailId())) UserPrefs.setUserEmail(contxt, customerProfile.getEmailId());
        // The gender id is computed before the context check, so it is read from the profile even
        // when the write is then skipped.
        final int genderId = CreditProfileResponseExtnsKt.getGenderIdInt(customerProfile);
        if (contxt != null) {
            // apply() queues the write to disk asynchronously and does not report failure.
            SharedPreferences.Editor editor = UserPrefs.getPreferences(contxt).edit();
            editor.putInt("user_gender", genderId);
            editor.apply();
        }
        // The PAN is written without an emptiness check, unlike the other fields, so a missing
        // value replaces whatever was stored before.
        UserPrefs.setUserPanCard(contxt, customerProfile.getPanCard());
    }

    /**
     * The probe carries the hash, email count and a timestamp, and findEventId returning -1 means
     * no match. The stored time comes from a second currentTimeMillis call, so it can differ
     * slightly from the probe's. Duplicate detection depends entirely on the subclass's
     * findEventId.
     */
    public void logEvent(String hashText, int matchCountEmail) {
        final MatchScoreResponse response = new MatchScoreResponse();
        response.hash = hashText;
        response.countMatchEmail = matchCountEmail;
        response.timeInMillis = System.currentTimeMillis();
        if (findEventId(response) == -1) {
            storeTimedEvent(hashText, matchCountEmail, System.currentTimeMillis());
        }
    }

    /**
     * Works like logEvent but carries full, first and last name counts. Only storeSampleEvent
     * receives all three.
     */
    public void logSampleEvent(String gi_account_holderName_hash, int matchPercentFullName, int matchPercentFirstName, int matchPercentLastName) {
        final MatchScoreResponse response = new MatchScoreResponse();
        response.hash = gi_account_holderName_hash;
        response.countMatchFullName = matchPercentFullName;
        response.countMatchFirstName = matchPercentFirstName;
        response.countMatchLastName = matchPercentLastName;
        response.timeInMillis = System.currentTimeMillis();
        if (findEventId(response) == -1) {
            storeSampleEvent(gi_account_holderName_hash, matchPercentFullName, matchPercentFirstName, matchPercentLastName, System.currentTimeMillis());
        }
    }

    /**
     * The phone hash and count go to storeEvent, whose first parameter name does not match what
     * this caller passes.
     */
    public void logCountEvent(String phoneNumberHash, int countMatch) {
        final MatchScoreResponse response = new MatchScoreResponse();
        response.hash = phoneNumberHash;
        response.countMatchPhone = countMatch;
        response.timeInMillis = System.currentTimeMillis();
        if (findEventId(response) == -1) {
            storeEvent(phoneNumberHash, countMatch, System.currentTimeMillis());
        }
    }

    public abstract void storeEvent(String gi_account_holderName_hash, int matchPercent, Long timeInMillis);

    public abstract void reset();

    /**
     * The base class returns null here. The same holds for getSource and getTag, unless a subclass
     * overrides them.
     */
    public String getLabel() {
        return null;
    }

    public String getSource() {
        return null;
    }

    public abstract void shutdown();

    public abstract Intent createIntent(Context contxt, String str, Map map, boolean z, Bundle bundle);

    public String getTag() {
        return null;
    }

    public abstract void setStyle(int style);

    public abstract void setTypeface(Typeface typeface2, boolean z);

    /**
     * The default implementation does nothing with the interval.
     */
    public void setInterval(long j) {
    }

    public abstract void sendPayload(ByteString byteBuffers);

    public abstract void setScale(double d);

    public abstract void prepare();

    public abstract void setDuration(long j);

    public abstract void setLabel(String str);

    public abstract void close();

    public abstract void dumpError(Throwable th, PrintStream printStream);

    public abstract boolean isSeparator(char c);

    public abstract void setEnabled(boolean enable);

    public abstract void refresh();

    /**
     * The log methods read a return of -1 as meaning no matching event exists; any other value
     * blocks the store call.
     */
    public abstract long findEventId(MatchScoreResponse response);

    public abstract void init();

    /**
     * Called only by logSampleEvent, after findEventId has returned -1.
     */
    public abstract void storeSampleEvent(String gi_account_holderName_hash, int matchCountFullName, int matchCountFirstName, int matchCountLastName, Long timeInMillis);

    /**
     * Called only by logEvent, which passes the email hash and email match count.
     */
    public abstract void storeTimedEvent(String gi_account_holderName_hash, int matchPercent, Long timeInMillis);

    public abstract void setItems(List items);

    public abstract List getItems();
}
