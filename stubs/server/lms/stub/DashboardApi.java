/*
 * Stand-in LMS server (not part of the app): the endpoints of the dashboard and navigation, from
 * stubs/server/dashboard.json. Ranks are computed from the points of the user's organisation
 * (most points first, equal points share a rank).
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
        lms.route("GET", "api/v1/user/progress", true, this::progress);
        lms.route("GET", "api/v1/notification", true, this::notifications);
        lms.route("GET", "media/dashboard/{file}", false, this::media);
    }

    private LmsServer.Reply banners(LmsServer.Call c) {
        List<Object> banners = new ArrayList<>();
        for (String path : seed.banners) {
            banners.add(object("imgPath", lms.url() + path));
        }
        return reply(200, banners);
    }

    /** The organisation's staff ranked by points: entries of rank, userId, userName, totalPoint, profilePicture. */
    private List<Map<String, Object>> ranked(String orgCode) {
        List<Leader> leaders = new ArrayList<>(seed.leaderboard.getOrDefault(orgCode, Collections.emptyList()));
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

    private static int ranks(LmsServer.Call c) throws IOException {
        Object ranks = c.json().get("ranks");
        return ranks instanceof Number ? ((Number) ranks).intValue() : 10;
    }

    private LmsServer.Reply topRanks(LmsServer.Call c) throws IOException {
        List<Map<String, Object>> ranked = ranked(c.user.orgCode);
        return reply(200, ranked.subList(0, Math.min(ranks(c), ranked.size())));
    }

    private LmsServer.Reply myRank(LmsServer.Call c) {
        for (Map<String, Object> entry : ranked(c.user.orgCode)) {
            if (c.user.userId.equals(entry.get("userId"))) {
                return reply(200, Collections.singletonList(entry));
            }
        }
        return reply(200, Collections.emptyList());
    }

    private LmsServer.Reply progress(LmsServer.Call c) {
        Progress progress = seed.progress.get(c.user.userId);
        return reply(200, progress == null ? new Progress() : progress);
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
        Map<String, Progress> progress;
        Map<String, List<Object>> notifications;
    }

    private static class Leader {
        String userId;
        String userName;
        int totalPoint;
        String profilePicture;
    }

    private static class Progress {
        int inprogressCount;
        int completedCount;
        int notStartedCount;
    }
}
