/*
 * Part of the stand-in backend (see Backend): the wall feed (posts with their media, likes and
 * comments).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

final class WallApi {

    private WallApi() {
    }

    static void register(Backend b) {
        // the posts of the user's organisation, newest first
        b.route("GET", "api/v1/g/WallFeed", r -> {
            JsonObject me = r.user();
            List<JsonObject> feeds = new ArrayList<>();
            for (JsonElement row : b.table("wallFeeds")) {
                if (row.getAsJsonObject().get("orgCode").getAsString().equalsIgnoreCase(me.get("orgCode").getAsString())) {
                    feeds.add(row.getAsJsonObject());
                }
            }
            feeds.sort((x, y) -> y.get("id").getAsInt() - x.get("id").getAsInt());
            JsonArray list = new JsonArray();
            for (JsonObject feed : feeds) {
                JsonObject item = feed.deepCopy();
                item.remove("orgCode");
                JsonObject author = b.find("users", "userId", item.remove("userId").getAsString());
                item.add("userName", author.get("userName"));
                item.add("profilePicture", author.get("profilePicture"));
                item.addProperty("likes", likes(b, feed, null).size());
                item.addProperty("selfLiked", !likes(b, feed, me).isEmpty());
                item.addProperty("comments", comments(b, feed).size());
                list.add(item);
            }
            return list;
        });
        // a like by the user toggles: liked posts are unliked
        b.route("POST", "api/v1/g/WallFeed/Like/{feedId}", r -> {
            JsonObject me = r.user();
            JsonObject feed = feed(b, me, r.param("feedid"));
            List<JsonObject> mine = likes(b, feed, me);
            if (mine.isEmpty()) {
                JsonObject like = new JsonObject();
                like.add("feedId", feed.get("id"));
                like.add("userId", me.get("userId"));
                b.table("wallFeedLikes").add(like);
            } else {
                b.table("wallFeedLikes").remove(mine.get(0));
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("selfLiked", mine.isEmpty());
            reply.addProperty("likes", likes(b, feed, null).size());
            return reply;
        });
        b.route("GET", "api/v1/g/WallFeed/Comments/{feedId}", r -> {
            JsonObject me = r.user();
            JsonArray list = new JsonArray();
            for (JsonObject c : comments(b, feed(b, me, r.param("feedid")))) {
                JsonObject author = b.find("users", "userId", c.get("userId").getAsString());
                JsonObject item = new JsonObject();
                item.add("comment", c.get("comment"));
                item.add("createdDate", c.get("createdDate"));
                item.add("userName", author.get("userName"));
                item.add("profilePicture", author.get("profilePicture"));
                item.addProperty("selfCommented", c.get("userId").getAsString().equals(me.get("userId").getAsString()));
                list.add(item);
            }
            return list;
        });
        b.route("POST", "api/v1/g/WallFeed/Comments", r -> {
            JsonObject me = r.user();
            JsonObject feed = feed(b, me, r.param("feedTableId"));
            String text = r.param("comment");
            if (text == null || text.trim().isEmpty()) {
                throw new Backend.Fail(400, "The comment is empty");
            }
            JsonObject comment = new JsonObject();
            comment.add("feedId", feed.get("id"));
            comment.add("userId", me.get("userId"));
            comment.addProperty("comment", text.trim());
            comment.addProperty("createdDate", now());
            b.table("wallFeedComments").add(comment);
            JsonObject reply = new JsonObject();
            reply.add("feedTableId", feed.get("id"));
            reply.add("comment", comment.get("comment"));
            return reply;
        });
        // a new post: the caption part and the files sent with it; its type follows the files
        b.route("POST", "api/v1/g/WallFeed", r -> {
            JsonObject me = r.user();
            String caption = r.param("Caption");
            caption = caption == null ? "" : caption.replace("\"", "").trim();
            List<String> files = r.files.getOrDefault("fileForUpload", new ArrayList<>());
            if (caption.isEmpty() && files.isEmpty()) {
                throw new Backend.Fail(400, "An empty post");
            }
            String type = "text";
            JsonArray contents = new JsonArray();
            for (String name : files) {
                String kind = kind(name);
                if (kind == null || !"text".equals(type) && !type.equals(kind) || !"image".equals(kind) && files.size() > 1) {
                    throw new Backend.Fail(412, "Files of this kind or number can't be posted: " + name);
                }
                type = kind;
                JsonObject content = new JsonObject();
                content.addProperty("location", "Content/WallFeed/" + me.get("userId").getAsString() + "/" + name);
                contents.add(content);
            }
            for (int i = 0; i < files.size(); i++) {
                b.keep(contents.get(i).getAsJsonObject().get("location").getAsString(), r.uploads.get(files.get(i)));
            }
            int id = 0;
            for (JsonElement row : b.table("wallFeeds")) {
                id = Math.max(id, row.getAsJsonObject().get("id").getAsInt());
            }
            JsonObject feed = new JsonObject();
            feed.addProperty("id", id + 1);
            feed.add("orgCode", me.get("orgCode"));
            feed.add("userId", me.get("userId"));
            feed.addProperty("type", type);
            feed.addProperty("caption", caption);
            feed.addProperty("createdDate", now());
            feed.add("wallFeedContents", contents);
            b.table("wallFeeds").add(feed);
            return null;
        });
    }

    private static String kind(String fileName) {
        String ext = fileName.substring(fileName.lastIndexOf('.') + 1).toLowerCase();
        if (ext.matches("png|jpe?g|gif|webp|bmp")) {
            return "image";
        }
        if (ext.matches("mp4|3gp|mkv|webm|mov")) {
            return "video";
        }
        return ext.matches("pdf|docx?|pptx?|xlsx?") ? "pdf" : null;
    }

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss"));
    }

    private static JsonObject feed(Backend b, JsonObject me, String id) {
        JsonObject feed = id == null ? null : b.find("wallFeeds", "id", id);
        if (feed == null || !feed.get("orgCode").getAsString().equalsIgnoreCase(me.get("orgCode").getAsString())) {
            throw new Backend.Fail(404, "No post " + id);
        }
        return feed;
    }

    /** The likes of the post, all of them or the user's. */
    private static List<JsonObject> likes(Backend b, JsonObject feed, JsonObject user) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement row : b.table("wallFeedLikes")) {
            JsonObject like = row.getAsJsonObject();
            if (like.get("feedId").getAsInt() == feed.get("id").getAsInt()
                    && (user == null || like.get("userId").getAsString().equals(user.get("userId").getAsString()))) {
                list.add(like);
            }
        }
        return list;
    }

    private static List<JsonObject> comments(Backend b, JsonObject feed) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement row : b.table("wallFeedComments")) {
            if (row.getAsJsonObject().get("feedId").getAsInt() == feed.get("id").getAsInt()) {
                list.add(row.getAsJsonObject());
            }
        }
        return list;
    }
}
