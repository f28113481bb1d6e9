/*
 * Stand-in LMS server (not part of the app): the endpoints of the dashboard and navigation.
 */
package lms.stub;

class DashboardApi {

    DashboardApi(LmsServer lms) {
    }
}
