/*
 * Stand-in LMS server (not part of the app): the endpoints of team, supervisor, profile, competencies and settings.
 */
package lms.stub;

class PeopleApi {

    PeopleApi(LmsServer lms) {
    }
}
