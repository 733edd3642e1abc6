/*
 * Part of the stand-in backend (see Backend): assessments of courses and modules (pre, post and
 * content assessments, the adaptive assessment of a course), their headers, questions, scoring
 * against the correct options with the pass mark, negative marking and the attempts allowed, and
 * the answer review.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.HashSet;
import java.util.Set;

final class AssessmentApi {

    private AssessmentApi() {
    }

    static void register(Backend b) {
        b.route("GET", "api/v1/Courses/GetAssessmentConfigurationID/{courseId}/{moduleId}/{isPreAssessment}/{isContentAssessment}", r -> {
            r.user();
            JsonObject a = find(b, r, false);
            return a == null ? "0" : a.get("id").getAsString();
        });
        b.route("GET", "api/v1/AssessmentQuestion/GetAssessmentHeaderDetails/{courseId}/{moduleId}/{isPreAssessment}/{isContentAssessment}/{isAdaptiveLearning}", r -> {
            JsonObject a = find(b, r, flag(r, "isadaptivelearning"));
            if (a == null) {
                throw new Backend.Fail(404, "No assessment");
            }
            JsonObject h = header(b, r.user(), a);
            h.addProperty("noOfQuestion", a.getAsJsonArray("questions").size());
            h.add("totalNumberOfAttempts", a.get("attempts"));
            h.add("evaluationBySME", a.get("evaluationBySME"));
            h.addProperty("reviewedBySME", false);
            h.add("negativeMarking", a.get("negativeMarking"));
            h.add("negativeMarkingPercentage", a.get("negativeMarkingPercentage"));
            return h;
        });
        b.route("GET", "api/v1/courses/GetAssessmentOptionReview/{courseId}", r -> {
            r.user();
            JsonObject course = b.find("assessmentReview", "courseId", r.param("courseid"));
            JsonObject reply = new JsonObject();
            reply.addProperty("assessmentReview", course != null && course.get("assessmentReview").getAsBoolean());
            return reply;
        });
        b.route("GET", "api/v1/AssessmentQuestion/GetQuestions/{courseID}/{moduleID}/{assessmentConfigurationID}/{isPreAssessment}/{isContentAssessment}/{isAdaptiveLearning}", r -> {
            JsonObject a = b.find("assessments", "id", r.param("assessmentconfigurationid"));
            if (a == null) {
                throw new Backend.Fail(404, "No assessment");
            }
            attemptsLeft(b, r.user(), a);
            JsonArray list = new JsonArray();
            for (JsonElement q : a.getAsJsonArray("questions")) {
                list.add(question(q.getAsJsonObject(), "optionsList", null));
            }
            return list;
        });
        b.route("POST", "api/v1/AssessmentQuestion/PostAssessmentQuestion", r -> {
            JsonObject a = b.find("assessments", "id", r.param("assessmentSheetConfigID"));
            if (a == null) {
                throw new Backend.Fail(404, "No assessment");
            }
            return submit(b, r.user(), a, a.getAsJsonArray("questions"), r.body.getAsJsonObject().getAsJsonArray("aPIPostQuestionDetails"),
                    flag(r, "contentAssessment") ? r.intParam("moduleID", 0) : 0);
        });
        b.route("GET", "api/v1/AssessmentQuestion/GetAssessmentReview/{CourseId}/{ModuleId}/{AssessmentSheetConfigId}/{IsPreAssessment}/{IsContentAssessment}/{IsAdaptiveLearning}", r -> {
            JsonObject me = r.user();
            JsonObject course = b.find("assessmentReview", "courseId", r.param("courseid"));
            if (course == null || !course.get("assessmentReview").getAsBoolean()) {
                throw new Backend.Fail(403, "Review is not allowed for this course");
            }
            JsonObject last = lastAttempt(b, me, b.find("assessments", "id", r.param("assessmentsheetconfigid")));
            if (last == null) {
                throw new Backend.Fail(204, "");
            }
            JsonArray rows = new JsonArray();
            for (JsonElement e : last.getAsJsonArray("answers")) {
                JsonObject answer = e.getAsJsonObject();
                JsonObject q = question(b, answer.get("questionId").getAsInt());
                Set<Integer> chosen = ids(answer.getAsJsonArray("optionIds"));
                for (JsonElement o : q.getAsJsonArray("options")) {
                    JsonObject option = o.getAsJsonObject();
                    JsonObject row = new JsonObject();
                    row.add("questionId", q.get("id"));
                    row.add("contentType", q.has("contentType") ? q.get("contentType") : new JsonPrimitive("objective"));
                    row.add("contentPath", q.has("contentPath") ? q.get("contentPath") : new JsonPrimitive(""));
                    row.add("questionText", q.get("questionText"));
                    row.addProperty("optionContentPath", "");
                    row.add("optionText", option.get("text"));
                    row.add("correctAnswer", option.get("correct"));
                    row.addProperty("selectedAnswer", chosen.contains(option.get("id").getAsInt()) ? "Yes" : "No");
                    rows.add(row);
                }
            }
            return rows;
        });

        // adaptive assessment: one question a module, its level chosen from the user's last answer there
        b.route("GET", "api/v1/AssessmentQuestion/GetAdaptiveAssessmentHeader/{courseId}", r -> {
            JsonObject a = adaptive(b, r.param("courseid"));
            JsonObject h = header(b, r.user(), a);
            h.addProperty("noofQuestion", a.getAsJsonArray("modules").size());
            return h;
        });
        b.route("GET", "api/v1/AssessmentQuestion/GetAdaptiveQuestions/{courseId}", r -> {
            JsonObject me = r.user();
            JsonObject a = adaptive(b, r.param("courseid"));
            attemptsLeft(b, me, a);
            JsonArray list = new JsonArray();
            for (JsonElement m : a.getAsJsonArray("modules")) {
                JsonObject q = question(nextAdaptive(b, me, m.getAsJsonObject()), "aPIassessmentOptions", "");
                q.add("courseId", a.get("courseId"));
                q.add("moduleId", m.getAsJsonObject().get("moduleId"));
                list.add(q);
            }
            return list;
        });
        b.route("POST", "api/v1/AssessmentQuestion/PostAdaptiveAssessment", r -> {
            JsonObject me = r.user();
            JsonArray answers = r.body.getAsJsonObject().getAsJsonArray("aPIPostQuestionDetails");
            if (answers == null || answers.size() == 0) {
                throw new Backend.Fail(400, "No answers");
            }
            JsonObject a = adaptive(b, answers.get(0).getAsJsonObject().get("courseId").getAsString());
            JsonArray asked = new JsonArray();
            for (JsonElement e : answers) {
                asked.add(question(b, e.getAsJsonObject().get("referenceQuestionID").getAsInt()));
            }
            return submit(b, me, a, asked, answers, 0);
        });
    }

    private static boolean flag(Backend.Request r, String name) {
        return Boolean.parseBoolean(r.param(name));
    }

    /** The assessment that the course, module and flags of the path name. */
    private static JsonObject find(Backend b, Backend.Request r, boolean adaptive) {
        String module = adaptive ? "0" : r.param("moduleid");
        for (JsonElement e : b.table("assessments")) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("courseId").getAsString().equals(r.param("courseid")) && a.get("moduleId").getAsString().equals(module)
                    && a.get("adaptiveLearning").getAsBoolean() == adaptive
                    && (adaptive || a.get("preAssessment").getAsBoolean() == flag(r, "ispreassessment")
                    && a.get("contentAssessment").getAsBoolean() == flag(r, "iscontentassessment"))) {
                return a;
            }
        }
        return null;
    }

    private static JsonObject adaptive(Backend b, String courseId) {
        for (JsonElement e : b.table("assessments")) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("adaptiveLearning").getAsBoolean() && a.get("courseId").getAsString().equals(courseId)) {
                return a;
            }
        }
        throw new Backend.Fail(404, "No adaptive assessment");
    }

    /** Titles, rules and the user's standing: attempts left, last result. */
    private static JsonObject header(Backend b, JsonObject me, JsonObject a) {
        JsonObject h = new JsonObject();
        JsonObject course = b.find("courses", "courseId", a.get("courseId").getAsString());
        h.add("courseTitle", course == null ? null : course.get("courseTitle"));
        h.addProperty("moduleTitle", "");
        for (JsonElement section : course == null ? new JsonArray() : course.getAsJsonArray("sections")) {
            for (JsonElement m : section.getAsJsonObject().getAsJsonArray("modulesList")) {
                if (m.getAsJsonObject().get("moduleId").equals(a.get("moduleId"))) {
                    h.add("moduleTitle", m.getAsJsonObject().get("moduleName"));
                }
            }
        }
        h.add("passingPercentage", a.get("passingPercentage"));
        h.add("durationInMins", a.get("durationInMins"));
        h.addProperty("noOfAttempts", a.get("attempts").getAsInt() - attempts(b, me, a));
        JsonObject last = lastAttempt(b, me, a);
        h.add("status", last == null ? null : last.get("status"));
        h.add("obtainedMarks", last == null ? null : last.get("obtainedMarks"));
        h.add("totalMarks", last == null ? null : last.get("totalMarks"));
        return h;
    }

    /** A question as the app shows it, without the correct options. */
    private static JsonObject question(JsonObject q, String optionsKey, String contentPath) {
        JsonObject reply = new JsonObject();
        reply.add("id", q.get("id"));
        reply.add("questionText", q.get("questionText"));
        reply.add("optionType", q.get("optionType"));
        reply.add("contentType", q.has("contentType") ? q.get("contentType") : new JsonPrimitive("objective"));
        reply.addProperty("section", "objective");
        // a question with a picture, a sound or a film names its file; others take the list's default
        reply.add("contentPath", q.has("contentPath") ? q.get("contentPath") : contentPath == null ? JsonNull.INSTANCE : new JsonPrimitive(contentPath));
        JsonArray options = new JsonArray();
        for (JsonElement o : q.getAsJsonArray("options")) {
            JsonObject option = new JsonObject();
            option.add("assessmentOptionID", o.getAsJsonObject().get("id"));
            option.add("optionText", o.getAsJsonObject().get("text"));
            option.add("optionContentPath", o.getAsJsonObject().get("contentPath"));
            options.add(option);
        }
        reply.add(optionsKey, options);
        return reply;
    }

    /** A question of any assessment or adaptive pool, by id. */
    private static JsonObject question(Backend b, int id) {
        for (JsonElement a : b.table("assessments")) {
            JsonArray lists = new JsonArray();
            if (a.getAsJsonObject().has("questions")) {
                lists.add(a.getAsJsonObject().get("questions"));
            }
            if (a.getAsJsonObject().has("modules")) {
                for (JsonElement m : a.getAsJsonObject().getAsJsonArray("modules")) {
                    lists.add(m.getAsJsonObject().get("pool"));
                }
            }
            for (JsonElement list : lists) {
                for (JsonElement q : list.getAsJsonArray()) {
                    if (q.getAsJsonObject().get("id").getAsInt() == id) {
                        return q.getAsJsonObject();
                    }
                }
            }
        }
        throw new Backend.Fail(400, "Unknown question " + id);
    }

    /**
     * The module's pool question chosen from the user's last answer in that module: one level
     * above a pool question answered right, one below one answered wrong; after an answer in one
     * of the module's assessments the second level when it was right, the first when it was wrong
     * or when there is none.
     */
    private static JsonObject nextAdaptive(Backend b, JsonObject me, JsonObject module) {
        JsonArray pool = module.getAsJsonArray("pool");
        int level = 0;
        for (JsonElement e : b.table("assessmentAttempts")) {
            JsonObject t = e.getAsJsonObject();
            if (!t.get("userId").getAsString().equals(me.get("userId").getAsString())) {
                continue;
            }
            boolean inModule = b.find("assessments", "id", t.get("assessmentId").getAsString()).get("moduleId").equals(module.get("moduleId"));
            for (JsonElement ae : t.getAsJsonArray("answers")) {
                JsonObject answer = ae.getAsJsonObject();
                boolean right = answer.get("correct").getAsBoolean();
                int at = -1;
                for (int i = 0; i < pool.size(); i++) {
                    at = pool.get(i).getAsJsonObject().get("id").equals(answer.get("questionId")) ? i : at;
                }
                if (at >= 0) {
                    level = Math.max(0, Math.min(pool.size() - 1, at + (right ? 1 : -1)));
                } else if (inModule) {
                    level = right ? 1 : 0;
                }
            }
        }
        return pool.get(level).getAsJsonObject();
    }

    private static int attempts(Backend b, JsonObject me, JsonObject a) {
        int n = 0;
        for (JsonElement e : b.table("assessmentAttempts")) {
            JsonObject t = e.getAsJsonObject();
            n += t.get("userId").getAsString().equals(me.get("userId").getAsString()) && t.get("assessmentId").equals(a.get("id")) ? 1 : 0;
        }
        return n;
    }

    private static void attemptsLeft(Backend b, JsonObject me, JsonObject a) {
        if (attempts(b, me, a) >= a.get("attempts").getAsInt()) {
            throw new Backend.Fail(403, "No attempts left");
        }
    }

    private static JsonObject lastAttempt(Backend b, JsonObject me, JsonObject a) {
        JsonObject last = null;
        for (JsonElement e : b.table("assessmentAttempts")) {
            JsonObject t = e.getAsJsonObject();
            if (a != null && t.get("userId").getAsString().equals(me.get("userId").getAsString()) && t.get("assessmentId").equals(a.get("id"))) {
                last = t;
            }
        }
        return last;
    }

    private static Set<Integer> ids(JsonArray list) {
        Set<Integer> ids = new HashSet<>();
        for (JsonElement e : list == null ? new JsonArray() : list) {
            ids.add(e.getAsInt());
        }
        return ids;
    }

    /**
     * Scores the answers against the correct options: a question's marks when the chosen options
     * are exactly the correct ones, minus the negative-marking share of them when they are not, 0
     * when none is chosen; never below 0 in all. Records the attempt; a passed one of a content
     * module (module > 0) completes that module for the user.
     */
    private static JsonObject submit(Backend b, JsonObject me, JsonObject a, JsonArray questions, JsonArray given, int module) {
        attemptsLeft(b, me, a);
        float obtained = 0;
        int total = 0;
        JsonArray answers = new JsonArray();
        for (JsonElement qe : questions) {
            JsonObject q = qe.getAsJsonObject();
            int marks = q.has("marks") ? q.get("marks").getAsInt() : 1;
            total += marks;
            Set<Integer> chosen = new HashSet<>();
            for (JsonElement g : given) {
                if (g.getAsJsonObject().get("referenceQuestionID").getAsInt() == q.get("id").getAsInt()) {
                    chosen = ids(g.getAsJsonObject().getAsJsonArray("optionAnswerId"));
                }
            }
            Set<Integer> correct = new HashSet<>();
            for (JsonElement o : q.getAsJsonArray("options")) {
                if (o.getAsJsonObject().get("correct").getAsBoolean()) {
                    correct.add(o.getAsJsonObject().get("id").getAsInt());
                }
            }
            boolean right = chosen.equals(correct);
            if (right) {
                obtained += marks;
            } else if (!chosen.isEmpty() && a.has("negativeMarking") && a.get("negativeMarking").getAsBoolean()) {
                obtained -= marks * a.get("negativeMarkingPercentage").getAsFloat() / 100;
            }
            JsonObject answer = new JsonObject();
            answer.add("questionId", q.get("id"));
            JsonArray ids = new JsonArray();
            chosen.forEach(ids::add);
            answer.add("optionIds", ids);
            answer.addProperty("correct", right);
            answers.add(answer);
        }
        obtained = Math.max(0, obtained);
        boolean passed = total > 0 && obtained * 100 / total >= a.get("passingPercentage").getAsFloat();
        JsonObject attempt = new JsonObject();
        attempt.add("userId", me.get("userId"));
        attempt.add("assessmentId", a.get("id"));
        attempt.addProperty("status", passed ? "Passed" : "Failed");
        attempt.addProperty("obtainedMarks", obtained);
        attempt.addProperty("totalMarks", total);
        attempt.add("answers", answers);
        b.table("assessmentAttempts").add(attempt);
        if (passed && module > 0) {
            ContentApi.progress(b, me, a.get("courseId").getAsInt(), module).addProperty("status", "completed");
        }
        CatalogueApi.settle(b, me, a.get("courseId").getAsInt());
        JsonObject reply = new JsonObject();
        reply.addProperty("assessmentResult", passed ? "passed" : "failed");
        reply.addProperty("postAssessmentStatus", passed || a.get("preAssessment").getAsBoolean() ? "completed" : "incomplete");
        reply.addProperty("marksObtained", obtained);
        reply.addProperty("totalMarks", total);
        return reply;
    }
}
