/*
 * Stand-in LMS server (not part of the app): the endpoints of a course's screen and its modules.
 * Courses come from stubs/server/coursedetails.json keyed by course id; module files are served
 * from stubs/server/media/coursedetails/. Module paths go out as the app stores them (Base64 of
 * the file's URL); completions, feedback and assignment submissions are recorded per user and
 * shown in later replies, and the statuses of assessments come from the user's results in
 * AssessmentsApi; reviews and discussion posts are kept per course for every user.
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
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class CourseDetailsApi {

    private final LmsServer lms;
    private final JsonObject courses;
    /** "userId/courseId/moduleId" of each completed module. */
    private final Set<String> completed = new HashSet<>();
    /** "userId/courseId/moduleId" (module 0: the course) of each feedback given. */
    private final Set<String> feedbackGiven = new HashSet<>();
    /** "userId/courseId/0" to the user's assignment submission. */
    private final Map<String, String> submissions = new HashMap<>();
    /** Course id to the reviews and discussion posts added since the start. */
    private final Map<String, JsonArray> reviews = new HashMap<>();
    private final Map<String, JsonArray> posts = new HashMap<>();
    /** "userId/courseId/moduleId" to the language the user last played the module in. */
    private final Map<String, String> played = new HashMap<>();
    private final JsonObject articles;

    CourseDetailsApi(LmsServer lms) throws IOException {
        this.lms = lms;
        this.courses = LmsServer.seedFile("coursedetails", JsonObject.class);
        // Interesting articles by organisation: categories, each with its articles.
        this.articles = courses.remove("articles").getAsJsonObject();
        lms.route("GET", "api/v1/course/{courseId}/details", true, this::details);
        lms.route("POST", "api/v1/course/contentcompletion", true, this::completion);
        lms.route("GET", "api/v1/course/{courseId}/module/{moduleId}/languages", true,
                c -> languages(c, c.vars.get("courseId"), c.vars.get("moduleId"), null));
        lms.route("GET", "api/v1/course/{courseId}/module/{moduleId}/language/{language}", true,
                c -> languages(c, c.vars.get("courseId"), c.vars.get("moduleId"), c.vars.get("language")));
        lms.route("GET", "api/v1/course/{courseId}/module/{moduleId}/language", true,
                c -> languages(c, c.vars.get("courseId"), c.vars.get("moduleId"), ""));
        lms.route("POST", "api/v1/module/languagepath", true, this::languagePath);
        lms.route("GET", "api/v1/module/{moduleId}/authoringid", true, c -> moduleField(c, "authoringId"));
        lms.route("GET", "api/v1/authoring/{authoringId}/pagecount", true, this::pageCount);
        lms.route("GET", "media/coursedetails/{file}", false, this::media);
        lms.route("GET", "api/v1/course/{courseId}/reviews", true, this::reviews);
        lms.route("POST", "api/v1/course/review", true, this::review);
        lms.route("GET", "api/v1/course/{courseId}/feedback/{feedbackId}", true, this::feedbackQuestions);
        lms.route("POST", "api/v1/feedback", true, this::feedback);
        lms.route("GET", "api/v1/course/{courseId}/discussion", true,
                c -> courses.has(c.vars.get("courseId")) ? LmsServer.reply(200, added(posts, c.vars.get("courseId"), "discussion")) : LmsServer.reply(404, null));
        lms.route("POST", "api/v1/course/{courseId}/discussion", true, this::post);
        lms.route("GET", "api/v1/course/{courseId}/assignment/{assignmentId}", true, this::assignment);
        lms.route("POST", "api/v1/course/{courseId}/assignment", true, this::submitAssignment);
        lms.route("GET", "api/v1/articles", true, c -> LmsServer.reply(200,
                articles.has(c.user.orgCode) ? articles.get(c.user.orgCode) : new JsonArray()));
    }

    private LmsServer.Reply details(LmsServer.Call c) {
        JsonObject course = course(c.user, c.vars.get("courseId"));
        return course == null ? LmsServer.reply(404, null) : LmsServer.reply(200, course);
    }

    /** The user's status in the course as its details give it; null for a course without details. */
    String status(LmsServer.User user, String courseId) {
        JsonObject course = course(user, courseId);
        return course == null ? null : course.get("status").getAsString();
    }

    /**
     * The course's details for the user: module paths encoded, the user's completions, feedback
     * and submission, and the statuses of the assessments (an assessment module's own status too)
     * from the user's results in the assessments part; null for an unknown course.
     */
    JsonObject course(LmsServer.User user, String courseId) {
        JsonObject seed = courses.getAsJsonObject(courseId);
        if (seed == null) {
            return null;
        }
        JsonObject course = seed.deepCopy();
        List<JsonObject> modules = modules(course);
        int done = 0;
        assessments(user, course, courseId, "0");
        for (JsonObject module : modules) {
            assessments(user, module, courseId, module.get("moduleId").getAsString());
            if ("assessment".equalsIgnoreCase(module.get("moduleType").getAsString())) {
                module.addProperty("status", lms.assessments.status(user, courseId, module.get("moduleId").getAsString(), false, true));
            }
            if (!module.has("zipPath")) {
                module.addProperty("zipPath", "");
            }
            for (String field : new String[]{"path", "zipPath"}) {
                if (module.has(field) && module.get(field).getAsString().startsWith("media/")) {
                    module.addProperty(field, encode(lms.url() + module.get(field).getAsString()));
                } else if (module.has(field) && !module.get(field).getAsString().isEmpty()) {
                    module.addProperty(field, encode(module.get(field).getAsString()));
                }
            }
            if (completed.contains(key(user, course.get("courseId").getAsString(), module.get("moduleId").getAsString()))) {
                module.addProperty("status", "completed");
            }
            if ("completed".equals(module.get("status").getAsString())) {
                done++;
            }
            if (feedbackGiven.contains(key(user, course.get("courseId").getAsString(), module.get("moduleId").getAsString()))) {
                module.addProperty("feedbackStatus", "completed");
            }
        }
        if (feedbackGiven.contains(key(user, course.get("courseId").getAsString(), "0"))) {
            course.addProperty("feedbackStatus", "completed");
        }
        if (submissions.containsKey(key(user, course.get("courseId").getAsString(), "0"))) {
            course.addProperty("assignmentStatus", "completed");
        }
        course.addProperty("progressPercentage", modules.isEmpty() ? 0 : done * 100 / modules.size());
        course.addProperty("status", done == 0 ? "notstarted" : done < modules.size() ? "inprogress" : "completed");
        return course;
    }

    /** The pre-assessment and assessment statuses of a course (module "0") or module that has them. */
    private void assessments(LmsServer.User user, JsonObject owner, String courseId, String moduleId) {
        if (owner.has("isPreAssessment") && owner.get("isPreAssessment").getAsBoolean()) {
            owner.addProperty("preAssessmentStatus", lms.assessments.status(user, courseId, moduleId, true, false));
        }
        if (owner.has("isAssessment") && owner.get("isAssessment").getAsBoolean()) {
            owner.addProperty("assessmentStatus", lms.assessments.status(user, courseId, moduleId, false, false));
        }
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

    /**
     * The module's languages, or only the given one, which the user then plays; an empty language
     * is the one the user last played, else the module's first.
     */
    private LmsServer.Reply languages(LmsServer.Call c, String courseId, String moduleId, String language) {
        JsonObject module = findModule(courseId, moduleId);
        if (module == null) {
            return LmsServer.reply(404, null);
        }
        JsonArray all = module.has("languages") ? module.getAsJsonArray("languages") : new JsonArray();
        if ("".equals(language) && all.size() > 0) {
            language = played.getOrDefault(key(c, courseId, moduleId), all.get(0).getAsJsonObject().get("language").getAsString());
        }
        JsonArray result = new JsonArray();
        for (JsonElement element : all) {
            if (language == null || language.equals(element.getAsJsonObject().get("language").getAsString())) {
                result.add(element);
            }
        }
        if (language != null && result.size() > 0) {
            played.put(key(c, courseId, moduleId), language);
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

    /** The course's reviews: the seed's and those posted since, with their average rating. */
    private LmsServer.Reply reviews(LmsServer.Call c) {
        if (!courses.has(c.vars.get("courseId"))) {
            return LmsServer.reply(404, null);
        }
        return LmsServer.reply(200, LmsServer.object("modelReviewsList", added(reviews, c.vars.get("courseId"), "reviews")));
    }

    /** A review: a whole-star rating of 1 to 5 with its one star flag set, and its text. */
    private LmsServer.Reply review(LmsServer.Call c) throws IOException {
        Map<String, Object> body = c.json();
        String courseId = number(body.get("courseId"));
        JsonObject course = courseId == null ? null : courses.getAsJsonObject(courseId);
        int rating = body.get("reviewRating") instanceof Number ? ((Number) body.get("reviewRating")).intValue() : 0;
        String[] flags = {"oneStar", "twoStar", "threeStar", "fourStar", "fiveStar"};
        if (course == null || rating < 1 || rating > 5 || !"1".equals(number(body.get(flags[rating - 1])))) {
            return LmsServer.reply(400, null);
        }
        JsonObject review = new JsonObject();
        review.addProperty("useName", c.user.name);
        review.addProperty("date", java.time.LocalDate.now().toString());
        review.addProperty("reviewText", String.valueOf(body.getOrDefault("reviewText", "")));
        review.addProperty("reviewRating", rating);
        reviews.computeIfAbsent(courseId, k -> new JsonArray()).add(review);
        return LmsServer.reply(200, null);
    }

    /** The questions of a feedback of the course or of one of its modules. */
    private LmsServer.Reply feedbackQuestions(LmsServer.Call c) {
        JsonObject course = courses.getAsJsonObject(c.vars.get("courseId"));
        if (course == null || !feedbackIds(course).contains(c.vars.get("feedbackId"))) {
            return LmsServer.reply(404, null);
        }
        return LmsServer.reply(200, course.getAsJsonArray("feedbackQuestions"));
    }

    /** Feedback with an answer to every question of the course's form, for the course or one of its modules. */
    private LmsServer.Reply feedback(LmsServer.Call c) throws IOException {
        Map<String, Object> body = c.json();
        String courseId = number(body.get("courseId"));
        String moduleId = number(body.get("moduleId"));
        JsonObject course = courseId == null ? null : courses.getAsJsonObject(courseId);
        JsonObject owner = course == null || "0".equals(moduleId) ? course : findModule(courseId, moduleId);
        if (owner == null || !owner.has("feedbackId") || !owner.get("feedbackId").getAsString().equals(number(body.get("feedbackId")))) {
            return LmsServer.reply(400, null);
        }
        Set<String> answered = new HashSet<>();
        if (body.get("answers") instanceof List) {
            for (Object answer : (List<?>) body.get("answers")) {
                Map<?, ?> a = (Map<?, ?>) answer;
                if (a.get("answer") instanceof String && !((String) a.get("answer")).trim().isEmpty()) {
                    answered.add(number(a.get("questionId")));
                }
            }
        }
        for (JsonElement question : course.getAsJsonArray("feedbackQuestions")) {
            if (!answered.contains(question.getAsJsonObject().get("questionId").getAsString())) {
                return LmsServer.reply(400, null);
            }
        }
        feedbackGiven.add(key(c, courseId, moduleId));
        return LmsServer.reply(200, null);
    }

    private LmsServer.Reply post(LmsServer.Call c) throws IOException {
        Object message = c.json().get("message");
        String courseId = c.vars.get("courseId");
        if (!courses.has(courseId) || !(message instanceof String) || ((String) message).trim().isEmpty()) {
            return LmsServer.reply(400, null);
        }
        JsonObject post = new JsonObject();
        post.addProperty("userName", c.user.name);
        post.addProperty("message", ((String) message).trim());
        post.addProperty("date", java.time.LocalDate.now().toString());
        posts.computeIfAbsent(courseId, k -> new JsonArray()).add(post);
        return LmsServer.reply(200, null);
    }

    /** The course's assignment with the user's submission, if any. */
    private LmsServer.Reply assignment(LmsServer.Call c) {
        JsonObject course = courses.getAsJsonObject(c.vars.get("courseId"));
        if (course == null || !course.has("assignment")
                || !course.get("assignmentId").getAsString().equals(c.vars.get("assignmentId"))) {
            return LmsServer.reply(404, null);
        }
        JsonObject assignment = course.getAsJsonObject("assignment").deepCopy();
        assignment.addProperty("assignmentId", course.get("assignmentId").getAsInt());
        assignment.addProperty("submission", submissions.get(key(c, c.vars.get("courseId"), "0")));
        return LmsServer.reply(200, assignment);
    }

    private LmsServer.Reply submitAssignment(LmsServer.Call c) throws IOException {
        Map<String, Object> body = c.json();
        JsonObject course = courses.getAsJsonObject(c.vars.get("courseId"));
        Object submission = body.get("submission");
        if (course == null || !course.has("assignment") || !course.get("assignmentId").getAsString().equals(number(body.get("assignmentId")))
                || !(submission instanceof String) || ((String) submission).trim().isEmpty()) {
            return LmsServer.reply(400, null);
        }
        submissions.put(key(c, c.vars.get("courseId"), "0"), ((String) submission).trim());
        return LmsServer.reply(200, null);
    }

    /** The course's seed list under the given name, followed by what was added since. */
    private JsonArray added(Map<String, JsonArray> extra, String courseId, String seedList) {
        JsonObject course = courses.getAsJsonObject(courseId);
        JsonArray all = course.has(seedList) ? course.getAsJsonArray(seedList).deepCopy() : new JsonArray();
        all.addAll(extra.getOrDefault(courseId, new JsonArray()));
        return all;
    }

    private Set<String> feedbackIds(JsonObject course) {
        Set<String> ids = new HashSet<>();
        if (course.has("feedbackId")) {
            ids.add(course.get("feedbackId").getAsString());
        }
        for (JsonObject module : modules(course)) {
            if (module.has("feedbackId")) {
                ids.add(module.get("feedbackId").getAsString());
            }
        }
        return ids;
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
        return key(c.user, courseId, moduleId);
    }

    private static String key(LmsServer.User user, String courseId, String moduleId) {
        return user.orgCode + ":" + user.userId + "/" + courseId + "/" + moduleId;
    }

    /** A JSON number (read as a double) as the integer text. */
    private static String number(Object value) {
        return value instanceof Number ? String.valueOf(((Number) value).intValue()) : null;
    }

    private static String encode(String text) {
        return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }
}
