/*
 * Stand-in LMS server (not part of the app): the endpoints of a course's screen and its modules.
 */
package lms.stub;

class CourseDetailsApi {

    CourseDetailsApi(LmsServer lms) {
    }
}
