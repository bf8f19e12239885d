/*
 * Collects products, promotions, impressions grouped by list name, and one product action. It
 * merges into another record by appending the lists and replacing the action only when this record
 * has one.
 */
package app.analytics2;

import data.MapData;
import ecommerce.Product;
import ecommerce.ProductAction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ProductData extends MapData {

    public final ArrayList products = new ArrayList<>();
    public final ArrayList promotions = new ArrayList<>();
    public ProductAction productAction;
    public final HashMap<String, List<Product>> impressions = new HashMap<>();

    @Override
    public final void merge(MapData result) {
        ProductData data = (ProductData) result;
        // Lists are appended without deduplication, so merging the same record twice doubles its
        // products and promotions.
        data.products.addAll(products);
        data.promotions.addAll(promotions);
        for (Map.Entry<String, List<Product>> entry : impressions.entrySet()) {
            String key = entry.getKey();
            for (Product product : entry.getValue()) {
                // Null products are skipped, and a null list name is stored under "". Example:
                // {null: [p1, null]} merged into {"": [p0]} yields {"": [p0, p1]}.
                if (product != null) {
                    String listName = key == null ? "" : key;
                    if (!data.impressions.containsKey(listName)) {
                        data.impressions.put(listName, new ArrayList<>());
                    }
                    data.impressions.get(listName).add(product);
                }
            }
        }

        if (productAction != null) data.productAction = productAction;
    }

    @Override
    public final String toString() {
        Map<String, Object> outputMap = new HashMap<>();
        // Empty collections are left out of the text form, but productAction is always put, even
        // when null.
        if (!products.isEmpty()) outputMap.put("products", products);
        if (!promotions.isEmpty()) outputMap.put("promotions", promotions);
        if (!impressions.isEmpty()) outputMap.put("impressions", impressions);
        outputMap.put("productAction", productAction);
        return formatMap(outputMap, 0);
    }
}
