/*
 * Part of the stand-in backend (see Backend): the dashboard endpoints (dashboard configuration and
 * CEO message, configurable parameters, permissions, notification count, ranks, course progress,
 * log-out).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class DashboardApi {

    private DashboardApi() {
    }

    static void register(Backend b) {
        b.route("GET", "api/v1/User/GetUserDashboardConfiguration", r -> {
            JsonObject config = b.find("dashboardConfigurations", "orgCode", org(r));
            if (config == null) {
                throw new Backend.Fail(404, "No dashboard configuration");
            }
            JsonObject reply = config.deepCopy();
            reply.remove("orgCode");
            return reply;
        });
        b.route("GET", "api/v1/ConfigurableParameters/GetValue/EXPIRED_COURSES", r -> {
            JsonObject org = b.find("organisations", "orgCode", org(r));
            JsonObject reply = new JsonObject();
            reply.add("isCourseExpired", org.get("expiredCourses"));
            return reply;
        });
        // the organisation's permissions of the mobile app
        b.route("GET", "api/v1/User/GetMobilePermissions", r -> permissions(b, r.user(), "mobilePermissions", false));
        // the permissions of the user's role in the organisation
        b.route("GET", "api/v1/rolepermission/GetUserPermissions", r -> permissions(b, r.user(), "rolePermissions", true));
        b.route("GET", "api/Notification/tlsnotification/count", r -> {
            int unread = 0;
            for (JsonObject n : notifications(b, r.user())) {
                unread += n.get("read").getAsBoolean() ? 0 : 1;
            }
            return unread;
        });
        b.route("POST", "api/Notification/TlsNotification/MarkAllAsRead", r -> {
            for (JsonObject n : notifications(b, r.user())) {
                n.addProperty("read", true);
            }
            return true;
        });
        b.route("POST", "api/v1/user/userlogout", r -> {
            r.user();
            b.sessions.remove(r.authorization.replaceFirst("^\\S+\\s+", ""));
            return null;
        });
        b.route("POST", "api/v1/User/GetTopRanking", r -> {
            List<JsonObject> board = leaderboard(b, r);
            return json(board.subList(0, Math.max(0, Math.min(r.intParam("ranks", 10), board.size()))));
        });
        b.route("POST", "api/v1/User/GetMyRanking", r -> {
            String me = r.user().get("userId").getAsString();
            JsonArray mine = new JsonArray();
            for (JsonObject row : leaderboard(b, r)) {
                if (row.remove("userId").getAsString().equals(me)) {
                    mine.add(row);
                }
            }
            return mine;
        });
        // counts of the user's enrolled courses by status
        b.route("POST", "api/v1/MyCourses/RefreshCourseProgressStatus", r -> ProgressApi.counts(b, r.user()));
    }

    private static String org(Backend.Request r) {
        return r.user().get("orgCode").getAsString();
    }

    private static JsonArray permissions(Backend b, JsonObject user, String table, boolean byRole) {
        JsonArray list = new JsonArray();
        for (JsonElement row : b.table(table)) {
            JsonObject p = row.getAsJsonObject();
            if (p.get("orgCode").getAsString().equalsIgnoreCase(user.get("orgCode").getAsString())
                    && (!byRole || p.get("userRole").getAsString().equalsIgnoreCase(user.get("userRole").getAsString()))) {
                JsonObject permission = new JsonObject();
                permission.add("code", p.get("code"));
                permission.add("access", p.get("access"));
                list.add(permission);
            }
        }
        return list;
    }

    private static List<JsonObject> notifications(Backend b, JsonObject user) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement row : b.table("notifications")) {
            if (row.getAsJsonObject().get("userId").getAsString().equals(user.get("userId").getAsString())) {
                list.add(row.getAsJsonObject());
            }
        }
        return list;
    }

    /**
     * The users of the signed-in user's organisation (and house, and value of the configured
     * column, when the request names them) by the sum of their reward points, highest first. Equal
     * totals share a rank; the next rank counts the users before it.
     */
    private static List<JsonObject> leaderboard(Backend b, Backend.Request r) {
        JsonObject me = r.user();
        String house = r.param("houseCode");
        String column = r.param("configuredColumnName");
        List<JsonObject> board = new ArrayList<>();
        for (JsonElement row : b.table("users")) {
            JsonObject user = row.getAsJsonObject();
            if (!user.get("orgCode").getAsString().equals(me.get("orgCode").getAsString())
                    || house != null && !house.isEmpty() && !house.equalsIgnoreCase(text(user, "houseCode"))
                    || column != null && !column.isEmpty() && !"null".equals(column) && !text(me, column).equals(text(user, column))) {
                continue;
            }
            int points = 0;
            for (JsonElement reward : b.table("rewardPoints")) {
                if (reward.getAsJsonObject().get("userId").getAsString().equals(user.get("userId").getAsString())) {
                    points += reward.getAsJsonObject().get("points").getAsInt();
                }
            }
            JsonObject entry = new JsonObject();
            entry.add("userId", user.get("userId"));
            entry.add("userName", user.get("userName"));
            entry.addProperty("totalPoint", points);
            entry.addProperty("profilePicture", text(user, "profilePicture"));
            board.add(entry);
        }
        board.sort((x, y) -> y.get("totalPoint").getAsInt() - x.get("totalPoint").getAsInt());
        for (int i = 0; i < board.size(); i++) {
            boolean tie = i > 0 && board.get(i).get("totalPoint").getAsInt() == board.get(i - 1).get("totalPoint").getAsInt();
            board.get(i).addProperty("rank", tie ? board.get(i - 1).get("rank").getAsInt() : i + 1);
        }
        return board;
    }

    private static JsonArray json(List<JsonObject> rows) {
        JsonArray list = new JsonArray();
        for (JsonObject row : rows) {
            row.remove("userId");
            list.add(row);
        }
        return list;
    }

    private static String text(JsonObject row, String field) {
        JsonElement v = row.get(field);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }
}
