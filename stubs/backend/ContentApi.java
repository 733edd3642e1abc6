/*
 * Part of the stand-in backend (see Backend): the content the course players load (files under
 * content/ or org-content/ and the SCORM pages under assets/courses/, generated from the module
 * they belong to), the files users uploaded, the files of the knowledge hub's and the wall's
 * rows, module downloads, content completion, SCORM bookmarks, authoring pages and certificate data.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.pdf.PdfWriter;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

final class ContentApi {

    private ContentApi() {
    }

    static void register(Backend b) {
        // content files, at any depth below the content roots
        StringBuilder pattern = new StringBuilder();
        for (int depth = 1; depth <= 8; depth++) {
            pattern.append("/{p").append(depth).append('}');
            b.route("GET", "org-content" + pattern, r -> file(b, r.path));
            b.route("GET", "assets/courses" + pattern, r -> file(b, r.path));
            b.route("GET", "content" + pattern, r -> file(b, r.path));
        }
        // a module's file for the offline store: the package of a SCORM/web module, else its file
        b.route("GET", "api/v1/mycourses/getcontentfile/{courseId}/{moduleId}", r -> {
            r.user();
            JsonObject module = module(b, r.intParam("courseid", 0), r.intParam("moduleid", 0));
            String path = text(module, "zipPath").isEmpty() ? text(module, "path") : text(module, "zipPath");
            if (path.isEmpty()) {
                throw new Backend.Fail(404, "The module has no file");
            }
            return file(b, path);
        });
        // a player reports a module's state: the event is the app's cipher of courseId + state,
        // the location where a video stopped
        b.route("POST", "api/v1/ContentCompletionStatus", r -> {
            JsonObject user = r.user();
            int courseId = r.intParam("courseId", 0);
            String event = r.param("eventName") == null ? null : b.decrypt(r.param("eventName"));
            if (event == null || !event.startsWith(String.valueOf(courseId))) {
                throw new Backend.Fail(400, "Bad completion event");
            }
            module(b, courseId, r.intParam("moduleId", 0));
            String state = event.substring(String.valueOf(courseId).length());
            if (state.equalsIgnoreCase("completed")) {
                complete(b, user, courseId, r.intParam("moduleId", 0));
            } else {
                JsonObject progress = progress(b, user, courseId, r.intParam("moduleId", 0));
                if (!"completed".equals(text(progress, "status"))) {
                    progress.addProperty("status", state);
                }
                if (r.param("location") != null && !r.param("location").isEmpty()) {
                    progress.addProperty("videoSeekedLocation", r.param("location"));
                }
                JsonObject enrolment = enrolment(b, user, courseId);
                if (enrolment != null && "notstarted".equals(text(enrolment, "status"))) {
                    enrolment.addProperty("status", "inprogress");
                }
            }
            return null;
        });
        // the SCORM values the user's attempts stored for a module
        b.route("GET", "api/v1/Scorm/Mobile/{courseId}/{moduleId}", r -> {
            String me = r.user().get("userId").getAsString();
            JsonArray list = new JsonArray();
            for (JsonElement row : b.table("scormData")) {
                JsonObject v = row.getAsJsonObject();
                if (v.get("userId").getAsString().equals(me) && v.get("courseId").getAsInt() == r.intParam("courseid", 0)
                        && v.get("moduleId").getAsInt() == r.intParam("moduleid", 0)) {
                    JsonObject item = v.deepCopy();
                    item.remove("userId");
                    list.add(item);
                }
            }
            return list;
        });
        // stores SCORM values; a lesson status of completed or passed completes the module
        b.route("POST", "api/v1/Scorm/MobileV3", r -> {
            JsonObject user = r.user();
            if (r.body == null || !r.body.isJsonArray()) {
                throw new Backend.Fail(400, "A list of values is expected");
            }
            for (JsonElement e : r.body.getAsJsonArray()) {
                JsonObject item = e.getAsJsonObject();
                int courseId = item.get("courseId").getAsInt();
                int moduleId = item.get("moduleId").getAsInt();
                module(b, courseId, moduleId);
                String name = item.get("varName").getAsString();
                String value = item.get("varValue").isJsonNull() ? "" : item.get("varValue").getAsString();
                JsonObject row = null;
                for (JsonElement old : b.table("scormData")) {
                    JsonObject v = old.getAsJsonObject();
                    if (v.get("userId").getAsString().equals(user.get("userId").getAsString()) && v.get("courseId").getAsInt() == courseId
                            && v.get("moduleId").getAsInt() == moduleId && v.get("varName").getAsString().equals(name)) {
                        row = v;
                    }
                }
                if (row == null) {
                    row = new JsonObject();
                    row.add("userId", user.get("userId"));
                    row.addProperty("courseId", courseId);
                    row.addProperty("moduleId", moduleId);
                    row.addProperty("varName", name);
                    b.table("scormData").add(row);
                }
                row.addProperty("varValue", value);
                if ((name.equals("cmi.core.lesson_status") || name.equals("cmi.completion_status") || name.equals("cmi.success_status"))
                        && (value.equals("completed") || value.equals("passed"))) {
                    complete(b, user, courseId, moduleId);
                }
            }
            return null;
        });
        // one page of an authoring (micro-learning) module
        b.route("GET", "api/v1/AuthoringMaster/GetDetailsByAuthoringId/{authoringId}/{pageNo}/{startPage}", r -> {
            r.user();
            JsonArray list = new JsonArray();
            for (JsonElement row : b.table("authoringPages")) {
                JsonObject p = row.getAsJsonObject();
                if (p.get("authoringMasterId").getAsInt() == r.intParam("authoringid", 0)
                        && p.get("pageNumber").getAsInt() == r.intParam("pageno", 0)) {
                    list.add(p);
                }
            }
            return list;
        });
        // the data of the user's certificate for a completed course
        b.route("GET", "api/v1/CertificateTemplates/GetCertificateTemplateResult/{courseId}", r -> {
            JsonObject user = r.user();
            JsonObject course = b.find("courses", "courseId", r.param("courseid"));
            JsonObject enrolment = enrolment(b, user, r.intParam("courseid", 0));
            if (course == null || enrolment == null || !"completed".equals(text(enrolment, "status"))) {
                throw new Backend.Fail(400, "The course is not completed");
            }
            JsonObject data = new JsonObject();
            data.add("userName", user.get("userName"));
            data.add("courseTitle", course.get("courseTitle"));
            data.add("certificateImageName", course.get("certificateImageName"));
            data.addProperty("designation", text(user, "designation"));
            data.addProperty("completionDate", text(enrolment, "completedDate").isEmpty() ? LocalDate.now().toString() : text(enrolment, "completedDate"));
            data.addProperty("authorityName", text(b.find("organisations", "orgCode", text(user, "orgCode")), "certificateAuthority"));
            data.add("employeeCode", user.get("userId"));
            return data;
        });
    }

    /** The user's progress row of the module, added when there is none. */
    static JsonObject progress(Backend b, JsonObject user, int courseId, int moduleId) {
        String me = user.get("userId").getAsString();
        for (JsonElement row : b.table("moduleProgress")) {
            JsonObject p = row.getAsJsonObject();
            if (p.get("userId").getAsString().equals(me) && p.get("courseId").getAsInt() == courseId && p.get("moduleId").getAsInt() == moduleId) {
                return p;
            }
        }
        JsonObject progress = new JsonObject();
        progress.addProperty("userId", me);
        progress.addProperty("courseId", courseId);
        progress.addProperty("moduleId", moduleId);
        b.table("moduleProgress").add(progress);
        return progress;
    }

    /** Marks the module completed for the user; with every module and stage done, the course too. */
    private static void complete(Backend b, JsonObject user, int courseId, int moduleId) {
        progress(b, user, courseId, moduleId).addProperty("status", "completed");
        CatalogueApi.settle(b, user, courseId);
    }

    private static JsonObject enrolment(Backend b, JsonObject user, int courseId) {
        for (JsonElement row : b.table("enrolments")) {
            JsonObject e = row.getAsJsonObject();
            if (e.get("userId").getAsString().equals(user.get("userId").getAsString()) && e.get("courseId").getAsInt() == courseId) {
                return e;
            }
        }
        return null;
    }

    private static List<JsonObject> modules(JsonObject course) {
        List<JsonObject> list = new ArrayList<>();
        if (course != null && course.has("sections")) {
            for (JsonElement s : course.getAsJsonArray("sections")) {
                for (JsonElement m : s.getAsJsonObject().getAsJsonArray("modulesList")) {
                    list.add(m.getAsJsonObject());
                }
            }
        }
        return list;
    }

    /** The module of the course; 404 when the course holds no such module. */
    private static JsonObject module(Backend b, int courseId, int moduleId) {
        for (JsonObject m : modules(b.find("courses", "courseId", String.valueOf(courseId)))) {
            if (m.get("moduleId").getAsInt() == moduleId) {
                return m;
            }
        }
        throw new Backend.Fail(404, "No module " + moduleId + " in course " + courseId);
    }

    private static String text(JsonObject row, String field) {
        return row == null || !row.has(field) || row.get(field).isJsonNull() ? "" : row.get(field).getAsString();
    }

    /**
     * The file that a content path names: the seed's paths ("content/...") are found at the end of
     * the requested path; the files of a SCORM/web module's package lie in the folder of its page.
     */
    private static Backend.Content file(Backend b, String requested) throws IOException {
        requested = URLDecoder.decode(requested.replace("+", "%2B"), "UTF-8");
        // the files users uploaded, the newest first, also under prod-content where they lie outside blob storage
        JsonArray uploads = b.table("uploads");
        for (int i = uploads.size() - 1; i >= 0; i--) {
            String path = text(uploads.get(i).getAsJsonObject(), "path");
            if (requested.endsWith(path) || requested.endsWith(path.replace("/org-content/", "/org-content/prod-content/"))) {
                String type = URLConnection.guessContentTypeFromName(path);
                return new Backend.Content(java.util.Base64.getDecoder().decode(text(uploads.get(i).getAsJsonObject(), "bytes")),
                        type == null ? "application/octet-stream" : type);
            }
        }
        // the files that the rows name (hub, news, wall, products): the library asks for a book by its name alone
        for (String[] named : NAMED) {
            for (JsonElement row : b.table(named[0])) {
                for (int field = 2; field < named.length; field++) {
                    String path = text(row.getAsJsonObject(), named[field]);
                    if (path.contains(".") && (requested.endsWith(path)
                            || requested.endsWith("/org-content/prod-content/" + path.substring(path.lastIndexOf('/') + 1)))) {
                        return document(text(row.getAsJsonObject(), named[1]), path.substring(path.lastIndexOf('.') + 1).toLowerCase());
                    }
                }
            }
        }
        for (String[] named : NAMED_IN_LISTS) {
            for (JsonElement row : b.table(named[0])) {
                for (JsonElement item : row.getAsJsonObject().has(named[2]) ? row.getAsJsonObject().getAsJsonArray(named[2]) : new JsonArray()) {
                    String path = text(item.getAsJsonObject(), named[3]);
                    if (path.contains(".") && requested.endsWith(path)) {
                        return document(text(row.getAsJsonObject(), named[1]), path.substring(path.lastIndexOf('.') + 1).toLowerCase());
                    }
                }
            }
        }
        for (JsonElement c : b.table("courses")) {
            JsonObject course = c.getAsJsonObject();
            if (!text(course, "thumbnailPath").isEmpty() && requested.endsWith(text(course, "thumbnailPath"))) {
                return image(text(course, "courseTitle"));
            }
            for (JsonObject m : modules(course)) {
                String name = text(m, "moduleName");
                String type = text(m, "moduleType");
                boolean web = type.equalsIgnoreCase("SCORM") || type.equalsIgnoreCase("nonSCORM");
                String page = text(m, "path");
                String folder = page.contains("/") ? page.substring(0, page.lastIndexOf('/') + 1) : page;
                if (web && !text(m, "zipPath").isEmpty() && requested.endsWith(text(m, "zipPath"))) {
                    return new Backend.Content(scormPackage(name, page.substring(folder.length())), "application/zip");
                }
                if (web && !folder.isEmpty() && requested.endsWith(folder + "imsmanifest.xml")) {
                    return new Backend.Content(manifest(name, page.substring(folder.length())), "text/xml");
                }
                if (web && !page.isEmpty() && requested.endsWith(page)) {
                    return new Backend.Content(lesson(name), "text/html; charset=utf-8");
                }
                List<String> paths = new ArrayList<>();
                paths.add(page);
                if (m.has("languages")) {
                    for (JsonElement l : m.getAsJsonArray("languages")) {
                        paths.add(text(l.getAsJsonObject(), "contentPath"));
                    }
                }
                for (String path : paths) {
                    if (!web && path.contains(".") && requested.endsWith(path)) {
                        String extension = path.substring(path.lastIndexOf('.') + 1).toLowerCase();
                        return m.has("seconds") ? media(extension, m.get("seconds").getAsInt()) : document(name, extension);
                    }
                }
            }
        }
        if (requested.endsWith("assets/courses/frame.html")) {
            return new Backend.Content(FRAME.getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
        }
        throw new Backend.Fail(404, "No content at " + requested);
    }

    /** The tables whose rows name files: the table, the field of a row's title, the fields of its files. */
    private static final String[][] NAMED = {
            {"libraryBooks", "bookName", "bookFile", "bookImage"},
            {"publicationFolders", "folderTitle", "file", "icon"},
            {"publications", "publication", "file", "icon"},
            {"mediaFiles", "filePath", "filePath"},
            {"policyDocuments", "policyLabel", "contentPath"},
            {"newsUpdates", "headline", "imagePath", "videoPath"},
            {"products", "productName", "thumbnail"}};

    /** The tables whose rows list files: the table, the field of a row's title, the list, the field of its files. */
    private static final String[][] NAMED_IN_LISTS = {
            {"wallFeeds", "caption", "wallFeedContents", "location"},
            {"products", "productName", "images", "imagePath"},
            {"products", "productName", "contents", "filePath"}};

    /** The frame page that hosts an online SCORM lesson: it loads the page the app names. */
    private static final String FRAME = "<!DOCTYPE html><html><head><title>Course</title></head>"
            + "<body style=\"margin:0\"><iframe id=\"course\" style=\"border:0;width:100%;height:100vh\"></iframe>"
            + "<script>var API={LMSInitialize:function(){return 'true';},LMSFinish:function(){return 'true';},"
            + "LMSGetValue:function(n){return AndroidFunction.getData(n);},"
            + "LMSSetValue:function(n,v){AndroidFunction.setData(n,v);return 'true';},LMSCommit:function(){return 'true';},"
            + "LMSGetLastError:function(){return 0;},LMSGetErrorString:function(){return '';},LMSGetDiagnostic:function(){return '';}};"
            + "document.getElementById('course').src=AndroidFunction.getFileName();</script></body></html>";

    private static byte[] lesson(String title) {
        return ("<!DOCTYPE html><html><head><title>" + title + "</title><script>"
                + "function api(w){while(w){if(w.API)return w.API;if(w===w.parent)break;w=w.parent;}return null;}"
                + "var lms=api(window);if(lms)lms.LMSInitialize('');"
                + "function done(){lms.LMSSetValue('cmi.core.lesson_status','completed');lms.LMSCommit('');}"
                + "</script></head><body><h1>" + title + "</h1>"
                + "<p>Read the lesson, then mark it done.</p><button onclick=\"done()\">Done</button></body></html>")
                .getBytes(StandardCharsets.UTF_8);
    }

    private static byte[] manifest(String title, String page) {
        return ("<?xml version=\"1.0\"?><manifest identifier=\"m\"><organizations><organization><title>" + title
                + "</title></organization></organizations><resources><resource identifier=\"r1\" type=\"webcontent\" href=\""
                + page + "\"/></resources></manifest>").getBytes(StandardCharsets.UTF_8);
    }

    private static byte[] scormPackage(String title, String page) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("imsmanifest.xml"));
            zip.write(manifest(title, page));
            zip.putNextEntry(new ZipEntry(page));
            zip.write(lesson(title));
        }
        return bytes.toByteArray();
    }

    /** A small file of the type the extension names, which carries the module's name. */
    private static Backend.Content document(String title, String extension) throws IOException {
        switch (extension) {
            case "pdf":
                return new Backend.Content(pdf(title), "application/pdf");
            case "png":
            case "jpg":
            case "jpeg":
                return image(title);
            case "mp4":
            case "mp3":
                // a media whose row states no length lasts a minute
                return media(extension, 60);
            case "html":
            case "htm":
                return new Backend.Content(("<!DOCTYPE html><html><head><title>" + title + "</title></head><body><h1>" + title
                        + "</h1></body></html>").getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
            case "txt":
                return new Backend.Content(title.getBytes(StandardCharsets.UTF_8), "text/plain; charset=utf-8");
            default:
                // office files (docx, xlsx, pptx) are zip packages; others are plain bytes
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
                    zip.putNextEntry(new ZipEntry("content.txt"));
                    zip.write(title.getBytes(StandardCharsets.UTF_8));
                }
                String office = extension.equals("docx") ? "wordprocessingml.document" : extension.equals("xlsx") ? "spreadsheetml.sheet"
                        : extension.equals("pptx") ? "presentationml.presentation" : null;
                return new Backend.Content(bytes.toByteArray(), office == null ? "application/octet-stream" : "application/vnd.openxmlformats-officedocument." + office);
        }
    }

    /**
     * A media file whose header states its length and that holds nothing to decode: an MP4 of a
     * movie header alone, or an MP3 of one frame (MPEG-1 Layer III, 128 kbit/s, 44.1 kHz, mono)
     * whose Xing header counts the frames of 1152 samples.
     */
    private static Backend.Content media(String extension, int seconds) {
        if (extension.equals("mp4")) {
            ByteBuffer mp4 = ByteBuffer.allocate(140);
            mp4.putInt(24).put("ftypisom".getBytes(StandardCharsets.US_ASCII)).putInt(0x200).put("isommp41".getBytes(StandardCharsets.US_ASCII));
            // the movie box with its header: version, times, a timescale of 1000 a second, the duration
            mp4.putInt(116).put("moov".getBytes(StandardCharsets.US_ASCII)).putInt(108).put("mvhd".getBytes(StandardCharsets.US_ASCII))
                    .putInt(0).putInt(0).putInt(0).putInt(1000).putInt(seconds * 1000);
            // rate 1.0, volume 1.0, reserved, the identity matrix, pre-defined, the next track id
            mp4.putInt(0x10000).putShort((short) 0x100).put(new byte[10]).putInt(0x10000).putInt(0).putInt(0).putInt(0).putInt(0x10000)
                    .putInt(0).putInt(0).putInt(0).putInt(0x40000000).put(new byte[24]).putInt(1);
            return new Backend.Content(mp4.array(), "video/mp4");
        }
        ByteBuffer mp3 = ByteBuffer.allocate(417);
        mp3.putInt(0xFFFB90C0).position(21);
        mp3.put("Xing".getBytes(StandardCharsets.US_ASCII)).putInt(1).putInt(seconds * 44100 / 1152);
        return new Backend.Content(mp3.array(), "audio/mpeg");
    }

    private static Backend.Content image(String title) throws IOException {
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0x1E88E5 ^ (title.hashCode() & 0x3F3F3F)));
        g.fillRect(0, 0, 64, 48);
        g.dispose();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ImageIO.write(image, "png", bytes);
        return new Backend.Content(bytes.toByteArray(), "image/png");
    }

    /** A three-page PDF whose pages show the title and their number. */
    private static byte[] pdf(String title) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Document pdf = new Document(PageSize.A4);
        try {
            PdfWriter.getInstance(pdf, out);
            pdf.open();
            for (int page = 1; page <= 3; page++) {
                pdf.newPage();
                pdf.add(new Paragraph(title + " - page " + page + " of 3"));
            }
            pdf.close();
        } catch (DocumentException e) {
            throw new IOException(e);
        }
        return out.toByteArray();
    }
}
