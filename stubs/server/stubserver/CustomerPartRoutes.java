/*
 * Part of the stand-in server (see StubServer): cooperators, attachments, sign bodies, reminders, new customers and the duplicate check (jobs C7-C12).
 */
package stubserver;

final class CustomerPartRoutes {
    private CustomerPartRoutes() {
    }

    static void register(StubServer s) {
    }
}
