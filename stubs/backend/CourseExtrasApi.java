/*
 * Part of the stand-in backend (see Backend): the extras of a course that its details screen
 * opens: the assignment (view, multipart upload, submit, status), the feedback form (questions by
 * configuration, answers, submitted check), ratings and reviews, and the discussion forum (topic,
 * replies, attachments).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

final class CourseExtrasApi {

    /** File types an upload may have: documents (as the app's document picker asks) and images. */
    static final List<String> UPLOAD_TYPES = Arrays.asList("pdf", "doc", "docx", "ppt", "pptx", "xls", "xlsx", "txt",
            "png", "jpg", "jpeg", "gif");

    private CourseExtrasApi() {
    }

    static void register(Backend b) {
        assignments(b);
        feedback(b);
        ratings(b);
        discussion(b);
    }

    // ---- assignment --------------------------------------------------------------------------

    private static void assignments(Backend b) {
        b.route("GET", "api/v1/Courses/GetCoursesAssignment/{AssignmentId}", r -> {
            r.user();
            JsonObject a = b.find("assignments", "assignmentId", r.param("assignmentid"));
            if (a == null) {
                throw new Backend.Fail(404, "NotFound");
            }
            JsonObject reply = new JsonObject();
            reply.add("name", a.get("name"));
            reply.add("description", a.get("description"));
            return reply;
        });
        b.route("POST", "api/v1/Courses/CheckAssignmentSubmitted", r -> submission(b, r) != null);
        b.route("POST", "api/v1/Courses/GetAssignmentDetailsById", r -> {
            JsonObject s = submission(b, r);
            if (s == null) {
                throw new Backend.Fail(404, "NotFound");
            }
            JsonObject reply = new JsonObject();
            for (String key : new String[] {"textAnswer", "status", "filePath", "remark"}) {
                reply.add(key, s.get(key));
            }
            return reply;
        });
        // multipart: assignmentId, CourseId, textAnswer (text parts) and fileForUpload (the file)
        b.route("POST", "api/v1/Courses/AddAssignmentDetails", r -> {
            JsonObject user = r.user();
            int assignmentId = r.intParam("assignmentId", 0);
            int courseId = r.intParam("CourseId", 0);
            JsonObject a = b.find("assignments", "assignmentId", String.valueOf(assignmentId));
            if (a == null || a.get("courseId").getAsInt() != courseId) {
                throw new Backend.Fail(404, "NotFound");
            }
            String text = r.param("textAnswer");
            List<String> files = r.files.get("fileForUpload");
            String file = files == null || files.isEmpty() ? null : files.get(0);
            if ((text == null || text.isEmpty()) && file == null) {
                throw new Backend.Fail(400, "InvalidData");
            }
            if (file != null && !UPLOAD_TYPES.contains(extension(file))) {
                throw new Backend.Fail(415, "File type not allowed");
            }
            JsonObject s = submission(b, user, assignmentId, courseId);
            if (s != null && !s.get("status").getAsString().equalsIgnoreCase("Rejected")) {
                throw new Backend.Fail(409, "AlreadySubmitted");
            }
            if (s == null) {
                s = new JsonObject();
                b.table("assignmentSubmissions").add(s);
            }
            s.addProperty("assignmentId", assignmentId);
            s.addProperty("courseId", courseId);
            s.addProperty("userId", user.get("userId").getAsString());
            s.addProperty("textAnswer", text == null ? "" : text);
            s.addProperty("filePath", file == null ? "" : "/org-content/assignments/" + user.get("userId").getAsString() + "/" + file);
            s.addProperty("fileType", file == null ? "" : extension(file));
            if (file != null) {
                b.keep(s.get("filePath").getAsString(), r.uploads.get(file));
            }
            s.addProperty("status", "Pending");
            s.addProperty("remark", "");
            CatalogueApi.settle(b, user, courseId);
            return s;
        });
    }

    private static JsonObject submission(Backend b, Backend.Request r) {
        return submission(b, r.user(), r.intParam("assignmentId", 0), r.intParam("courseId", 0));
    }

    private static JsonObject submission(Backend b, JsonObject user, int assignmentId, int courseId) {
        for (JsonElement row : b.table("assignmentSubmissions")) {
            JsonObject s = row.getAsJsonObject();
            if (s.get("assignmentId").getAsInt() == assignmentId && s.get("courseId").getAsInt() == courseId
                    && s.get("userId").getAsString().equals(user.get("userId").getAsString())) {
                return s;
            }
        }
        return null;
    }

    static String extension(String file) {
        int dot = file.lastIndexOf('.');
        return dot < 0 ? "" : file.substring(dot + 1).toLowerCase();
    }

    // ---- feedback ----------------------------------------------------------------------------

    private static void feedback(Backend b) {
        // the configuration of a course's feedback, as a JSON string
        b.route("GET", "api/v1/Courses/GetFeedbackConfigurationID/{feedbackId}", r -> {
            r.user();
            JsonObject f = b.find("feedbackConfigurations", "feedbackId", r.param("feedbackid"));
            return new JsonPrimitive(f == null ? "0" : f.get("configId").getAsString());
        });
        b.route("GET", "api/v1/CourseFeedback/GetFeedbackByConfigurationId/{configId}", r -> {
            r.user();
            JsonArray questions = new JsonArray();
            for (JsonObject q : questions(b, r.intParam("configid", 0))) {
                JsonObject copy = q.deepCopy();
                copy.remove("configId");
                questions.add(copy);
            }
            return questions;
        });
        // every question of the form answered, once per user, course, module and kind
        b.route("POST", "api/v1/CourseFeedback/SubmitFeedback", r -> {
            String me = r.user().get("userId").getAsString();
            JsonArray answers = r.body == null || !r.body.isJsonArray() ? new JsonArray() : r.body.getAsJsonArray();
            if (answers.size() == 0) {
                throw new Backend.Fail(400, "InvalidData");
            }
            JsonObject first = answers.get(0).getAsJsonObject();
            if (feedbackSubmitted(b, me, first.get("courseId").getAsInt(), first.get("moduleId").getAsInt(), first.get("isojt").getAsBoolean())) {
                throw new Backend.Fail(400, "AlreadySubmitted");
            }
            for (JsonElement e : answers) {
                JsonObject a = e.getAsJsonObject();
                JsonObject q = b.find("feedbackQuestions", "id", a.get("questionId").getAsString());
                if (q == null || !answered(q, a)) {
                    throw new Backend.Fail(400, "InvalidData");
                }
            }
            for (JsonElement e : answers) {
                JsonObject row = e.getAsJsonObject().deepCopy();
                row.addProperty("userId", me);
                b.table("feedbackAnswers").add(row);
            }
            CatalogueApi.settle(b, r.user(), first.get("courseId").getAsInt());
            return null;
        });
        b.route("GET", "api/v1/CourseFeedback/IsFeedbackSubmited/{CourseID}/{ModuleID}/{isOJT}", r ->
                feedbackSubmitted(b, r.user().get("userId").getAsString(), r.intParam("courseid", 0), r.intParam("moduleid", 0),
                        Boolean.parseBoolean(r.param("isojt"))));
    }

    private static List<JsonObject> questions(Backend b, int configId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement row : b.table("feedbackQuestions")) {
            if (row.getAsJsonObject().get("configId").getAsInt() == configId) {
                list.add(row.getAsJsonObject());
            }
        }
        return list;
    }

    /** An objective answer names one of the question's options, a rating is 1 to 5, a text is not blank. */
    private static boolean answered(JsonObject q, JsonObject a) {
        String type = q.get("questionType").getAsString();
        if (type.equalsIgnoreCase("objective")) {
            int option = a.has("optionId") ? a.get("optionId").getAsInt() : 0;
            for (JsonElement o : q.getAsJsonArray("optionsList")) {
                if (o.getAsJsonObject().get("id").getAsInt() == option) {
                    return true;
                }
            }
            return false;
        }
        if (type.equalsIgnoreCase("subjective")) {
            return a.has("subjectiveAnswer") && !a.get("subjectiveAnswer").isJsonNull()
                    && !a.get("subjectiveAnswer").getAsString().trim().isEmpty();
        }
        int rating = a.has("rating") && !a.get("rating").isJsonNull() ? a.get("rating").getAsInt() : 0;
        return rating >= 1 && rating <= 5;
    }

    private static boolean feedbackSubmitted(Backend b, String userId, int courseId, int moduleId, boolean ojt) {
        for (JsonElement row : b.table("feedbackAnswers")) {
            JsonObject a = row.getAsJsonObject();
            if (a.get("userId").getAsString().equals(userId) && a.get("courseId").getAsInt() == courseId
                    && a.get("moduleId").getAsInt() == moduleId && a.get("isojt").getAsBoolean() == ojt) {
                return true;
            }
        }
        return false;
    }

    // ---- ratings and reviews -----------------------------------------------------------------

    private static void ratings(Backend b) {
        b.route("GET", "api/v1/CourseRating/ExistsCourseRating/{courseId}", r ->
                rating(b, r.user().get("userId").getAsString(), r.intParam("courseid", 0)) != null);
        b.route("GET", "api/v1/CourseRating/GetReviewByCourseId/{courseId}", r -> {
            r.user();
            int courseId = r.intParam("courseid", 0);
            JsonArray reviews = new JsonArray();
            float sum = 0;
            for (JsonElement row : b.table("courseRatings")) {
                JsonObject rating = row.getAsJsonObject();
                if (rating.get("courseId").getAsInt() == courseId) {
                    JsonObject review = new JsonObject();
                    for (String key : new String[] {"useName", "date", "reviewText", "reviewRating"}) {
                        review.add(key, rating.get(key));
                    }
                    reviews.add(review);
                    sum += rating.get("reviewRating").getAsFloat();
                }
            }
            if (reviews.size() == 0) {
                throw new Backend.Fail(404, "NotFound");
            }
            JsonObject master = new JsonObject();
            master.add("modelReviewsList", reviews);
            master.addProperty("average", Math.round(sum * 10 / reviews.size()) / 10f);
            return master;
        });
        // one rating per user and course, once the user has completed the course
        b.route("POST", "api/v1/courserating", r -> {
            JsonObject user = r.user();
            String me = user.get("userId").getAsString();
            int courseId = r.intParam("courseId", 0);
            int stars = r.intParam("reviewRating", 0);
            if (stars < 1 || stars > 5) {
                throw new Backend.Fail(400, "InvalidData");
            }
            JsonObject enrolment = enrolment(b, me, courseId);
            if (enrolment == null || !enrolment.get("status").getAsString().equalsIgnoreCase("completed")) {
                throw new Backend.Fail(400, "CourseNotCompleted");
            }
            if (rating(b, me, courseId) != null) {
                throw new Backend.Fail(400, "AlreadyRated");
            }
            JsonObject rating = new JsonObject();
            rating.addProperty("courseId", courseId);
            rating.addProperty("userId", me);
            rating.addProperty("useName", user.get("userName").getAsString());
            rating.addProperty("date", new SimpleDateFormat("dd MMM yyyy").format(new Date()));
            rating.addProperty("reviewText", r.param("reviewText") == null ? "" : r.param("reviewText"));
            rating.addProperty("reviewRating", stars);
            b.table("courseRatings").add(rating);
            return rating;
        });
    }

    private static JsonObject rating(Backend b, String userId, int courseId) {
        for (JsonElement row : b.table("courseRatings")) {
            JsonObject rating = row.getAsJsonObject();
            if (rating.get("userId").getAsString().equals(userId) && rating.get("courseId").getAsInt() == courseId) {
                return rating;
            }
        }
        return null;
    }

    static JsonObject enrolment(Backend b, String userId, int courseId) {
        for (JsonElement row : b.table("enrolments")) {
            JsonObject e = row.getAsJsonObject();
            if (e.get("userId").getAsString().equals(userId) && e.get("courseId").getAsInt() == courseId) {
                return e;
            }
        }
        return null;
    }

    // ---- discussion forum --------------------------------------------------------------------

    private static void discussion(Backend b) {
        // the topic and replies of a course's forum; the last flag lists the newest first
        b.route("GET", "api/v1/DiscussionForum/GetAllDiscussionCommentsByParentId/{courseId}/{page}/{size}/{descending}", r -> {
            r.user();
            List<JsonObject> posts = new ArrayList<>();
            for (JsonElement row : b.table("discussionPosts")) {
                if (row.getAsJsonObject().get("courseId").getAsInt() == r.intParam("courseid", 0)) {
                    posts.add(row.getAsJsonObject());
                }
            }
            if (posts.isEmpty()) {
                throw new Backend.Fail(404, "NotFound");
            }
            posts.sort((x, y) -> Integer.compare(x.get("id").getAsInt(), y.get("id").getAsInt()));
            if (Boolean.parseBoolean(r.param("descending"))) {
                Collections.reverse(posts);
            }
            int size = Math.max(1, r.intParam("size", 10));
            int from = Math.max(0, (r.intParam("page", 1) - 1) * size);
            return posts.subList(Math.min(from, posts.size()), Math.min(from + size, posts.size()));
        });
        // multipart: Id and PostId 0 open the course's topic; else a reply to the thread PostId.
        // SubjectText comes as a JSON string; it is kept without its quotes
        b.route("POST", "api/v1/DiscussionForum", r -> {
            JsonObject user = r.user();
            int courseId = r.intParam("CourseId", 0);
            int threadId = r.intParam("PostId", 0);
            String text = r.param("SubjectText");
            text = text == null ? "" : text.replace("\"", "").trim();
            if (text.isEmpty()) {
                throw new Backend.Fail(400, "InvalidData");
            }
            List<String> files = r.files.get("fileForUpload");
            String file = files == null || files.isEmpty() ? null : files.get(0);
            if (file != null && !UPLOAD_TYPES.contains(extension(file))) {
                throw new Backend.Fail(412, "File type not allowed");
            }
            JsonArray table = b.table("discussionPosts");
            JsonObject parent = threadId == 0 ? null : b.find("discussionPosts", "id", String.valueOf(r.intParam("Id", 0)));
            if (threadId != 0 && (parent == null || parent.get("courseId").getAsInt() != courseId)) {
                throw new Backend.Fail(404, "NotFound");
            }
            if (enrolment(b, user.get("userId").getAsString(), courseId) == null) {
                throw new Backend.Fail(413, "NotPermitted");
            }
            int id = 1;
            for (JsonElement row : table) {
                id = Math.max(id, row.getAsJsonObject().get("id").getAsInt() + 1);
            }
            JsonObject post = new JsonObject();
            post.addProperty("id", id);
            post.addProperty("postThreadId", threadId == 0 ? id : threadId);
            post.addProperty("courseId", courseId);
            post.addProperty("postParentId", parent == null ? 0 : parent.get("id").getAsInt());
            post.addProperty("postLevel", parent == null ? 0 : parent.get("postLevel").getAsInt() + 1);
            post.addProperty("sortOrder", table.size() + 1);
            post.addProperty("subjectText", text);
            post.addProperty("userId", number(b, user));
            post.addProperty("useName", user.get("userName").getAsString());
            post.addProperty("date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            post.addProperty("filePath", file == null ? null : "/org-content/discussion/" + file);
            post.addProperty("fileType", file == null ? null : extension(file));
            if (file != null) {
                b.keep(post.get("filePath").getAsString(), r.uploads.get(file));
            }
            table.add(post);
            JsonObject reply = new JsonObject();
            reply.addProperty("id", id);
            reply.addProperty("postId", post.get("postThreadId").getAsInt());
            reply.addProperty("courseId", courseId);
            reply.addProperty("subjectText", text);
            return reply;
        });
    }

    /** The user's number: its place in the users table, counted from 1. */
    static int number(Backend b, JsonObject user) {
        JsonArray users = b.table("users");
        for (int i = 0; i < users.size(); i++) {
            if (users.get(i).getAsJsonObject().get("userId").getAsString().equals(user.get("userId").getAsString())) {
                return i + 1;
            }
        }
        return 0;
    }
}
