/*
 * Stand-in LMS server (not part of the app): the endpoints of calendar, to-do list, classroom schedules, attendance, webinars and certificates.
 * Seed data in stubs/server/calendar.json, per user keyed "org:userId".
 */
package lms.stub;

import java.io.IOException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

class CalendarApi {

    private final Seed seed;
    /** "org:userId/moduleId" → the user's request or registration on one of the module's schedules. */
    private final Map<String, Registration> registrations = new HashMap<>();
    /** "org:scheduleId/day" → the ids of the participants marked present on that day. */
    private final Map<String, Set<Integer>> present = new HashMap<>();

    CalendarApi(LmsServer lms) throws IOException {
        seed = LmsServer.seedFile("calendar", Seed.class);
        lms.route("POST", "api/v1/calendar/events", true, this::events);
        lms.route("GET", "api/v1/todo", true, c -> list(list(seed.todos, c)));
        lms.route("GET", "api/v1/ilt/{moduleId}/{courseId}/schedules", true, this::schedules);
        lms.route("POST", "api/v1/ilt/availability", true, this::availability);
        lms.route("GET", "api/v1/course/{courseId}/certificate", true, this::certificate);
        lms.route("GET", "api/v1/webinar/{moduleId}/{courseId}/status", true, c -> webinar(c, false));
        lms.route("GET", "api/v1/webinar/{moduleId}/{courseId}/registered", true, c -> webinar(c, true));
        lms.route("GET", "api/v1/course/{courseId}/requested-from", true,
                c -> LmsServer.reply(200, LmsServer.object("requestedFrom", c.user.userId, "requestedFromLevel", c.user.role)));
        lms.route("POST", "api/v1/webinar/request", true, this::webinarRequest);
        lms.route("POST", "api/v1/webinar/availability", true, this::availability);
        lms.route("GET", "api/v1/ilt/attendance/courses", true, c -> list(list(seed.attendance, c)));
        lms.route("POST", "api/v1/ilt/attendance/days", true, this::attendanceDays);
        lms.route("POST", "api/v1/ilt/attendance", true, this::markAttendance);
        for (Map.Entry<String, Map<String, Registration>> user : seed.registrations.entrySet()) {
            for (Map.Entry<String, Registration> module : user.getValue().entrySet()) {
                registrations.put(user.getKey() + "/" + module.getKey(), module.getValue());
            }
        }
    }

    /** The user's events whose start falls on a day of [start, end] ("yyyy-MM-ddTHH:mm:ss"; times ignored). */
    private LmsServer.Reply events(LmsServer.Call c) throws IOException {
        Map<String, Object> body = c.json();
        LocalDateTime start;
        LocalDateTime end;
        try {
            start = LocalDateTime.parse(String.valueOf(body.get("start")));
            end = LocalDateTime.parse(String.valueOf(body.get("end")));
        } catch (DateTimeParseException e) {
            return LmsServer.reply(400, LmsServer.object("Description", "Invalid date range"));
        }
        List<Event> result = new ArrayList<>();
        for (Event event : list(seed.events, c)) {
            LocalDate at = LocalDateTime.parse(event.start).toLocalDate();
            if (!at.isBefore(start.toLocalDate()) && !at.isAfter(end.toLocalDate())) {
                result.add(event);
            }
        }
        return LmsServer.reply(200, result);
    }

    /**
     * A module's schedules for the user: the registered one when the user is registered on it
     * (Registered, Availability, Unavailability), else the list with the user's request status on
     * each; 204 when the module has none.
     */
    private LmsServer.Reply schedules(LmsServer.Call c) {
        List<Map<String, Object>> schedules = seed.schedules.get(c.vars.get("moduleId"));
        if (schedules == null || schedules.isEmpty()) {
            return LmsServer.reply(204, null);
        }
        Registration own = registrations.get(key(c) + "/" + c.vars.get("moduleId"));
        Map<String, Object> result = new HashMap<>();
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> schedule : schedules) {
            Map<String, Object> row = new HashMap<>(schedule);
            boolean mine = own != null && own.scheduleId == ((Number) schedule.get("id")).intValue();
            row.put("trainingRequesStatus", mine ? own.status : "");
            if (mine && !own.status.equals("Requested") && !own.status.equals("Rejected") && !own.status.equals("Waiting")) {
                result.put("requestScheduleDetailsForRegistered", row);
            }
            list.add(row);
        }
        result.put("requestScheduleDetailsList", result.containsKey("requestScheduleDetailsForRegistered") ? new ArrayList<>() : list);
        result.put("overallStatus", own == null ? "" : own.overallStatus);
        return LmsServer.reply(200, result);
    }

    /**
     * Records a schedule request ("Requested": one per module, on a schedule with seats left) or a
     * registered user's availability answer; 400 with a Description otherwise.
     */
    private LmsServer.Reply availability(LmsServer.Call c) throws IOException {
        Map<String, Object> body = c.json();
        String moduleId = String.valueOf(((Number) body.getOrDefault("ModuleID", 0)).intValue());
        int scheduleId = ((Number) body.getOrDefault("ScheduleID", 0)).intValue();
        String status = String.valueOf(body.get("TrainingRequesStatus"));
        Map<String, Object> schedule = null;
        for (Map<String, Object> s : seed.schedules.getOrDefault(moduleId, new ArrayList<>())) {
            if (((Number) s.get("id")).intValue() == scheduleId) {
                schedule = s;
            }
        }
        String key = key(c) + "/" + moduleId;
        Registration own = registrations.get(key);
        if (schedule == null) {
            return error("Schedule not found");
        }
        if (status.equals("Requested")) {
            if (own != null) {
                return error("You have already requested a schedule of this module");
            }
            if (((Number) schedule.get("seats")).intValue() <= 0) {
                return error("No seats are left on this schedule");
            }
            own = new Registration();
            own.scheduleId = scheduleId;
            own.overallStatus = "";
        } else if (!status.equals("Availability") && !status.equals("Unavailability")
                || own == null || own.scheduleId != scheduleId || own.status.equals("Requested")) {
            return error("You are not registered on this schedule");
        }
        own.status = status;
        registrations.put(key, own);
        return LmsServer.reply(200, LmsServer.object("Description", "SUCCESS"));
    }

    /**
     * A webinar or vILT module's schedules with the user's status on each ("" when none): as a list,
     * or as the one registered block (the user's schedule, else the first); 204 when it has none.
     */
    private LmsServer.Reply webinar(LmsServer.Call c, boolean registered) {
        List<Map<String, Object>> schedules = seed.schedules.get(c.vars.get("moduleId"));
        if (schedules == null || schedules.isEmpty()) {
            return LmsServer.reply(204, null);
        }
        Registration own = registrations.get(key(c) + "/" + c.vars.get("moduleId"));
        List<Map<String, Object>> list = new ArrayList<>();
        Map<String, Object> block = null;
        for (Map<String, Object> schedule : schedules) {
            Map<String, Object> row = new HashMap<>(schedule);
            boolean mine = own != null && own.scheduleId == ((Number) schedule.get("id")).intValue();
            row.put("trainingRequesStatus", mine ? own.status : "");
            list.add(row);
            if (mine || block == null && own == null) {
                block = row;
            }
        }
        return LmsServer.reply(200, registered ? LmsServer.object("requestScheduleDetailsForRegistered", block)
                : LmsServer.object("requestScheduleDetailsList", list));
    }

    /**
     * Records a webinar schedule request raised from the user ("Requested"); 400 when the user
     * already has one on the module, or the request is not the user's own.
     */
    private LmsServer.Reply webinarRequest(LmsServer.Call c) throws IOException {
        Map<String, Object> body = c.json();
        String moduleId = String.valueOf(((Number) body.getOrDefault("ModuleID", 0)).intValue());
        int scheduleId = ((Number) body.getOrDefault("ScheduleID", 0)).intValue();
        boolean known = seed.schedules.getOrDefault(moduleId, new ArrayList<>()).stream()
                .anyMatch(s -> ((Number) s.get("id")).intValue() == scheduleId);
        if (!known || !c.user.userId.equals(body.get("RequestedFrom"))) {
            return error("Invalid schedule request");
        }
        if (registrations.containsKey(key(c) + "/" + moduleId)) {
            return error("You have already requested this schedule");
        }
        Registration own = new Registration();
        own.scheduleId = scheduleId;
        own.status = "Requested";
        own.overallStatus = "";
        registrations.put(key(c) + "/" + moduleId, own);
        return LmsServer.reply(200, LmsServer.object("Description", "SUCCESS"));
    }

    /** The certificate issued to the user for the course, with the user's name; 400 when none was issued. */
    private LmsServer.Reply certificate(LmsServer.Call c) {
        Map<String, Object> issued = seed.certificates.getOrDefault(key(c), new HashMap<>()).get(c.vars.get("courseId"));
        if (issued == null) {
            return error("No certificate was issued for this course");
        }
        Map<String, Object> certificate = new HashMap<>(issued);
        certificate.put("userName", c.user.name);
        return LmsServer.reply(200, certificate);
    }

    /** The days of one of the user's attendance schedules, each "NA" or its holiday's name; 204 for none. */
    private LmsServer.Reply attendanceDays(LmsServer.Call c) throws IOException {
        Map<String, Object> schedule = attendanceSchedule(c, c.json());
        List<Map<String, Object>> days = new ArrayList<>();
        if (schedule != null) {
            for (Map.Entry<String, Object> day : ((Map<String, Object>) schedule.get("days")).entrySet()) {
                days.add(LmsServer.object("attendanceDate", day.getKey(), "attendanceStatus", day.getValue()));
            }
        }
        return list(days);
    }

    /** Marks a participant present on a class day of one of the user's schedules, once; 400 otherwise. */
    private LmsServer.Reply markAttendance(LmsServer.Call c) throws IOException {
        Map<String, Object> body = c.json();
        Map<String, Object> schedule = attendanceSchedule(c, body);
        Object day = schedule == null ? null : ((Map<String, Object>) schedule.get("days")).get(String.valueOf(body.get("PresentDate")));
        int userId = ((Number) body.getOrDefault("UserId", 0)).intValue();
        if (day == null || userId <= 0) {
            return error("No such participant or day on this schedule");
        }
        if (!day.equals("NA")) {
            return error("No class on this day: " + day);
        }
        Set<Integer> marked = present.computeIfAbsent(c.user.orgCode + ":" + body.get("ScheduleID") + "/" + body.get("PresentDate"), k -> new TreeSet<>());
        if (!marked.add(userId)) {
            return error("Attendance is already marked for this day");
        }
        return LmsServer.reply(200, LmsServer.object("Description", "SUCCESS"));
    }

    /** The schedule that the body names (ScheduleID, CourseId, ModuleId) among the user's attendance courses. */
    private Map<String, Object> attendanceSchedule(LmsServer.Call c, Map<String, Object> body) {
        for (Map<String, Object> course : list(seed.attendance, c)) {
            if (((Number) course.get("courseID")).intValue() != ((Number) body.getOrDefault("CourseId", 0)).intValue()
                    || ((Number) course.get("moduleID")).intValue() != ((Number) body.getOrDefault("ModuleId", 0)).intValue()) {
                continue;
            }
            for (Map<String, Object> schedule : (List<Map<String, Object>>) course.get("schedules")) {
                if (((Number) schedule.get("scheduleID")).intValue() == ((Number) body.getOrDefault("ScheduleID", 0)).intValue()) {
                    return schedule;
                }
            }
        }
        return null;
    }

    private static LmsServer.Reply error(String description) {
        return LmsServer.reply(400, LmsServer.object("Description", description));
    }

    /** A list, or 204 when it is empty. */
    private static LmsServer.Reply list(List<?> items) {
        return LmsServer.reply(items.isEmpty() ? 204 : 200, items.isEmpty() ? null : items);
    }

    private static <T> List<T> list(Map<String, List<T>> byUser, LmsServer.Call c) {
        List<T> list = byUser == null ? null : byUser.get(key(c));
        return list == null ? new ArrayList<>() : list;
    }

    private static String key(LmsServer.Call c) {
        return c.user.orgCode + ":" + c.user.userId;
    }

    private static class Seed {
        Map<String, List<Event>> events;
        Map<String, List<Map<String, Object>>> todos;
        Map<String, List<Map<String, Object>>> schedules;
        Map<String, Map<String, Registration>> registrations;
        Map<String, Map<String, Map<String, Object>>> certificates;
        Map<String, List<Map<String, Object>>> attendance;
    }

    private static class Registration {
        int scheduleId;
        String status;
        String overallStatus;
    }

    private static class Event {
        String title;
        String start;
    }
}
