/*
 * Stand-in LMS server (not part of the app): the endpoints of team, supervisor, profile, competencies and settings.
 * Seed data in stubs/server/people.json, profiles keyed "org:userId"; a user's team is the profiles
 * whose supervisor the user is; a user's courses are CoursesApi's record of them. Reminders sent
 * are kept per recipient, uploaded pictures per user, dream roles in the user's profile.
 */
package lms.stub;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

class PeopleApi {

    private final LmsServer lms;
    private final Seed seed;
    private final JsonObject courseDetails;
    private final JsonObject organisations;
    /** "org:userId" of a recipient → the reminders sent to them (team and course reminders). */
    final Map<String, List<Map<String, Object>>> inbox = new HashMap<>();
    private static final Path AVATAR = Paths.get("stubs/server/media/people/avatar.png");
    /** "org:userId" → the profile picture the user uploaded (a temporary PNG file). */
    final Map<String, Path> pictures = new HashMap<>();

    PeopleApi(LmsServer lms) throws IOException {
        this.lms = lms;
        seed = LmsServer.seedFile("people", Seed.class);
        courseDetails = LmsServer.seedFile("coursedetails", JsonObject.class);
        organisations = LmsServer.seedFile("seed", JsonObject.class).getAsJsonObject("organisations");
        lms.route("GET", "api/v1/user/GetMyProfilePicture", true,
                c -> LmsServer.reply(200, picture(c.user.orgCode, c.user.userId)));
        lms.route("GET", "api/v1/people/picture/{userId}", false,
                c -> LmsServer.reply(200, AVATAR));
        lms.route("POST", "api/v1/user/picture", true, this::uploadPicture);
        lms.route("GET", "api/v1/career/skills", true, c -> LmsServer.reply(200, own(c).skills));
        lms.route("GET", "api/v1/career/jobroles", true, this::searchJobRoles);
        lms.route("POST", "api/v1/career/dreamroles", true, this::addDreamRoles);
        lms.route("GET", "api/v1/career/positions", true, this::positions);
        lms.route("GET", "api/v1/team", true, this::team);
        lms.route("GET", "api/v1/team/supervisor", true, this::supervisor);
        lms.route("POST", "api/v1/user/byid", true, this::userById);
        lms.route("POST", "api/v1/user/progressbyid", true, this::progressById);
        lms.route("GET", "api/v1/team/{userId}/courses/{index}/{pageSize}", true, this::courses);
        lms.route("GET", "api/v1/team/course/{courseId}/modules", true, this::modules);
        lms.route("POST", "api/v1/reminder/course", true, this::courseReminder);
        lms.route("POST", "api/v1/reminder/masterid", true, this::masterId);
        lms.route("POST", "api/v1/reminder/send", true, this::sendReminders);
    }

    private LmsServer.Reply team(LmsServer.Call c) {
        List<Map<String, Object>> team = new ArrayList<>();
        for (Map.Entry<String, Profile> entry : seed.profiles.entrySet()) {
            Profile p = entry.getValue();
            if (entry.getKey().startsWith(c.user.orgCode + ":") && c.user.userId.equals(p.supervisor)) {
                String userId = entry.getKey().substring(c.user.orgCode.length() + 1);
                team.add(LmsServer.object("userId", userId, "userName", p.userName,
                        "designation", p.designation, "changedUserRole", role(c.user.orgCode, userId)));
            }
        }
        return LmsServer.reply(200, team);
    }

    /** The role code of a user who signs in ("" for a profile without sign-in). */
    private String role(String orgCode, String userId) {
        LmsServer.User user = lms.findUser(userId, orgCode);
        return user == null ? "" : user.role;
    }

    private LmsServer.Reply supervisor(LmsServer.Call c) {
        Profile own = seed.profiles.get(key(c.user.orgCode, c.user.userId));
        Profile boss = own == null || own.supervisor.isEmpty() ? null : seed.profiles.get(key(c.user.orgCode, own.supervisor));
        if (boss == null) {
            return LmsServer.reply(204, null);
        }
        return LmsServer.reply(200, LmsServer.object("name", boss.userName, "designation", boss.designation,
                "employeeId", boss.employeeId, "emailId", LmsServer.decode(boss.emailId),
                "mobileNumber", boss.mobileNumber.isEmpty() ? "" : LmsServer.decode(boss.mobileNumber),
                "department", boss.department, "workLocation", boss.workLocation,
                "profilePicture", "api/v1/people/picture/" + own.supervisor));
    }

    /** A profile of the caller's organisation; the caller's own, or a member of the caller's team. */
    private LmsServer.Reply userById(LmsServer.Call c) throws IOException {
        String userId = String.valueOf(c.json().get("ID"));
        Profile p = seed.profiles.get(key(c.user.orgCode, userId));
        if (p == null || !(userId.equals(c.user.userId) || c.user.userId.equals(p.supervisor))) {
            return LmsServer.reply(404, null);
        }
        return LmsServer.reply(200, profile(userId, p));
    }

    private Map<String, Object> profile(String userId, Profile p) {
        return LmsServer.object("id", p.id, "userId", userId, "userName", p.userName, "emailId", p.emailId,
                "mobileNumber", p.mobileNumber, "employeeId", p.employeeId, "designation", p.designation,
                "department", p.department, "workLocation", p.workLocation,
                "profilePicture", "api/v1/people/picture/" + userId);
    }

    /** The counts of the user's courses by status. */
    private LmsServer.Reply progressById(LmsServer.Call c) throws IOException {
        String userId = String.valueOf(c.json().get("UserID"));
        if (!seed.profiles.containsKey(key(c.user.orgCode, userId))) {
            return LmsServer.reply(404, null);
        }
        return LmsServer.reply(200, lms.courses.counts(lms.findUser(userId, c.user.orgCode)));
    }

    /** A page (index from 1) of the user's courses. */
    private LmsServer.Reply courses(LmsServer.Call c) {
        String userId = c.vars.get("userId");
        if (!seed.profiles.containsKey(key(c.user.orgCode, userId))) {
            return LmsServer.reply(404, null);
        }
        List<Map<String, Object>> courses = lms.courses.userCourses(lms.findUser(userId, c.user.orgCode));
        int size = Integer.parseInt(c.vars.get("pageSize"));
        int from = (Integer.parseInt(c.vars.get("index")) - 1) * size;
        List<Map<String, Object>> page = new ArrayList<>();
        for (int i = Math.max(from, 0); i < courses.size() && i < from + size; i++) {
            page.add(courses.get(i));
        }
        return LmsServer.reply(200, page);
    }

    /** The course's modules (its sections' or its flat list), from the course details. */
    private LmsServer.Reply modules(LmsServer.Call c) {
        JsonObject course = courseDetails.getAsJsonObject(c.vars.get("courseId"));
        List<Object> modules = new ArrayList<>();
        if (course != null) {
            Gson gson = new Gson();
            if (course.has("sections")) {
                course.getAsJsonArray("sections").forEach(s -> s.getAsJsonObject().getAsJsonArray("modulesList")
                        .forEach(m -> modules.add(gson.fromJson(m, Map.class))));
            } else if (course.has("modulesList")) {
                course.getAsJsonArray("modulesList").forEach(m -> modules.add(gson.fromJson(m, Map.class)));
            }
        }
        return LmsServer.reply(200, LmsServer.object("courseId", Integer.parseInt(c.vars.get("courseId")),
                "modulesList", modules));
    }

    /** A course reminder to a member of the caller's team about one of the member's courses. */
    private LmsServer.Reply courseReminder(LmsServer.Call c) throws IOException {
        Map<String, Object> body = c.json();
        String userId = String.valueOf(body.get("UserId"));
        Profile p = seed.profiles.get(key(c.user.orgCode, userId));
        int courseId = body.get("CourseId") instanceof Number ? ((Number) body.get("CourseId")).intValue() : 0;
        if (p == null || !c.user.userId.equals(p.supervisor)
                || lms.courses.userCourses(lms.findUser(userId, c.user.orgCode)).stream()
                        .noneMatch(course -> course.get("courseId").equals(courseId))) {
            return LmsServer.reply(400, LmsServer.object("description", "Not a course of your team member"));
        }
        inbox.computeIfAbsent(key(c.user.orgCode, userId), k -> new ArrayList<>())
                .add(LmsServer.object("from", c.user.userId, "course", body.get("CourseTitle")));
        return LmsServer.reply(200, LmsServer.object("description", "Reminder sent"));
    }

    private LmsServer.Reply masterId(LmsServer.Call c) throws IOException {
        Profile p = seed.profiles.get(key(c.user.orgCode, String.valueOf(c.json().get("UserId"))));
        if (p == null) {
            return LmsServer.reply(204, null);
        }
        List<Object> ids = new ArrayList<>();
        ids.add(LmsServer.object("id", p.masterId));
        return LmsServer.reply(200, ids);
    }

    /**
     * Reminders by master id: each needs a channel (mail or pushnotification), a message, a subject
     * for mail, and a master id of a member of the caller's team, named once.
     */
    private LmsServer.Reply sendReminders(LmsServer.Call c) throws IOException {
        List<Map<String, Object>> reminders = new Gson().fromJson(c.body(),
                new TypeToken<List<Map<String, Object>>>() { }.getType());
        Map<String, String> team = new HashMap<>();
        for (Map.Entry<String, Profile> entry : seed.profiles.entrySet()) {
            if (entry.getKey().startsWith(c.user.orgCode + ":") && c.user.userId.equals(entry.getValue().supervisor)) {
                team.put(entry.getValue().masterId, entry.getKey());
            }
        }
        Set<Object> named = new HashSet<>();
        if (reminders == null || reminders.isEmpty()) {
            return LmsServer.reply(400, LmsServer.object("description", "No reminders"));
        }
        for (Map<String, Object> r : reminders) {
            Object medium = r.get("Medium");
            if (!team.containsKey(r.get("AccessibilityValue1")) || !named.add(r.get("AccessibilityValue1"))
                    || !("mail".equals(medium) || "pushnotification".equals(medium))
                    || isBlank(r.get("MsgTemplate")) || ("mail".equals(medium) && isBlank(r.get("Subject")))) {
                return LmsServer.reply(400, LmsServer.object("description", "Invalid reminder"));
            }
        }
        for (Map<String, Object> r : reminders) {
            inbox.computeIfAbsent(team.get(r.get("AccessibilityValue1")), k -> new ArrayList<>())
                    .add(LmsServer.object("from", c.user.userId, "medium", r.get("Medium"),
                            "subject", r.get("Subject"), "message", r.get("MsgTemplate")));
        }
        return LmsServer.reply(200, LmsServer.object("sent", reminders.size()));
    }

    private Path picture(String orgCode, String userId) {
        return pictures.getOrDefault(key(orgCode, userId), AVATAR);
    }

    private Profile own(LmsServer.Call c) {
        return seed.profiles.get(key(c.user.orgCode, c.user.userId));
    }

    /**
     * The caller's new picture: a PNG data URI for the caller's own user id and organisation
     * (customerName: its customer code); its bytes are served as the caller's picture from then on.
     */
    private LmsServer.Reply uploadPicture(LmsServer.Call c) throws IOException {
        Map<String, Object> body = c.json();
        String data = String.valueOf(body.get("base64String"));
        String prefix = "data:image/png;base64,";
        if (!c.user.userId.equals(body.get("userId")) || !organisations.getAsJsonObject(c.user.orgCode).get("customerCode").getAsString().equals(body.get("customerName"))
                || !data.startsWith(prefix)) {
            return LmsServer.reply(400, LmsServer.object("description", "Not your picture"));
        }
        byte[] png;
        try {
            png = Base64.getDecoder().decode(data.substring(prefix.length()));
        } catch (IllegalArgumentException e) {
            return LmsServer.reply(400, LmsServer.object("description", "Not Base64"));
        }
        if (png.length == 0) {
            return LmsServer.reply(400, LmsServer.object("description", "No image"));
        }
        Path file = Files.createTempFile("picture", ".png");
        file.toFile().deleteOnExit();
        Files.write(file, png);
        pictures.put(key(c.user.orgCode, c.user.userId), file);
        return LmsServer.reply(200, LmsServer.object("description", "Picture saved"));
    }

    /** The organisation's job roles with a word in the title starting with the keyword. */
    private LmsServer.Reply searchJobRoles(LmsServer.Call c) {
        String query = c.exchange.getRequestURI().getQuery();
        String keyword = query == null || !query.startsWith("keyword=") ? "" : query.substring(8).trim().toLowerCase();
        List<Object> found = new ArrayList<>();
        for (JobRole role : seed.jobRoles.getOrDefault(c.user.orgCode, new ArrayList<>())) {
            if (!keyword.isEmpty() && (" " + role.title.toLowerCase()).contains(" " + keyword)) {
                found.add(LmsServer.object("id", role.id, "title", role.title));
            }
        }
        return LmsServer.reply(200, found);
    }

    /** Adds the organisation's job roles named by id to the caller's dream roles (once each). */
    private LmsServer.Reply addDreamRoles(LmsServer.Call c) throws IOException {
        Object ids = c.json().get("jobRoleId");
        List<JobRole> roles = seed.jobRoles.getOrDefault(c.user.orgCode, new ArrayList<>());
        if (!(ids instanceof List) || ((List<?>) ids).isEmpty()) {
            return LmsServer.reply(400, LmsServer.object("description", "No job role"));
        }
        List<Integer> add = new ArrayList<>();
        for (Object id : (List<?>) ids) {
            int roleId = id instanceof Number ? ((Number) id).intValue() : -1;
            if (roles.stream().noneMatch(r -> r.id == roleId)) {
                return LmsServer.reply(400, LmsServer.object("description", "Unknown job role"));
            }
            add.add(roleId);
        }
        Profile p = own(c);
        for (int roleId : add) {
            if (!p.dreamRoles.contains(roleId)) {
                p.dreamRoles.add(roleId);
            }
        }
        return LmsServer.reply(200, LmsServer.object("jobRoleId", p.dreamRoles));
    }

    /** The caller's dream roles with their open positions. */
    private LmsServer.Reply positions(LmsServer.Call c) {
        List<Object> list = new ArrayList<>();
        for (int roleId : own(c).dreamRoles) {
            for (JobRole role : seed.jobRoles.getOrDefault(c.user.orgCode, new ArrayList<>())) {
                if (role.id == roleId) {
                    list.add(LmsServer.object("jobRoleId", role.id, "jobRoleName", role.title,
                            "numberOfPositions", role.positions));
                }
            }
        }
        return LmsServer.reply(200, list);
    }

    private static boolean isBlank(Object value) {
        return value == null || String.valueOf(value).trim().isEmpty();
    }

    private static String key(String orgCode, String userId) {
        return orgCode + ":" + userId;
    }

    static class Seed {
        LinkedHashMap<String, Profile> profiles;
        /** Per organisation: the job roles a user can aim for, with their open positions. */
        Map<String, List<JobRole>> jobRoles = new HashMap<>();
    }

    static class JobRole {
        int id;
        String title;
        int positions;
    }

    static class Profile {
        int id;
        String userName;
        String emailId;
        String mobileNumber;
        String employeeId;
        String designation;
        String department;
        String workLocation;
        String masterId;
        String supervisor;
        List<Map<String, String>> skills = new ArrayList<>();
        List<Integer> dreamRoles = new ArrayList<>();
    }
}
