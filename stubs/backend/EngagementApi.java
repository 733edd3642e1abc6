/*
 * Part of the stand-in backend (see Backend): notifications (list, read), reward points, the
 * gamification package, the profile fields the leaderboard filter offers, and my suggestions.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class EngagementApi {

    /** The reward date as the app shows it (AppUtils.formatDateDmy reads this form). */
    private static final DateTimeFormatter REWARD_DATE = DateTimeFormatter.ofPattern("dd/MM/yyyy '12:00:00 AM'");

    private EngagementApi() {
    }

    static void register(Backend b) {
        // the user's notifications, newest first, of one kind (all when the kind is empty)
        Backend.Handler notifications = r -> {
            String me = r.user().get("userId").getAsString();
            String kind = r.param("notificationtype") == null ? "" : r.param("notificationtype");
            List<JsonObject> mine = new ArrayList<>();
            for (JsonElement row : b.table("notifications")) {
                JsonObject n = row.getAsJsonObject();
                if (n.get("userId").getAsString().equals(me) && (kind.isEmpty() || kind.equalsIgnoreCase(kind(text(n, "type"))))) {
                    mine.add(0, n);
                }
            }
            JsonArray page = new JsonArray();
            for (JsonObject n : page(mine, r.intParam("pageindex", 1), r.intParam("pagesize", 20))) {
                JsonObject copy = n.deepCopy();
                copy.remove("userId");
                page.add(copy);
            }
            return page;
        };
        b.route("GET", "api/Notification/tlsnotification/{PageIndex}/{PageSize}/null/{notificationType}", notifications);
        b.route("GET", "api/Notification/tlsnotification/{PageIndex}/{PageSize}/null", notifications);
        b.route("POST", "api/Notification/tlsnotification/Read/{NotificationID}", r -> {
            JsonObject n = b.find("notifications", "id", r.param("notificationid"));
            if (n == null || !n.get("userId").getAsString().equals(r.user().get("userId").getAsString())) {
                throw new Backend.Fail(404, "No such notification");
            }
            n.addProperty("read", true);
            return true;
        });

        // reward points: the user's points summed by day, newest day first, and one day's entries
        b.route("GET", "api/v1/RewardPoints/GetRewarPointUser/count", r -> rewardDays(b, r.user()).size());
        b.route("GET", "api/v1/RewardPoints/GetRewarPointUser/{index}/{pageSize}", r -> {
            List<JsonObject> days = new ArrayList<>();
            for (Map.Entry<String, Integer> day : rewardDays(b, r.user()).descendingMap().entrySet()) {
                JsonObject row = new JsonObject();
                row.addProperty("rewardDate", LocalDate.parse(day.getKey()).format(REWARD_DATE));
                row.addProperty("earnedPoint", day.getValue());
                days.add(row);
            }
            JsonArray page = new JsonArray();
            page(days, r.intParam("index", 1), r.intParam("pagesize", 10)).forEach(page::add);
            return page;
        });
        b.route("GET", "api/v1/RewardPoints/GetRewarPointDetails/{rewardDate}", r -> {
            JsonArray entries = new JsonArray();
            for (JsonObject reward : rewards(b, r.user())) {
                if (text(reward, "rewardDate").equals(r.param("rewarddate"))) {
                    JsonObject row = new JsonObject();
                    row.add("description", reward.get("description"));
                    row.add("totalPoint", reward.get("points"));
                    entries.add(row);
                }
            }
            return entries;
        });

        // the organisation's gamification packages, newest version first; each file is a zip
        // built from the package's pages
        b.route("GET", "api/v1/GamificationMobilePackage/1/2", r -> {
            String org = r.user().get("orgCode").getAsString();
            List<JsonObject> versions = new ArrayList<>();
            for (JsonElement row : b.table("gamificationPackages")) {
                JsonObject p = row.getAsJsonObject();
                if (p.get("orgCode").getAsString().equalsIgnoreCase(org)) {
                    JsonObject version = new JsonObject();
                    version.add("version", p.get("version"));
                    version.addProperty("file", b.url() + "/content/gamification/" + org + "/" + text(p, "version") + ".zip");
                    versions.add(version);
                }
            }
            versions.sort((x, y) -> Double.compare(y.get("version").getAsDouble(), x.get("version").getAsDouble()));
            JsonArray list = new JsonArray();
            versions.forEach(list::add);
            return list;
        });
        b.route("GET", "content/gamification/{org}/{file}", r -> {
            for (JsonElement row : b.table("gamificationPackages")) {
                JsonObject p = row.getAsJsonObject();
                if (p.get("orgCode").getAsString().equalsIgnoreCase(r.param("org"))
                        && (text(p, "version") + ".zip").equals(r.param("file"))) {
                    ByteArrayOutputStream zip = new ByteArrayOutputStream();
                    try (ZipOutputStream out = new ZipOutputStream(zip)) {
                        for (Map.Entry<String, JsonElement> page : p.getAsJsonObject("pages").entrySet()) {
                            out.putNextEntry(new ZipEntry(page.getKey()));
                            out.write(page.getValue().getAsString().getBytes(StandardCharsets.UTF_8));
                            out.closeEntry();
                        }
                    }
                    return new Backend.Content(zip.toByteArray(), "application/zip");
                }
            }
            throw new Backend.Fail(404, "No such package");
        });

        // the profile fields of the user's organisation, paged
        b.route("GET", "api/v1/user/UserSetting/{index}/{pageSize}", r -> {
            List<JsonObject> fields = new ArrayList<>();
            for (JsonElement row : b.table("userSettings")) {
                JsonObject s = row.getAsJsonObject();
                if (s.get("orgCode").getAsString().equalsIgnoreCase(r.user().get("orgCode").getAsString())) {
                    JsonObject copy = s.deepCopy();
                    copy.remove("orgCode");
                    fields.add(copy);
                }
            }
            JsonArray page = new JsonArray();
            page(fields, r.intParam("index", 1), r.intParam("pagesize", 10)).forEach(page::add);
            return page;
        });

        // my suggestions: the user's own, newest first, those whose text contains the search
        Backend.Handler suggestions = r -> {
            String me = r.user().get("userId").getAsString();
            String search = r.param("search") == null ? "" : r.param("search").toLowerCase();
            List<JsonObject> mine = new ArrayList<>();
            for (JsonElement row : b.table("suggestions")) {
                JsonObject s = row.getAsJsonObject();
                if (s.get("userId").getAsString().equals(me) && (text(s, "contextualAreaofBusiness") + " "
                        + text(s, "detailedDescription")).toLowerCase().contains(search)) {
                    JsonObject copy = s.deepCopy();
                    copy.remove("userId");
                    mine.add(0, copy);
                }
            }
            JsonArray page = new JsonArray();
            page(mine, r.intParam("page", 1), r.intParam("pagesize", 10)).forEach(page::add);
            return page;
        };
        b.route("GET", "api/v1/MySuggestion/{page}/{pageSize}/{search}", suggestions);
        b.route("GET", "api/v1/MySuggestion/{page}/{pageSize}", suggestions);
        b.route("POST", "api/v1/MySuggestion/PostFileUpload", r -> {
            JsonObject user = r.user();
            String area = r.param("contextualAreaofBusiness");
            String description = r.param("detailedDescription");
            if (area == null || area.trim().isEmpty() || description == null || description.trim().isEmpty()) {
                throw new Backend.Fail(400, "The area of business and the description are required");
            }
            JsonObject s = new JsonObject();
            s.add("userId", user.get("userId"));
            s.addProperty("contextualAreaofBusiness", area.trim());
            s.addProperty("detailedDescription", description.trim());
            s.addProperty("fileName", r.param("fileName"));
            // the attached file, sent as Base64, is kept under the user's folder
            if (r.param("fileName") != null && r.param("fileData") != null) {
                s.addProperty("filePath", "Content/Suggestions/" + user.get("userId").getAsString() + "/" + r.param("fileName"));
                b.keep(s.get("filePath").getAsString(), java.util.Base64.getDecoder().decode(r.param("fileData")));
            }
            s.addProperty("status", "Submitted");
            b.table("suggestions").add(s);
            return "Suggestion saved";
        });
    }

    /** The tab of the notification list a notification type belongs to. */
    private static String kind(String type) {
        String t = type.toLowerCase();
        return t.startsWith("enrollment") || t.equals("course") ? "course" : t.equals("schedulecreation") ? "classroom" : t;
    }

    private static List<JsonObject> rewards(Backend b, JsonObject user) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement row : b.table("rewardPoints")) {
            if (row.getAsJsonObject().get("userId").getAsString().equals(user.get("userId").getAsString())) {
                list.add(row.getAsJsonObject());
            }
        }
        return list;
    }

    /** The user's points per day (ISO date), in date order. */
    private static TreeMap<String, Integer> rewardDays(Backend b, JsonObject user) {
        TreeMap<String, Integer> days = new TreeMap<>();
        for (JsonObject reward : rewards(b, user)) {
            days.merge(text(reward, "rewardDate"), reward.get("points").getAsInt(), Integer::sum);
        }
        return days;
    }

    /** Page index (1 = first) of the given size. */
    private static List<JsonObject> page(List<JsonObject> rows, int index, int size) {
        int from = Math.max(0, (index - 1) * size);
        return size <= 0 || from >= rows.size() ? new ArrayList<>() : rows.subList(from, Math.min(rows.size(), from + size));
    }

    private static String text(JsonObject row, String field) {
        JsonElement v = row.get(field);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }
}
