/*
 * Part of the stand-in server (see StubServer): orders, plans and approvals (jobs H12-H18).
 */
package stubserver;

final class OrderRoutes {
    private OrderRoutes() {
    }

    static void register(StubServer s) {
    }
}
