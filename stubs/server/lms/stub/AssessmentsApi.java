/*
 * Stand-in LMS server (not part of the app): the endpoints of assessments.
 */
package lms.stub;

class AssessmentsApi {

    AssessmentsApi(LmsServer lms) {
    }
}
