/*
 * Stand-in LMS server (not part of the app): the endpoints of the course catalogue and my courses.
 */
package lms.stub;

class CoursesApi {

    CoursesApi(LmsServer lms) {
    }
}
