/*
 * Part of the stand-in server (see StubServer): the endpoints, grouped by the app's areas.
 */
package stubserver;

final class Routes {
    private Routes() {
    }

    static void registerAll(StubServer server) {
        UserRoutes.register(server);
        HomeRoutes.register(server);
        OrderRoutes.register(server);
        PlanPointRoutes.register(server);
        CustomerRoutes.register(server);
        CustomerPartRoutes.register(server);
        ClueRoutes.register(server);
        DashboardRoutes.register(server);
        MessageRoutes.register(server);
    }
}
