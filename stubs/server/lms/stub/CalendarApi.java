/*
 * Stand-in LMS server (not part of the app): the endpoints of calendar, to-do list, classroom schedules, attendance, webinars and certificates.
 * Seed data in stubs/server/calendar.json, per user keyed "org:userId".
 */
package lms.stub;

import java.io.IOException;
import java.time.LocalDateTime;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class CalendarApi {

    private final Seed seed;

    CalendarApi(LmsServer lms) throws IOException {
        seed = LmsServer.seedFile("calendar", Seed.class);
        lms.route("POST", "api/v1/calendar/events", true, this::events);
        lms.route("GET", "api/v1/todo", true, c -> list(list(seed.todos, c)));
    }

    /** The user's events whose start lies in [start, end] ("yyyy-MM-ddTHH:mm:ss"). */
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
            LocalDateTime at = LocalDateTime.parse(event.start);
            if (!at.isBefore(start) && !at.isAfter(end)) {
                result.add(event);
            }
        }
        return LmsServer.reply(200, result);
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
    }

    private static class Event {
        String title;
        String start;
    }
}
