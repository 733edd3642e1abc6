/*
 * Part of the stand-in backend (see Backend): the user's profile (details with the encrypted
 * fields in the app's cipher, total reward points, profile picture upload and download) and the
 * job documents of the user's job role (job aids and their files, key result areas,
 * responsibilities).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

final class ProfileApi {

    private ProfileApi() {
    }

    static void register(Backend b) {
        b.route("GET", "api/v1/user/GetUserProfile", r -> {
            JsonObject user = r.user();
            JsonObject p = new JsonObject();
            for (String f : new String[] {"id", "userName", "roleName", "profilePicture", "location", "business", "area",
                    "group", "currency", "timeZone"}) {
                p.add(f, user.get(f));
            }
            for (int i = 1; i <= 12; i++) {
                p.add("configurationColumn" + i, user.get("configurationColumn" + i));
            }
            p.addProperty("userId", b.encrypt(text(user, "userId")));
            p.addProperty("emailId", b.encrypt(text(user, "emailId")));
            p.addProperty("mobileNumber", b.encrypt(text(user, "mobile")));
            p.addProperty("userRole", b.encrypt(text(user, "userRole")));
            JsonObject manager = b.find("users", "userId", text(user, "reportsTo"));
            p.addProperty("reportsTo", manager == null ? null : b.encrypt(text(manager, "emailId")));
            return p;
        });
        b.route("GET", "api/v1/RewardPoints/GetRewarPointTotalUser", r -> {
            String me = text(r.user(), "userId");
            int total = 0;
            for (JsonElement row : b.table("rewardPoints")) {
                total += text(row.getAsJsonObject(), "userId").equals(me) ? row.getAsJsonObject().get("points").getAsInt() : 0;
            }
            return total;
        });
        // the picture comes as a data URI of a Base64 image, for the signed-in user only
        b.route("POST", "api/v1/user/ProfilePictureUpload", r -> {
            JsonObject user = r.user();
            if (!text(user, "userId").equals(b.decrypt(String.valueOf(r.param("userId"))))) {
                throw new Backend.Fail(403, "A user can change only his own picture");
            }
            String data = String.valueOf(r.param("base64String")).replaceFirst("^data:image/[a-z]+;base64,", "");
            byte[] image;
            try {
                image = Base64.getDecoder().decode(data);
            } catch (IllegalArgumentException e) {
                throw new Backend.Fail(400, "Not a Base64 image");
            }
            if (image.length < 8 || (image[1] != 'P' && (image[0] & 0xff) != 0xff)) {
                throw new Backend.Fail(400, "Not a PNG or JPEG image");
            }
            JsonObject row = b.find("profilePictures", "userId", text(user, "userId"));
            if (row == null) {
                row = new JsonObject();
                row.add("userId", user.get("userId"));
                b.table("profilePictures").add(row);
            }
            row.addProperty("image", data);
            user.addProperty("profilePicture", "api/v1/user/GetMyProfilePicture");
            return "Profile picture uploaded";
        });
        b.route("GET", "api/v1/user/GetMyProfilePicture", r -> {
            JsonObject row = b.find("profilePictures", "userId", text(r.user(), "userId"));
            if (row == null) {
                throw new Backend.Fail(404, "No profile picture");
            }
            return new Backend.Content(Base64.getDecoder().decode(text(row, "image")), "image/png");
        });
        b.route("GET", "api/v1/JobAid", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject aid : ofRole(b, r.user(), "jobAids")) {
                JsonObject item = new JsonObject();
                item.add("content", aid.get("content"));
                list.add(item);
            }
            return list;
        });
        // the job aid files the list above names (downloaded without the token)
        b.route("GET", "JobAid/{file}", r -> {
            JsonObject aid = b.find("jobAids", "content", "/JobAid/" + r.param("file"));
            if (aid == null) {
                throw new Backend.Fail(404, "No such job aid");
            }
            return new Backend.Content(text(aid, "text").getBytes(StandardCharsets.UTF_8), "text/plain");
        });
        b.route("GET", "api/v1/KeyAreaSetting//GetKeyAreaSetting", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject kra : ofRole(b, r.user(), "keyResultAreas")) {
                JsonObject item = new JsonObject();
                item.add("keyResultAreaDescription", kra.get("keyResultAreaDescription"));
                item.add("additionalDescription", kra.get("additionalDescription"));
                JsonObject by = b.find("users", "userId", text(kra, "modifiedBy"));
                item.addProperty("userName", by == null ? "" : text(by, "userName"));
                item.add("modifiedDate", kra.get("modifiedDate"));
                list.add(item);
            }
            return list;
        });
        b.route("GET", "api/v1/JobResponsibility/GetJobDescription", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject duty : ofRole(b, r.user(), "jobResponsibilities")) {
                JsonObject item = new JsonObject();
                item.add("additionalDescription", duty.get("additionalDescription"));
                list.add(item);
            }
            return list;
        });
    }

    /** The rows of a table that belong to the user's job role. */
    private static List<JsonObject> ofRole(Backend b, JsonObject user, String table) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement row : b.table(table)) {
            if (text(row.getAsJsonObject(), "jobRoleId").equals(text(user, "jobRoleId"))) {
                rows.add(row.getAsJsonObject());
            }
        }
        return rows;
    }

    static String text(JsonObject row, String field) {
        JsonElement v = row == null ? null : row.get(field);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }
}
