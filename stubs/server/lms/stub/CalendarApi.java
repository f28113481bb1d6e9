/*
 * Stand-in LMS server (not part of the app): the endpoints of calendar, to-do list, classroom schedules, attendance, webinars and certificates.
 */
package lms.stub;

class CalendarApi {

    CalendarApi(LmsServer lms) {
    }
}
