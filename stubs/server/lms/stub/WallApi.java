/*
 * Stand-in LMS server (not part of the app): the endpoints of the social wall.
 */
package lms.stub;

class WallApi {

    WallApi(LmsServer lms) {
    }
}
