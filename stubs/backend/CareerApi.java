/*
 * Part of the stand-in backend (see Backend): career advancement. The user's job role with the
 * roles that follow it, its competency skills, the dream roles the user adds, their open
 * positions and master tests, and the courses that lead to a role.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class CareerApi {

    private CareerApi() {
    }

    static void register(Backend b) {
        b.route("GET", "api/v1/mycourses/GetUserJobRoleByUserId", r -> {
            JsonObject role = role(b, r.user(), ProfileApi.text(r.user(), "jobRoleId"));
            JsonObject reply = summary(role);
            JsonArray next = new JsonArray();
            for (JsonElement id : role.getAsJsonArray("nextJobRoleIds")) {
                next.add(summary(role(b, r.user(), id.getAsString())));
            }
            reply.add("nextJobRoles", next);
            return reply;
        });
        b.route("GET", "api/v1/mycourses/GetCareerJobRolesNames", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject dream : dreams(b, r.user())) {
                list.add(summary(role(b, r.user(), ProfileApi.text(dream, "jobRoleId"))));
            }
            return list;
        });
        // the open positions of the user's dream roles
        b.route("GET", "api/v1/mycourses/ViewPositions", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject dream : dreams(b, r.user())) {
                JsonObject role = role(b, r.user(), ProfileApi.text(dream, "jobRoleId"));
                if (role.get("numberOfPosition").getAsInt() > 0) {
                    list.add(summary(role));
                }
            }
            return list;
        });
        b.route("GET", "api/v1/mycourses/JobRoleTypeAhead/{searchkeyword}", r -> {
            JsonObject user = r.user();
            String search = r.param("searchkeyword").trim().toLowerCase();
            JsonArray list = new JsonArray();
            for (JsonElement row : b.table("jobRoles")) {
                JsonObject role = row.getAsJsonObject();
                if (ProfileApi.text(role, "orgCode").equalsIgnoreCase(ProfileApi.text(user, "orgCode"))
                        && ProfileApi.text(role, "jobRoleName").toLowerCase().contains(search)) {
                    JsonObject item = new JsonObject();
                    item.add("id", role.get("jobRoleId"));
                    item.add("title", role.get("jobRoleName"));
                    list.add(item);
                }
            }
            return list;
        });
        // adds dream roles: not the user's own role, and no role twice
        b.route("POST", "api/v1/mycourses/AddCareerJobRoles", r -> {
            JsonObject user = r.user();
            JsonArray ids = r.body == null || !r.body.getAsJsonObject().has("jobRoleId") ? new JsonArray()
                    : r.body.getAsJsonObject().getAsJsonArray("jobRoleId");
            if (ids.size() == 0) {
                throw new Backend.Fail(400, "No job role");
            }
            for (JsonElement id : ids) {
                role(b, user, id.getAsString());
                if (id.getAsString().equals(ProfileApi.text(user, "jobRoleId"))) {
                    throw new Backend.Fail(409, "This is your current job role");
                }
                for (JsonObject dream : dreams(b, user)) {
                    if (ProfileApi.text(dream, "jobRoleId").equals(id.getAsString())) {
                        throw new Backend.Fail(409, "This job role is already added");
                    }
                }
            }
            for (JsonElement id : ids) {
                JsonObject dream = new JsonObject();
                dream.add("userId", user.get("userId"));
                dream.addProperty("jobRoleId", id.getAsInt());
                dream.addProperty("approvedByManager", false);
                b.table("dreamRoles").add(dream);
            }
            return r.body;
        });
        b.route("GET", "/api/v1/mycourses/GetUserCurrentJobRoleCompetencies", r -> {
            JsonArray skills = new JsonArray();
            for (JsonElement row : b.table("competencySkills")) {
                JsonObject skill = row.getAsJsonObject();
                if (ProfileApi.text(skill, "jobRoleId").equals(ProfileApi.text(r.user(), "jobRoleId"))) {
                    JsonObject item = new JsonObject();
                    item.add("competencySkillId", skill.get("competencySkillId"));
                    item.add("competencySkill", skill.get("competencySkill"));
                    skills.add(item);
                }
            }
            JsonObject reply = new JsonObject();
            reply.add("competencySkill", skills);
            return reply;
        });
        // a role's master tests: open once the user completed the role's courses, approved when
        // the manager approved the dream role
        b.route("GET", "api/v1/JobRole/GetMasterTestCourseDetails/{jobroleid}", r -> {
            JsonObject user = r.user();
            JsonObject role = role(b, user, r.param("jobroleid"));
            boolean approved = false;
            for (JsonObject dream : dreams(b, user)) {
                approved |= ProfileApi.text(dream, "jobRoleId").equals(r.param("jobroleid")) && dream.get("approvedByManager").getAsBoolean();
            }
            boolean done = true;
            for (JsonElement id : role.getAsJsonArray("courseIds")) {
                JsonObject e = enrolment(b, user, id.getAsString());
                done &= e != null && "completed".equals(ProfileApi.text(e, "status"));
            }
            JsonArray list = new JsonArray();
            for (JsonElement t : role.getAsJsonArray("masterTests")) {
                JsonObject test = t.getAsJsonObject().deepCopy();
                test.addProperty("approvedByManager", approved);
                test.addProperty("masterCourseEnable", done);
                list.add(test);
            }
            return list;
        });
        // the courses that lead to a dream role (role "null": to all of them)
        b.route("GET", "api/v1/mycourses/{index}/{size}/{category}/{search}/{status}/{type}/{sub}/{catalogue}/{sort}/{x}/CareerPath/{roleid}", r -> {
            JsonObject user = r.user();
            List<String> roles = new ArrayList<>();
            for (JsonObject dream : dreams(b, user)) {
                roles.add(ProfileApi.text(dream, "jobRoleId"));
            }
            if (!"null".equals(r.param("roleid"))) {
                roles.retainAll(Collections.singletonList(r.param("roleid")));
            }
            List<String> ids = new ArrayList<>();
            for (String id : roles) {
                for (JsonElement c : role(b, user, id).getAsJsonArray("courseIds")) {
                    if (!ids.contains(c.getAsString())) {
                        ids.add(c.getAsString());
                    }
                }
            }
            return courses(b, user, ids, r);
        });
        // the courses of the user's own role, of one competency skill when the skill id isn't 0
        b.route("GET", "api/v1/mycourses/{index}/{size}/{category}/{search}/{status}/{type}/{sub}/{catalogue}/{sort}/{x}/YourJobRole/{y}/{skill}/{z}", r -> {
            JsonObject user = r.user();
            JsonArray ids = role(b, user, ProfileApi.text(user, "jobRoleId")).getAsJsonArray("courseIds");
            JsonObject skill = b.find("competencySkills", "competencySkillId", r.param("skill"));
            if (!"0".equals(r.param("skill"))) {
                if (skill == null || !ProfileApi.text(skill, "jobRoleId").equals(ProfileApi.text(user, "jobRoleId"))) {
                    throw new Backend.Fail(404, "No such skill of your job role");
                }
                ids = skill.getAsJsonArray("courseIds");
            }
            List<String> list = new ArrayList<>();
            ids.forEach(id -> list.add(id.getAsString()));
            return courses(b, user, list, r);
        });
    }

    private static JsonArray courses(Backend b, JsonObject user, List<String> ids, Backend.Request r) {
        List<JsonObject> rows = new ArrayList<>();
        for (String id : ids) {
            JsonObject c = b.find("courses", "courseId", id);
            if (c != null) {
                rows.add(course(b, user, c));
            }
        }
        return page(rows, r.intParam("index", 1), r.intParam("size", 10));
    }

    /** A course as ModelCourseDetails, with the user's status in it. */
    static JsonObject course(Backend b, JsonObject user, JsonObject c) {
        JsonObject d = new JsonObject();
        for (String f : new String[] {"courseId", "courseCode", "courseTitle", "description", "courseType", "thumbnailPath", "courseRating"}) {
            d.add(f, c.get(f));
        }
        d.add("code", c.get("courseCode"));
        d.add("title", c.get("courseTitle"));
        // relative to the site, as the course lists expect it
        d.addProperty("thumbnailPath", "../../../org-content/" + ProfileApi.text(c, "thumbnailPath"));
        JsonObject e = enrolment(b, user, ProfileApi.text(c, "courseId"));
        d.addProperty("status", e == null ? "notstarted" : ProfileApi.text(e, "status"));
        d.addProperty("courseApplicable", e != null);
        d.addProperty("courseApprovalStatus", e != null ? "Enrolled" : "");
        d.addProperty("courseStartDate", ProgressApi.dateTime(e, "enrolledDate"));
        d.addProperty("courseCompleteDate", ProgressApi.dateTime(e, "completedDate"));
        return d;
    }

    static JsonArray page(List<JsonObject> rows, int index, int size) {
        JsonArray list = new JsonArray();
        int from = Math.max(0, (index - 1) * size);
        for (int i = from; i < Math.min(rows.size(), from + size); i++) {
            list.add(rows.get(i));
        }
        return list;
    }

    private static JsonObject enrolment(Backend b, JsonObject user, String courseId) {
        for (JsonElement row : b.table("enrolments")) {
            JsonObject e = row.getAsJsonObject();
            if (ProfileApi.text(e, "userId").equals(ProfileApi.text(user, "userId")) && ProfileApi.text(e, "courseId").equals(courseId)) {
                return e;
            }
        }
        return null;
    }

    private static JsonObject role(Backend b, JsonObject user, String id) {
        JsonObject role = b.find("jobRoles", "jobRoleId", id);
        if (role == null || !ProfileApi.text(role, "orgCode").equalsIgnoreCase(ProfileApi.text(user, "orgCode"))) {
            throw new Backend.Fail(404, "No such job role");
        }
        return role;
    }

    private static JsonObject summary(JsonObject role) {
        JsonObject s = new JsonObject();
        s.add("jobRoleId", role.get("jobRoleId"));
        s.add("jobRoleName", role.get("jobRoleName"));
        s.add("numberOfPosition", role.get("numberOfPosition"));
        return s;
    }

    private static List<JsonObject> dreams(Backend b, JsonObject user) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement row : b.table("dreamRoles")) {
            if (ProfileApi.text(row.getAsJsonObject(), "userId").equals(ProfileApi.text(user, "userId"))) {
                rows.add(row.getAsJsonObject());
            }
        }
        return rows;
    }
}
