/*
 * Orders ScoreV1 items by their parsed lastUpdated dates with p1 compared against p0, which puts
 * later dates first; a null date or a non-ScoreV1 item throws.
 */
package app.calvafen.sort

import com.pb.core.utils.dateParser
import com.calralia.paisabazar.calvafen.model.v1.ScoreV1

class ScoreDateAscComparator<T> : Comparator<Any> {
    override fun compare(p0: Any?, p1: Any?): Int {
        return compareValues(
            dateParser((p1 as ScoreV1).lastUpdated!!),
            dateParser((p0 as ScoreV1).lastUpdated!!)
        )
    }
}
