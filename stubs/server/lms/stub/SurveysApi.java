/*
 * Stand-in LMS server (not part of the app): the endpoints of surveys, nested surveys, opinion polls and quizzes.
 */
package lms.stub;

class SurveysApi {

    SurveysApi(LmsServer lms) {
    }
}
