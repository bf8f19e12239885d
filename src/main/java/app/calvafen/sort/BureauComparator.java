/*
 * Provides two comparators behind one class, selected by kind. Kind 0 orders ScoreV1 entries by
 * their lastUpdated text, parsed with the DateFormat passed as source. Any other kind orders
 * BureauDetail entries through CreditProfileResponse.compareBureauDetails, using the response
 * passed as source. The creator must supply a source of the type its kind expects, or the cast
 * throws.
 */
package app.calvafen.sort;

import android.text.TextUtils;

import com.calralia.paisabazar.calvafen.model.v1.BureauDetail;
import com.calralia.paisabazar.calvafen.model.v1.CreditProfileResponse;
import com.calralia.paisabazar.calvafen.model.v1.ScoreV1;

import kotlin.jvm.internal.Intrinsics;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Comparator;
import java.util.Date;

public final class BureauComparator implements Comparator {

    public final int kind;

    public final Object source;

    public BureauComparator(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public int compare(Object o1, Object o2) {
        switch (this.kind) {
            case 0:
                // Orders scores by last update date; entries without a date sort first.
                DateFormat dateFormat = (DateFormat) this.source;
                ScoreV1 score1 = (ScoreV1) o1;
                ScoreV1 score2 = (ScoreV1) o2;
                Intrinsics.checkNotNullParameter(dateFormat, "$simpleDateFormat");
                Intrinsics.checkNotNullParameter(score1, "o1");
                Intrinsics.checkNotNullParameter(score2, "o2");
                try {
                    // Null or empty dates count as equal to each other and as earlier than any
                    // dated entry. For example, an empty score1 against a dated score2 returns -1.
                    if (TextUtils.isEmpty(score1.getLastUpdated()) && TextUtils.isEmpty(score2.getLastUpdated())) {
                        return 0;
                    }
                    if (TextUtils.isEmpty(score2.getLastUpdated())) {
                        return 1;
                    }
                    if (TextUtils.isEmpty(score1.getLastUpdated())) {
                        return -1;
                    }
                    Date parse = dateFormat.parse(score1.getLastUpdated());
                    return parse.compareTo(dateFormat.parse(score2.getLastUpdated()));
                } catch (ParseException e) {
                    throw new IllegalArgumentException(e);
                }

            default:
                return CreditProfileResponse.compareBureauDetails((CreditProfileResponse) this.source, (BureauDetail) o1, (BureauDetail) o2);
        }
    }
}
