/*
 * Stand-in LMS server (not part of the app): the endpoints of the content players and viewers.
 */
package lms.stub;

class PlayersApi {

    PlayersApi(LmsServer lms) {
    }
}
