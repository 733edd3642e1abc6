/*
 * Part of the stand-in backend (see Backend): the product catalogue of the user's organisation
 * (categories, products, all or of one category, and a product's images, features, benefits and
 * advantages; for the details' tabs also its content files) and the record of who opened or compared
 * which products.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;

final class ProductApi {

    private ProductApi() {
    }

    static void register(Backend b) {
        b.route("GET", "api/v1/g/Product/GetCategory", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement c : b.table("productCategories")) {
                if (mine(c.getAsJsonObject(), r.user())) {
                    list.add(c);
                }
            }
            return list;
        });
        b.route("GET", "api/v1/g/Product", r -> products(b, r.user(), null));
        b.route("GET", "api/v1/g/Product/{categoryId}", r -> {
            JsonObject category = b.find("productCategories", "productCategoryId", r.param("categoryid"));
            if (category == null || !mine(category, r.user())) {
                throw new Backend.Fail(404, "No such category");
            }
            return products(b, r.user(), r.param("categoryid"));
        });
        for (String[] part : new String[][] {{"GetImageByProductId", "images"}, {"GetFeatureByProductId", "features"},
                {"GetBenefitByProductId", "benefits"}, {"GetAdvantageByProductId", "advantages"}}) {
            b.route("GET", "api/v1/g/Product/" + part[0] + "/{productID}", r -> product(b, r.user(), r.param("productid")).get(part[1]));
        }
        // the product details' tabs (a service without sign-in): one column of the product's rows, as {"Table":[...]}
        for (String[] part : new String[][] {{"GetProductFeature", "features", "featureName", "Features"}, {"GetProductAdvantages", "advantages", "advantageName", "Advantages"},
                {"GetProductBenefits", "benefits", "benefitName", "Benefits"}, {"GetProductContentWithFilePath", "contents", "contentName", "Contents"}}) {
            b.route("POST", "api/Home/" + part[0], r -> {
                JsonObject p = b.find("products", "productId", r.param("ProductID"));
                if (p == null) {
                    throw new Backend.Fail(404, "No such product");
                }
                JsonArray table = new JsonArray();
                for (JsonElement e : p.has(part[1]) ? p.getAsJsonArray(part[1]) : new JsonArray()) {
                    JsonObject row = new JsonObject();
                    row.add(part[3], e.getAsJsonObject().get(part[2]));
                    if (e.getAsJsonObject().has("filePath")) {
                        row.add("FilePath", e.getAsJsonObject().get("filePath"));
                    }
                    table.add(row);
                }
                JsonObject reply = new JsonObject();
                reply.add("Table", table);
                return reply;
            });
        }
        b.route("POST", "api/v1/g/Product/ProductAccessibilityEntry", r -> {
            access(b, r.user(), r.body.getAsJsonObject(), "opened");
            return "Saved";
        });
        // a comparison is of two products
        b.route("POST", "api/v1/g/Product/ProductAccessibilityEntries", r -> {
            JsonArray entries = r.body.getAsJsonArray();
            if (entries.size() != 2) {
                throw new Backend.Fail(400, "Two products are compared");
            }
            for (JsonElement e : entries) {
                access(b, r.user(), e.getAsJsonObject(), "compared");
            }
            return "Saved";
        });
    }

    private static boolean mine(JsonObject row, JsonObject user) {
        return row.get("orgCode").getAsString().equalsIgnoreCase(user.get("orgCode").getAsString());
    }

    /** The products of the organisation (of one category, if named), without their details. */
    private static JsonArray products(Backend b, JsonObject user, String categoryId) {
        JsonArray list = new JsonArray();
        for (JsonElement row : b.table("products")) {
            JsonObject p = row.getAsJsonObject();
            if (mine(p, user) && (categoryId == null || p.get("categoryId").getAsString().equals(categoryId))) {
                JsonObject item = new JsonObject();
                for (String f : new String[] {"productId", "productName", "productDescription", "thumbnail"}) {
                    item.add(f, p.get(f));
                }
                list.add(item);
            }
        }
        return list;
    }

    private static JsonObject product(Backend b, JsonObject user, String id) {
        JsonObject p = b.find("products", "productId", id);
        if (p == null || !mine(p, user)) {
            throw new Backend.Fail(404, "No such product");
        }
        return p;
    }

    private static void access(Backend b, JsonObject user, JsonObject entry, String how) {
        JsonObject p = product(b, user, entry.get("productId").getAsString());
        JsonObject row = new JsonObject();
        row.add("userId", user.get("userId"));
        row.add("productId", p.get("productId"));
        row.addProperty("action", how);
        row.addProperty("time", LocalDateTime.now().toString());
        b.table("productAccessEntries").add(row);
    }
}
