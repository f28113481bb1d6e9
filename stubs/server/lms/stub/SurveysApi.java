/*
 * Stand-in LMS server (not part of the app): the endpoints of surveys, nested surveys, opinion polls and quizzes.
 * Seed: stubs/server/surveys.json. A survey's questions are stored under its lcmsId; in a nested survey an
 * option's nextQuestionId leads to the next question (0 ends the survey), and the root question is the one no
 * option leads to. Answers are kept per user; an answered survey leaves the user's list.
 */
package lms.stub;

import static lms.stub.LmsServer.object;
import static lms.stub.LmsServer.reply;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SurveysApi {

    private static SurveysApi latest;

    private final Seed seed;

    SurveysApi(LmsServer lms) throws IOException {
        seed = LmsServer.seedFile("surveys", Seed.class);
        latest = this;
        lms.route("GET", "api/v1/survey", true, c -> reply(200, openSurveys(c.user)));
        lms.route("GET", "api/v1/survey/{surveyId}/exist", true, this::exist);
        lms.route("GET", "api/v1/survey/{lcmsId}/isnested", true, this::isNested);
        lms.route("GET", "api/v1/survey/{surveyId}/questions", true, this::questions);
        lms.route("POST", "api/v1/survey/submit", true, c -> submit(c, false));
        lms.route("GET", "api/v1/nestedsurvey/{lcmsId}/rootquestion", true, this::rootQuestion);
        lms.route("GET", "api/v1/nestedsurvey/{lcmsId}/question/{questionId}/options", true, this::options);
        lms.route("GET", "api/v1/nestedsurvey/question/{questionId}", true, this::question);
        lms.route("POST", "api/v1/nestedsurvey/submit", true, c -> submit(c, true));
        lms.route("GET", "api/v1/opinionpoll", true, this::polls);
        lms.route("GET", "api/v1/quiz", true, this::quizzes);
    }

    /** The answers (question id to option id) a user sent for a survey of the running server, or null. */
    public static Map<Integer, Integer> answersOf(String userId, int surveyId) {
        return latest.seed.answers.getOrDefault(userId, new HashMap<>()).get(surveyId);
    }

    private static Map<String, Object> view(Survey s) {
        return object("id", s.id, "lcmsId", s.lcmsId, "surveySubject", s.surveySubject);
    }

    private List<Object> openSurveys(LmsServer.User user) {
        List<Object> open = new ArrayList<>();
        for (Survey s : seed.surveys) {
            if (s.orgCode.equals(user.orgCode) && !answered(user, s.id)) {
                open.add(view(s));
            }
        }
        return open;
    }

    private boolean answered(LmsServer.User user, int surveyId) {
        return seed.answers.containsKey(user.userId) && seed.answers.get(user.userId).containsKey(surveyId);
    }

    private Survey surveyById(LmsServer.User user, String id) {
        for (Survey s : seed.surveys) {
            if (String.valueOf(s.id).equals(id) && s.orgCode.equals(user.orgCode)) {
                return s;
            }
        }
        return null;
    }

    private Survey surveyByLcms(LmsServer.User user, String lcmsId) {
        for (Survey s : seed.surveys) {
            if (String.valueOf(s.lcmsId).equals(lcmsId) && s.orgCode.equals(user.orgCode)) {
                return s;
            }
        }
        return null;
    }

    private List<Question> questionsOf(int lcmsId) {
        List<Question> list = new ArrayList<>();
        for (Question q : seed.questions) {
            if (q.lcmsId == lcmsId) {
                list.add(q);
            }
        }
        return list;
    }

    private Question questionById(int id) {
        for (Question q : seed.questions) {
            if (q.id == id) {
                return q;
            }
        }
        return null;
    }

    private boolean nested(Survey survey) {
        for (Question q : questionsOf(survey.lcmsId)) {
            for (Option o : q.options) {
                if (o.nextQuestionId != 0) {
                    return true;
                }
            }
        }
        return false;
    }

    private Question root(Survey survey) {
        List<Question> all = questionsOf(survey.lcmsId);
        for (Question q : all) {
            boolean led = false;
            for (Question other : all) {
                for (Option o : other.options) {
                    led |= o.nextQuestionId == q.id;
                }
            }
            if (!led) {
                return q;
            }
        }
        return null;
    }

    /** 200 while the survey is open to the user (its org's, not answered yet); 406 otherwise. */
    private LmsServer.Reply exist(LmsServer.Call c) {
        Survey s = surveyById(c.user, c.vars.get("surveyId"));
        return s == null || answered(c.user, s.id) ? reply(406, null) : reply(200, List.of(view(s)));
    }

    private LmsServer.Reply isNested(LmsServer.Call c) {
        Survey s = surveyByLcms(c.user, c.vars.get("lcmsId"));
        if (s == null) {
            return reply(406, null);
        }
        return questionsOf(s.lcmsId).isEmpty() ? reply(204, null) : reply(200, nested(s));
    }

    private LmsServer.Reply questions(LmsServer.Call c) {
        Survey s = surveyById(c.user, c.vars.get("surveyId"));
        if (s == null) {
            return reply(404, null);
        }
        List<Object> list = new ArrayList<>();
        for (Question q : questionsOf(s.lcmsId)) {
            list.add(object("id", q.id, "question", q.question, "averageRespondTime", s.averageRespondTime,
                    "options", q.options));
        }
        return reply(200, list);
    }

    private LmsServer.Reply rootQuestion(LmsServer.Call c) {
        Survey s = surveyByLcms(c.user, c.vars.get("lcmsId"));
        Question root = s == null ? null : root(s);
        return reply(200, root == null ? List.of() : List.of(object("questionId", root.id, "question", root.question)));
    }

    private LmsServer.Reply options(LmsServer.Call c) {
        Question q = questionById(Integer.parseInt(c.vars.get("questionId")));
        if (q == null || !String.valueOf(q.lcmsId).equals(c.vars.get("lcmsId"))) {
            return reply(404, null);
        }
        return reply(200, q.options);
    }

    private LmsServer.Reply question(LmsServer.Call c) {
        Question q = questionById(Integer.parseInt(c.vars.get("questionId")));
        return q == null ? reply(404, null) : reply(200, object("questionId", q.id, "question", q.question));
    }

    /**
     * Records a user's answers. A plain survey needs one valid option for each of its questions; a
     * nested one needs answers along the path from the root that the chosen options lead, which may stop
     * short when time ran out, and none off that path.
     */
    private LmsServer.Reply submit(LmsServer.Call c, boolean nestedSurvey) throws IOException {
        Map<String, Object> body = c.json();
        Survey s = body.get("surveyId") instanceof Number
                ? surveyById(c.user, String.valueOf(((Number) body.get("surveyId")).intValue())) : null;
        if (s == null || answered(c.user, s.id)) {
            return reply(406, null);
        }
        if (nested(s) != nestedSurvey || !(body.get("apiNestedSurveyResultDetail") instanceof List)) {
            return reply(400, null);
        }
        Map<Integer, Integer> given = new LinkedHashMap<>();
        for (Object item : (List<?>) body.get("apiNestedSurveyResultDetail")) {
            Map<?, ?> detail = (Map<?, ?>) item;
            given.put(((Number) detail.get("surveyQuestionId")).intValue(), ((Number) detail.get("surveyOptionId")).intValue());
        }
        List<Question> path = new ArrayList<>();
        if (nestedSurvey) {
            for (Question q = root(s); q != null && given.containsKey(q.id); ) {
                path.add(q);
                Option chosen = q.option(given.get(q.id));
                q = chosen == null ? null : questionById(chosen.nextQuestionId);
            }
        } else {
            path = questionsOf(s.lcmsId);
        }
        if (path.size() != given.size()) {
            return reply(400, null);
        }
        for (Question q : path) {
            if (!given.containsKey(q.id) || q.option(given.get(q.id)) == null) {
                return reply(400, null);
            }
        }
        seed.answers.computeIfAbsent(c.user.userId, k -> new HashMap<>()).put(s.id, given);
        return reply(200, object("surveyId", s.id, "answers", given.size()));
    }

    private LmsServer.Reply polls(LmsServer.Call c) {
        List<Object> list = new ArrayList<>();
        for (Poll p : seed.polls) {
            if (p.orgCode.equals(c.user.orgCode)) {
                boolean done = seed.pollAnswers.getOrDefault(c.user.userId, List.of()).contains(p.id);
                list.add(object("id", p.id, "question", p.question, "completionStatus", done ? "Completed" : "Pending"));
            }
        }
        return reply(200, list);
    }

    private LmsServer.Reply quizzes(LmsServer.Call c) {
        List<Object> list = new ArrayList<>();
        for (Quiz q : seed.quizzes) {
            if (q.orgCode.equals(c.user.orgCode)) {
                list.add(object("id", q.id, "quizTitle", q.quizTitle));
            }
        }
        return reply(200, list);
    }

    private static class Seed {
        List<Survey> surveys;
        List<Question> questions;
        Map<String, Map<Integer, Map<Integer, Integer>>> answers;
        List<Poll> polls;
        Map<String, List<Integer>> pollAnswers;
        List<Quiz> quizzes;
    }

    private static class Survey {
        int id;
        int lcmsId;
        String surveySubject;
        String orgCode;
        int averageRespondTime;
    }

    private static class Question {
        int id;
        int lcmsId;
        String question;
        List<Option> options;

        Option option(int optionId) {
            for (Option o : options) {
                if (o.id == optionId) {
                    return o;
                }
            }
            return null;
        }
    }

    private static class Option {
        int id;
        String optionText;
        int nextQuestionId;
    }

    private static class Poll {
        int id;
        String orgCode;
        String question;
    }

    private static class Quiz {
        int id;
        String orgCode;
        String quizTitle;
    }
}
