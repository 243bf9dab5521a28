/*
 * Part of the stand-in server (see StubServer): messages, push status, files and versions of the user tab and the background jobs (U1-U7, B2-B7).
 */
package stubserver;

final class MessageRoutes {
    private MessageRoutes() {
    }

    static void register(StubServer s) {
    }
}
