/*
 * Stand-in LMS server (not part of the app): the endpoints of assessments. Assessments, their
 * questions and answer keys come from stubs/server/assessments.json; each user's attempts, last
 * results and answers are kept in memory. Submitted answers are scored from the stored key.
 */
package lms.stub;

import com.google.gson.Gson;

import java.io.IOException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static lms.stub.LmsServer.object;
import static lms.stub.LmsServer.reply;

/**
 * Serves a mock LMS's standard and adaptive assessments, loaded once from the seed, and keeps each
 * user's progress in the seed's standings map for as long as the server runs. Header and status
 * lookups read a Standing, and so does review. Both submit routes go through score, which checks
 * the attempts left, marks the answers against each option's correct flag and writes the result
 * back into that same Standing. A later header shows the attempt and its marks only because score
 * has updated the shared Standing, and review shows the answers of the last scored submission.
 */
class AssessmentsApi {

    /**
     * Parses submission bodies straight into Submission and Answer, so those field names must
     * match the JSON keys the app posts.
     */
    private static final Gson GSON = new Gson();

    private final Seed seed;

    AssessmentsApi(LmsServer lms) throws IOException {
        seed = LmsServer.seedFile("assessments", Seed.class);
        // Of these routes, only the media route is registered with false as its third argument;
        // the handlers of the others read c.user.
        lms.route("GET", "api/v1/assessment/configid/{courseId}/{moduleId}/{pre}/{content}", true, this::configId);
        lms.route("GET", "api/v1/assessment/header/{courseId}/{moduleId}/{pre}/{content}/{adaptive}", true, this::header);
        lms.route("GET", "api/v1/assessment/questions/{courseId}/{moduleId}/{configId}/{pre}/{content}/{adaptive}", true,
                this::questions);
        lms.route("POST", "api/v1/assessment/submit", true, this::submit);
        // Answers with a bare "yes" or "no" by org code; review checks the same reviewAllowed set.
        lms.route("GET", "api/v1/assessment/reviewallowed", true,
                c -> reply(200, seed.reviewAllowed.contains(c.user.orgCode) ? "yes" : "no"));
        lms.route("GET", "api/v1/assessment/review/{courseId}/{configId}/{adaptive}", true, this::review);
        lms.route("GET", "api/v1/adaptive/{courseId}/header", true, this::adaptiveHeader);
        lms.route("GET", "api/v1/adaptive/{courseId}/questions", true, this::adaptiveQuestions);
        lms.route("POST", "api/v1/adaptive/submit", true, this::adaptiveSubmit);
        lms.route("GET", "media/assessments/{file}", false, this::media);
    }

    // ---- standard assessments ----

    private Assessment find(LmsServer.Call c) {
        // Path variables are strings; Boolean.parseBoolean turns anything but "true" (in any case)
        // into false.
        return find(c.vars.get("courseId"), c.vars.get("moduleId"),
                Boolean.parseBoolean(c.vars.get("pre")), Boolean.parseBoolean(c.vars.get("content")));
    }

    /**
     * Ids are compared as text, so a path id of "07" does not match a seeded 7; the first matching
     * non-adaptive assessment wins.
     */
    private Assessment find(String courseId, String moduleId, boolean pre, boolean content) {
        for (Assessment a : seed.assessments) {
            if (!a.adaptive && String.valueOf(a.courseId).equals(courseId) && String.valueOf(a.moduleId).equals(moduleId)
                    && a.preAssessment == pre && a.contentAssessment == content) {
                return a;
            }
        }
        return null;
    }

    /**
     * The user's status in a course's (module "0") or module's assessment, as its header gives it:
     * "completed" once attempted, else "notstarted" (also when there is no such assessment).
     */
    String status(LmsServer.User user, String courseId, String moduleId, boolean pre, boolean content) {
        Assessment a = find(courseId, moduleId, pre, content);
        return a != null && standing(user, a).used > 0 ? "completed" : "notstarted";
    }

    /**
     * Looks at adaptive assessments too, so questions and submit can reach an adaptive one by its
     * configId.
     */
    private Assessment byConfigId(int configId) {
        for (Assessment a : seed.assessments) {
            if (a.configId == configId) {
                return a;
            }
        }
        return null;
    }

    /**
     * Returns the first adaptive assessment of the course; the module is not considered.
     */
    private Assessment adaptiveFor(String courseId) {
        for (Assessment a : seed.assessments) {
            if (a.adaptive && String.valueOf(a.courseId).equals(courseId)) {
                return a;
            }
        }
        return null;
    }

    /** The user's standing in an assessment, created from the seed's past attempts on first use. */
    private Standing standing(LmsServer.User user, Assessment a) {
        // Standings are keyed by userId alone, then by configId.
        Map<Integer, Standing> mine = seed.standings.computeIfAbsent(user.userId, k -> new HashMap<>());
        // A new Standing has no attempts, a null status and no answers.
        return mine.computeIfAbsent(a.configId, k -> new Standing());
    }

    private LmsServer.Reply configId(LmsServer.Call c) {
        Assessment a = find(c);
        // 0 tells the app there is no such assessment.
        return reply(200, a == null ? 0 : a.configId);
    }

    private LmsServer.Reply header(LmsServer.Call c) {
        Assessment a = find(c);
        if (a == null) {
            return reply(404, null);
        }
        Standing s = standing(c.user, a);
        // noOfAttempts is the count left, for example 3 allowed minus 1 used gives 2; totalMarks
        // sums every question's marks.
        Map<String, Object> header = object("courseTitle", a.courseTitle, "moduleTitle", a.moduleTitle,
                "passingPercentage", a.passingPercentage, "noOfQuestion", a.questions.size(),
                "durationInMins", a.durationInMins, "noOfAttempts", a.totalAttempts - s.used,
                "totalNumberOfAttempts", a.totalAttempts, "evaluationBySME", a.evaluationBySME,
                "reviewedBySME", s.reviewedBySME, "negativeMarking", a.negativeMarking,
                "negativeMarkingPercentage", a.negativeMarkingPercentage, "status", s.status,
                "assessmentStatus", s.used > 0 ? "completed" : "notstarted",
                "obtainedMarks", s.obtainedMarks, "totalMarks", totalMarks(a));
        return reply(200, header);
    }

    private LmsServer.Reply questions(LmsServer.Call c) {
        Assessment a = byConfigId(Integer.parseInt(c.vars.get("configId")));
        if (a == null) {
            return reply(404, null);
        }
        List<Object> list = new ArrayList<>();
        for (Question q : a.questions) {
            // The key (marks and each option's correct flag) is not sent.
            Map<String, Object> question = object("id", q.id, "section", q.section, "optionType", q.optionType,
                    "contentType", q.contentType, "contentPath", q.contentPath, "questionText", q.questionText);
            // Questions without options, such as subjective ones, get no optionsList key.
            if (q.options != null) {
                List<Object> options = new ArrayList<>();
                for (Option o : q.options) {
                    options.add(object("assessmentOptionID", o.id, "optionText", o.text, "optionContentPath", o.contentPath));
                }
                question.put("optionsList", options);
            }
            list.add(question);
        }
        return reply(200, list);
    }

    private LmsServer.Reply submit(LmsServer.Call c) throws IOException {
        Submission sub = GSON.fromJson(c.body(), Submission.class);
        // 404 also when the configId exists but belongs to a different course than the body's
        // courseID.
        Assessment a = sub == null ? null : byConfigId(sub.assessmentSheetConfigID);
        if (a == null || a.courseId != sub.courseID) {
            return reply(404, null);
        }
        return score(c.user, a, sub.aPIPostQuestionDetails);
    }

    // ---- adaptive assessments ----

    private LmsServer.Reply adaptiveHeader(LmsServer.Call c) {
        Assessment a = adaptiveFor(c.vars.get("courseId"));
        if (a == null) {
            return reply(404, null);
        }
        Standing s = standing(c.user, a);
        // The adaptive header spells its count key "noofQuestion" and carries none of the SME or
        // negative-marking fields.
        return reply(200, object("courseTitle", a.courseTitle, "moduleTitle", a.moduleTitle,
                "passingPercentage", a.passingPercentage, "noofQuestion", a.questions.size(),
                "durationInMins", a.durationInMins, "noOfAttempts", a.totalAttempts - s.used, "status", s.status,
                "obtainedMarks", s.obtainedMarks, "totalMarks", totalMarks(a)));
    }

    private LmsServer.Reply adaptiveQuestions(LmsServer.Call c) {
        Assessment a = adaptiveFor(c.vars.get("courseId"));
        if (a == null) {
            return reply(404, null);
        }
        List<Object> list = new ArrayList<>();
        for (Question q : a.questions) {
            Map<String, Object> question = object("id", q.id, "optionType", q.optionType, "courseId", a.courseId,
                    "moduleId", a.moduleId, "contentType", q.contentType, "contentPath", q.contentPath,
                    "questionText", q.questionText);
            if (q.options != null) {
                List<Object> options = new ArrayList<>();
                for (Option o : q.options) {
                    // Adaptive options go under "aPIassessmentOptions" and omit optionContentPath.
                    options.add(object("assessmentOptionID", o.id, "optionText", o.text));
                }
                question.put("aPIassessmentOptions", options);
            }
            list.add(question);
        }
        return reply(200, list);
    }

    private LmsServer.Reply adaptiveSubmit(LmsServer.Call c) throws IOException {
        Submission sub = GSON.fromJson(c.body(), Submission.class);
        // The assessment is found from the first answer's courseId, so a body with no answers
        // cannot be placed.
        if (sub == null || sub.aPIPostQuestionDetails == null || sub.aPIPostQuestionDetails.isEmpty()) {
            return reply(400, null);
        }
        Assessment a = adaptiveFor(String.valueOf(sub.aPIPostQuestionDetails.get(0).courseId));
        return a == null ? reply(404, null) : score(c.user, a, sub.aPIPostQuestionDetails);
    }

    // ---- scoring and review ----

    /**
     * Scores the answers from the key: a question's marks when the chosen options are exactly its
     * correct ones; with negative marking, negativeMarkingPercentage marks off for each wrong
     * choice. Subjective answers wait for an expert (SME): such an attempt stays "failed" and
     * unreviewed until then. Refused when no attempt is left.
     */
    private LmsServer.Reply score(LmsServer.User user, Assessment a, List<Answer> answers) {
        Standing s = standing(user, a);
        // A refused submission returns 409 before any change, so it uses no attempt.
        if (s.used >= a.totalAttempts) {
            return reply(409, null);
        }
        Map<Integer, Answer> byQuestion = new HashMap<>();
        for (Answer answer : answers) {
            // When a question is answered more than once, the last answer replaces the earlier
            // ones.
            byQuestion.put(answer.referenceQuestionID, answer);
        }
        float obtained = 0;
        for (Question q : a.questions) {
            Answer answer = byQuestion.get(q.id);
            // Subjective, unanswered or empty answers score nothing and lose nothing.
            if (q.options == null || answer == null || answer.optionAnswerId == null || answer.optionAnswerId.isEmpty()) {
                continue;
            }
            Set<Integer> correct = new HashSet<>();
            for (Option o : q.options) {
                if (o.correct) {
                    correct.add(o.id);
                }
            }
            // Compared as sets, so order and repeats do not matter: with correct {3, 5}, a choice
            // of [5, 3, 3] earns the marks, while [3] is wrong.
            if (correct.equals(new HashSet<>(answer.optionAnswerId))) {
                obtained += q.marks;
            } else if (a.negativeMarking) {
                // negativeMarkingPercentage is subtracted as marks, once per wrong question, so
                // obtained can drop below zero.
                obtained -= a.negativeMarkingPercentage;
            }
        }
        int total = totalMarks(a);
        // Compares without dividing, for example 6 of 10 marks at 60 gives 600 >= 600 and passes;
        // an assessment with SME evaluation never passes here.
        boolean passed = !a.evaluationBySME && obtained * 100 >= a.passingPercentage * total;
        // Standing changes only after the attempt check, and each accepted submission counts one
        // attempt.
        s.used++;
        s.obtainedMarks = obtained;
        s.status = passed ? "Passed" : "Failed";
        s.reviewedBySME = false;
        // Review always shows the answers of the latest scored attempt.
        s.answers = byQuestion;
        // The reply uses lowercase "passed"/"failed", while the stored status that headers report
        // is capitalised.
        return reply(200, object("assessmentResult", passed ? "passed" : "failed",
                "postAssessmentStatus", a.evaluationBySME ? "pending" : "evaluated",
                "marksObtained", obtained, "totalMarks", total));
    }

    /** The user's last answers beside the key: question, given answer and correct answer. */
    private LmsServer.Reply review(LmsServer.Call c) {
        // When the adaptive flag is true, the assessment is found by courseId and configId is
        // never parsed; otherwise configId picks it.
        Assessment a = Boolean.parseBoolean(c.vars.get("adaptive")) ? adaptiveFor(c.vars.get("courseId"))
                : byConfigId(Integer.parseInt(c.vars.get("configId")));
        // A user whose org is not in reviewAllowed gets 404 even for an existing assessment.
        if (a == null || !seed.reviewAllowed.contains(c.user.orgCode)) {
            return reply(404, null);
        }
        Standing s = standing(c.user, a);
        List<Object> list = new ArrayList<>();
        for (Question q : a.questions) {
            // Before any submission, answers is empty, so each givenAnswer is "".
            Answer answer = s.answers.get(q.id);
            List<String> given = new ArrayList<>();
            List<String> correct = new ArrayList<>();
            if (q.options != null) {
                for (Option o : q.options) {
                    if (answer != null && answer.optionAnswerId != null && answer.optionAnswerId.contains(o.id)) {
                        given.add(o.text);
                    }
                    if (o.correct) {
                        correct.add(o.text);
                    }
                }
            } else if (answer != null && answer.selectedAnswer != null) {
                given.add(answer.selectedAnswer);
            }
            list.add(object("questionText", q.questionText, "givenAnswer", String.join(", ", given),
                    "correctAnswer", String.join(", ", correct)));
        }
        return reply(200, list);
    }

    private static int totalMarks(Assessment a) {
        int total = 0;
        for (Question q : a.questions) {
            total += q.marks;
        }
        return total;
    }

    private LmsServer.Reply media(LmsServer.Call c) {
        // Resolved against the server's working directory; the reply is 404 when the name contains
        // ".." or is not a regular file.
        Path file = Paths.get("stubs/server/media/assessments", c.vars.get("file"));
        return file.toFile().isFile() && !c.vars.get("file").contains("..") ? reply(200, file) : reply(404, null);
    }

    /**
     * Filled by Gson from the assessments seed file.
     */
    private static class Seed {
        Set<String> reviewAllowed;
        List<Assessment> assessments;
        /** Per user id, per assessment configId: past attempts (seeded, then kept in memory). */
        Map<String, Map<Integer, Standing>> standings;
    }

    /**
     * One entry serves either a standard assessment, found by course, module, pre and content
     * flags, or an adaptive one, found by courseId only.
     */
    private static class Assessment {
        int configId;
        int courseId;
        int moduleId;
        boolean preAssessment;
        boolean contentAssessment;
        boolean adaptive;
        String courseTitle;
        String moduleTitle;
        /**
         * A percentage of totalMarks that obtained marks must reach.
         */
        float passingPercentage;
        int durationInMins;
        int totalAttempts;
        boolean evaluationBySME;
        boolean negativeMarking;
        /**
         * Used as the number of marks taken off per wrong question, not as a share of that
         * question's marks.
         */
        float negativeMarkingPercentage;
        List<Question> questions;
    }

    private static class Question {
        int id;
        String section;
        String optionType;
        String contentType;
        String contentPath;
        String questionText;
        int marks;
        List<Option> options;
    }

    private static class Option {
        int id;
        String text;
        String contentPath;
        /**
         * The answer key; no questions route sends it to the app.
         */
        boolean correct;
    }

    /**
     * A user's progress in one assessment, changed only by score.
     */
    private static class Standing {
        int used;
        /**
         * "Passed" or "Failed" once scored.
         */
        String status;
        float obtainedMarks;
        /**
         * score resets this to false on every attempt.
         */
        boolean reviewedBySME;
        Map<Integer, Answer> answers = new HashMap<>();
    }

    private static class Submission {
        int assessmentSheetConfigID;
        /**
         * Checked only by the standard submit route.
         */
        int courseID;
        List<Answer> aPIPostQuestionDetails;
    }

    private static class Answer {
        int referenceQuestionID;
        /**
         * Read only by adaptiveSubmit, and only from the first answer.
         */
        int courseId;
        List<Integer> optionAnswerId;
        /**
         * Never scored; review shows it for questions without options.
         */
        String selectedAnswer;
    }
}
