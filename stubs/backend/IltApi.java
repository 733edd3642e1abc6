/*
 * Part of the stand-in backend (see Backend): instructor-led training (ILT): the ILT course
 * modules and their schedules, registration requests and availability, attendance by OTP or by
 * the trainer scanning a learner's QR code, and the calendars of the learner, the trainer and the
 * organisation's academies.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

final class IltApi {

    private static final Random RANDOM = new Random();

    private IltApi() {
    }

    static void register(Backend b) {
        // the ILT course modules with a schedule the user is registered in or trains
        b.route("GET", "api/v1/ILTTrainingAttendance/GetILTCourses/{pageIndex}/{pageSize}", r -> {
            String me = r.user().get("userId").getAsString();
            JsonArray list = new JsonArray();
            for (JsonElement row : b.table("iltCourses")) {
                JsonObject c = row.getAsJsonObject();
                for (JsonObject s : schedules(b, c.get("courseID").getAsInt(), c.get("moduleID").getAsInt())) {
                    if (visible(b, s, me)) {
                        list.add(c);
                        break;
                    }
                }
            }
            return page(list, r.intParam("pageindex", 1), r.intParam("pagesize", 10));
        });
        b.route("GET", "api/v1/ConfigurableParameters/GetValue/AttendanceOnCurrentDate", r -> {
            JsonObject setting = b.find("iltSettings", "orgCode", r.user().get("orgCode").getAsString());
            JsonObject reply = new JsonObject();
            reply.addProperty("attendanceStatus", setting == null ? "No" : setting.get("attendanceOnCurrentDate").getAsString());
            return reply;
        });
        b.route("GET", "api/v1/ILTTrainingAttendance/GetILTSchedules/{pageIndex}/{pageSize}/{courseID}/{moduleID}", r -> {
            String me = r.user().get("userId").getAsString();
            JsonArray list = new JsonArray();
            for (JsonObject s : schedules(b, r.intParam("courseid", 0), r.intParam("moduleid", 0))) {
                if (visible(b, s, me)) {
                    JsonObject item = new JsonObject();
                    item.add("scheduleID", s.get("scheduleID"));
                    item.add("scheduleCode", s.get("scheduleCode"));
                    item.add("place", s.get("place"));
                    item.add("venue", s.get("venue"));
                    // ScheduleAdapter2 shows start + " - " + end: "10:00 - 13:00, 17 Dec 2026 - 18 Dec 2026"
                    item.add("scheduleStartTimeDetails", s.get("startTime"));
                    item.addProperty("scheduleEndTimeDetails", s.get("endTime").getAsString() + ", " + display(s.get("startDate").getAsString())
                            + " - " + display(s.get("endDate").getAsString()));
                    list.add(item);
                }
            }
            return page(list, r.intParam("pageindex", 1), r.intParam("pagesize", 10));
        });
        // the user's registered schedule of a module, else the module's schedules with the user's requests
        b.route("GET", "api/v1/ILTRequestResponse/GetByModuleID//{ModuleID}/{CourseID}", r -> {
            String me = r.user().get("userId").getAsString();
            List<JsonObject> schedules = schedules(b, r.intParam("courseid", 0), r.intParam("moduleid", 0));
            if (schedules.isEmpty()) {
                throw new Backend.Fail(404, "NotFound");
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("overallStatus", "");
            JsonArray list = new JsonArray();
            for (JsonObject s : schedules) {
                JsonObject reg = registration(b, s, me);
                String status = reg == null ? "" : reg.get("trainingRequesStatus").getAsString();
                JsonObject details = details(s, status);
                if (reg != null && !status.matches("Requested|Rejected|Waiting")) {
                    details.add("eventLogo", s.get("eventLogo"));
                    reply.add("requestScheduleDetailsForRegistered", details);
                    reply.add("overallStatus", reg.get("overallStatus"));
                }
                list.add(details);
            }
            reply.add("requestScheduleDetailsList", list);
            return reply;
        });
        // a request for a schedule, or the registered user's availability for it
        b.route("POST", "api/v1/ILTRequestResponse/PostRequest", r -> {
            String me = r.user().get("userId").getAsString();
            String status = String.valueOf(r.param("trainingRequesStatus"));
            JsonObject s = b.find("iltSchedules", "scheduleID", r.param("scheduleID"));
            if (s == null || s.get("courseID").getAsInt() != r.intParam("courseID", 0) || s.get("moduleID").getAsInt() != r.intParam("moduleID", 0)) {
                throw new Backend.Fail(400, "InvalidData");
            }
            JsonObject reg = registration(b, s, me);
            if (status.equals("Requested")) {
                for (JsonObject other : schedules(b, s.get("courseID").getAsInt(), s.get("moduleID").getAsInt())) {
                    if (registration(b, other, me) != null) {
                        throw new Backend.Fail(400, "AlreadyRequested");
                    }
                }
                reg = new JsonObject();
                reg.addProperty("userId", me);
                reg.add("scheduleID", s.get("scheduleID"));
                reg.addProperty("overallStatus", "");
                b.table("iltRegistrations").add(reg);
            } else if (!status.equals("Availability") && !status.equals("Unavailability") || reg == null
                    || reg.get("trainingRequesStatus").getAsString().matches("Requested|Rejected|Waiting")) {
                throw new Backend.Fail(400, "InvalidData");
            }
            reg.addProperty("trainingRequesStatus", status);
            reg.addProperty("reason", r.param("reason") == null ? "" : r.param("reason"));
            return reg;
        });
        b.route("POST", "api/v1/ILTTrainingAttendance", r -> {
            JsonObject me = r.user();
            JsonArray marks = r.body != null && r.body.isJsonArray() ? r.body.getAsJsonArray() : new JsonArray();
            if (marks.size() == 0) {
                throw fail("InvalidData");
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : marks) {
                rows.add(attendance(b, me, e.getAsJsonObject()));
            }
            for (JsonObject row : rows) {
                b.table("iltAttendance").add(row);
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("marked", rows.size());
            return reply;
        });
        // a new OTP for the user's attendance, sent to the mobile number on record
        b.route("POST", "api/v1/ILTTrainingAttendance/RegenerateOTP", r -> {
            JsonObject me = r.user();
            JsonObject s = b.find("iltSchedules", "scheduleID", r.param("scheduleId"));
            if (s == null || registration(b, s, me.get("userId").getAsString()) == null
                    || !me.get("mobile").getAsString().equals(r.param("mobileNumber"))) {
                return false;
            }
            JsonObject otp = new JsonObject();
            otp.addProperty("userId", me.get("userId").getAsString());
            otp.add("scheduleID", s.get("scheduleID"));
            otp.addProperty("otp", String.format("%06d", RANDOM.nextInt(1000000)));
            b.table("iltOtps").add(otp);
            return true;
        });
        // the session days of a registered user's schedule, with what the user did on each
        b.route("POST", "api/v1/ILTTrainingAttendance/GetDetailsForUserAttendance", r -> {
            String me = r.user().get("userId").getAsString();
            JsonObject s = b.find("iltSchedules", "scheduleID", r.param("scheduleID"));
            if (s == null || registration(b, s, me) == null) {
                throw new Backend.Fail(404, "NotFound");
            }
            JsonArray days = new JsonArray();
            SimpleDateFormat shown = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.US);
            for (Calendar day : days(s)) {
                String date = day(day.getTime());
                JsonObject item = new JsonObject();
                item.addProperty("attendanceDate", shown.format(day.getTime()));
                item.addProperty("attendanceStatus", holiday(s, date) ? "Holiday" : attended(b, s, me, date) ? "Attended" : "NA");
                days.add(item);
            }
            return days;
        });
        b.route("GET", "api/v1/ILTSchedule/GetAcademyTypeAhead/Internal", r -> {
            String org = r.user().get("orgCode").getAsString();
            JsonArray list = new JsonArray();
            for (JsonElement row : b.table("academies")) {
                if (row.getAsJsonObject().get("orgCode").getAsString().equals(org)) {
                    JsonObject a = new JsonObject();
                    a.add("id", row.getAsJsonObject().get("id"));
                    a.add("title", row.getAsJsonObject().get("title"));
                    list.add(a);
                }
            }
            return list;
        });
        b.route("POST", "api/v1/calendar/ILTCalenderData", r -> calendar(b, r, "learner"));
        b.route("POST", "api/v1/calendar/ILTCalenderDataForTrainer", r -> calendar(b, r, "trainer"));
        b.route("POST", "api/v1/calendar/OrganizationCalenderData", r -> calendar(b, r, "organisation"));
    }

    /** One attendance mark: the learner's own by the session OTP, or a learner's by the trainer's QR scan. */
    private static JsonObject attendance(Backend b, JsonObject me, JsonObject mark) {
        JsonObject s = b.find("iltSchedules", "scheduleID", mark.get("scheduleId").getAsString());
        if (s == null || s.get("courseID").getAsInt() != mark.get("courseId").getAsInt()
                || s.get("moduleID").getAsInt() != mark.get("moduleId").getAsInt()) {
            throw fail("No such schedule");
        }
        String date = text(mark, "attendanceDate").split("T")[0];
        if (!open(s, date)) {
            throw fail("The session is not open for attendance on this date");
        }
        String otp = text(mark, "otp");
        String learner = text(mark, "userId");
        String method;
        if (!otp.isEmpty()) {
            learner = me.get("userId").getAsString();
            if (registration(b, s, learner) == null || !otpValid(b, s, learner, otp)) {
                throw fail("Invalid OTP");
            }
            method = "OTP";
        } else if (!learner.isEmpty()) {
            if (!me.get("userId").getAsString().equals(s.get("trainerId").getAsString())) {
                throw fail("Only the trainer of the session marks attendance by QR code");
            }
            if (registration(b, s, learner) == null) {
                throw fail("The learner is not registered for this session");
            }
            method = "QR";
        } else {
            throw fail("InvalidData");
        }
        if (attended(b, s, learner, date)) {
            throw new Backend.Fail(420, "Attendance already marked");
        }
        JsonObject row = new JsonObject();
        row.add("scheduleID", s.get("scheduleID"));
        row.addProperty("userId", learner);
        row.addProperty("date", date);
        row.addProperty("method", method);
        row.addProperty("markedBy", me.get("userId").getAsString());
        return row;
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    /** A 400 whose body carries the reason in the error body's description. */
    private static Backend.Fail fail(String description) {
        JsonObject body = new JsonObject();
        body.addProperty("message", "InvalidData");
        body.addProperty("description", description);
        return new Backend.Fail(400, body.toString(), true);
    }

    private static boolean otpValid(Backend b, JsonObject s, String userId, String otp) {
        if (otp.equals(s.get("otp").getAsString())) {
            return true;
        }
        for (JsonElement row : b.table("iltOtps")) {
            JsonObject o = row.getAsJsonObject();
            if (o.get("userId").getAsString().equals(userId) && o.get("scheduleID").getAsInt() == s.get("scheduleID").getAsInt()
                    && o.get("otp").getAsString().equals(otp)) {
                return true;
            }
        }
        return false;
    }

    /** A session is open for attendance on its days up to today, holidays excepted. */
    private static boolean open(JsonObject s, String date) {
        if (date.isEmpty() || holiday(s, date) || date.compareTo(day(new Date())) > 0) {
            return false;
        }
        return date.compareTo(s.get("startDate").getAsString().substring(0, 10)) >= 0
                && date.compareTo(s.get("endDate").getAsString().substring(0, 10)) <= 0;
    }

    private static boolean holiday(JsonObject s, String date) {
        for (JsonElement h : s.getAsJsonArray("holidays")) {
            if (h.getAsString().equals(date)) {
                return true;
            }
        }
        return false;
    }

    private static boolean attended(Backend b, JsonObject s, String userId, String date) {
        for (JsonElement row : b.table("iltAttendance")) {
            JsonObject a = row.getAsJsonObject();
            if (a.get("scheduleID").getAsInt() == s.get("scheduleID").getAsInt() && a.get("userId").getAsString().equals(userId)
                    && a.get("date").getAsString().equals(date)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The events, one a session day, in the asked date range: of the user's schedules, of those the
     * user trains, or of an academy's (all academies without orgId).
     */
    private static JsonArray calendar(Backend b, Backend.Request r, String whose) {
        JsonObject me = r.user();
        String from = String.valueOf(r.param("startDate"));
        String to = String.valueOf(r.param("endDate"));
        from = from.length() < 10 ? "" : from.substring(0, 10);
        to = to.length() < 10 ? "9999-12-31" : to.substring(0, 10);
        int orgId = r.intParam("orgId", 0);
        JsonArray events = new JsonArray();
        for (JsonElement row : b.table("iltSchedules")) {
            JsonObject s = row.getAsJsonObject();
            boolean shown = whose.equals("learner") ? registration(b, s, me.get("userId").getAsString()) != null
                    : whose.equals("trainer") ? s.get("trainerId").getAsString().equals(me.get("userId").getAsString())
                    : orgId == 0 || s.get("academyId").getAsInt() == orgId;
            JsonObject course = b.find("iltCourses", "moduleID", s.get("moduleID").getAsString());
            if (!shown || course == null) {
                continue;
            }
            for (Calendar d : days(s)) {
                String date = day(d.getTime());
                if (holiday(s, date) || date.compareTo(from) < 0 || date.compareTo(to) > 0) {
                    continue;
                }
                JsonObject e = new JsonObject();
                e.addProperty("title", course.get("moduleTitle").getAsString() + " (" + s.get("scheduleCode").getAsString() + ")");
                e.addProperty("start", date + "T" + s.get("startTime").getAsString() + ":00");
                e.addProperty("end", date + "T" + s.get("endTime").getAsString() + ":00");
                e.add("startTimes", s.get("startTime"));
                e.add("endTimes", s.get("endTime"));
                e.add("courseId", s.get("courseID"));
                e.add("courseName", course.get("courseTitle"));
                e.add("moduleName", course.get("moduleTitle"));
                e.add("placeName", s.get("venue"));
                events.add(e);
            }
        }
        return events;
    }

    private static List<JsonObject> schedules(Backend b, int courseId, int moduleId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement row : b.table("iltSchedules")) {
            JsonObject s = row.getAsJsonObject();
            if (s.get("courseID").getAsInt() == courseId && s.get("moduleID").getAsInt() == moduleId) {
                list.add(s);
            }
        }
        return list;
    }

    private static JsonObject registration(Backend b, JsonObject s, String userId) {
        for (JsonElement row : b.table("iltRegistrations")) {
            JsonObject reg = row.getAsJsonObject();
            if (reg.get("scheduleID").getAsInt() == s.get("scheduleID").getAsInt() && reg.get("userId").getAsString().equals(userId)) {
                return reg;
            }
        }
        return null;
    }

    /** A registered learner sees a schedule, and so does its trainer. */
    private static boolean visible(Backend b, JsonObject s, String userId) {
        JsonObject reg = registration(b, s, userId);
        return s.get("trainerId").getAsString().equals(userId)
                || reg != null && !reg.get("trainingRequesStatus").getAsString().matches("Requested|Rejected|Waiting");
    }

    private static JsonObject details(JsonObject s, String status) {
        JsonObject d = new JsonObject();
        d.add("id", s.get("scheduleID"));
        for (String key : new String[] {"scheduleCode", "academyAgencyName", "startTime", "endTime", "startDate", "endDate", "postalAddress"}) {
            d.add(key, s.get(key));
        }
        d.addProperty("trainingRequesStatus", status);
        return d;
    }

    private static List<Calendar> days(JsonObject s) {
        List<Calendar> days = new ArrayList<>();
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            Calendar day = Calendar.getInstance();
            day.setTime(f.parse(s.get("startDate").getAsString().substring(0, 10)));
            Date end = f.parse(s.get("endDate").getAsString().substring(0, 10));
            while (!day.getTime().after(end)) {
                days.add((Calendar) day.clone());
                day.add(Calendar.DAY_OF_MONTH, 1);
            }
        } catch (ParseException e) {
            throw new IllegalStateException(e);
        }
        return days;
    }

    private static String day(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date);
    }

    private static String display(String date) {
        try {
            return new SimpleDateFormat("dd MMM yyyy", Locale.US).format(new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date.substring(0, 10)));
        } catch (ParseException e) {
            return date;
        }
    }

    private static JsonArray page(JsonArray list, int page, int size) {
        JsonArray part = new JsonArray();
        int from = Math.max(0, (page - 1) * Math.max(1, size));
        for (int i = from; i < list.size() && i < from + Math.max(1, size); i++) {
            part.add(list.get(i));
        }
        return part;
    }
}
