/*
 * Stand-in LMS server (not part of the app): the endpoints of the course catalogue and my courses.
 * Seed: stubs/server/courses.json, which holds each user's courses (assigned or enrolled, with the
 * progress, score, dates and time spent of the team screens). Lists are filtered, sorted and paged
 * from the request's path; enrolments and access requests are kept in memory per user. A course
 * with details (CourseDetailsApi) takes the user's status and progress in it from them. The
 * dashboard's progress counts and the team screens (PeopleApi) read the user's courses here.
 */
package lms.stub;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class CoursesApi {

    private final LmsServer lms;
    private final Seed seed;

    CoursesApi(LmsServer lms) throws IOException {
        this.lms = lms;
        seed = LmsServer.seedFile("courses", Seed.class);
        String list = "api/v1/mycourses/{index}/{size}/{category}/{search}/{status}/{type}/{subcategory}";
        lms.route("GET", list + "/null/{catalogue}/{sort}/null/{scope}/null/null/null/{blob}", true, this::courses);
        lms.route("GET", list + "/{catalogue}/{sort}/null/{scope}/null", true, this::courses);
        lms.route("GET", "api/v1/course/categories", true, c -> LmsServer.reply(200, seed.categories));
        lms.route("GET", "api/v1/course/categories/{categoryId}/subcategories", true, this::subcategories);
        lms.route("GET", "api/v1/course/enrollconfiguration", true,
                c -> LmsServer.reply(200, LmsServer.object("value", mode(c.user))));
        lms.route("GET", "api/v1/course/{courseId}/isapplicable", true,
                c -> LmsServer.reply(200, applicable(c.user, course(c.vars.get("courseId"))) ? 1 : 0));
        lms.route("POST", "api/v1/course/{courseId}/enroll", true, this::enroll);
        lms.route("POST", "api/v1/course/request", true, this::request);
        lms.route("POST", "api/v1/course/prerequisitestatus", true, this::prerequisiteStatus);
    }

    /** The organisation's enrolment mode (SelfEnroll, TrainingRequest, TrainingApproval, DirectAccess, NoAccess). */
    private String mode(LmsServer.User user) {
        String mode = seed.enrollConfiguration.get(user.orgCode);
        return mode == null ? "NoAccess" : mode;
    }

    private Learner learner(LmsServer.User user) {
        return seed.learners.computeIfAbsent(user.userId, id -> new Learner());
    }

    private Course course(String id) {
        for (Course course : seed.courses) {
            if (String.valueOf(course.courseId).equals(id)) {
                return course;
            }
        }
        return null;
    }

    private Progress progress(LmsServer.User user, int courseId) {
        for (Progress progress : learner(user).courses) {
            if (progress.courseId == courseId) {
                return progress;
            }
        }
        return null;
    }

    /**
     * The user's status in the course: for a course with details the one they give (from the
     * user's recorded completions), for others the seed's.
     */
    private String status(LmsServer.User user, int courseId) {
        Progress progress = progress(user, courseId);
        if (progress == null) {
            return "notstarted";
        }
        String details = lms.courseDetails.status(user, String.valueOf(courseId));
        return details == null ? progress.status : details;
    }

    /**
     * The user's courses (assigned or enrolled) in the seed's order, as the team screens show them:
     * status and progress as the course's details give them, else the seed's; score, dates, time spent.
     */
    List<Map<String, Object>> userCourses(LmsServer.User user) {
        List<Map<String, Object>> rows = new ArrayList<>();
        if (user == null) {
            return rows;
        }
        for (Progress p : learner(user).courses) {
            Course course = course(String.valueOf(p.courseId));
            JsonObject details = lms.courseDetails.course(user, String.valueOf(p.courseId));
            rows.add(LmsServer.object("courseId", p.courseId, "title", course.title,
                    "thumbnailPath", course.thumbnailPath, "status", details == null ? p.status : details.get("status").getAsString(),
                    "progressinpercentage", details == null ? p.progress : details.get("progressPercentage").getAsInt() + "%",
                    "assessmentPercentage", p.score, "score", p.score, "firstAccessDate", p.firstAccessDate,
                    "lastAccessDate", p.lastAccessDate, "timeSpent", p.timeSpent));
        }
        return rows;
    }

    /** The counts of the user's courses by status. */
    Map<String, Object> counts(LmsServer.User user) {
        int inProgress = 0;
        int completed = 0;
        int notStarted = 0;
        for (Map<String, Object> course : userCourses(user)) {
            if ("completed".equals(course.get("status"))) {
                completed++;
            } else if ("inprogress".equals(course.get("status"))) {
                inProgress++;
            } else {
                notStarted++;
            }
        }
        return LmsServer.object("inprogressCount", inProgress, "completedCount", completed, "notStartedCount", notStarted);
    }

    /** A course is open to the user when it is assigned to or enrolled by them, or the organisation gives direct access. */
    private boolean applicable(LmsServer.User user, Course course) {
        return course != null && (progress(user, course.courseId) != null || mode(user).equals("DirectAccess"));
    }

    private static boolean given(String value) {
        return !value.equalsIgnoreCase("null") && !value.equalsIgnoreCase("undefined") && !value.isEmpty();
    }

    private LmsServer.Reply subcategories(LmsServer.Call c) {
        List<Subcategory> rows = new ArrayList<>();
        for (Subcategory subcategory : seed.subcategories) {
            if (String.valueOf(subcategory.categoryId).equals(c.vars.get("categoryId"))) {
                rows.add(subcategory);
            }
        }
        return LmsServer.reply(200, rows);
    }

    private LmsServer.Reply courses(LmsServer.Call c) {
        Map<String, String> v = c.vars;
        boolean catalogue = v.get("catalogue").equalsIgnoreCase("true");
        String search = v.get("search").toLowerCase();
        List<Map<String, Object>> rows = new ArrayList<>();
        List<Course> sorted = new ArrayList<>(seed.courses);
        sorted.sort(order(v.get("sort")));
        for (Course course : sorted) {
            Progress progress = progress(c.user, course.courseId);
            String status = status(c.user, course.courseId);
            boolean mine = catalogue ? course.catalogue
                    : progress != null && (progress.assigned || !v.get("scope").equalsIgnoreCase("Assigned"));
            if (!mine
                    || given(v.get("category")) && !v.get("category").equals(String.valueOf(course.categoryId))
                    || given(v.get("subcategory")) && !v.get("subcategory").equals(String.valueOf(course.subcategoryId))
                    || given(v.get("type")) && !v.get("type").equalsIgnoreCase(course.courseType)
                    || given(v.get("status")) && !v.get("status").equalsIgnoreCase(status)
                    || given(search) && !course.code.equalsIgnoreCase(search) && !course.title.toLowerCase().contains(search)) {
                continue;
            }
            String request = learner(c.user).requests.get(String.valueOf(course.courseId));
            String approval = progress != null && !progress.assigned ? "Enrolled" : request == null ? "" : request;
            rows.add(LmsServer.object("courseId", course.courseId, "code", course.code, "title", course.title,
                    "description", course.description, "thumbnailPath", course.thumbnailPath,
                    "courseType", course.courseType, "status", status, "courseApprovalStatus", approval,
                    "isPreRequisiteCourse", course.prerequisiteId > 0 ? "True" : "False",
                    "courseRating", course.courseRating, "isCourseApplicable", applicable(c.user, course)));
        }
        int index = Integer.parseInt(v.get("index"));
        int size = Integer.parseInt(v.get("size"));
        int from = Math.min(rows.size(), (index - 1) * size);
        return LmsServer.reply(200, rows.subList(from, Math.min(rows.size(), from + size)));
    }

    /** recently and new: newest first; toprated; a-z, z-a by title; expiringsoon: nearest end date; trending: most learners. */
    private static Comparator<Course> order(String sort) {
        switch (sort.toLowerCase()) {
            case "recently":
            case "new":
                return Comparator.comparing((Course c) -> c.publishedOn).reversed();
            case "toprated":
                return Comparator.comparingDouble((Course c) -> c.courseRating).reversed();
            case "a-z":
                return Comparator.comparing((Course c) -> c.title.toLowerCase());
            case "z-a":
                return Comparator.comparing((Course c) -> c.title.toLowerCase()).reversed();
            case "expiringsoon":
                return Comparator.comparing((Course c) -> c.endDate.isEmpty() ? "9999" : c.endDate);
            case "trending":
                return Comparator.comparingInt((Course c) -> c.learners).reversed();
            default:
                return Comparator.comparingInt((Course c) -> c.courseId);
        }
    }

    /** Self-enrolment in a catalogue course, where the organisation's mode lets a learner enrol. */
    private LmsServer.Reply enroll(LmsServer.Call c) {
        Course course = course(c.vars.get("courseId"));
        if (course == null || !course.catalogue) {
            return LmsServer.reply(404, null);
        }
        if (!mode(c.user).equals("SelfEnroll") && !mode(c.user).equals("TrainingApproval")) {
            return LmsServer.reply(403, null);
        }
        if (progress(c.user, course.courseId) == null) {
            Progress progress = new Progress();
            progress.courseId = course.courseId;
            progress.status = "notstarted";
            progress.progress = "0%";
            learner(c.user).courses.add(progress);
            learner(c.user).requests.remove(String.valueOf(course.courseId));
        }
        return LmsServer.reply(200, 1);
    }

    /** Records a request for access to a catalogue course, where the organisation's mode takes requests. */
    private LmsServer.Reply request(LmsServer.Call c) throws IOException {
        Object id = c.json().get("courseId");
        Course course = id instanceof Number ? course(String.valueOf(((Number) id).intValue())) : null;
        if (course == null || !course.catalogue) {
            return LmsServer.reply(404, null);
        }
        if (!mode(c.user).equals("TrainingRequest") && !mode(c.user).equals("TrainingApproval")
                || applicable(c.user, course)) {
            return LmsServer.reply(403, null);
        }
        learner(c.user).requests.put(String.valueOf(course.courseId), "Requested");
        return LmsServer.reply(200, null);
    }

    /** The user's status in the course's prerequisite course ("completed" when there is none). */
    private LmsServer.Reply prerequisiteStatus(LmsServer.Call c) throws IOException {
        Object id = c.json().get("courseId");
        Course course = id instanceof Number ? course(String.valueOf(((Number) id).intValue())) : null;
        if (course == null) {
            return LmsServer.reply(404, null);
        }
        Course required = course(String.valueOf(course.prerequisiteId));
        if (required == null) {
            return LmsServer.reply(200, LmsServer.object("courseName", "", "courseStatus", "completed"));
        }
        return LmsServer.reply(200, LmsServer.object("courseName", required.title,
                "courseStatus", status(c.user, required.courseId)));
    }

    private static class Seed {
        Map<String, String> enrollConfiguration;
        List<Category> categories;
        List<Subcategory> subcategories;
        List<Course> courses;
        Map<String, Learner> learners;
    }

    private static class Category {
        int id;
        String description;
        String name;
        String imagePath;
    }

    private static class Subcategory {
        int id;
        int categoryId;
        String name;
    }

    private static class Course {
        int courseId;
        String code;
        String title;
        String description;
        String thumbnailPath;
        String courseType;
        int categoryId;
        int subcategoryId;
        boolean catalogue;
        int prerequisiteId;
        double courseRating;
        String publishedOn;
        String endDate;
        int learners;
    }

    private static class Learner {
        List<Progress> courses = new ArrayList<>();
        Map<String, String> requests = new HashMap<>();
    }

    private static class Progress {
        int courseId;
        String status;
        boolean assigned;
        String progress;
        String score;
        String firstAccessDate;
        String lastAccessDate;
        String timeSpent;
    }
}
