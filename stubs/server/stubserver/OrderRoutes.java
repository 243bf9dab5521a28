/*
 * Part of the stand-in server (see StubServer): orders, plans, plan points, approvals and feedback (jobs H12-H24).
 */
package stubserver;

final class OrderRoutes {
    private OrderRoutes() {
    }

    static void register(StubServer s) {
    }
}
