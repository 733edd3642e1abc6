/*
 * Part of the stand-in backend (see Backend): a manager's team (the users who report to the
 * signed-in user), the user's supervisor, a team member's details, and the manager evaluations:
 * the evaluations pending for the team (per member, all at once, or by the member's completion of
 * the course), their questions, and the evaluation itself, scored here from the chosen options
 * and stored.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

final class TeamApi {

    private TeamApi() {
    }

    static void register(Backend b) {
        b.route("GET", "api/v1/user/GetUserMyTeam", r -> {
            JsonObject me = r.user();
            JsonArray list = new JsonArray();
            for (JsonObject u : team(b, me)) {
                JsonObject m = new JsonObject();
                m.add("userId", u.get("userId"));
                m.add("changedUserRole", u.get("roleName"));
                m.add("name", u.get("userName"));
                m.add("profilePicture", u.get("profilePicture"));
                boolean pending = false;
                for (JsonObject e : evaluations(b, me, text(u, "userId"))) {
                    pending |= text(e, "assessmentResult").isEmpty() && enabled(b, e);
                }
                m.addProperty("notifyManagerEvaluation", pending);
                m.addProperty("trainerFlag", false);
                list.add(m);
            }
            return list;
        });
        b.route("GET", "api/v1/user/GetUserSupervisor", r -> {
            JsonObject boss = b.find("users", "userId", text(r.user(), "reportsTo"));
            if (boss == null) {
                throw new Backend.Fail(204, "No supervisor");
            }
            JsonObject s = new JsonObject();
            s.add("name", boss.get("userName"));
            s.add("userRole", boss.get("roleName"));
            s.add("profilePicture", boss.get("profilePicture"));
            return s;
        });
        b.route("POST", "api/v1/User/GetUserDetailsById", r -> {
            JsonObject user = ProgressApi.visible(b, r.user(), r.param("iD"));
            JsonObject p = new JsonObject();
            for (String f : new String[] {"id", "userId", "userName", "roleName", "profilePicture", "location", "business", "area",
                    "group", "currency", "timeZone", "lastLoggedInTime"}) {
                p.add(f, user.get(f));
            }
            p.addProperty("emailId", b.encrypt(text(user, "emailId")));
            p.addProperty("mobileNumber", b.encrypt(text(user, "mobile")));
            return p;
        });
        // the evaluations of one team member
        b.route("POST", "api/v1/mycourses/GetCompetencyMasterCourseDetails", r -> {
            JsonObject me = r.user();
            JsonObject member = ProgressApi.visible(b, me, r.param("userId"));
            return page(rows(b, evaluations(b, me, text(member, "userId"))), r);
        });
        // all pending evaluations of the team
        b.route("POST", "api/v1/mycourses/GetManagerEvaluationData", r -> {
            List<JsonObject> pending = new ArrayList<>();
            for (JsonObject e : evaluations(b, r.user(), null)) {
                if (text(e, "assessmentResult").isEmpty()) {
                    pending.add(e);
                }
            }
            JsonObject reply = new JsonObject();
            reply.add("modelManagerDashboard", page(rows(b, pending), r));
            return reply;
        });
        // the team's evaluations whose course the member has completed at least this far
        b.route("POST", "api/v1/AnalyticalDashboard/GetDashboardCourseData", r -> {
            int least = r.intParam("completionPer", 0);
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject e : evaluations(b, r.user(), null)) {
                if (completion(b, text(e, "userId"), e.get("courseId").getAsInt()) >= least) {
                    found.add(e);
                }
            }
            return page(rows(b, found), r);
        });
        b.route("GET", "api/v1/AssessmentQuestion/GetManagerEvaluationQuestionsDetails/{courseID}/{moduleID}", r -> {
            r.user();
            JsonArray list = new JsonArray();
            for (JsonObject q : questions(b, r.param("courseid"), r.param("moduleid"))) {
                JsonObject copy = q.deepCopy();
                copy.remove("marks");
                for (JsonElement o : copy.getAsJsonArray("optionsList")) {
                    o.getAsJsonObject().remove("correct");
                    o.getAsJsonObject().addProperty("selected", false);
                }
                list.add(copy);
            }
            return list;
        });
        b.route("POST", "api/v1/AssessmentQuestion/PostManagerEvaluation", r -> {
            JsonObject me = r.user();
            JsonObject member = b.find("users", "id", r.param("userId"));
            JsonObject evaluation = null;
            for (JsonObject e : member == null ? new ArrayList<JsonObject>() : evaluations(b, me, text(member, "userId"))) {
                if (text(e, "courseId").equals(r.param("courseID")) && text(e, "moduleId").equals(r.param("moduleID"))) {
                    evaluation = e;
                }
            }
            if (evaluation == null) {
                throw new Backend.Fail(403, "Not an evaluation of your team");
            }
            if (!text(evaluation, "assessmentResult").isEmpty() || !enabled(b, evaluation)) {
                throw new Backend.Fail(409, "This evaluation is not open");
            }
            return score(b, me, evaluation, r.body.getAsJsonObject().getAsJsonArray("aPIPostQuestionDetails"));
        });
    }

    static String text(JsonObject row, String field) {
        return ProfileApi.text(row, field);
    }

    private static List<JsonObject> team(Backend b, JsonObject me) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement u : b.table("users")) {
            if (text(u.getAsJsonObject(), "reportsTo").equals(text(me, "userId"))) {
                list.add(u.getAsJsonObject());
            }
        }
        return list;
    }

    /** The evaluations the manager owes: those of the users who report to him (of one, if named). */
    private static List<JsonObject> evaluations(Backend b, JsonObject me, String userId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement row : b.table("managerEvaluations")) {
            JsonObject e = row.getAsJsonObject();
            JsonObject u = b.find("users", "userId", text(e, "userId"));
            if (u != null && text(u, "reportsTo").equals(text(me, "userId")) && (userId == null || userId.equals(text(e, "userId")))) {
                list.add(e);
            }
        }
        return list;
    }

    /** An evaluation opens once the member has completed the course. */
    private static boolean enabled(Backend b, JsonObject e) {
        return completion(b, text(e, "userId"), e.get("courseId").getAsInt()) == 100;
    }

    /** How far the member is through the course, in percent of its modules. */
    private static int completion(Backend b, String userId, int courseId) {
        for (JsonElement row : b.table("enrolments")) {
            JsonObject en = row.getAsJsonObject();
            if (text(en, "userId").equals(userId) && en.get("courseId").getAsInt() == courseId) {
                if ("completed".equalsIgnoreCase(text(en, "status"))) {
                    return 100;
                }
                int done = 0;
                for (JsonElement p : b.table("moduleProgress")) {
                    JsonObject mp = p.getAsJsonObject();
                    done += text(mp, "userId").equals(userId) && mp.get("courseId").getAsInt() == courseId
                            && "completed".equalsIgnoreCase(text(mp, "status")) ? 1 : 0;
                }
                int modules = 0;
                JsonObject course = b.find("courses", "courseId", String.valueOf(courseId));
                for (JsonElement s : course == null ? new JsonArray() : course.getAsJsonArray("sections")) {
                    modules += s.getAsJsonObject().getAsJsonArray("modulesList").size();
                }
                return modules == 0 ? 0 : done * 100 / modules;
            }
        }
        return 0;
    }

    private static JsonArray rows(Backend b, List<JsonObject> evaluations) {
        JsonArray list = new JsonArray();
        for (JsonObject e : evaluations) {
            JsonObject u = b.find("users", "userId", text(e, "userId"));
            JsonObject course = b.find("courses", "courseId", text(e, "courseId"));
            JsonObject d = new JsonObject();
            d.addProperty("name", text(course, "courseTitle"));
            d.add("assessmentResult", e.get("assessmentResult"));
            d.add("assessmentPercentage", e.get("assessmentPercentage"));
            d.add("jobRoleName", u.get("roleName"));
            d.add("userName", u.get("userName"));
            d.add("masterTest", e.get("masterTest"));
            d.addProperty("evaluationToManager", text(e, "assessmentResult").isEmpty());
            d.add("dueDate", e.get("dueDate"));
            d.addProperty("enableEvaluation", enabled(b, e));
            d.add("courseId", e.get("courseId"));
            d.add("moduleId", e.get("moduleId"));
            d.add("userId", u.get("id"));
            list.add(d);
        }
        return list;
    }

    /** The page that startIndex (from 1) and pageSize ask for. */
    private static JsonArray page(JsonArray all, Backend.Request r) {
        int size = r.intParam("pageSize", 10);
        int from = (Math.max(1, r.intParam("startIndex", 1)) - 1) * size;
        JsonArray page = new JsonArray();
        for (int i = from; i < all.size() && i < from + size; i++) {
            page.add(all.get(i));
        }
        return page;
    }

    private static List<JsonObject> questions(Backend b, String courseId, String moduleId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement row : b.table("managerEvalQuestions")) {
            JsonObject q = row.getAsJsonObject();
            if (text(q, "courseId").equals(courseId) && text(q, "moduleId").equals(moduleId)) {
                list.add(q);
            }
        }
        return list;
    }

    /** A question earns its marks when exactly its right options are chosen; 60% passes. */
    private static JsonObject score(Backend b, JsonObject me, JsonObject evaluation, JsonArray answers) {
        int total = 0;
        int obtained = 0;
        for (JsonObject q : questions(b, text(evaluation, "courseId"), text(evaluation, "moduleId"))) {
            Set<Integer> right = new HashSet<>();
            for (JsonElement o : q.getAsJsonArray("optionsList")) {
                if (o.getAsJsonObject().get("correct").getAsBoolean()) {
                    right.add(o.getAsJsonObject().get("assessmentOptionID").getAsInt());
                }
            }
            Set<Integer> chosen = new HashSet<>();
            for (JsonElement a : answers == null ? new JsonArray() : answers) {
                JsonObject answer = a.getAsJsonObject();
                if (text(answer, "referenceQuestionID").equals(text(q, "id")) && answer.get("optionAnswerId") != null
                        && answer.get("optionAnswerId").isJsonArray()) {
                    for (JsonElement id : answer.getAsJsonArray("optionAnswerId")) {
                        chosen.add(id.getAsInt());
                    }
                }
            }
            total += q.get("marks").getAsInt();
            obtained += chosen.equals(right) ? q.get("marks").getAsInt() : 0;
        }
        float percentage = total == 0 ? 0 : obtained * 100f / total;
        String result = percentage >= 60 ? "Pass" : "Fail";
        evaluation.addProperty("assessmentResult", result);
        evaluation.addProperty("assessmentPercentage", percentage + "%");
        JsonObject row = new JsonObject();
        row.addProperty("insertedID", b.table("managerEvaluationResults").size() + 1);
        row.add("evaluatorId", me.get("userId"));
        row.add("userId", evaluation.get("userId"));
        row.add("courseId", evaluation.get("courseId"));
        row.add("moduleId", evaluation.get("moduleId"));
        row.add("answers", answers);
        row.addProperty("assessmentResult", result);
        row.addProperty("postAssessmentStatus", "completed");
        row.addProperty("marksObtained", obtained);
        row.addProperty("totalMarks", total);
        row.addProperty("percentage", percentage);
        b.table("managerEvaluationResults").add(row);
        return row;
    }
}
