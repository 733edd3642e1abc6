/*
 * Part of the stand-in backend (see Backend): the application configurations of the user's
 * organisation (code and status, e.g. EFCP for the publication folders).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class ConfigurationApi {

    private ConfigurationApi() {
    }

    static void register(Backend b) {
        b.route("GET", "api/v1/ConfigurableParameters", r -> {
            String org = r.user().get("orgCode").getAsString();
            JsonArray list = new JsonArray();
            for (JsonElement row : b.table("applicationConfigurations")) {
                if (row.getAsJsonObject().get("orgCode").getAsString().equalsIgnoreCase(org)) {
                    JsonObject item = row.getAsJsonObject().deepCopy();
                    item.remove("orgCode");
                    list.add(item);
                }
            }
            return list;
        });
    }
}
