/*
 * Stand-in LMS server (not part of the app): the endpoints of the media library, ProFAB catalogue and offline courses.
 */
package lms.stub;

class LibraryApi {

    LibraryApi(LmsServer lms) {
    }
}
