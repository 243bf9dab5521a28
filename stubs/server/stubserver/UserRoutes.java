/*
 * Part of the stand-in server (see StubServer): sign-in (SMS code, CRM login), the user's profile and
 * the app versions on offer. An SMS sign-in service can't be had here: the code it would text is made
 * here and written to the log.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Random;

final class UserRoutes {
    private static final Random RANDOM = new Random();

    private UserRoutes() {
    }

    static void register(StubServer s) {
        Db db = s.db;
        s.route("User/sendSmsCode", r -> {
            String phone = r.get("phone", "");
            if (db.find("users", "phone", phone) == null) {
                throw new StubServer.Failure("002", "该手机号未注册");
            }
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            db.remove("smsCodes", "phone", phone);
            JsonObject row = new JsonObject();
            row.addProperty("phone", phone);
            row.addProperty("code", code);
            db.table("smsCodes").add(row);
            System.out.println("[stub server] SMS code for " + phone + ": " + code);
            return new JsonObject();
        });
        s.route("User/smsCodeLogin", r -> {
            String phone = r.get("phone", "");
            JsonObject sent = db.find("smsCodes", "phone", phone);
            if (sent == null || !Db.str(sent, "code").equals(r.get("smsCode", ""))) {
                throw new StubServer.Failure("001", "验证码错误");
            }
            db.remove("smsCodes", "phone", phone);
            JsonObject user = db.find("users", "phone", phone);
            user.addProperty("token", "t" + db.newId() + Long.toHexString(RANDOM.nextLong()));
            return user;
        });
        s.route("User/updateUserInfo", r -> signedIn(db, r.get("token"), r.get("userId")));
        s.route("common/login", r -> {
            JsonObject user = signedIn(db, r.header("token"), null);
            JsonObject result = new JsonObject();
            result.add("role", user.has("role") ? user.get("role") : new JsonArray());
            result.add("permission", user.has("permission") ? user.get("permission") : new JsonArray());
            result.addProperty("childCompany", Db.str(user, "childCompany"));
            result.addProperty("preCustomer", Db.str(user, "preCustomer"));
            return result;
        });
        s.route("Other/getVersion", r -> {
            JsonObject newest = null;
            for (JsonObject v : db.table("versions")) {
                if (newest == null || compareVersions(Db.str(v, "version"), Db.str(newest, "version")) > 0) {
                    newest = v;
                }
            }
            if (newest == null) {
                throw new StubServer.Failure("003", "没有版本信息");
            }
            return newest;
        });
    }

    /** The user that a token was given to (or, failing a token, the user of that id); else a "not signed in" failure. */
    static JsonObject signedIn(Db db, String token, String userId) {
        JsonObject user = token == null || token.isEmpty() ? null : db.find("users", "token", token);
        if (user == null && userId != null) {
            user = db.find("users", "id", userId);
        }
        if (user == null) {
            throw new StubServer.Failure("401", "登录已失效，请重新登录");
        }
        return user;
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length ? Integer.parseInt(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }
}
