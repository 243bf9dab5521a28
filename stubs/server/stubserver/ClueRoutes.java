/*
 * Part of the stand-in server (see StubServer): clues, the ocean, reviews of reported customers, delays and work reports (jobs C13-C20).
 */
package stubserver;

final class ClueRoutes {
    private ClueRoutes() {
    }

    static void register(StubServer s) {
    }
}
