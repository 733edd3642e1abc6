/*
 * Part of the stand-in backend (see Backend): the quiz corner (the organisation's open quizzes the
 * user has not answered yet, their questions, scoring the answers, the review of them).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class QuizApi {

    private QuizApi() {
    }

    static void register(Backend b) {
        b.route("GET", "api/v1/QuizzesManagement/GetAllQuizzesManagementForEndUser", r -> {
            JsonObject me = r.user();
            JsonArray list = new JsonArray();
            for (JsonElement e : b.table("quizzes")) {
                JsonObject quiz = e.getAsJsonObject();
                if (open(quiz, me) && result(b, me, quiz.get("id").getAsInt()) == null) {
                    JsonObject item = new JsonObject();
                    item.add("id", quiz.get("id"));
                    item.add("quizTitle", quiz.get("quizTitle"));
                    list.add(item);
                }
            }
            return list;
        });
        b.route("GET", "api/v1/QuizzesManagement/GetByQuizId/{id}", r -> {
            JsonObject me = r.user();
            JsonObject quiz = b.find("quizzes", "id", r.param("id"));
            if (quiz == null || !open(quiz, me) || result(b, me, quiz.get("id").getAsInt()) != null) {
                throw new Backend.Fail(406, "This quiz is no longer available");
            }
            JsonArray list = new JsonArray();
            for (JsonElement e : quiz.getAsJsonArray("questions")) {
                JsonObject q = e.getAsJsonObject();
                JsonObject item = new JsonObject();
                item.add("id", q.get("id"));
                item.add("quizId", quiz.get("id"));
                item.add("question", q.get("question"));
                JsonArray options = new JsonArray();
                for (JsonElement o : q.getAsJsonArray("options")) {
                    JsonObject option = new JsonObject();
                    option.add("id", o.getAsJsonObject().get("id"));
                    option.add("answerText", o.getAsJsonObject().get("answerText"));
                    options.add(option);
                }
                item.add("quizOptionsMasterList", options);
                list.add(item);
            }
            return list;
        });
        // one answer a question; the score is the number of right answers
        b.route("POST", "api/v1/QuizzesManagement/QuizResult", r -> {
            JsonObject me = r.user();
            JsonObject quiz = b.find("quizzes", "id", r.param("quizId"));
            if (quiz == null || !open(quiz, me) || result(b, me, quiz.get("id").getAsInt()) != null) {
                throw new Backend.Fail(406, "This quiz is no longer available");
            }
            JsonArray given = r.body.getAsJsonObject().getAsJsonArray("quizAnswersDetailsList");
            JsonArray answers = new JsonArray();
            int score = 0;
            for (JsonElement e : quiz.getAsJsonArray("questions")) {
                JsonObject q = e.getAsJsonObject();
                Integer chosen = null;
                for (JsonElement g : given) {
                    JsonObject answer = g.getAsJsonObject();
                    if (answer.get("quizQuestionId").getAsInt() == q.get("id").getAsInt() && answer.has("quizOptionId")
                            && !answer.get("quizOptionId").isJsonNull()) {
                        chosen = answer.get("quizOptionId").getAsInt();
                    }
                }
                if (chosen == null) {
                    throw new Backend.Fail(400, "Question " + q.get("id") + " is not answered");
                }
                for (JsonElement o : q.getAsJsonArray("options")) {
                    score += o.getAsJsonObject().get("id").getAsInt() == chosen && o.getAsJsonObject().get("correct").getAsBoolean() ? 1 : 0;
                }
                JsonObject answer = new JsonObject();
                answer.add("quizQuestionId", q.get("id"));
                answer.addProperty("quizOptionId", chosen);
                answers.add(answer);
            }
            JsonObject result = new JsonObject();
            result.addProperty("id", b.table("quizResults").size() + 1);
            result.add("userId", me.get("userId"));
            result.add("quizId", quiz.get("id"));
            result.addProperty("score", score);
            result.addProperty("total", quiz.getAsJsonArray("questions").size());
            result.add("quizAnswersDetailsList", answers);
            b.table("quizResults").add(result);
            JsonObject reply = result.deepCopy();
            reply.remove("userId");
            return reply;
        });
        b.route("GET", "api/v1/QuizzesManagement/GetQuizQuestionOptionDetails/{id}", r -> {
            JsonObject me = r.user();
            JsonObject quiz = b.find("quizzes", "id", r.param("id"));
            JsonObject result = quiz == null ? null : result(b, me, quiz.get("id").getAsInt());
            if (result == null) {
                throw new Backend.Fail(404, "The quiz is not answered");
            }
            JsonArray rows = new JsonArray();
            for (JsonElement e : quiz.getAsJsonArray("questions")) {
                JsonObject q = e.getAsJsonObject();
                int chosen = 0;
                for (JsonElement a : result.getAsJsonArray("quizAnswersDetailsList")) {
                    if (a.getAsJsonObject().get("quizQuestionId").getAsInt() == q.get("id").getAsInt()) {
                        chosen = a.getAsJsonObject().get("quizOptionId").getAsInt();
                    }
                }
                for (JsonElement o : q.getAsJsonArray("options")) {
                    JsonObject option = o.getAsJsonObject();
                    JsonObject row = new JsonObject();
                    row.add("quizQuestionID", q.get("id"));
                    row.add("quizQuestionText", q.get("question"));
                    row.add("quizOptionText", option.get("answerText"));
                    row.add("correctAnswer", option.get("correct"));
                    row.addProperty("selectedAnswer", option.get("id").getAsInt() == chosen ? "Yes" : "No");
                    rows.add(row);
                }
            }
            return rows;
        });
    }

    private static boolean open(JsonObject quiz, JsonObject me) {
        return quiz.get("active").getAsBoolean() && quiz.get("orgCode").getAsString().equalsIgnoreCase(me.get("orgCode").getAsString());
    }

    /** The user's answers to a quiz, or null. */
    private static JsonObject result(Backend b, JsonObject me, int quizId) {
        for (JsonElement e : b.table("quizResults")) {
            JsonObject row = e.getAsJsonObject();
            if (row.get("quizId").getAsInt() == quizId && row.get("userId").getAsString().equals(me.get("userId").getAsString())) {
                return row;
            }
        }
        return null;
    }
}
