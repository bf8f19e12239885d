package app.loan.sort;

import com.calralia.base.model.LoanBaseModel;

import java.util.Comparator;

/**
 * Orders by score, highest first, comparing the intValue of each score.
 */
public final class ScoreComparator implements Comparator<LoanBaseModel> {
    @Override
    public final int compare(LoanBaseModel first, LoanBaseModel second) {
        return second.getScore().intValue() - first.getScore().intValue();
    }
}
