// Test helper beside the backend stand-in: records sales scans of a store straight into MoreRoutes' state
// (as api/scan/* would after a real scan), for tests whose rewards count a store's scans.
package stub;

import com.alibaba.fastjson.JSONArray;

public final class PromoScans {
    private PromoScans() {
    }

    /** Records n scans of the series for the store now. */
    public static void add(Backend b, String storeId, String series, int n) {
        JSONArray products = new JSONArray();
        for (int i = 0; i < n; i++) {
            products.add(MoreRoutes.obj("series", series, "line", "1", "sn", "T" + b.newId()));
        }
        MoreRoutes.st(b).records.add(MoreRoutes.obj("id", b.newId(), "storeid", storeId, "phonenum", "13800000001",
                "puttime", MoreRoutes.now(), "products", products));
    }
}
