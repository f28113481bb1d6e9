/*
 * Stand-in LMS server (not part of the app): the endpoints of the social wall. Posts, likes and
 * comments of each organisation come from stubs/server/wall.json and change in memory; media files
 * are served from stubs/server/media/wall/, uploaded ones from a temporary folder.
 */
package lms.stub;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class WallApi {

    private final LmsServer lms;
    private final WallSeed seed;
    private final Path uploads;

    WallApi(LmsServer lms) throws IOException {
        this.lms = lms;
        this.seed = LmsServer.seedFile("wall", WallSeed.class);
        this.uploads = Files.createTempDirectory("wall-uploads");
        uploads.toFile().deleteOnExit();
        lms.route("GET", "api/v1/wall/feeds", true, this::feeds);
        lms.route("POST", "api/v1/wall/feeds", true, this::createPost);
        lms.route("POST", "api/v1/wall/feeds/{feedId}/like", true, this::like);
        lms.route("GET", "api/v1/wall/feeds/{feedId}/comments", true, this::comments);
        lms.route("POST", "api/v1/wall/comments", true, this::addComment);
        lms.route("GET", "media/wall/{file}", false, this::media);
        lms.route("GET", "media/wall/uploads/{file}", false, this::upload);
    }

    private LmsServer.Reply feeds(LmsServer.Call c) {
        List<Object> list = new ArrayList<>();
        List<Feed> feeds = org(c).feeds;
        for (int i = feeds.size() - 1; i >= 0; i--) {
            Feed feed = feeds.get(i);
            List<Object> contents = new ArrayList<>();
            for (String location : feed.contents) {
                contents.add(LmsServer.object("location", location));
            }
            list.add(LmsServer.object("id", feed.id, "type", feed.type, "caption", feed.caption,
                    "likes", feed.likedBy.size(), "comments", feed.comments.size(),
                    "createdDate", feed.createdDate, "selfLiked", feed.likedBy.contains(c.user.userId),
                    "profilePicture", "media/wall/avatar.png", "userName", name(c, feed.userId),
                    "wallFeedContents", contents));
        }
        return LmsServer.reply(200, list);
    }

    private LmsServer.Reply like(LmsServer.Call c) {
        Feed feed = feed(c, c.vars.get("feedId"));
        if (feed == null) {
            return LmsServer.reply(404, null);
        }
        if (!feed.likedBy.remove(c.user.userId)) {
            feed.likedBy.add(c.user.userId);
        }
        return LmsServer.reply(200, LmsServer.object("selfLiked", feed.likedBy.contains(c.user.userId),
                "likes", feed.likedBy.size()));
    }

    private LmsServer.Reply comments(LmsServer.Call c) {
        Feed feed = feed(c, c.vars.get("feedId"));
        if (feed == null) {
            return LmsServer.reply(404, null);
        }
        List<Object> list = new ArrayList<>();
        for (Comment comment : feed.comments) {
            list.add(LmsServer.object("selfCommented", comment.userId.equals(c.user.userId),
                    "comment", comment.comment, "createdDate", comment.createdDate,
                    "userName", name(c, comment.userId), "profilePicture", "media/wall/avatar.png"));
        }
        return LmsServer.reply(200, list);
    }

    private LmsServer.Reply addComment(LmsServer.Call c) throws IOException {
        Map<String, Object> body = c.json();
        Object id = body.get("feedTableId");
        Feed feed = id instanceof Number ? feed(c, String.valueOf(((Number) id).intValue())) : null;
        Object text = body.get("comment");
        if (feed == null || !(text instanceof String)) {
            return LmsServer.reply(feed == null ? 404 : 400, null);
        }
        Comment comment = new Comment();
        comment.userId = c.user.userId;
        comment.comment = (String) text;
        comment.createdDate = now();
        feed.comments.add(comment);
        return LmsServer.reply(200, LmsServer.object("feedTableId", feed.id, "comment", comment.comment));
    }

    /**
     * A multipart post: the "title" part (JSON text) is the caption, each "fileForUpload" part a
     * file. Files are refused (412) where the organisation does not allow uploads.
     */
    private LmsServer.Reply createPost(LmsServer.Call c) throws IOException {
        String type = c.exchange.getRequestHeaders().getFirst("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) {
            return LmsServer.reply(400, null);
        }
        List<Part> parts = parts(c.exchange.getRequestBody().readAllBytes(), type.substring(at + 9));
        OrgWall org = org(c);
        Feed feed = new Feed();
        feed.caption = "";
        for (Part part : parts) {
            if ("title".equals(part.name)) {
                feed.caption = new Gson().fromJson(new String(part.body, StandardCharsets.UTF_8), String.class);
            } else if ("fileForUpload".equals(part.name) && part.fileName != null) {
                if (!org.uploadsAllowed) {
                    return LmsServer.reply(412, null);
                }
                String name = (org.nextId) + "-" + feed.contents.size() + "-" + Paths.get(part.fileName).getFileName();
                Files.write(uploads.resolve(name), part.body);
                feed.contents.add("media/wall/uploads/" + name);
                String mime = part.contentType == null ? "" : part.contentType;
                feed.type = mime.startsWith("image") ? "image" : mime.startsWith("video") ? "video" : "pdf";
            }
        }
        if (feed.contents.isEmpty()) {
            if (feed.caption == null || feed.caption.trim().isEmpty()) {
                return LmsServer.reply(400, null);
            }
            feed.type = "text";
        }
        feed.id = org.nextId++;
        feed.userId = c.user.userId;
        feed.createdDate = now();
        org.feeds.add(feed);
        return LmsServer.reply(200, null);
    }

    private LmsServer.Reply media(LmsServer.Call c) {
        Path file = Paths.get("stubs/server/media/wall", c.vars.get("file"));
        return Files.isRegularFile(file) ? LmsServer.reply(200, file) : LmsServer.reply(404, null);
    }

    private LmsServer.Reply upload(LmsServer.Call c) {
        Path file = uploads.resolve(Paths.get(c.vars.get("file")).getFileName());
        return Files.isRegularFile(file) ? LmsServer.reply(200, file) : LmsServer.reply(404, null);
    }

    private OrgWall org(LmsServer.Call c) {
        return seed.organisations.computeIfAbsent(c.user.orgCode, k -> new OrgWall());
    }

    private Feed feed(LmsServer.Call c, String id) {
        for (Feed feed : org(c).feeds) {
            if (String.valueOf(feed.id).equals(id)) {
                return feed;
            }
        }
        return null;
    }

    private String name(LmsServer.Call c, String userId) {
        LmsServer.User user = lms.findUser(userId, c.user.orgCode);
        return user == null ? userId : user.name;
    }

    private static String now() {
        return java.time.LocalDateTime.now().withNano(0).toString();
    }

    /** The parts of a multipart/form-data body. */
    private static List<Part> parts(byte[] body, String boundary) {
        List<Part> parts = new ArrayList<>();
        byte[] delimiter = ("--" + boundary.replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headersStart = start + delimiter.length + 2;
            int next = indexOf(body, delimiter, headersStart);
            if (next < 0) {
                break;
            }
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            Part part = new Part();
            for (String line : new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8).split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    part.name = attribute(line, "name");
                    part.fileName = attribute(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    part.contentType = line.substring(13).trim();
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(body, headersEnd + 4, next - 2 - (headersEnd + 4));
            part.body = out.toByteArray();
            parts.add(part);
            start = next;
        }
        return parts;
    }

    private static String attribute(String header, String name) {
        int at = header.indexOf("; " + name + "=\"");
        if (at < 0) {
            return null;
        }
        int from = at + name.length() + 4;
        return header.substring(from, header.indexOf('"', from));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static class Part {
        String name;
        String fileName;
        String contentType;
        byte[] body;
    }

    private static class WallSeed {
        Map<String, OrgWall> organisations;
    }

    private static class OrgWall {
        boolean uploadsAllowed;
        int nextId = 1;
        List<Feed> feeds = new ArrayList<>();
    }

    private static class Feed {
        int id;
        String userId;
        String type;
        String caption;
        String createdDate;
        List<String> likedBy = new ArrayList<>();
        List<Comment> comments = new ArrayList<>();
        List<String> contents = new ArrayList<>();
    }

    private static class Comment {
        String userId;
        String comment;
        String createdDate;
    }
}
