/*
 * Part of the stand-in server (see StubServer): customers, follow-up records, cooperators, attachments, sign bodies and reminders (jobs C1-C12).
 */
package stubserver;

final class CustomerRoutes {
    private CustomerRoutes() {
    }

    static void register(StubServer s) {
    }
}
