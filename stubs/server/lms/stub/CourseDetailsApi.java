/*
 * Stand-in LMS server (not part of the app): the endpoints of a course's screen and its modules.
 * Courses come from stubs/server/coursedetails.json keyed by course id; module files are served
 * from stubs/server/media/coursedetails/. Module paths go out as the app stores them (Base64 of
 * the file's URL); completions are recorded per user and shown in later replies.
 */
package lms.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class CourseDetailsApi {

    private final LmsServer lms;
    private final JsonObject courses;
    /** "userId/courseId/moduleId" of each completed module. */
    private final Set<String> completed = new HashSet<>();

    CourseDetailsApi(LmsServer lms) throws IOException {
        this.lms = lms;
        this.courses = LmsServer.seedFile("coursedetails", JsonObject.class);
        lms.route("GET", "api/v1/course/{courseId}/details", true, this::details);
        lms.route("POST", "api/v1/course/contentcompletion", true, this::completion);
        lms.route("GET", "api/v1/course/{courseId}/module/{moduleId}/languages", true,
                c -> languages(c, c.vars.get("courseId"), c.vars.get("moduleId"), null));
        lms.route("GET", "api/v1/course/{courseId}/module/{moduleId}/language/{language}", true,
                c -> languages(c, c.vars.get("courseId"), c.vars.get("moduleId"), c.vars.get("language")));
        lms.route("POST", "api/v1/module/languagepath", true, this::languagePath);
        lms.route("GET", "api/v1/module/{moduleId}/authoringid", true, c -> moduleField(c, "authoringId"));
        lms.route("GET", "api/v1/authoring/{authoringId}/pagecount", true, this::pageCount);
        lms.route("GET", "media/coursedetails/{file}", false, this::media);
    }

    private LmsServer.Reply details(LmsServer.Call c) {
        JsonObject seed = courses.getAsJsonObject(c.vars.get("courseId"));
        if (seed == null) {
            return LmsServer.reply(404, null);
        }
        JsonObject course = seed.deepCopy();
        List<JsonObject> modules = modules(course);
        int done = 0;
        for (JsonObject module : modules) {
            for (String field : new String[]{"path", "zipPath"}) {
                if (module.has(field) && module.get(field).getAsString().startsWith("media/")) {
                    module.addProperty(field, encode(lms.url() + module.get(field).getAsString()));
                }
            }
            if (completed.contains(key(c, course.get("courseId").getAsString(), module.get("moduleId").getAsString()))) {
                module.addProperty("status", "completed");
            }
            if ("completed".equals(module.get("status").getAsString())) {
                done++;
            }
        }
        course.addProperty("progressPercentage", modules.isEmpty() ? 0 : done * 100 / modules.size());
        course.addProperty("status", done == 0 ? "notstarted" : done < modules.size() ? "inprogress" : "completed");
        return LmsServer.reply(200, course);
    }

    /**
     * Records a player's progress report (PlayersApi.COMPLETIONS); a module is completed when the
     * hash is the app's encoding (Base64) of the course id followed by "completed".
     */
    private LmsServer.Reply completion(LmsServer.Call c) throws IOException {
        Map<String, Object> body = c.json();
        String courseId = number(body.get("courseId"));
        String moduleId = number(body.get("moduleId"));
        String status = null;
        for (String s : new String[] {"inprogress", "completed"}) {
            if (encode(courseId + s).equals(body.get("hash"))) {
                status = s;
            }
        }
        if (courseId == null || moduleId == null || status == null) {
            return LmsServer.reply(400, null);
        }
        String progress = body.get("progress") instanceof String ? (String) body.get("progress") : "";
        PlayersApi.COMPLETIONS.add(new PlayersApi.Completion(c.user.userId, Integer.parseInt(courseId),
                Integer.parseInt(moduleId), status, progress));
        if (status.equals("completed") && findModule(courseId, moduleId) != null) {
            completed.add(key(c, courseId, moduleId));
        }
        return LmsServer.reply(200, LmsServer.object("courseId", Integer.valueOf(courseId),
                "moduleId", Integer.valueOf(moduleId), "hash", body.get("hash"), "progress", progress));
    }

    /** The module's languages, or only the given one. */
    private LmsServer.Reply languages(LmsServer.Call c, String courseId, String moduleId, String language) {
        JsonObject module = findModule(courseId, moduleId);
        if (module == null) {
            return LmsServer.reply(404, null);
        }
        JsonArray result = new JsonArray();
        if (module.has("languages")) {
            for (JsonElement element : module.getAsJsonArray("languages")) {
                if (language == null || language.equals(element.getAsJsonObject().get("language").getAsString())) {
                    result.add(element);
                }
            }
        }
        return LmsServer.reply(language != null && result.size() == 0 ? 204 : 200, result);
    }

    private LmsServer.Reply languagePath(LmsServer.Call c) throws IOException {
        Map<String, Object> body = c.json();
        Object language = body.get("languageCode");
        return languages(c, number(body.get("courseId")), number(body.get("moduleId")),
                language == null ? "" : language.toString());
    }

    private LmsServer.Reply moduleField(LmsServer.Call c, String field) {
        for (String courseId : courses.keySet()) {
            JsonObject module = findModule(courseId, c.vars.get("moduleId"));
            if (module != null && module.has(field)) {
                return LmsServer.reply(200, module.get(field).getAsInt());
            }
        }
        return LmsServer.reply(404, null);
    }

    private LmsServer.Reply pageCount(LmsServer.Call c) {
        for (String courseId : courses.keySet()) {
            for (JsonObject module : modules(courses.getAsJsonObject(courseId))) {
                if (module.has("authoringId") && c.vars.get("authoringId").equals(module.get("authoringId").getAsString())) {
                    return LmsServer.reply(200, module.get("pageCount").getAsInt());
                }
            }
        }
        return LmsServer.reply(404, null);
    }

    private LmsServer.Reply media(LmsServer.Call c) {
        Path file = Paths.get("stubs/server/media/coursedetails").resolve(c.vars.get("file")).normalize();
        if (!file.startsWith(Paths.get("stubs/server/media/coursedetails")) || !Files.isRegularFile(file)) {
            return LmsServer.reply(404, null);
        }
        return LmsServer.reply(200, file);
    }

    private JsonObject findModule(String courseId, String moduleId) {
        JsonObject course = courseId == null ? null : courses.getAsJsonObject(courseId);
        if (course != null) {
            for (JsonObject module : modules(course)) {
                if (module.get("moduleId").getAsString().equals(moduleId)) {
                    return module;
                }
            }
        }
        return null;
    }

    /** The course's modules: those of its sections, else its flat list. */
    private static List<JsonObject> modules(JsonObject course) {
        List<JsonObject> modules = new ArrayList<>();
        JsonArray sections = course.has("sections") ? course.getAsJsonArray("sections") : new JsonArray();
        List<JsonArray> lists = new ArrayList<>();
        for (JsonElement section : sections) {
            lists.add(section.getAsJsonObject().getAsJsonArray("modulesList"));
        }
        if (lists.isEmpty() && course.has("modulesList")) {
            lists.add(course.getAsJsonArray("modulesList"));
        }
        for (JsonArray list : lists) {
            for (JsonElement module : list) {
                modules.add(module.getAsJsonObject());
            }
        }
        return modules;
    }

    private static String key(LmsServer.Call c, String courseId, String moduleId) {
        return c.user.orgCode + ":" + c.user.userId + "/" + courseId + "/" + moduleId;
    }

    /** A JSON number (read as a double) as the integer text. */
    private static String number(Object value) {
        return value instanceof Number ? String.valueOf(((Number) value).intValue()) : null;
    }

    private static String encode(String text) {
        return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }
}
