/*
 * Stand-in LMS server (not part of the app): the endpoints of the content players and viewers.
 * It serves the media files of stubs/server/media/players under the content path, keeps the
 * progress that the players report (posted to CourseDetailsApi), serves authoring courses page by page from players.json and
 * checks the options chosen in an interactive video's popups.
 */
package lms.stub;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PlayersApi {

    /** Progress reports recorded since the last start, oldest first; read by the tests. */
    public static final List<Completion> COMPLETIONS = Collections.synchronizedList(new ArrayList<>());

    private static final Path MEDIA = Paths.get("stubs/server/media/players");

    private final Map<Integer, Authoring> authorings = new HashMap<>();
    /** Popups answered right, per user id. */
    private final Map<String, Set<Integer>> answered = new HashMap<>();

    PlayersApi(LmsServer lms) throws IOException {
        COMPLETIONS.clear();
        for (Authoring authoring : LmsServer.seedFile("players", Seed.class).authorings) {
            authorings.put(authoring.authoringId, authoring);
        }
        lms.route("GET", "org-content/players/{file}", false, this::media);
        lms.route("GET", "api/v1/authoring/{authoringId}/page/{pageNo}/{pageSize}", true, this::authoringPages);
        lms.route("POST", "api/v1/authoring/videooption", true, this::videoOption);
    }

    private LmsServer.Reply media(LmsServer.Call c) {
        Path file = MEDIA.resolve(c.vars.get("file")).normalize();
        return file.startsWith(MEDIA) && Files.isRegularFile(file) ? LmsServer.reply(200, file) : LmsServer.reply(404, null);
    }

    private LmsServer.Reply authoringPages(LmsServer.Call c) {
        Authoring authoring = authorings.get(Integer.valueOf(c.vars.get("authoringId")));
        int pageNo = Integer.parseInt(c.vars.get("pageNo"));
        int pageSize = Integer.parseInt(c.vars.get("pageSize"));
        if (authoring == null || pageNo < 1 || pageSize < 1) {
            return LmsServer.reply(404, null);
        }
        String host = "http://" + c.exchange.getRequestHeaders().getFirst("Host") + "/org-content/players/";
        Set<Integer> done = answered.getOrDefault(c.user.userId, Collections.emptySet());
        List<Object> pages = new ArrayList<>();
        for (int i = (pageNo - 1) * pageSize; i < Math.min(pageNo * pageSize, authoring.pages.size()); i++) {
            Page page = authoring.pages.get(i);
            List<Object> popups = new ArrayList<>();
            for (Popup popup : page.popups == null ? new ArrayList<Popup>() : page.popups) {
                List<Object> options = new ArrayList<>();
                for (Option option : popup.options == null ? new ArrayList<Option>() : popup.options) {
                    options.add(LmsServer.object("id", option.id, "authoringInteractiveVideoPopupsId", popup.id,
                            "optionText", option.optionText));
                }
                popups.add(LmsServer.object("timeStamp", popup.timeStamp, "completed", done.contains(popup.id),
                        "question", popup.question, "questionOrMessage", popup.questionOrMessage,
                        "modelVideoPopupOptionsList", popup.question ? options : null));
            }
            pages.add(LmsServer.object("title", page.title, "path", page.video == null ? null : host + page.video,
                    "content", page.content, "modelAuthoringInteractiveVideoPopup", popups));
        }
        return LmsServer.reply(200, pages);
    }

    private LmsServer.Reply videoOption(LmsServer.Call c) throws IOException {
        Map<String, Object> body = c.json();
        Object popupId = body.get("videoPopupId");
        Object optionId = body.get("popupOptionId");
        for (Authoring authoring : authorings.values()) {
            for (Page page : authoring.pages) {
                for (Popup popup : page.popups == null ? new ArrayList<Popup>() : page.popups) {
                    if (popupId instanceof Number && popup.id == ((Number) popupId).intValue() && popup.options != null) {
                        for (Option option : popup.options) {
                            if (optionId instanceof Number && option.id == ((Number) optionId).intValue()) {
                                if (option.correct) {
                                    answered.computeIfAbsent(c.user.userId, k -> new HashSet<>()).add(popup.id);
                                }
                                return LmsServer.reply(200, LmsServer.object("completed", option.correct));
                            }
                        }
                    }
                }
            }
        }
        return LmsServer.reply(404, null);
    }

    public static class Completion {
        public final String userId;
        public final int courseId;
        public final int moduleId;
        public final String status;
        public final String progress;

        Completion(String userId, int courseId, int moduleId, String status, String progress) {
            this.userId = userId;
            this.courseId = courseId;
            this.moduleId = moduleId;
            this.status = status;
            this.progress = progress;
        }
    }

    private static class Seed {
        List<Authoring> authorings;
    }

    private static class Authoring {
        int authoringId;
        List<Page> pages;
    }

    private static class Page {
        String title;
        String video;
        String content;
        List<Popup> popups;
    }

    private static class Popup {
        int id;
        String timeStamp;
        boolean question;
        String questionOrMessage;
        List<Option> options;
    }

    private static class Option {
        int id;
        String optionText;
        boolean correct;
    }
}
