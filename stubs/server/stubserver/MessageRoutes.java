/*
 * Part of the stand-in server (see StubServer): messages, push status, files and versions of the user tab and the background jobs.
 * Messages have a type ("2" system, "1" work notice, "0" daily report), a state (1 unread, 0 read) and a createTime in
 * seconds; a system message names its plan as customerId.
 */
package stubserver;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.List;

final class MessageRoutes {
    private MessageRoutes() {
    }

    static void register(StubServer s) {
        Db db = s.db;
        s.route("message/getMsgCount", r -> {
            String userId = Db.str(UserRoutes.signedIn(db, r.get("token"), r.get("userId")), "id");
            JsonObject counts = new JsonObject();
            String[][] channels = {{"2", "system"}, {"1", "crm"}, {"0", "journal"}};
            for (String[] c : channels) {
                List<JsonObject> unread = Db.sortBy(db.where("messages", m -> userId.equals(Db.str(m, "userId"))
                        && c[0].equals(Db.str(m, "type")) && "1".equals(Db.str(m, "state"))), "createTime", true);
                counts.addProperty(c[1], unread.size());
                counts.addProperty(c[1] + "Time", unread.isEmpty() ? "" : Db.str(unread.get(0), "createTime"));
                counts.addProperty(c[1] + "Content", unread.isEmpty() ? "" : Db.str(unread.get(0), "content"));
            }
            return counts;
        });
        // read by the app only as the user's unread message count (HomeApiService.getMessageNumberData; no screen calls it)
        s.route("User/userCenter", r -> {
            String userId = Db.str(UserRoutes.signedIn(db, r.get("token"), r.get("userId")), "id");
            JsonObject count = new JsonObject();
            count.addProperty("messageNum", db.where("messages", m -> userId.equals(Db.str(m, "userId")) && "1".equals(Db.str(m, "state"))).size());
            return count;
        });
        s.route("message/getMessageList", r -> {
            String userId = Db.str(UserRoutes.signedIn(db, r.get("token"), r.get("userId")), "id");
            String type = r.get("type", "");
            int pageSize = r.getInt("pageSize", 10);
            List<JsonObject> mine = Db.sortBy(db.where("messages", m -> userId.equals(Db.str(m, "userId"))
                    && (type.isEmpty() || type.equals(Db.str(m, "type")))), "createTime", true);
            JsonObject page = new JsonObject();
            page.addProperty("pages", pageSize <= 0 ? 1 : (mine.size() + pageSize - 1) / pageSize);
            page.add("list", Db.array(Db.page(mine, r.getInt("page", 1), pageSize)));
            return page;
        });
        s.route("message/reading", r -> {
            String userId = Db.str(UserRoutes.signedIn(db, r.get("token"), r.get("userId")), "id");
            JsonObject message = db.find("messages", "id", r.get("id"));
            if (message == null || !userId.equals(Db.str(message, "userId"))) {
                throw new StubServer.Failure("004", "消息不存在");
            }
            message.addProperty("state", 0);
            return new JsonObject();
        });
        s.route("message/allRead", r -> {
            String userId = Db.str(UserRoutes.signedIn(db, r.get("token"), r.get("userId")), "id");
            String type = r.get("type", "");
            for (JsonObject m : db.where("messages", m -> userId.equals(Db.str(m, "userId")) && type.equals(Db.str(m, "type")))) {
                m.addProperty("state", 0);
            }
            return new JsonObject();
        });
        s.route("message/getPushStatus", r -> {
            JsonObject status = new JsonObject();
            status.addProperty("pushStatus", Integer.parseInt(Db.str(pushSetting(db, r), "pushStatus")));
            return status;
        });
        // type 1 turns push on, 2 turns it off (SettingActivity sends the state it asks for)
        s.route("message/changePushStatus", r -> {
            String type = r.get("type", "");
            if (!"1".equals(type) && !"2".equals(type)) {
                throw new StubServer.Failure("005", "推送状态不正确");
            }
            JsonObject setting = pushSetting(db, r);
            setting.addProperty("pushStatus", Integer.parseInt(type));
            JsonObject result = new JsonObject();
            result.addProperty("pushStatus", Integer.parseInt(type));
            return result;
        });
        // where the customer a message (or push) names stands now: 0 the user's own customer, 1 another's, 4 a report under
        // review (answered with the report's id, which its preview reads), 2 in the ocean, 3 nowhere (deleted)
        s.route("common/judgeNotice", r -> {
            // the signed-in user, or the one the message went to (a push opened in a fresh process sends no token)
            JsonObject message = db.find("messages", "id", r.get("id"));
            String userId = Db.str(UserRoutes.signedIn(db, r.header("token"), message == null ? null : Db.str(message, "userId")), "id");
            String customerId = r.get("customerId", "");
            JsonObject customer = db.find("customers", "customerId", customerId);
            JsonObject report = db.where("reports", p -> customerId.equals(Db.str(p, "customerId"))
                    && "0".equals(Db.str(p, "statusExamine"))).stream().findFirst().orElse(null);
            JsonObject result = new JsonObject();
            result.addProperty("customerId", customer == null && report != null ? Db.str(report, "id") : customerId);
            result.addProperty("status", customer != null ? (userId.equals(Db.str(customer, "userId")) ? 0 : 1)
                    : report != null ? 4 : db.find("ocean", "customerId", customerId) != null ? 2 : 3);
            return result;
        });
        // files to download (app packages, case videos), each at its own path
        for (JsonObject file : db.table("downloadFiles")) {
            // Each file is answered with the text of its content field as UTF-8 bytes under its
            // type, so an app package or case video fetched here is that short text, not the real
            // file the real server sends.
            s.route(Db.str(file, "path"), r -> new StubServer.Raw(Db.str(file, "type"), Db.str(file, "content").getBytes(StandardCharsets.UTF_8)));
        }
    }

    /** The signed-in user's push setting, on until changed. */
    private static JsonObject pushSetting(Db db, StubServer.Request r) {
        String userId = Db.str(UserRoutes.signedIn(db, r.get("token"), r.get("userId")), "id");
        JsonObject setting = db.find("pushSettings", "userId", userId);
        if (setting == null) {
            setting = new JsonObject();
            setting.addProperty("userId", userId);
            setting.addProperty("pushStatus", 1);
            db.table("pushSettings").add(setting);
        }
        return setting;
    }
}
