/*
 * Part of the stand-in server (see StubServer): home dashboard, media map, map dictionaries and case videos (jobs H1-H11).
 */
package stubserver;

final class HomeRoutes {
    private HomeRoutes() {
    }

    static void register(StubServer s) {
    }
}
