/*
 * Part of the stand-in server (see StubServer): customers, their filters, search, detail and follow-up records (jobs C1-C6).
 */
package stubserver;

final class CustomerRoutes {
    private CustomerRoutes() {
    }

    static void register(StubServer s) {
    }
}
