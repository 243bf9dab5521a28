/*
 * Part of the stand-in server (see StubServer): the info dashboards, computed from the records held (jobs I1-I4).
 */
package stubserver;

final class DashboardRoutes {
    private DashboardRoutes() {
    }

    static void register(StubServer s) {
    }
}
