/*
 * Part of the stand-in backend (see Backend): the course catalogue (categories, subcategories,
 * course lists filtered, sorted and paged as asked), course details with sections and modules and
 * the user's state in them, applicability, prerequisites, enrolment and course requests, module
 * languages, authoring page counts, and the to-do list.
 *
 * Store: courseCategories, courseSubcategories, courseSubSubcategories, courses (with sections and
 * modules), enrolments (userId, courseId, status notstarted/inprogress/completed), moduleProgress
 * (userId, courseId, moduleId, status, selectedLanguageCode), courseRequests (userId, courseId,
 * requestStatus Requested/Approved/Rejected); the stages of a course come from the assessments,
 * assessmentAttempts, feedbackAnswers and assignmentSubmissions of the other *Api classes.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class CatalogueApi {

    private CatalogueApi() {
    }

    static void register(Backend b) {
        b.route("GET", "api/v1/Category", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement row : b.table("courseCategories")) {
                if (text(row.getAsJsonObject(), "orgCode").equalsIgnoreCase(text(r.user(), "orgCode"))) {
                    JsonObject category = row.getAsJsonObject().deepCopy();
                    category.remove("orgCode");
                    list.add(category);
                }
            }
            return list;
        });
        // subcategories of a category ("null" or 0: of all), names containing the search, paged
        b.route("GET", "api/v1/SubCategory/{index}/{size}/{search}/{categoryid}", r -> {
            r.user();
            String search = given(r.param("search"));
            String category = given(r.param("categoryid"));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement row : b.table("courseSubcategories")) {
                JsonObject s = row.getAsJsonObject();
                if ((category == null || "0".equals(category) || text(s, "categoryId").equals(category))
                        && (search == null || text(s, "name").toLowerCase().contains(search.toLowerCase()))) {
                    JsonObject out = s.deepCopy();
                    JsonObject c = b.find("courseCategories", "id", text(s, "categoryId"));
                    out.addProperty("categoryName", c == null ? "" : text(c, "name"));
                    rows.add(out);
                }
            }
            return page(rows, r.intParam("index", 1), r.intParam("size", 10));
        });
        b.route("GET", "api/v1/c/SubSubCategory/GetSubSubCategoryBySubCategory/{subcategory}", r -> {
            r.user();
            JsonArray list = new JsonArray();
            for (JsonElement row : b.table("courseSubSubcategories")) {
                if (text(row.getAsJsonObject(), "subCategoryId").equals(r.param("subcategory"))) {
                    list.add(row);
                }
            }
            return list;
        });
        // the organisation's enrolment mode: SelfEnroll or TrainingRequest
        b.route("GET", "api/v1/ConfigurableParameters/GetValue/COURSE_ENROLL", r -> {
            JsonObject reply = new JsonObject();
            reply.addProperty("value", enrolMode(b, r.user()));
            return reply;
        });
        // whether the assessment screens show the score as a percentage: Yes or No, as the organisation sets it
        b.route("GET", "api/v1/ConfigurableParameters/GetValue/ShowAssessmentPercentage", r -> {
            JsonObject org = b.find("organisations", "orgCode", text(r.user(), "orgCode"));
            JsonObject reply = new JsonObject();
            reply.addProperty("storageStatus", org != null && flag(org, "showAssessmentPercentage") ? "Yes" : "No");
            return reply;
        });
        // course lists: the segments after mycourses are index, size, category, search, status,
        // course type, subcategory, subsubcategory, catalogue flag, sort, -, scope (All/Assigned)...
        Backend.Handler list = r -> courseList(b, r);
        b.route("GET", "api/v1/mycourses/{index}/{size}/{category}/{search}/{status}/{type}/{sub}/{subsub}/{catalogue}/{sort}/{x1}/{scope}/{x2}/{x3}/{x4}", list);
        b.route("GET", "api/v1/mycourses/{index}/{size}/{category}/{search}/{status}/{type}/{sub}/{subsub}/{catalogue}/{sort}/{x1}/{scope}/{x2}/{x3}/{x4}/{x5}", list);
        b.route("GET", "api/v1/mycourses/Getmodule/{courseid}", r -> details(b, r.user(), course(b, r, "courseid"), true));
        // a learner's Enroll asks this and then opens the course: where the organisation enrols by
        // itself, an applicable course whose prerequisite is done is enrolled in
        b.route("GET", "api/v1/mycourses/IsCourseApplicableToUser/{courseid}", r -> {
            JsonObject user = r.user();
            JsonObject course = course(b, r, "courseid");
            if (!applicable(b, user, course)) {
                return 0;
            }
            if ("SelfEnroll".equalsIgnoreCase(enrolMode(b, user)) && prerequisiteDone(b, user, course)) {
                enrolment(b, user, course, true);
            }
            return 1;
        });
        b.route("GET", "api/v1/mycourses/enrollCourse/{courseid}", r -> {
            JsonObject user = r.user();
            JsonObject course = course(b, r, "courseid");
            if (!applicable(b, user, course)) {
                throw new Backend.Fail(403, "The course is not open to you: request it first");
            }
            enrolment(b, user, course, true);
            return 1;
        });
        // the prerequisite course of a course and the user's status in it
        b.route("POST", "api/v1/Courses/GetPrerequisiteCourseStatus", r -> {
            JsonObject user = r.user();
            JsonObject course = course(b, r, "courseId");
            JsonObject pre = b.find("courses", "courseId", text(course, "prerequisiteCourseId"));
            JsonObject e = pre == null ? null : enrolment(b, user, pre, false);
            JsonObject reply = new JsonObject();
            reply.addProperty("courseId", pre == null ? 0 : pre.get("courseId").getAsInt());
            reply.addProperty("courseName", pre == null ? "" : text(pre, "courseTitle"));
            reply.addProperty("courseStatus", pre == null ? "completed" : e == null ? "notstarted" : text(e, "status"));
            return reply;
        });
        b.route("POST", "api/v1/c/coursesenrollrequest/PostCourseRequest", r -> {
            JsonObject user = r.user();
            JsonObject course = course(b, r, "courseId");
            if (enrolment(b, user, course, false) != null) {
                throw new Backend.Fail(409, "Already enrolled");
            }
            JsonObject request = request(b, user, course);
            if (request == null) {
                request = new JsonObject();
                request.add("userId", user.get("userId"));
                request.add("courseId", course.get("courseId"));
                b.table("courseRequests").add(request);
            }
            request.addProperty("requestStatus", "Requested");
            return null;
        });
        // the user's request for a course as text; 204 without one
        b.route("GET", "api/v1/c/coursesenrollrequest/getStatus/{courseid}", r -> {
            JsonObject request = request(b, r.user(), course(b, r, "courseid"));
            if (request == null) {
                throw new Backend.Fail(204, "", true);
            }
            return text(request, "requestStatus");
        });
        b.route("GET", "api/v1/mycourses/GetMultiLangualModules/{courseid}/{moduleid}", r -> languages(b, r, null));
        b.route("GET", "api/v1/mycourses/GetMultiLangualModules/{courseid}/{moduleid}/{selectedlanguagecode}",
                r -> languages(b, r, r.param("selectedlanguagecode")));
        // stores the language the user chose for a module and answers its version; none (an
        // empty list) for a code the module does not have, e.g. before the user chose one
        b.route("POST", "api/v1/MyCourses/AddUserPrefferedCourseLanguage", r -> {
            String code = r.param("languageCode") == null ? "" : r.param("languageCode");
            JsonArray chosen = languages(b, r, code);
            if (chosen.size() > 0) {
                progress(b, r.user(), r.intParam("courseId", 0), r.intParam("moduleId", 0), true)
                        .addProperty("selectedLanguageCode", code);
            }
            return chosen;
        });
        b.route("GET", "api/v1/AuthoringMaster/GetAuthoringMasterIdByModuleID/{moduleid}", r -> {
            r.user();
            for (JsonElement c : b.table("courses")) {
                JsonObject m = module(c.getAsJsonObject(), r.intParam("moduleid", 0));
                if (m != null && m.has("authoringMasterId")) {
                    return m.get("authoringMasterId");
                }
            }
            throw new Backend.Fail(404, "No authoring content for the module");
        });
        // the number of pages of an authoring module
        b.route("GET", "api/v1/AuthoringMaster/GetPageNumber/{authoringid}", r -> {
            r.user();
            int pages = 0;
            for (JsonElement row : b.table("authoringPages")) {
                pages += text(row.getAsJsonObject(), "authoringMasterId").equals(r.param("authoringid")) ? 1 : 0;
            }
            if (pages == 0) {
                throw new Backend.Fail(404, "No such authoring content");
            }
            return pages;
        });
        // the user's courses that are not completed, the one due first on top, then the surveys
        // the user has not answered; 204 for none
        b.route("GET", "api/v1/ToDoPriorityList/GetToDoList", r -> {
            JsonObject user = r.user();
            List<JsonObject> items = new ArrayList<>();
            for (JsonElement row : b.table("enrolments")) {
                JsonObject e = row.getAsJsonObject();
                JsonObject course = b.find("courses", "courseId", text(e, "courseId"));
                if (course == null || !text(e, "userId").equals(text(user, "userId")) || "completed".equals(text(e, "status"))) {
                    continue;
                }
                JsonObject item = new JsonObject();
                item.add("id", course.get("courseId"));
                item.add("title", course.get("courseTitle"));
                item.addProperty("type", "Course");
                item.addProperty("status", text(e, "status"));
                item.addProperty("scheduleDate", e.has("enrolledDate") ? text(e, "enrolledDate") : text(course, "createdDate"));
                item.addProperty("endDate", LocalDate.parse(text(item, "scheduleDate"))
                        .plusDays(course.get("completionPeriodDays").getAsInt()).toString());
                item.addProperty("priority", "inprogress".equals(text(e, "status")));
                items.add(item);
            }
            items.sort(Comparator.comparing(i -> text(i, "endDate")));
            // the organisation's surveys the user has not answered
            for (JsonElement row : b.table("surveys")) {
                JsonObject survey = row.getAsJsonObject();
                boolean answered = false;
                for (JsonElement response : b.table("surveyResponses")) {
                    answered |= text(response.getAsJsonObject(), "surveyId").equals(text(survey, "id"))
                            && text(response.getAsJsonObject(), "userId").equals(text(user, "userId"));
                }
                if (!answered && text(survey, "orgCode").equalsIgnoreCase(text(user, "orgCode"))) {
                    JsonObject item = new JsonObject();
                    item.add("id", survey.get("id"));
                    item.add("title", survey.get("surveySubject"));
                    item.addProperty("type", "Survey");
                    item.addProperty("status", "notstarted");
                    item.addProperty("scheduleDate", survey.has("startDate") ? text(survey, "startDate") : "");
                    item.addProperty("endDate", survey.has("endDate") ? text(survey, "endDate") : "");
                    item.addProperty("priority", false);
                    items.add(item);
                }
            }
            if (items.isEmpty()) {
                throw new Backend.Fail(204, "", true);
            }
            JsonArray todo = new JsonArray();
            items.forEach(todo::add);
            return todo;
        });
    }

    // ---- lists -----------------------------------------------------------------------------

    private static JsonArray courseList(Backend b, Backend.Request r) {
        JsonObject user = r.user();
        String category = given(r.param("category"));
        String search = given(r.param("search"));
        String status = given(r.param("status"));
        String type = given(r.param("type"));
        String sub = given(r.param("sub"));
        String subsub = given(r.param("subsub"));
        String sort = String.valueOf(given(r.param("sort")));
        boolean catalogue = "true".equalsIgnoreCase(r.param("catalogue"));
        boolean assigned = "Assigned".equalsIgnoreCase(r.param("scope"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement row : b.table("courses")) {
            JsonObject c = row.getAsJsonObject();
            JsonObject e = enrolment(b, user, c, false);
            boolean mine = e != null;
            if (!text(c, "orgCode").equalsIgnoreCase(text(user, "orgCode"))
                    || (assigned || !catalogue && !sort.matches("(?i)new|trending|toprated")) && !mine
                    || category != null && !"0".equals(category) && !text(c, "categoryId").equals(category)
                    || sub != null && !"0".equals(sub) && !text(c, "subCategoryId").equals(sub)
                    || subsub != null && subsub.matches("[1-9][0-9]*") && !text(c, "subSubCategoryId").equals(subsub)
                    || type != null && !text(c, "courseType").equalsIgnoreCase(type)
                    || status != null && !(mine && text(e, "status").equalsIgnoreCase(status))
                    || search != null && !(text(c, "courseTitle") + " " + text(c, "courseCode")).toLowerCase().contains(search.toLowerCase())) {
                continue;
            }
            JsonObject d = details(b, user, c, false);
            d.addProperty("createdDate", text(c, "createdDate"));
            int enrolled = 0;
            for (JsonElement other : b.table("enrolments")) {
                enrolled += text(other.getAsJsonObject(), "courseId").equals(text(c, "courseId")) ? 1 : 0;
            }
            d.addProperty("enrolCount", enrolled);
            rows.add(d);
        }
        Comparator<JsonObject> order;
        if ("toprated".equalsIgnoreCase(sort)) {
            order = Comparator.comparing((JsonObject d) -> -d.get("courseRating").getAsFloat());
        } else if ("trending".equalsIgnoreCase(sort)) {
            order = Comparator.comparing((JsonObject d) -> -d.get("enrolCount").getAsInt());
        } else if ("a-z".equalsIgnoreCase(sort) || "name".equalsIgnoreCase(sort)) {
            order = Comparator.comparing((JsonObject d) -> text(d, "courseTitle").toLowerCase());
        } else if ("z-a".equalsIgnoreCase(sort)) {
            order = Comparator.comparing((JsonObject d) -> text(d, "courseTitle").toLowerCase()).reversed();
        } else if ("expiringsoon".equalsIgnoreCase(sort)) {
            order = Comparator.comparing((JsonObject d) -> d.get("completionPeriodDays").getAsInt());
        } else {
            // new, recently and the rest: the newest course first
            order = Comparator.comparing((JsonObject d) -> text(d, "createdDate")).reversed();
        }
        rows.sort(order.thenComparing(d -> d.get("courseId").getAsInt()));
        return page(rows, r.intParam("index", 1), r.intParam("size", 10));
    }

    private static JsonArray page(List<JsonObject> rows, int index, int size) {
        JsonArray list = new JsonArray();
        // a page number or size below 1 asks for all
        boolean all = index < 1 || size < 1;
        int from = all ? 0 : (index - 1) * size;
        for (int i = from; i < (all ? rows.size() : Math.min(rows.size(), from + size)); i++) {
            list.add(rows.get(i));
        }
        return list;
    }

    // ---- one course ------------------------------------------------------------------------

    /** The course as ModelCourseDetails, with the user's state; with sections when asked. */
    private static JsonObject details(Backend b, JsonObject user, JsonObject c, boolean withModules) {
        JsonObject d = new JsonObject();
        for (String f : new String[] {"courseId", "courseCode", "courseTitle", "description", "language", "courseType",
                "learningApproach", "feedback", "feedbackId", "assignment", "assignmentId", "completionPeriodDays", "duration",
                "courseCreditPoints"}) {
            d.add(f, c.get(f));
        }
        d.addProperty("thumbnailPath", "../../../org-content/" + text(c, "thumbnailPath"));
        d.add("code", c.get("courseCode"));
        d.add("title", c.get("courseTitle"));
        JsonObject e = enrolment(b, user, c, false);
        JsonObject request = request(b, user, c);
        d.addProperty("status", e == null ? "notstarted" : text(e, "status"));
        d.addProperty("courseApplicable", e != null);
        d.addProperty("applicable", applicable(b, user, c));
        d.addProperty("courseApprovalStatus", e != null ? "Enrolled" : request == null ? "" : text(request, "requestStatus"));
        d.addProperty("isPreRequisiteCourse", c.get("prerequisiteCourseId").getAsInt() > 0 ? "True" : "False");
        d.addProperty("courseExpired", false);
        d.addProperty("expiryMessage", "");
        d.addProperty("certificateIssued", e != null && "completed".equals(text(e, "status")));
        d.addProperty("oJT", false);
        d.addProperty("managerEvaluation", false);
        d.addProperty("managerEvalStatus", "NA");
        // the stages: the course's assessments and the user's attempts, feedback and assignment
        boolean done = e != null && "completed".equals(text(e, "status"));
        int courseId = c.get("courseId").getAsInt();
        int total = 0;
        int finished = 0;
        for (JsonElement s : c.getAsJsonArray("sections")) {
            for (JsonElement m : s.getAsJsonObject().getAsJsonArray("modulesList")) {
                JsonObject p = progress(b, user, courseId, m.getAsJsonObject().get("moduleId").getAsInt(), false);
                total++;
                finished += p != null && "completed".equals(text(p, "status")) ? 1 : 0;
            }
        }
        d.addProperty("contentStatus", done || finished == total ? "completed" : finished > 0 ? "inprogress" : "notstarted");
        JsonObject pre = assessment(b, courseId, 0, "preAssessment");
        JsonObject post = assessment(b, courseId, 0, null);
        d.addProperty("preAssessment", pre != null);
        d.addProperty("preAssessmentStatus", done || attempted(b, user, pre, false) ? "completed" : "notstarted");
        d.addProperty("assessment", post != null);
        d.addProperty("assessmentStatus", done || attempted(b, user, post, true) ? "completed" : "notstarted");
        d.addProperty("adaptiveLearning", assessment(b, courseId, 0, "adaptiveLearning") != null);
        d.addProperty("feedbackStatus", done || submitted(b, "feedbackAnswers", user, courseId, 0) ? "completed" : "notstarted");
        d.addProperty("assignmentStatus", done || submitted(b, "assignmentSubmissions", user, courseId, 0) ? "completed" : "notstarted");
        float sum = 0;
        int ratings = 0;
        for (JsonElement row : b.table("courseRatings")) {
            if (row.getAsJsonObject().get("courseId").getAsInt() == courseId) {
                sum += row.getAsJsonObject().get("reviewRating").getAsFloat();
                ratings++;
            }
        }
        d.addProperty("courseRating", ratings == 0 ? c.get("courseRating").getAsFloat() : sum / ratings);
        if (withModules) {
            JsonArray sections = new JsonArray();
            JsonArray sequence = new JsonArray();
            for (JsonElement s : c.getAsJsonArray("sections")) {
                JsonObject section = s.getAsJsonObject().deepCopy();
                JsonArray modules = new JsonArray();
                for (JsonElement m : section.getAsJsonArray("modulesList")) {
                    JsonObject module = module(b, user, c, m.getAsJsonObject());
                    modules.add(module);
                    sequence.add(module);
                }
                section.add("modulesList", modules);
                sections.add(section);
            }
            d.add("sections", sections);
            d.add("modulesList", sequence);
            d.add("moduleSequenceList", sequence);
        }
        return d;
    }

    /** A module as ModelCourseModules: paths in the app's cipher, the user's state in it. */
    private static JsonObject module(Backend b, JsonObject user, JsonObject c, JsonObject m) {
        JsonObject out = new JsonObject();
        for (String f : new String[] {"moduleId", "moduleName", "description", "moduleType", "youtubeVideoId"}) {
            out.addProperty(f, text(m, f));
        }
        out.addProperty("actualModuleType", m.has("actualModuleType") ? text(m, "actualModuleType") : text(m, "moduleType"));
        // a web lesson's page is a path that the player puts its content host before (unless the
        // organisation keeps its content in blob storage); other files are whole URLs
        boolean web = text(m, "moduleType").equalsIgnoreCase("SCORM") || text(m, "moduleType").equalsIgnoreCase("nonSCORM");
        boolean blob = flag(b.find("organisations", "orgCode", text(user, "orgCode")), "blobStorage");
        out.addProperty("path", text(m, "path").isEmpty() ? "" : b.encrypt(web && !blob ? "assets/courses/" + text(m, "path")
                : b.url() + "/org-content/" + text(m, "path")).trim());
        out.addProperty("zipPath", text(m, "zipPath").isEmpty() ? "" : b.encrypt(b.url() + "/org-content/" + text(m, "zipPath")).trim());
        out.addProperty("multilingual", m.has("multilingual") && m.get("multilingual").getAsBoolean());
        int courseId = c.get("courseId").getAsInt();
        JsonObject p = progress(b, user, courseId, m.get("moduleId").getAsInt(), false);
        String status = p == null ? "notstarted" : text(p, "status");
        out.addProperty("status", status);
        out.addProperty("contentStatus", status);
        out.addProperty("selectedLanguageCode", p != null && p.has("selectedLanguageCode") ? text(p, "selectedLanguageCode") : "");
        // a multi-language module's path in the language the user chose (at first its first one)
        for (JsonElement l : m.has("languages") ? m.getAsJsonArray("languages") : new JsonArray()) {
            if (!out.has("multiLangContentPath") || text(l.getAsJsonObject(), "language").equals(text(out, "selectedLanguageCode"))) {
                out.addProperty("multiLangContentPath", b.url() + "/org-content/" + text(l.getAsJsonObject(), "contentPath"));
            }
        }
        out.addProperty("videoSeekedLocation", p != null && p.has("videoSeekedLocation") ? text(p, "videoSeekedLocation") : "0");
        JsonObject pre = assessment(b, courseId, m.get("moduleId").getAsInt(), "preAssessment");
        JsonObject post = assessment(b, courseId, m.get("moduleId").getAsInt(), null);
        out.addProperty("preAssessment", pre != null);
        out.addProperty("preAssessmentStatus", attempted(b, user, pre, false) ? "completed" : "notstarted");
        out.addProperty("assessment", post != null);
        out.addProperty("assessmentStatus", attempted(b, user, post, true) ? "completed" : "notstarted");
        out.addProperty("feedback", m.has("feedbackId"));
        out.add("feedbackId", m.get("feedbackId"));
        out.addProperty("feedbackStatus", submitted(b, "feedbackAnswers", user, courseId, m.get("moduleId").getAsInt()) ? "completed" : "notstarted");
        return out;
    }

    /** The course's (module 0) or module's assessment of a kind (null: the final assessment). */
    private static JsonObject assessment(Backend b, int courseId, int moduleId, String kind) {
        for (JsonElement row : b.table("assessments")) {
            JsonObject a = row.getAsJsonObject();
            boolean last = !flag(a, "preAssessment") && !flag(a, "contentAssessment") && !flag(a, "adaptiveLearning");
            if (a.get("courseId").getAsInt() == courseId && a.get("moduleId").getAsInt() == moduleId
                    && (kind == null ? last : flag(a, kind))) {
                return a;
            }
        }
        return null;
    }

    /** Whether the user took the assessment (with passed: and passed it). */
    private static boolean attempted(Backend b, JsonObject user, JsonObject assessment, boolean passed) {
        for (JsonElement row : b.table("assessmentAttempts")) {
            JsonObject t = row.getAsJsonObject();
            if (assessment != null && text(t, "userId").equals(text(user, "userId")) && text(t, "assessmentId").equals(text(assessment, "id"))
                    && (!passed || "Passed".equalsIgnoreCase(text(t, "status")))) {
                return true;
            }
        }
        return false;
    }

    /** Whether the table holds the user's answer for the module (0: the course itself). */
    private static boolean submitted(Backend b, String table, JsonObject user, int courseId, int moduleId) {
        for (JsonElement row : b.table(table)) {
            JsonObject t = row.getAsJsonObject();
            if (text(t, "userId").equals(text(user, "userId")) && text(t, "courseId").equals(String.valueOf(courseId))
                    && (t.has("moduleId") ? t.get("moduleId").getAsInt() : 0) == moduleId) {
                return true;
            }
        }
        return false;
    }

    /** The versions of a module by language (all, or the one of the given code). */
    private static JsonArray languages(Backend b, Backend.Request r, String code) {
        r.user();
        JsonObject course = course(b, r, r.params.containsKey("courseid") ? "courseid" : "courseId");
        JsonObject m = module(course, r.intParam(r.params.containsKey("moduleid") ? "moduleid" : "moduleId", 0));
        if (m == null) {
            throw new Backend.Fail(404, "No such module");
        }
        JsonArray list = new JsonArray();
        if (m.has("languages")) {
            for (JsonElement l : m.getAsJsonArray("languages")) {
                JsonObject lang = l.getAsJsonObject();
                if (code == null || text(lang, "language").equalsIgnoreCase(code)) {
                    JsonObject out = lang.deepCopy();
                    out.addProperty("contentPath", b.url() + "/org-content/" + text(lang, "contentPath"));
                    out.addProperty("isHavingSubModules", false);
                    list.add(out);
                }
            }
        }
        return list;
    }

    /**
     * Settles the user's enrolment in the course from the store: completed once every module is
     * done and every stage that the course has (pre-assessment, assessment, feedback, assignment).
     */
    static void settle(Backend b, JsonObject user, int courseId) {
        JsonObject c = b.find("courses", "courseId", String.valueOf(courseId));
        JsonObject e = c == null ? null : enrolment(b, user, c, false);
        if (e == null || "completed".equals(text(e, "status"))) {
            return;
        }
        JsonObject d = details(b, user, c, false);
        boolean done = true;
        for (String stage : new String[] {"content", "preAssessment", "assessment", "feedback", "assignment"}) {
            done &= d.has(stage) && !flag(d, stage) || "completed".equals(text(d, stage + "Status"));
        }
        e.addProperty("status", done ? "completed" : "inprogress");
        if (done) {
            e.addProperty("completedDate", LocalDate.now().toString());
        }
    }

    /** The organisation's enrolment mode: SelfEnroll (where it sets none) or TrainingRequest. */
    private static String enrolMode(Backend b, JsonObject user) {
        JsonObject org = b.find("organisations", "orgCode", text(user, "orgCode"));
        return org != null && org.has("courseEnroll") ? text(org, "courseEnroll") : "SelfEnroll";
    }

    /** Whether the course has no prerequisite or the user completed it. */
    private static boolean prerequisiteDone(Backend b, JsonObject user, JsonObject c) {
        JsonObject pre = b.find("courses", "courseId", text(c, "prerequisiteCourseId"));
        JsonObject e = pre == null ? null : enrolment(b, user, pre, false);
        return pre == null || e != null && "completed".equals(text(e, "status"));
    }

    /**
     * Open to the user: the course's organisation and roles include the user, and the user is
     * enrolled, or the course is open to enrol, or a request for it was approved.
     */
    private static boolean applicable(Backend b, JsonObject user, JsonObject c) {
        boolean role = c.getAsJsonArray("roles").size() == 0;
        for (JsonElement r : c.getAsJsonArray("roles")) {
            role |= r.getAsString().equalsIgnoreCase(text(user, "userRole"));
        }
        JsonObject request = request(b, user, c);
        return text(c, "orgCode").equalsIgnoreCase(text(user, "orgCode")) && role
                && (enrolment(b, user, c, false) != null || "open".equals(text(c, "enrolMode"))
                || request != null && "Approved".equalsIgnoreCase(text(request, "requestStatus")));
    }

    // ---- store rows ------------------------------------------------------------------------

    private static JsonObject course(Backend b, Backend.Request r, String param) {
        JsonObject c = b.find("courses", "courseId", r.param(param));
        if (c == null) {
            throw new Backend.Fail(404, "No such course");
        }
        return c;
    }

    private static JsonObject module(JsonObject course, int moduleId) {
        for (JsonElement s : course.getAsJsonArray("sections")) {
            for (JsonElement m : s.getAsJsonObject().getAsJsonArray("modulesList")) {
                if (m.getAsJsonObject().get("moduleId").getAsInt() == moduleId) {
                    return m.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** The user's enrolment in the course; with create, a new one (not started) when absent. */
    private static JsonObject enrolment(Backend b, JsonObject user, JsonObject course, boolean create) {
        for (JsonElement row : b.table("enrolments")) {
            JsonObject e = row.getAsJsonObject();
            if (text(e, "userId").equals(text(user, "userId")) && text(e, "courseId").equals(text(course, "courseId"))) {
                return e;
            }
        }
        if (!create) {
            return null;
        }
        JsonObject e = new JsonObject();
        e.add("userId", user.get("userId"));
        e.add("courseId", course.get("courseId"));
        e.addProperty("status", "notstarted");
        e.addProperty("enrolledDate", LocalDate.now().toString());
        b.table("enrolments").add(e);
        return e;
    }

    private static JsonObject request(Backend b, JsonObject user, JsonObject course) {
        for (JsonElement row : b.table("courseRequests")) {
            JsonObject q = row.getAsJsonObject();
            if (text(q, "userId").equals(text(user, "userId")) && text(q, "courseId").equals(text(course, "courseId"))) {
                return q;
            }
        }
        return null;
    }

    private static JsonObject progress(Backend b, JsonObject user, int courseId, int moduleId, boolean create) {
        for (JsonElement row : b.table("moduleProgress")) {
            JsonObject p = row.getAsJsonObject();
            if (text(p, "userId").equals(text(user, "userId")) && p.get("courseId").getAsInt() == courseId
                    && p.get("moduleId").getAsInt() == moduleId) {
                return p;
            }
        }
        if (!create) {
            return null;
        }
        JsonObject p = new JsonObject();
        p.add("userId", user.get("userId"));
        p.addProperty("courseId", courseId);
        p.addProperty("moduleId", moduleId);
        p.addProperty("status", "notstarted");
        b.table("moduleProgress").add(p);
        return p;
    }

    /** A path segment's value, or null for the app's "null", "undefined", "All" or empty. */
    private static String given(String value) {
        return value == null || value.isEmpty() || value.equalsIgnoreCase("null") || value.equalsIgnoreCase("undefined")
                || value.equalsIgnoreCase("All") ? null : value;
    }

    private static boolean flag(JsonObject row, String field) {
        return row.has(field) && !row.get(field).isJsonNull() && row.get(field).getAsBoolean();
    }

    private static String text(JsonObject row, String field) {
        JsonElement v = row.get(field);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }
}
