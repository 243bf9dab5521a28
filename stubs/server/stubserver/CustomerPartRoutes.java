/*
 * Part of the stand-in server (see StubServer): cooperators, attachments, sign bodies, reminders, new customers and the duplicate check.
 * Tables: "customers" (shared with CustomerRoutes, keyed by customerId, fields of the customer beans), "reports" (what is sent
 * for review: new customers, clues and local customers reported, see ClueRoutes.report), "keys" (form keys, marked
 * used once a report is sent with them), "cooperators" (fields of CooperatorList.ListBean), "attachments", "uploads", "signBodies"
 * (a SignBody per customerId), "reminds"; seed dictionaries "customerLevels", "companies", "oceans", "brands", "companyNames".
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

final class CustomerPartRoutes {
    private CustomerPartRoutes() {
    }

    static void register(StubServer s) {
        Db db = s.db;

        // --- report / edit a customer: form keys, dictionaries, pickers ---
        routeIfAbsent(s, "common/getKey", r -> {
            JsonObject key = new JsonObject();
            key.addProperty("key", "key" + db.newId());
            key.addProperty("page", r.get("page", ""));
            db.table("keys").add(key);
            JsonObject data = new JsonObject();
            data.addProperty("key", Db.str(key, "key"));
            return data;
        });
        routeIfAbsent(s, "record/getCustomer", r -> {
            JsonObject c = customer(db, r.get("customersId"));
            JsonObject detail = new JsonObject();
            detail.addProperty("name", Db.str(c, "brand"));
            detail.addProperty("attribute", Db.str(c, "attribute"));
            detail.addProperty("customerCompany", Db.str(c, "customerCompany"));
            detail.addProperty("contract", Db.str(c, "contract"));
            detail.addProperty("userName", Db.str(c, "userName"));
            return detail;
        });
        routeIfAbsent(s, "view/customerMore", r -> {
            JsonObject user = UserRoutes.signedIn(db, r.header("token"), null);
            JsonArray list = new JsonArray();
            String[][] actions = {{"/customer/update", "编辑"}, {"/customer/transfer", "转移"},
                    {"/customer/transferToOcean", "转入公海"}, {"/customer/delete", "删除"}};
            for (String[] a : actions) {
                if (permissions(user).contains(a[0])) {
                    JsonObject item = new JsonObject();
                    item.addProperty("name", a[1]);
                    list.add(item);
                }
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            return data;
        });
        s.route("common/level", r -> {
            JsonObject data = new JsonObject();
            data.add("dictionaryCod", Db.array(db.table("customerLevels")));
            return data;
        });
        s.route("common/companyList", r -> named(db.table("companies")));
        s.route("common/getOcean", r -> named(db.table("oceans")));
        s.route("brand/find", r -> pageOf(r, db.where("brands", b ->
                contains(Db.str(b, "name"), r.get("name")) && same(Db.str(b, "industry"), r.get("industry")))));
        s.route("check/companyInfo", r -> pageOf(r, db.where("companyNames", c -> contains(Db.str(c, "name"), r.get("name")))));
        routeIfAbsent(s, "record/deal-auth", r -> {
            JsonObject user = UserRoutes.signedIn(db, r.header("token"), null);
            return permissions(user).contains("record_deal");
        });
        s.route("preCustomer/add", r -> {
            JsonObject user = UserRoutes.signedIn(db, r.header("token"), null);
            useKey(db, r.get("key"));
            JsonObject report = ClueRoutes.report(db, user, r.jsonObject(), null, 1);
            // type 1 (全国来客, addCustomer) or 0 (本地来客, addLocalCustomer)
            report.addProperty("userIdType", ClueRoutes.listOf("1".equals(r.get("type")), report));
            return null;
        });
        s.route("preCustomer/updateCustomerPre", r -> {
            JsonObject user = UserRoutes.signedIn(db, r.header("token"), null);
            useKey(db, r.get("key"));
            JsonObject old = db.find("reports", "id", r.get("id"));
            if (old == null) {
                throw new StubServer.Failure("002", "报备客户不存在");
            }
            // sent again for review: the report, as the form now has it, keeps its id, owner and past refusals
            db.table("reports").remove(old);
            JsonObject again = ClueRoutes.report(db, user, r.jsonObject(), old.get("customerId"), old.get("status").getAsInt());
            for (String f : new String[]{"id", "localToCountry", "refuseReasonList", "userId", "userName", "position",
                    "department", "departmentId"}) {
                again.add(f, old.get(f));
            }
            again.addProperty("userIdType", ClueRoutes.listOf(!"3".equals(Db.str(old, "userIdType")), again));
            return null;
        });
        s.route("customer/update", r -> update(db, r, row -> { }));
        s.route("ocean/update", r -> update(db, r, row -> { }));
        s.route("preCustomer/clewToPreCustomer", r -> {
            JsonObject user = UserRoutes.signedIn(db, r.header("token"), null);
            JsonObject clue = db.find("clues", "customerId", r.get("id"));
            if (clue == null) {
                throw new StubServer.Failure("002", "线索不存在");
            }
            ClueRoutes.report(db, user, r.jsonObject(), clue.get("customerId"), 1);
            clue.addProperty("status", 1);
            return null;
        });
        s.route("preCustomer/localToPreCustomer", r -> {
            JsonObject user = UserRoutes.signedIn(db, r.header("token"), null);
            JsonObject c = customer(db, r.get("id"));
            JsonObject report = ClueRoutes.report(db, user, r.jsonObject(), c.get("customerId"), 1);
            report.addProperty("localToCountry", "1");
            report.addProperty("userIdType", ClueRoutes.listOf(true, report));
            return null;
        });

        // --- duplicate check ---
        s.route("customer/checkRepeat", r -> {
            JsonObject user = UserRoutes.signedIn(db, r.header("token"), null);
            JsonObject c = r.jsonObject().has("customer") ? r.jsonObject().getAsJsonObject("customer") : new JsonObject();
            String attribute = Db.str(c, "attribute");
            String attributeName = "003".equals(attribute) ? "代理" : "004".equals(attribute) ? "直客" : attribute;
            java.util.function.Predicate<JsonObject> matches = row -> contains(Db.str(row, "brand"), Db.str(c, "brand"))
                    && contains(Db.str(row, "customerCompany"), Db.str(c, "customerCompany"))
                    && contains(Db.str(row, "contract"), Db.str(c, "contract"))
                    && same(Db.str(row, "industry"), Db.str(c, "industry"))
                    && same(Db.str(row, "areaCode"), Db.str(c, "area"))
                    && same(Db.str(row, "attribute"), attributeName)
                    && same(Db.str(row, "headquarters"), Db.str(c, "headquarters"));
            // the customers, and the reports still pending review (table reports, opened by their id)
            List<JsonObject> found = db.where("customers", matches);
            found.addAll(db.where("reports", matches.and(row -> "0".equals(Db.str(row, "statusExamine")))));
            List<JsonObject> list = new java.util.ArrayList<>();
            for (JsonObject row : Db.sortBy(found, "createTime", true)) {
                list.add(repeatRow(row, Db.str(user, "id"), db.table("reports").contains(row)));
            }
            return pageOf(r, list);
        });

        // --- cooperators and the person picker ---
        routeIfAbsent(s, "common/organization", r -> pageOf(r, db.where("users", u -> contains(Db.str(u, "username"), r.get("userName")))
                .stream().map(CustomerPartRoutes::person).collect(java.util.stream.Collectors.toList())));
        s.route("cooperate/query", r -> {
            List<JsonObject> rows = Db.sortBy(db.where("cooperators", c -> same(Db.str(c, "customers_id"), r.get("customersId"))
                    && contains(Db.str(c, "cooperate_Name"), r.get("userName"))), "id", false);
            JsonObject data = pageOf(r, rows);
            data.addProperty("totalCooperate", rows.size());
            return data;
        });
        s.route("cooperate/add", r -> {
            customer(db, r.get("customersId"));
            for (String userId : r.get("cooperates", "").split(",")) {
                JsonObject u = db.find("users", "id", userId.trim());
                if (u == null) {
                    throw new StubServer.Failure("002", "协作人不存在");
                }
                if (!db.where("cooperators", k -> same(Db.str(k, "customers_id"), r.get("customersId"))
                        && userId.trim().equals(Db.str(k, "cooperate_id"))).isEmpty()) {
                    continue;
                }
                JsonObject row = new JsonObject();
                row.addProperty("customers_id", r.get("customersId"));
                row.addProperty("cooperate_id", userId.trim());
                row.addProperty("cooperate_Name", Db.str(u, "username"));
                row.addProperty("department", Db.str(u, "department"));
                row.addProperty("photo_url", Db.str(u, "photoUrl"));
                db.insert("cooperators", "id", row);
            }
            return null;
        });
        s.route("cooperate/delete", r -> {
            JsonObject row = db.find("cooperators", "id", r.get("id"));
            if (row == null) {
                throw new StubServer.Failure("002", "协作人不存在");
            }
            db.remove("cooperators", "id", r.get("id"));
            return null;
        });

        // --- attachments, and the upload of files ---
        routeIfAbsent(s, "common/fileUpload", r -> {
            JsonArray urls = new JsonArray();
            for (String name : fileNames(r)) {
                String url = s.url() + "/files/" + db.newId() + "-" + name;
                JsonObject file = new JsonObject();
                file.addProperty("url", url);
                file.addProperty("name", name);
                db.table("uploads").add(file);
                urls.add(url);
            }
            if (urls.size() == 0) {
                throw new StubServer.Failure("002", "没有上传文件");
            }
            JsonObject data = new JsonObject();
            data.add("url", urls);
            return data;
        });
        s.route("attachment/query", r -> pageOf(r, Db.sortBy(db.where("attachments",
                a -> same(Db.str(a, "customersId"), r.get("customersId"))), "createTime", true)));
        s.route("attachment/add", r -> {
            customer(db, r.get("customersId"));
            String[] urls = r.get("url", "").split(";");
            String[] names = r.get("name", "").split(";");
            for (int i = 0; i < urls.length; i++) {
                JsonObject row = new JsonObject();
                row.addProperty("customersId", r.get("customersId"));
                row.addProperty("url", urls[i]);
                row.addProperty("name", i < names.length ? names[i] : urls[i]);
                row.addProperty("createTime", now());
                db.insert("attachments", "id", row);
            }
            return null;
        });
        s.route("attachment/delete", r -> {
            if (!db.remove("attachments", "id", r.get("id"))) {
                throw new StubServer.Failure("002", "附件不存在");
            }
            return null;
        });

        // --- contract sign bodies ---
        s.route("contract/query", r -> {
            JsonObject sign = db.find("signBodies", "customerId", r.get("customerId"));
            if (sign == null) {
                sign = new JsonObject();
                sign.addProperty("canEdit", true);
                sign.add("contracts", new JsonArray());
            }
            return sign;
        });
        s.route("contract/add", r -> {
            if (db.find("signBodies", "customerId", r.get("customerId")) != null) {
                throw new StubServer.Failure("002", "签约主体已存在");
            }
            JsonObject sign = new JsonObject();
            sign.addProperty("customerId", r.get("customerId"));
            db.table("signBodies").add(sign);
            return saveSign(db, sign, r);
        });
        s.route("contract/update", r -> {
            JsonObject sign = db.find("signBodies", "customerId", r.get("customerId"));
            if (sign == null) {
                throw new StubServer.Failure("002", "签约主体不存在");
            }
            return saveSign(db, sign, r);
        });

        // --- reminders ---
        s.route("remind/add", r -> {
            JsonObject user = UserRoutes.signedIn(db, r.header("token"), null);
            JsonObject row = new JsonObject();
            row.addProperty("customerId", r.get("customerId"));
            row.addProperty("brandName", r.get("brandName"));
            row.addProperty("content", r.get("content"));
            row.addProperty("time", r.get("time"));
            row.addProperty("creator", Db.str(user, "id"));
            db.insert("reminds", "id", row);
            return null;
        });
        s.route("remind/query", r -> {
            JsonObject user = UserRoutes.signedIn(db, r.header("token"), null);
            List<JsonObject> mine = Db.sortBy(db.where("reminds", m -> same(Db.str(m, "customerId"), r.get("customerId"))
                    && Db.str(user, "id").equals(Db.str(m, "creator"))), "time", true);
            JsonObject page = pageOf(r, mine);
            JsonArray days = new JsonArray();
            JsonArray day = null;
            String date = null;
            for (JsonElement e : page.getAsJsonArray("list")) {
                String[] time = Db.str(e.getAsJsonObject(), "time").split(" ");
                if (!time[0].equals(date)) {
                    date = time[0];
                    day = new JsonArray();
                    JsonObject group = new JsonObject();
                    group.add("array", day);
                    days.add(group);
                }
                JsonObject item = new JsonObject();
                item.addProperty("content", Db.str(e.getAsJsonObject(), "content"));
                item.addProperty("time", time[0]);
                item.addProperty("time1", time.length > 1 ? time[1] : "");
                day.add(item);
            }
            page.add("list", days);
            return page;
        });
    }

    private static JsonObject person(JsonObject user) {
        JsonObject p = new JsonObject();
        p.addProperty("id", Db.str(user, "id"));
        p.addProperty("name", Db.str(user, "username"));
        p.addProperty("deptId", Db.str(user, "deptId"));
        p.addProperty("deptName", Db.str(user, "department"));
        p.addProperty("photoUrl", Db.str(user, "photoUrl"));
        return p;
    }

    /** Writes a SignAddRequest onto a sign body, and its name onto the customer as the contract shown in lists. */
    private static Object saveSign(Db db, JsonObject sign, StubServer.Request r) {
        sign.addProperty("name", r.get("name"));
        sign.addProperty("contractType", r.get("contractType"));
        sign.addProperty("canEdit", true);
        JsonArray contracts = new JsonArray();
        JsonElement given = r.jsonObject().get("contracts");
        if (given != null && given.isJsonArray()) {
            for (JsonElement e : given.getAsJsonArray()) {
                JsonObject c = e.getAsJsonObject().deepCopy();
                c.addProperty("createTime", now());
                contracts.add(c);
            }
        }
        sign.add("contracts", contracts);
        JsonObject customer = db.find("customers", "customerId", r.get("customerId"));
        if (customer != null) {
            customer.addProperty("contract", r.get("name"));
        }
        return null;
    }

    /** The file names of the parts of a multipart/form-data body. */
    private static List<String> fileNames(StubServer.Request r) {
        List<String> names = new java.util.ArrayList<>();
        String text = new String(r.body, java.nio.charset.StandardCharsets.UTF_8);
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(text);
        while (m.find()) {
            names.add(m.group(1));
        }
        return names;
    }

    /** Registers a route shared with another area only when that area has not registered it. */
    private static void routeIfAbsent(StubServer s, String endpoint, StubServer.Route route) {
        if (s.find(endpoint) == null) {
            s.route(endpoint, route);
        }
    }

    static JsonObject customer(Db db, String id) {
        JsonObject c = db.find("customers", "customerId", id);
        if (c == null) {
            throw new StubServer.Failure("002", "客户不存在");
        }
        return c;
    }

    private static void useKey(Db db, String key) {
        JsonObject issued = db.find("keys", "key", key);
        if (issued == null || issued.has("used")) {
            throw new StubServer.Failure("002", "请勿重复提交");
        }
        issued.addProperty("used", true);
    }

    /** Copies the fields of an AddCustomer body onto a customer row, under the names of the customer beans. */
    private static void fill(Db db, JsonObject row, JsonObject body) {
        for (Map.Entry<String, JsonElement> e : body.entrySet()) {
            String k = e.getKey();
            if (k.equals("id") || k.equals("key") || e.getValue().isJsonNull()) {
                continue;
            }
            if (k.equals("area")) {
                row.add("areaCode", e.getValue());
            } else if (k.equals("province")) {
                row.add("provinceCode", e.getValue());
            } else if (k.equals("headquarters")) {
                row.addProperty("headquarters", "是".equals(e.getValue().getAsString()) ? "1" : "0");
            } else if (k.equals("signBody")) {
                setSignBody(db, row, e.getValue().getAsJsonObject());
            } else if (k.equals("contacts")) {
                row.add(k, ClueRoutes.numbered(e.getValue()));
            } else {
                row.add(k, e.getValue());
            }
        }
        JsonObject owner = db.find("users", "id", Db.str(row, "userId"));
        if (owner != null) {
            row.addProperty("userName", Db.str(owner, "username"));
            row.addProperty("department", Db.str(owner, "department"));
        }
        row.addProperty("updateTime", now());
    }

    /** Writes the given fields into the customer's sign body (signBodies), its name into the customer's contract. */
    static void setSignBody(Db db, JsonObject customer, JsonObject given) {
        JsonObject sign = db.find("signBodies", "customerId", Db.str(customer, "customerId"));
        if (sign == null) {
            sign = new JsonObject();
            sign.addProperty("customerId", Db.str(customer, "customerId"));
            db.table("signBodies").add(sign);
        }
        for (Map.Entry<String, JsonElement> f : given.entrySet()) {
            sign.add(f.getKey(), f.getValue());
        }
        customer.addProperty("contract", Db.str(sign, "name"));
    }

    private static Object update(Db db, StubServer.Request r, java.util.function.Consumer<JsonObject> change) {
        UserRoutes.signedIn(db, r.header("token"), null);
        JsonObject row = customer(db, r.get("id"));
        fill(db, row, r.jsonObject());
        change.accept(row);
        return null;
    }

    private static JsonObject repeatRow(JsonObject row, String userId, boolean report) {
        JsonObject item = new JsonObject();
        for (String k : new String[]{"brand", "customerCompany", "industry", "attribute", "contract", "source",
                "followStatus", "organizationId", "createTime", "userId", "userName"}) {
            item.addProperty(k, Db.str(row, k));
        }
        item.addProperty("customerId", Db.str(row, report ? "id" : "customerId"));
        item.addProperty("pre", report ? "1" : "0");
        item.addProperty("statusExamine", report ? Db.str(row, "statusExamine") : "1");
        item.addProperty("status", 1);
        item.addProperty("isRead", userId.equals(Db.str(row, "userId")) ? 1 : 0);
        item.addProperty("isRed", 0);
        item.addProperty("state", "");
        return item;
    }

    private static JsonObject named(List<JsonObject> rows) {
        JsonObject data = new JsonObject();
        data.add("list", Db.array(rows));
        return data;
    }

    /** The page that pageNum / pageSize ask for, with totalPage. */
    private static JsonObject pageOf(StubServer.Request r, List<JsonObject> rows) {
        int size = r.getInt("pageSize", 10);
        JsonObject data = new JsonObject();
        data.add("list", Db.array(Db.page(rows, r.getInt("pageNum", 1), size)));
        data.addProperty("totalPage", size <= 0 ? 1 : (rows.size() + size - 1) / size);
        return data;
    }

    private static List<String> permissions(JsonObject user) {
        List<String> list = new java.util.ArrayList<>();
        if (user.has("permission")) {
            user.getAsJsonArray("permission").forEach(p -> list.add(p.getAsString()));
        }
        return list;
    }

    /** A filter left empty matches everything. */
    private static boolean contains(String value, String filter) {
        return filter == null || filter.isEmpty() || (value != null && value.contains(filter));
    }

    private static boolean same(String value, String filter) {
        return filter == null || filter.isEmpty() || filter.equals(value);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
