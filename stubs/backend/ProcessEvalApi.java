/*
 * Part of the stand-in backend (see Backend): process evaluation (store audit). The evaluation
 * header, the stores of the organisation, a transaction id per evaluation, the questions with
 * their options, file uploads for the answers, and the submitted evaluation, scored again here
 * from the chosen options and stored.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

final class ProcessEvalApi {

    private ProcessEvalApi() {
    }

    static void register(Backend b) {
        b.route("GET", "api/v1/c/ProcessEvaluation/GetProcessManagement", r -> ofOrg(b, "processEvalHeaders", r.user()));
        b.route("GET", "api/v1/user/Configuration/location", r -> ofOrg(b, "storeLocations", r.user()));
        b.route("GET", "api/v1/c/ProcessEvaluation/GetQuestionForEvaluation", r -> ofOrg(b, "processEvalQuestions", r.user()));
        // one id per evaluation: the store (by name), the day and a running number
        b.route("POST", "api/v1/c/ProcessEvaluation/GetTransactionID", r -> {
            JsonObject user = r.user();
            String date = r.param("dateforEvaluation");
            JsonObject store = b.find("storeLocations", "name", r.param("region"));
            if (date == null || date.trim().isEmpty() || store == null) {
                throw new Backend.Fail(400, "A date and a known store are needed");
            }
            String id = "PE-" + store.get("locationId").getAsString() + "-" + date.replace("-", "") + "-"
                    + (b.table("processEvalTransactions").size() + 1);
            JsonObject row = new JsonObject();
            row.addProperty("transactionId", id);
            row.add("userId", user.get("userId"));
            row.add("locationId", store.get("locationId"));
            row.addProperty("date", date);
            b.table("processEvalTransactions").add(row);
            return id;
        });
        // images only, as the answers' evidence; the reply lists where each file is kept
        b.route("POST", "api/v1/c/ProcessEvaluation/PostFileUpload", r -> {
            JsonObject user = r.user();
            List<String> names = r.files.get("fileForUpload");
            if (names == null || names.isEmpty()) {
                throw new Backend.Fail(400, "No file");
            }
            JsonArray paths = new JsonArray();
            for (String name : names) {
                if (!name.toLowerCase().matches(".*\\.(png|jpe?g|gif|bmp)")) {
                    throw new Backend.Fail(412, "Only images can be uploaded");
                }
                String path = "Content/ProcessEvaluation/" + (b.table("processEvalFiles").size() + 1) + "_" + name;
                JsonObject row = new JsonObject();
                row.add("userId", user.get("userId"));
                row.addProperty("path", path);
                b.table("processEvalFiles").add(row);
                b.keep(path, r.uploads.get(name));
                paths.add(path);
            }
            return paths;
        });
        b.route("POST", "api/v1/c/ProcessEvaluation/PostProcessResult", r -> {
            JsonObject user = r.user();
            JsonObject sent = r.body.getAsJsonObject();
            JsonObject txn = b.find("processEvalTransactions", "transactionId", r.param("transactionId"));
            if (txn == null || !txn.get("userId").getAsString().equals(user.get("userId").getAsString())) {
                throw new Backend.Fail(400, "Unknown transaction");
            }
            if (b.find("processEvaluations", "transactionId", r.param("transactionId")) != null) {
                throw new Backend.Fail(409, "Evaluation already submitted");
            }
            return score(b, user, sent);
        });
    }

    /** The rows of a table that belong to the user's organisation. */
    private static JsonArray ofOrg(Backend b, String table, JsonObject user) {
        JsonArray list = new JsonArray();
        for (JsonElement row : b.table(table)) {
            if (row.getAsJsonObject().get("orgCode").getAsString().equalsIgnoreCase(user.get("orgCode").getAsString())) {
                list.add(row);
            }
        }
        return list;
    }

    /**
     * Scores the answers as the audit rules say: a question's marks for its right option, none for
     * another; an Extreme Violation answered wrong counts as a violation and its option's marks
     * (negative) are taken. Questions left out (NA) count neither way. Stores the result.
     */
    private static JsonObject score(Backend b, JsonObject user, JsonObject sent) {
        int total = 0;
        float obtained = 0;
        int violations = 0;
        JsonArray answers = new JsonArray();
        for (JsonElement e : sent.getAsJsonArray("evaluationOptionList")) {
            JsonObject a = e.getAsJsonObject();
            JsonObject q = b.find("processEvalQuestions", "id", a.get("referenceQuestionID").getAsString());
            if (q == null) {
                throw new Backend.Fail(400, "Unknown question " + a.get("referenceQuestionID"));
            }
            JsonArray chosen = a.getAsJsonArray("optionAnswerId");
            boolean subjective = "Subjective".equalsIgnoreCase(q.get("optionType").getAsString());
            if (subjective ? a.get("subjectiveAnswer") == null || a.get("subjectiveAnswer").isJsonNull()
                    || a.get("subjectiveAnswer").getAsString().trim().isEmpty() : chosen == null || chosen.size() != 1) {
                throw new Backend.Fail(400, "Question " + q.get("id") + " is not answered");
            }
            total += q.get("marks").getAsInt();
            if (!subjective) {
                JsonObject option = null;
                for (JsonElement o : q.getAsJsonArray("evalOptionList")) {
                    if (o.getAsJsonObject().get("processQuestionOptionID").getAsInt() == chosen.get(0).getAsInt()) {
                        option = o.getAsJsonObject();
                    }
                }
                if (option == null) {
                    throw new Backend.Fail(400, "Option " + chosen.get(0) + " is not one of question " + q.get("id"));
                }
                boolean right = option.get("answer").getAsBoolean();
                if ("Extreme Violation".equalsIgnoreCase(q.get("section").getAsString())) {
                    obtained += right ? 0 : option.get("devidedMarks").getAsFloat();
                    violations += right ? 0 : 1;
                } else {
                    obtained += right ? q.get("marks").getAsInt() : 0;
                }
            }
            answers.add(a);
        }
        float percentage = total == 0 ? 0 : obtained / total * 100;
        JsonObject row = new JsonObject();
        row.add("transactionId", sent.get("transactionId"));
        row.add("userId", user.get("userId"));
        row.add("branchId", sent.get("branchId"));
        row.add("evaluationDate", sent.get("evaluationDate"));
        row.add("supervisorId", sent.get("supervisorId"));
        row.add("auditType", sent.get("auditType"));
        row.addProperty("totalMarks", total);
        row.addProperty("obtainedMarks", obtained);
        row.addProperty("obtainedPercentage", percentage);
        row.addProperty("countOfExtremeViolation", violations);
        row.addProperty("starRating", percentage >= 90 ? 5 : percentage >= 80 ? 4 : percentage >= 70 ? 3 : percentage >= 60 ? 2 : percentage >= 50 ? 1 : 0);
        row.add("answers", answers);
        b.table("processEvaluations").add(row);
        return row;
    }
}
