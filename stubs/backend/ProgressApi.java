/*
 * Part of the stand-in backend (see Backend): the user's learning progress, counted from the
 * enrolments (by status), and the user's courses with their learning status.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class ProgressApi {

    private ProgressApi() {
    }

    static void register(Backend b) {
        b.route("GET", "api/v1/mycourses/GetUserProgressStatusCount", r -> counts(b, r.user()));
        // another user's counts: the user himself or one who reports to him
        b.route("POST", "api/v1/mycourses/GetUserProgress", r -> counts(b, visible(b, r.user(), r.param("userID"))));
        b.route("POST", "api/v1/mycourses/GetAllUserCourses", r -> {
            JsonObject user = visible(b, r.user(), r.param("userId"));
            JsonArray list = new JsonArray();
            int size = Math.max(1, r.intParam("pageSize", 10));
            List<JsonObject> rows = enrolments(b, user);
            for (int i = Math.max(0, (r.intParam("page", 1) - 1) * size); i < Math.min(rows.size(), r.intParam("page", 1) * size); i++) {
                JsonObject e = rows.get(i);
                JsonObject c = b.find("courses", "courseId", ProfileApi.text(e, "courseId"));
                JsonObject item = new JsonObject();
                item.addProperty("code", ProfileApi.text(c, "courseCode"));
                item.addProperty("title", ProfileApi.text(c, "courseTitle"));
                item.addProperty("courseType", ProfileApi.text(c, "courseType"));
                item.addProperty("thumbnailPath", "../../../org-content/" + ProfileApi.text(c, "thumbnailPath"));
                item.add("status", e.get("status"));
                item.addProperty("courseStartDate", dateTime(e, "enrolledDate"));
                item.addProperty("courseCompleteDate", dateTime(e, "completedDate"));
                list.add(item);
            }
            return list;
        });
        // the signed-in user's enrolled courses; segments: index, size, category, search, status,
        // course type, subcategory, catalogue flag
        b.route("GET", "api/v1/mycourses/{index}/{size}/{category}/{search}/{status}/{type}/{sub}/{catalogue}", r -> {
            JsonObject user = r.user();
            String status = r.param("status");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject e : enrolments(b, user)) {
                if ("null".equals(status) || ProfileApi.text(e, "status").equalsIgnoreCase(status)) {
                    rows.add(CareerApi.course(b, user, b.find("courses", "courseId", ProfileApi.text(e, "courseId"))));
                }
            }
            return CareerApi.page(rows, r.intParam("index", 1), r.intParam("size", 10));
        });
    }

    /** The user the request names (plain or in the app's cipher), if the signed-in user may see him. */
    static JsonObject visible(Backend b, JsonObject me, String userId) {
        String id = userId == null ? null : b.decrypt(userId);
        JsonObject user = b.find("users", "userId", id != null ? id : userId);
        if (user == null) {
            throw new Backend.Fail(404, "No such user");
        }
        if (!ProfileApi.text(user, "userId").equals(ProfileApi.text(me, "userId")) && !ProfileApi.text(user, "reportsTo").equals(ProfileApi.text(me, "userId"))) {
            throw new Backend.Fail(403, "Not in your team");
        }
        return user;
    }

    /** A date of the enrolment as the course lists read it, "yyyy-MM-dd HH:mm:ss"; "" when it has none. */
    static String dateTime(JsonObject enrolment, String field) {
        String date = ProfileApi.text(enrolment, field);
        return date.length() == 10 ? date + " 00:00:00" : date;
    }

    private static List<JsonObject> enrolments(Backend b, JsonObject user) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement row : b.table("enrolments")) {
            if (ProfileApi.text(row.getAsJsonObject(), "userId").equals(ProfileApi.text(user, "userId"))) {
                rows.add(row.getAsJsonObject());
            }
        }
        return rows;
    }

    static JsonObject counts(Backend b, JsonObject user) {
        int notStarted = 0;
        int inProgress = 0;
        int completed = 0;
        for (JsonObject e : enrolments(b, user)) {
            String status = ProfileApi.text(e, "status");
            notStarted += "notstarted".equals(status) ? 1 : 0;
            inProgress += "inprogress".equals(status) ? 1 : 0;
            completed += "completed".equals(status) ? 1 : 0;
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("inprogressCount", inProgress);
        reply.addProperty("completedCount", completed);
        reply.addProperty("notStartedCount", notStarted);
        return reply;
    }
}
