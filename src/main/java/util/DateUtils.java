package util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date-text and number-mask helpers of the money tracker. Dates are stored as
 * "yyyy/MM/dd HH:mm:ss" text (transaction createdOn, bill dueDate); screens show other patterns.
 */
public final class DateUtils {

    public static final String STORED_FORMAT = "yyyy/MM/dd HH:mm:ss";

    /** Patterns a stored date may come in, longest first. */
    private static final String[][] KNOWN_FORMATS = {
            {"^\\d{4}/\\d{2}/\\d{2} \\d{2}:\\d{2}:\\d{2}$", "yyyy/MM/dd HH:mm:ss"},
            {"^\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}$", "yyyy-MM-dd HH:mm:ss"},
            {"^\\d{4}-\\d{2}-\\d{2}T\\d{2}:\\d{2}:\\d{2}.*$", "yyyy-MM-dd'T'HH:mm:ss"},
            {"^\\d{4}/\\d{2}/\\d{2}$", "yyyy/MM/dd"},
            {"^\\d{4}-\\d{2}-\\d{2}$", "yyyy-MM-dd"},
            {"^\\d{2}/\\d{2}/\\d{4}$", "dd/MM/yyyy"},
            {"^\\d{2}-\\d{2}-\\d{4}$", "dd-MM-yyyy"},
    };

    private DateUtils() {
    }

    /** Re-writes a date from one pattern to another; text that does not parse comes back as it is ("" for null). */
    public static String convertDate(CharSequence date, String fromFormat, String toFormat) {
        if (date == null) {
            return "";
        }
        String text = date.toString();
        try {
            Date parsed = new SimpleDateFormat(fromFormat, Locale.ENGLISH).parse(text);
            if (parsed == null) {
                return text;
            }
            return new SimpleDateFormat(toFormat, Locale.ENGLISH).format(parsed);
        } catch (ParseException | IllegalArgumentException e) {
            return text;
        }
    }

    public static String formatDate(CharSequence date, String fromFormat, String toFormat) {
        return convertDate(date, fromFormat, toFormat);
    }

    public static String convertFormat(CharSequence date, String fromFormat, String toFormat) {
        return convertDate(date, fromFormat, toFormat);
    }

    public static String convertDateFormat(CharSequence date, String fromFormat, String toFormat) {
        return convertDate(date, fromFormat, toFormat);
    }

    /** The pattern the given date text is written in, or defaultFormat when none of the known ones fits. */
    public static String getDateFormat(String date, String defaultFormat) {
        if (date != null) {
            String text = date.trim();
            for (String[] known : KNOWN_FORMATS) {
                if (text.matches(known[0])) {
                    return known[1];
                }
            }
        }
        return defaultFormat != null ? defaultFormat : STORED_FORMAT;
    }

    public static String detectDateFormat(String date, String defaultFormat) {
        return getDateFormat(date, defaultFormat);
    }

    public static String normalizeDate(String date, String defaultFormat) {
        return getDateFormat(date, defaultFormat);
    }

    public static String parseDate(String date, String defaultFormat) {
        return getDateFormat(date, defaultFormat);
    }

    public static String parse(String date, String defaultFormat) {
        return getDateFormat(date, defaultFormat);
    }

    public static String resolveFormat(String date, String defaultFormat) {
        return getDateFormat(date, defaultFormat);
    }

    public static String reformat(CharSequence date, String fromFormat, String toFormat) {
        return convertDate(date, fromFormat, toFormat);
    }

    public static String format(CharSequence date, String fromFormat, String toFormat) {
        return convertDate(date, fromFormat, toFormat);
    }

    /** Now, in the stored pattern. */
    public static String getCurrentDateTime() {
        return new SimpleDateFormat(STORED_FORMAT, Locale.ENGLISH).format(new Date());
    }

    public static String currentDateTime() {
        return getCurrentDateTime();
    }

    /** Today as yyyy/MM/dd. */
    public static String getCurrentDate() {
        return new SimpleDateFormat("yyyy/MM/dd", Locale.ENGLISH).format(new Date());
    }

    /** First moment of the month monthOffset months from this one (negative = past), in the stored pattern. */
    public static String getMonthStartDate(int monthOffset) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, monthOffset);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        return new SimpleDateFormat(STORED_FORMAT, Locale.ENGLISH).format(calendar.getTime());
    }

    /** Last moment of the month monthOffset months from this one, in the stored pattern. */
    public static String getMonthEndDate(int monthOffset) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, monthOffset);
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        return new SimpleDateFormat(STORED_FORMAT, Locale.ENGLISH).format(calendar.getTime());
    }

    /** Account or card number with all but its last four characters hidden: "XXXX1234". */
    public static String maskNumber(String number) {
        if (number == null || number.isEmpty()) {
            return "";
        }
        String digits = number.replaceAll("\\s", "");
        if (digits.length() <= 4) {
            return digits;
        }
        return "XXXX" + digits.substring(digits.length() - 4);
    }

    public static String formatAccountNumber(String number) {
        return maskNumber(number);
    }

    public static String formatNumber(String number) {
        return maskNumber(number);
    }

    /** Card number shown as "XXXX XXXX XXXX 1234". */
    public static String formatCardNumber(String number) {
        String masked = maskNumber(number);
        if (masked.length() <= 4) {
            return masked;
        }
        return "XXXX XXXX XXXX " + masked.substring(masked.length() - 4);
    }

    /**
     * Stored accounts grouped by accountType (BANKACCOUNT, CARDONLY, CASH, anything else a
     * wallet), as the server's account list sends them.
     */
    public static com.jalsania.paisatrackr.paisatracker.accounts.model.AccountData toAccountData(
            java.util.ArrayList<com.jalsania.paisatrackr.paisatracker.accounts.model.AccountDetail> accounts) {
        java.util.ArrayList<com.jalsania.paisatrackr.paisatracker.accounts.model.AccountDetail> banks = new java.util.ArrayList<>(),
                cards = new java.util.ArrayList<>(), cash = new java.util.ArrayList<>(), wallets = new java.util.ArrayList<>();
        for (com.jalsania.paisatrackr.paisatracker.accounts.model.AccountDetail account : accounts) {
            String type = account.getAccountType();
            if ("BANKACCOUNT".equalsIgnoreCase(type)) {
                banks.add(account);
            } else if ("CARDONLY".equalsIgnoreCase(type)) {
                cards.add(account);
            } else if ("CASH".equalsIgnoreCase(type)) {
                cash.add(account);
            } else {
                wallets.add(account);
            }
        }
        com.jalsania.paisatrackr.paisatracker.accounts.model.AccountData data = new com.jalsania.paisatrackr.paisatracker.accounts.model.AccountData();
        data.setBANKACCOUNT(banks);
        data.setCARDONLY(cards);
        data.setCASH(cash);
        data.setWALLETS(wallets);
        return data;
    }
}
