/*
 * Stand-in LMS server (not part of the app): the endpoints of the dashboard and navigation, from
 * stubs/server/dashboard.json. Ranks are computed from the points of the user's organisation
 * (most points first, equal points share a rank); a request naming an attribute (a configured
 * column) ranks only the staff who share the user's value of it. The course progress counts are
 * counted from the user's courses (CoursesApi).
 */
package lms.stub;

import static lms.stub.LmsServer.object;
import static lms.stub.LmsServer.reply;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

class DashboardApi {

    private final LmsServer lms;
    private final Seed seed;

    DashboardApi(LmsServer lms) throws IOException {
        this.lms = lms;
        this.seed = LmsServer.seedFile("dashboard", Seed.class);
        lms.route("GET", "api/v1/dashboard/banners", true, this::banners);
        lms.route("GET", "api/v1/dashboard/menu", true, c -> reply(200, seed.menus));
        lms.route("POST", "api/v1/leaderboard/myrank", true, this::myRank);
        lms.route("POST", "api/v1/leaderboard/topranks", true, this::topRanks);
        lms.route("GET", "api/v1/user/mobilepermissions", true,
                c -> reply(200, seed.permissions.getOrDefault(c.user.userId, Collections.emptyList())));
        lms.route("GET", "api/v1/user/progress", true, c -> reply(200, lms.courses.counts(c.user)));
        lms.route("GET", "api/v1/notification", true, this::notifications);
        lms.route("GET", "media/dashboard/{file}", false, this::media);
        lms.route("GET", "api/v1/user/settings/{page}/{pageSize}", true, this::settings);
        lms.route("GET", "api/v1/suggestion/{page}/{pageSize}", true, this::suggestions);
        lms.route("POST", "api/v1/suggestion", true, this::addSuggestion);
    }

    private LmsServer.Reply banners(LmsServer.Call c) {
        List<Object> banners = new ArrayList<>();
        for (String path : seed.banners) {
            banners.add(object("imgPath", lms.url() + path));
        }
        return reply(200, banners);
    }

    /**
     * The organisation's staff ranked by points: entries of rank, userId, userName, totalPoint,
     * profilePicture. With the request's configuredColumnName ("" or "null" for none), only the
     * staff whose value of that attribute is the user's own.
     */
    private List<Map<String, Object>> ranked(LmsServer.Call c, Map<String, Object> request) {
        Object column = request.get("configuredColumnName");
        List<Leader> leaders = new ArrayList<>(seed.leaderboard.getOrDefault(c.user.orgCode, Collections.emptyList()));
        if (column instanceof String && !((String) column).isEmpty() && !"null".equals(column)) {
            Object mine = null;
            for (Leader leader : leaders) {
                if (leader.userId.equals(c.user.userId)) {
                    mine = leader.attributes.get(column);
                }
            }
            Object value = mine;
            leaders.removeIf(leader -> value == null || !value.equals(leader.attributes.get(column)));
        }
        leaders.sort((a, b) -> b.totalPoint - a.totalPoint);
        List<Map<String, Object>> ranked = new ArrayList<>();
        int rank = 0;
        for (int i = 0; i < leaders.size(); i++) {
            Leader leader = leaders.get(i);
            if (i == 0 || leader.totalPoint != leaders.get(i - 1).totalPoint) {
                rank = i + 1;
            }
            ranked.add(object("rank", rank, "userId", leader.userId, "userName", leader.userName,
                    "totalPoint", leader.totalPoint, "profilePicture", leader.profilePicture));
        }
        return ranked;
    }

    private static int ranks(Map<String, Object> request) {
        Object ranks = request.get("ranks");
        return ranks instanceof Number ? ((Number) ranks).intValue() : 10;
    }

    private LmsServer.Reply topRanks(LmsServer.Call c) throws IOException {
        Map<String, Object> request = c.json();
        List<Map<String, Object>> ranked = ranked(c, request);
        return reply(200, ranked.subList(0, Math.min(ranks(request), ranked.size())));
    }

    private LmsServer.Reply myRank(LmsServer.Call c) throws IOException {
        for (Map<String, Object> entry : ranked(c, c.json())) {
            if (c.user.userId.equals(entry.get("userId"))) {
                return reply(200, Collections.singletonList(entry));
            }
        }
        return reply(200, Collections.emptyList());
    }

    /** A page of the organisation's user attributes. */
    private LmsServer.Reply settings(LmsServer.Call c) {
        List<Object> settings = seed.settings.getOrDefault(c.user.orgCode, Collections.emptyList());
        int pageSize = Integer.parseInt(c.vars.get("pageSize"));
        int from = Math.min((Integer.parseInt(c.vars.get("page")) - 1) * pageSize, settings.size());
        return reply(200, settings.subList(from, Math.min(from + pageSize, settings.size())));
    }

    /**
     * A page of the user's suggestions (newest first) whose area of business holds the query's
     * search text, ignoring case; 204 when none.
     */
    private LmsServer.Reply suggestions(LmsServer.Call c) {
        String query = c.exchange.getRequestURI().getQuery();
        String search = query != null && query.startsWith("search=") ? query.substring(7).toLowerCase() : "";
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> suggestion : seed.suggestions.getOrDefault(c.user.userId, Collections.emptyList())) {
            if (String.valueOf(suggestion.get("contextualAreaofBusiness")).toLowerCase().contains(search)) {
                found.add(suggestion);
            }
        }
        int pageSize = Integer.parseInt(c.vars.get("pageSize"));
        int from = Math.min((Integer.parseInt(c.vars.get("page")) - 1) * pageSize, found.size());
        List<Map<String, Object>> page = found.subList(from, Math.min(from + pageSize, found.size()));
        return page.isEmpty() ? reply(204, null) : reply(200, page);
    }

    /** Records a new suggestion of the user, with the status "Submitted"; 400 without its area. */
    private LmsServer.Reply addSuggestion(LmsServer.Call c) throws IOException {
        Object area = c.json().get("contextualAreaofBusiness");
        if (!(area instanceof String) || ((String) area).trim().isEmpty()) {
            return reply(400, null);
        }
        seed.suggestions.computeIfAbsent(c.user.userId, k -> new ArrayList<>())
                .add(0, object("contextualAreaofBusiness", area, "status", "Submitted"));
        return reply(200, true);
    }

    private LmsServer.Reply notifications(LmsServer.Call c) {
        List<Object> list = seed.notifications.get(c.user.userId);
        return list == null || list.isEmpty() ? reply(204, null) : reply(200, list);
    }

    private LmsServer.Reply media(LmsServer.Call c) {
        Path file = Paths.get("stubs/server/media/dashboard", c.vars.get("file")).normalize();
        return file.startsWith(Paths.get("stubs/server/media/dashboard")) && Files.isRegularFile(file)
                ? reply(200, file) : reply(404, null);
    }

    private static class Seed {
        List<String> banners;
        List<Object> menus;
        Map<String, List<Leader>> leaderboard;
        Map<String, List<Object>> permissions;
        Map<String, List<Object>> notifications;
        Map<String, List<Object>> settings;
        Map<String, List<Map<String, Object>>> suggestions;
    }

    private static class Leader {
        String userId;
        String userName;
        int totalPoint;
        String profilePicture;
        Map<String, String> attributes = Collections.emptyMap();
    }
}
