/*
 * Part of the stand-in backend (see Backend): surveys (flat and nested, with the user's responses)
 * and opinion polls (with the votes and their totals).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.Set;

final class SurveyPollApi {

    private SurveyPollApi() {
    }

    static void register(Backend b) {
        // the surveys of the user's organisation that the user has not answered yet
        b.route("GET", "api/v1/SurveyManagement/GetAllSurveyManagementForEndUser", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement row : b.table("surveys")) {
                JsonObject s = row.getAsJsonObject();
                if (mine(s, r.user()) && !answered(b, s, r.user())) {
                    list.add(head(s));
                }
            }
            return list;
        });
        b.route("GET", "api/v1/SurveyManagement/GetBySurveyId/{id}", r -> {
            JsonObject s = survey(b, r, r.param("id"));
            if (answered(b, s, r.user())) {
                throw new Backend.Fail(406, "Survey already submitted");
            }
            JsonArray list = new JsonArray();
            list.add(head(s));
            return list;
        });
        b.route("GET", "api/v1/SurveyManagement/GetMultipleBySurveyId/{SurveyID}", r -> {
            JsonObject s = survey(b, r, r.param("surveyid"));
            JsonArray list = new JsonArray();
            for (JsonElement q : s.getAsJsonArray("questions")) {
                JsonObject question = q.getAsJsonObject().deepCopy();
                question.add("averageRespondTime", s.get("averageRespondTime"));
                list.add(question);
            }
            return list;
        });
        b.route("POST", "api/v1/SurveyManagement/SurveyResult/PostMultiple", r -> {
            JsonObject s = survey(b, r, r.param("surveyId"));
            if (answered(b, s, r.user())) {
                throw new Backend.Fail(409, "Survey already submitted");
            }
            JsonArray answers = r.body.getAsJsonObject().getAsJsonArray("modelSurveySubmitOptionList");
            Set<Integer> done = new HashSet<>();
            for (JsonElement a : answers) {
                JsonObject answer = a.getAsJsonObject();
                JsonObject q = question(s, answer.get("serveyQuestionId").getAsInt());
                if (q == null) {
                    throw new Backend.Fail(400, "No question " + answer.get("serveyQuestionId") + " in this survey");
                }
                boolean objective = "Objective".equalsIgnoreCase(q.get("section").getAsString());
                JsonArray chosen = answer.has("serveyOptionId") && !answer.get("serveyOptionId").isJsonNull()
                        ? answer.getAsJsonArray("serveyOptionId") : new JsonArray();
                String text = answer.has("subjectiveAnswer") && !answer.get("subjectiveAnswer").isJsonNull()
                        ? answer.get("subjectiveAnswer").getAsString().trim() : "";
                for (JsonElement option : chosen) {
                    if (option(q, option.getAsInt()) == null) {
                        throw new Backend.Fail(400, "Option " + option + " is not one of question " + q.get("id"));
                    }
                }
                if (objective ? chosen.size() > 0 : !text.isEmpty()) {
                    done.add(q.get("id").getAsInt());
                }
            }
            if (done.size() < s.getAsJsonArray("questions").size()) {
                throw new Backend.Fail(400, "Every question needs an answer");
            }
            return respond(b, s, r.user(), answers);
        });
        // nested surveys: the tree of the survey whose lcmsId the app names
        b.route("GET", "api/v1/SurveyManagement/GetRootQuestion/{surveyID}", r -> {
            JsonObject s = nested(b, r, r.param("surveyid"));
            JsonArray list = new JsonArray();
            list.add(nestedHead(s.getAsJsonArray("questions").get(0).getAsJsonObject()));
            return list;
        });
        b.route("GET", "api/v1/SurveyManagement/GetQuestionByQuestionId/{queId}", r -> {
            r.user();
            int id = Integer.parseInt(r.param("queid"));
            for (JsonElement row : b.table("surveys")) {
                JsonObject q = question(row.getAsJsonObject(), id);
                if (q != null) {
                    return nestedHead(q);
                }
            }
            throw new Backend.Fail(404, "No question " + id);
        });
        b.route("GET", "api/v1/SurveyManagement/GetOptionsByLcmsQuestion/{surveyID}/{queId}", r -> {
            JsonObject q = question(nested(b, r, r.param("surveyid")), Integer.parseInt(r.param("queid")));
            if (q == null) {
                throw new Backend.Fail(404, "No such question");
            }
            return q.getAsJsonArray("aPISurveyOption");
        });
        // the answers must follow the tree from its root, each option leading to the next question
        b.route("POST", "api/v1/SurveyManagement/SubmitNestedSurvey/", r -> {
            JsonObject s = survey(b, r, r.param("surveyId"));
            if (answered(b, s, r.user())) {
                throw new Backend.Fail(409, "Survey already submitted");
            }
            JsonArray answers = r.body.getAsJsonObject().getAsJsonArray("apiNestedSurveyResultDetail");
            JsonObject q = s.getAsJsonArray("questions").get(0).getAsJsonObject();
            for (int seen = 0; q != null; seen++) {
                JsonObject option = null;
                for (JsonElement a : answers) {
                    if (a.getAsJsonObject().get("surveyQuestionId").getAsInt() == q.get("id").getAsInt()) {
                        option = option(q, a.getAsJsonObject().get("surveyOptionId").getAsInt());
                    }
                }
                if (option == null || seen > answers.size()) {
                    throw new Backend.Fail(400, "Question " + q.get("id") + " has no valid answer");
                }
                int next = option.get("nextQuestionId").getAsInt();
                q = next == 0 ? null : question(s, next);
            }
            return respond(b, s, r.user(), answers);
        });

        // polls of the user's organisation, each marked completed once the user has voted
        b.route("GET", "api/v1/PollsManagement/GetAllPollsManagementForEndUser", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement row : b.table("polls")) {
                JsonObject p = row.getAsJsonObject();
                if (mine(p, r.user())) {
                    JsonObject poll = p.deepCopy();
                    poll.remove("orgCode");
                    poll.addProperty("completionStatus", vote(b, p, r.user()) != null ? "completed" : "pending");
                    list.add(poll);
                }
            }
            return list;
        });
        // the votes per option, one row per option of the poll (the app reads row j for option j+1)
        b.route("GET", "api/v1/PollsManagement/GetTotal/{PollID}", r -> {
            JsonObject p = poll(b, r, r.param("pollid"));
            JsonObject totals = new JsonObject();
            int options = 0;
            for (int i = 1; i <= 5; i++) {
                String text = p.get("option" + i).getAsString();
                int count = 0;
                for (JsonElement v : b.table("pollVotes")) {
                    JsonObject vote = v.getAsJsonObject();
                    count += vote.get("pollId").getAsInt() == p.get("id").getAsInt() && vote.get("option").getAsInt() == i ? 1 : 0;
                }
                totals.addProperty("count" + i, count);
                totals.addProperty("optionText" + i, text);
                options += text.isEmpty() ? 0 : 1;
            }
            JsonArray list = new JsonArray();
            for (int i = 0; i < options; i++) {
                list.add(totals);
            }
            return list;
        });
        // one vote per user and poll, for the one option the request names
        b.route("POST", "api/v1/PollsManagement/PollsResult", r -> {
            JsonObject p = poll(b, r, r.param("pollsId"));
            if (vote(b, p, r.user()) != null) {
                throw new Backend.Fail(409, "Already voted in this poll");
            }
            int chosen = 0;
            for (int i = 1; i <= 5; i++) {
                String text = r.param("option" + i);
                if (text != null && !text.isEmpty()) {
                    if (chosen != 0 || !text.equals(p.get("option" + i).getAsString())) {
                        throw new Backend.Fail(400, "Choose one of the poll's options");
                    }
                    chosen = i;
                }
            }
            if (chosen == 0) {
                throw new Backend.Fail(400, "Choose one of the poll's options");
            }
            JsonObject vote = new JsonObject();
            vote.add("pollId", p.get("id"));
            vote.add("userId", r.user().get("userId"));
            vote.addProperty("option", chosen);
            b.table("pollVotes").add(vote);
            JsonObject reply = new JsonObject();
            reply.add("pollsId", p.get("id"));
            reply.addProperty("option", chosen);
            return reply;
        });
    }

    private static boolean mine(JsonObject row, JsonObject user) {
        return row.get("orgCode").getAsString().equalsIgnoreCase(user.get("orgCode").getAsString());
    }

    private static JsonObject survey(Backend b, Backend.Request r, String id) {
        JsonObject s = id == null ? null : b.find("surveys", "id", id);
        if (s == null || !mine(s, r.user())) {
            throw new Backend.Fail(404, "No survey " + id);
        }
        return s;
    }

    private static JsonObject nested(Backend b, Backend.Request r, String lcmsId) {
        JsonObject s = b.find("surveys", "lcmsId", lcmsId);
        if (s == null || !mine(s, r.user()) || "0".equals(lcmsId)) {
            throw new Backend.Fail(404, "No nested survey " + lcmsId);
        }
        return s;
    }

    private static JsonObject head(JsonObject s) {
        JsonObject head = new JsonObject();
        head.add("id", s.get("id"));
        head.add("surveySubject", s.get("surveySubject"));
        head.add("lcmsId", s.get("lcmsId"));
        return head;
    }

    private static JsonObject nestedHead(JsonObject q) {
        JsonObject head = new JsonObject();
        head.add("questionId", q.get("id"));
        head.add("question", q.get("question"));
        return head;
    }

    private static JsonObject question(JsonObject s, int id) {
        for (JsonElement q : s.getAsJsonArray("questions")) {
            if (q.getAsJsonObject().get("id").getAsInt() == id) {
                return q.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject option(JsonObject q, int id) {
        for (JsonElement o : q.getAsJsonArray("aPISurveyOption")) {
            if (o.getAsJsonObject().get("id").getAsInt() == id) {
                return o.getAsJsonObject();
            }
        }
        return null;
    }

    private static boolean answered(Backend b, JsonObject s, JsonObject user) {
        for (JsonElement row : b.table("surveyResponses")) {
            JsonObject response = row.getAsJsonObject();
            if (response.get("surveyId").getAsInt() == s.get("id").getAsInt()
                    && response.get("userId").getAsString().equals(user.get("userId").getAsString())) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject respond(Backend b, JsonObject s, JsonObject user, JsonArray answers) {
        JsonObject response = new JsonObject();
        response.add("surveyId", s.get("id"));
        response.add("userId", user.get("userId"));
        response.add("answers", answers);
        b.table("surveyResponses").add(response);
        JsonObject reply = new JsonObject();
        reply.add("surveyId", s.get("id"));
        reply.addProperty("answered", answers.size());
        return reply;
    }

    private static JsonObject poll(Backend b, Backend.Request r, String id) {
        JsonObject p = id == null ? null : b.find("polls", "id", id);
        if (p == null || !mine(p, r.user())) {
            throw new Backend.Fail(404, "No poll " + id);
        }
        return p;
    }

    private static JsonObject vote(Backend b, JsonObject p, JsonObject user) {
        for (JsonElement row : b.table("pollVotes")) {
            JsonObject vote = row.getAsJsonObject();
            if (vote.get("pollId").getAsInt() == p.get("id").getAsInt()
                    && vote.get("userId").getAsString().equals(user.get("userId").getAsString())) {
                return vote;
            }
        }
        return null;
    }
}
