/*
 * Compares two ProductOffer items by the priority of their offers, for use in sorting. The class
 * holds no state, so the single INSTANCE can be shared.
 */
package app.bureau;

import com.melveTix.modules.bureau.utils.ProductOffer;

import java.util.Comparator;

/** Orders product offers by ascending priority; a missing priority counts as 0. */
public final class ProductOfferComparator implements Comparator {

    public static final ProductOfferComparator INSTANCE = new ProductOfferComparator();

    @Override
    public final int compare(Object o1, Object o2) {

        ProductOffer productOffer1 = (ProductOffer) o1;
        ProductOffer productOffer2 = (ProductOffer) o2;
        Integer priority1 = productOffer1.getOffer().getOfferPriority();
        int first = priority1 != null ? priority1 : 0;
        Integer priority2 = productOffer2.getOffer().getOfferPriority();
        // The result is the difference of the two priorities. For example, 5 against 2 gives 3,
        // which places the second offer first, and a null priority against 4 gives -4.
        return first - (priority2 != null ? (priority2).intValue() : 0);
    }
}
