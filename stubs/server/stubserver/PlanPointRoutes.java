/*
 * Part of the stand-in server (see StubServer): plan points on the map, one-key selection, exports, exclusions, photo rules and feedback (jobs H19-H24).
 */
package stubserver;

final class PlanPointRoutes {
    private PlanPointRoutes() {
    }

    static void register(StubServer s) {
    }
}
