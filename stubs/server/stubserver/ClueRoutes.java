/*
 * Part of the stand-in server (see StubServer): clues, the ocean, reviews of reported customers, delays and work reports.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

final class ClueRoutes {
    private ClueRoutes() {
    }

    static void register(StubServer s) {
        registerClues(s);
        registerOcean(s);
        registerReviews(s);
        registerDelays(s);
        registerWorkReports(s);
    }

    /** Serves the path for the requests the test accepts, and hands the others to the route another area registered before. */
    static void share(StubServer s, String path, Predicate<StubServer.Request> mine, StubServer.Route route) {
        StubServer.Route other = s.find(path);
        s.route(path, r -> {
            if (mine.test(r)) {
                return route.handle(r);
            }
            if (other == null) {
                throw new StubServer.Failure("404", "no such record for " + path);
            }
            return other.handle(r);
        });
    }

    /** Registers the path unless another area already serves it. */
    static void routeIfAbsent(StubServer s, String path, StubServer.Route route) {
        if (s.find(path) == null) {
            s.route(path, route);
        }
    }

    static JsonObject user(Db db, StubServer.Request r) {
        return UserRoutes.signedIn(db, r.header("token"), null);
    }

    static boolean can(JsonObject user, String permission) {
        JsonElement p = user.get("permission");
        if (p != null && p.isJsonArray()) {
            for (JsonElement e : p.getAsJsonArray()) {
                if (permission.equals(e.getAsString())) {
                    return true;
                }
            }
        }
        return false;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static boolean empty(String value) {
        return value == null || value.isEmpty();
    }

    /** A form's contacts as stored: rows with neither name nor phone dropped, the rest numbered 1..n (userOrder) in order. */
    static JsonArray numbered(JsonElement contacts) {
        JsonArray kept = new JsonArray();
        for (JsonElement e : contacts.getAsJsonArray()) {
            JsonObject c = e.getAsJsonObject();
            if (!empty(Db.str(c, "contactName")) || !empty(Db.str(c, "phone"))) {
                c.addProperty("userOrder", kept.size() + 1);
                kept.add(c);
            }
        }
        return kept;
    }

    static JsonObject pageOf(List<JsonObject> rows, int pageNum, int pageSize, String totalField) {
        JsonObject result = new JsonObject();
        result.add("list", Db.array(Db.page(rows, pageNum, pageSize)));
        result.addProperty(totalField, rows.size());
        result.addProperty("totalPage", pageSize <= 0 ? 1 : (rows.size() + pageSize - 1) / pageSize);
        return result;
    }

    static JsonObject menu(String... names) {
        JsonObject result = new JsonObject();
        JsonArray list = new JsonArray();
        for (String name : names) {
            JsonObject item = new JsonObject();
            item.addProperty("name", name);
            list.add(item);
        }
        result.add("list", list);
        return result;
    }

    /** Whether the brand or the company name holds the search keyword (the search screen sends it as condition). */
    static boolean named(JsonObject row, String keyword) {
        return String.valueOf(Db.str(row, "brand")).contains(keyword)
                || String.valueOf(Db.str(row, "customerCompany")).contains(keyword);
    }

    // ---- clues ----

    /** A clue row: in the pool (no owner), held by a user, or converted to a reported customer (status 1). */
    private static JsonObject clue(Db db, String id) {
        JsonObject clue = db.find("clues", "customerId", id);
        if (clue == null) {
            throw new StubServer.Failure("004", "线索不存在");
        }
        return clue;
    }

    private static boolean inPool(JsonObject clue) {
        return empty(Db.str(clue, "userId"));
    }

    private static boolean mine(JsonObject clue, JsonObject user) {
        return Db.str(user, "id").equals(Db.str(clue, "userId"));
    }

    /** "抢" for a pool clue, "转" for the user's own clue not yet converted, "" otherwise. */
    private static String state(JsonObject clue, JsonObject user) {
        if (inPool(clue)) {
            return "抢";
        }
        return mine(clue, user) && !"1".equals(Db.str(clue, "status")) ? "转" : "";
    }

    private static void registerClues(StubServer s) {
        Db db = s.db;
        s.route("view/clewQueryList", r -> {
            user(db, r);
            JsonObject result = new JsonObject();
            result.add("list", Db.array(db.table("clueTypes")));
            return result;
        });
        s.route("condition/clewShow", r -> {
            user(db, r);
            JsonObject result = new JsonObject();
            result.add("list", Db.array(db.table("clueConditions")));
            return result;
        });
        s.route("clew/query", r -> {
            JsonObject user = user(db, r);
            String type = r.get("type", "0");
            String me = Db.str(user, "id");
            String dept = Db.str(user, "deptId");
            Predicate<JsonObject> ofType;
            switch (type) {
                case "1": // mine
                    ofType = c -> me.equals(Db.str(c, "userId")) && !"1".equals(Db.str(c, "status"));
                    break;
                case "2": // converted to customers
                    ofType = c -> me.equals(Db.str(c, "userId")) && "1".equals(Db.str(c, "status"));
                    break;
                case "3": // subordinates'
                    ofType = c -> !inPool(c) && !me.equals(Db.str(c, "userId")) && dept.equals(Db.str(c, "deptId"));
                    break;
                case "4": // the pool
                    ofType = ClueRoutes::inPool;
                    break;
                default: // all I may see: the pool and mine
                    ofType = c -> inPool(c) || me.equals(Db.str(c, "userId"));
            }
            String industry = r.get("industry", "");
            String area = r.get("area", "");
            String source = r.get("source", "");
            String keyword = r.get("condition", "");
            List<JsonObject> rows = db.where("clues", ofType
                    .and(c -> empty(keyword) || named(c, keyword))
                    .and(c -> empty(industry) || industry.equals(Db.str(c, "industry")))
                    .and(c -> empty(area) || area.equals(Db.str(c, "areaCode")))
                    .and(c -> empty(source) || source.equals(Db.str(c, "source"))));
            String sort = r.get("sort", "create_clew_time desc");
            rows = Db.sortBy(rows, "createClewTime", sort.trim().endsWith("desc"));
            rows = rows.stream().map(c -> {
                JsonObject item = c.deepCopy();
                item.addProperty("state", state(c, user));
                return item;
            }).collect(Collectors.toList());
            JsonObject result = pageOf(rows, r.getInt("pageNum", 1), r.getInt("pageSize", 10), "totalClew");
            result.addProperty("detail", 1);
            return result;
        });
        s.route("clew/detail", r -> {
            JsonObject user = user(db, r);
            JsonObject clue = clue(db, r.get("customersId"));
            JsonObject customer = clue.deepCopy();
            customer.addProperty("id", Db.str(clue, "customerId"));
            customer.addProperty("customerType", inPool(clue) ? "0" : "1");
            customer.remove("contacts");
            JsonObject result = new JsonObject();
            result.add("customer", customer);
            result.add("contacts", clue.has("contacts") ? clue.get("contacts") : new JsonArray());
            result.add("edit", new JsonArray());
            return result;
        });
        s.route("view/clewMore", r -> {
            JsonObject user = user(db, r);
            JsonObject clue = clue(db, r.get("id"));
            java.util.List<String> names = new java.util.ArrayList<>();
            boolean own = mine(clue, user);
            if (own && can(user, "/clew/update")) {
                names.add("编辑");
            }
            if (own && can(user, "/clew/transfer")) {
                names.add("转移给他人");
            }
            if (own && can(user, "/clew/transferToOcean")) {
                names.add("转移到线索池");
            }
            if ((own || inPool(clue)) && can(user, "/clew/delete")) {
                names.add("删除");
            }
            return menu(names.toArray(new String[0]));
        });
        s.route("clew/rob", r -> {
            JsonObject user = user(db, r);
            JsonObject clue = clue(db, r.get("customersId"));
            if (!inPool(clue)) {
                throw new StubServer.Failure("005", "该线索已被抢");
            }
            clue.addProperty("userId", Db.str(user, "id"));
            clue.addProperty("userName", Db.str(user, "username"));
            clue.addProperty("deptId", Db.str(user, "deptId"));
            return "抢线索成功";
        });
        s.route("clew/delete", r -> {
            JsonObject user = user(db, r);
            JsonObject clue = clue(db, r.get("customersId"));
            if (!can(user, "/clew/delete") || !(mine(clue, user) || inPool(clue))) {
                throw new StubServer.Failure("006", "没有权限");
            }
            db.remove("clues", "customerId", Db.str(clue, "customerId"));
            return "删除成功";
        });
        s.route("clew/transferToOcean", r -> {
            JsonObject user = user(db, r);
            JsonObject clue = clue(db, r.get("customersId"));
            if (!mine(clue, user)) {
                throw new StubServer.Failure("006", "没有权限");
            }
            clue.addProperty("userId", "");
            clue.addProperty("userName", "");
            clue.addProperty("deptId", "");
            return "转移成功";
        });
        s.route("clew/transfer", r -> {
            JsonObject user = user(db, r);
            JsonObject clue = clue(db, r.get("customersId"));
            JsonObject to = db.find("users", "id", r.get("transId"));
            if (!mine(clue, user)) {
                throw new StubServer.Failure("006", "没有权限");
            }
            if (to == null) {
                throw new StubServer.Failure("007", "转移对象不存在");
            }
            clue.addProperty("userId", Db.str(to, "id"));
            clue.addProperty("userName", Db.str(to, "username"));
            clue.addProperty("deptId", Db.str(to, "deptId"));
            return "转移成功";
        });
        s.route("clew/add", r -> {
            JsonObject user = user(db, r);
            JsonObject clue = new JsonObject();
            clue.addProperty("customerId", Integer.parseInt(db.newId()));
            clueFields(db, r.jsonObject(), clue);
            clue.addProperty("userId", Db.str(user, "id"));
            clue.addProperty("userName", Db.str(user, "username"));
            clue.addProperty("deptId", Db.str(user, "deptId"));
            clue.addProperty("status", 0);
            clue.addProperty("createClewTime", now());
            db.table("clues").add(clue);
            return "新增线索成功";
        });
        s.route("clew/update", r -> {
            JsonObject user = user(db, r);
            JsonObject clue = clue(db, r.get("id"));
            if (!mine(clue, user)) {
                throw new StubServer.Failure("006", "没有权限");
            }
            clueFields(db, r.jsonObject(), clue);
            return "修改成功";
        });
    }

    /** The name of an area code (GB/T 2260), from the table areaNames; the code itself when unknown. */
    static String areaName(Db db, String code) {
        JsonObject area = db.find("areaNames", "code", code);
        return area == null ? code : Db.str(area, "name");
    }

    /** Copies the AddCustomer fields of a clue form onto a clue row. */
    private static JsonObject clueFields(Db db, JsonObject form, JsonObject clue) {
        String[][] fields = {{"brand", "brand"}, {"area", "areaCode"}, {"province", "provinceCode"},
                {"attribute", "attribute"}, {"customerCompany", "customerCompany"}, {"industry", "industry"},
                {"customerSummary", "customerSummary"}, {"companyAddress", "customerAddress"}, {"source", "source"},
                {"phone", "phone"}};
        for (String[] f : fields) {
            if (form.has(f[0])) {
                clue.add(f[1], form.get(f[0]));
            }
        }
        clue.addProperty("area", areaName(db, Db.str(clue, "areaCode")));
        clue.addProperty("province", areaName(db, Db.str(clue, "provinceCode")));
        clue.addProperty("headquarters", "是".equals(Db.str(form, "headquarters")) ? 1 : 0);
        if (form.has("contacts")) {
            JsonArray contacts = numbered(form.get("contacts"));
            for (JsonElement e : contacts) {
                JsonObject c = e.getAsJsonObject();
                if (!c.has("id") || c.get("id").isJsonNull()) {
                    c.addProperty("id", Integer.parseInt(Db.str(clue, "customerId")) * 10 + c.get("userOrder").getAsInt());
                }
            }
            clue.add("contacts", contacts);
        }
        return clue;
    }

    // ---- the ocean ----

    private static JsonObject ocean(Db db, String id) {
        JsonObject row = db.find("ocean", "customerId", id);
        if (row == null) {
            throw new StubServer.Failure("004", "该客户已不在公海");
        }
        return row;
    }

    /** The customer's sign body (signBodies, the one source of it, in the ocean too), or noSignBody(). */
    private static JsonObject signBody(Db db, String customerId) {
        JsonObject sign = db.find("signBodies", "customerId", customerId);
        return sign != null ? sign : noSignBody();
    }

    /** The name of the row's sign body, shown as its contract. */
    private static String contract(Db db, JsonObject row) {
        return Db.str(signBody(db, Db.str(row, "customerId")), "name");
    }

    /** An ocean customer handed to a user: it leaves the ocean and becomes the user's customer. */
    private static void handOver(Db db, JsonObject row, JsonObject to) {
        db.remove("ocean", "customerId", Db.str(row, "customerId"));
        JsonObject customer = row.deepCopy();
        customer.addProperty("contract", contract(db, row));
        customer.addProperty("userId", Db.str(to, "id"));
        customer.addProperty("userName", Db.str(to, "username"));
        customer.addProperty("departmentId", Db.str(to, "deptId"));
        customer.addProperty("updateTime", now());
        db.table("customers").add(customer);
    }

    /** The DetailList of an ocean customer: customer (CustomerBean), contacts, action, signBody. */
    private static JsonObject oceanDetailList(Db db, JsonObject row) {
        JsonObject customer = row.deepCopy();
        customer.addProperty("id", Db.str(row, "customerId"));
        customer.addProperty("contract", contract(db, row));
        customer.remove("contacts");
        customer.remove("action");
        JsonObject result = new JsonObject();
        result.add("customer", customer);
        result.add("contacts", row.has("contacts") ? row.get("contacts") : new JsonArray());
        result.add("action", row.has("action") ? row.get("action") : new JsonObject());
        result.add("signBody", signBody(db, Db.str(row, "customerId")));
        result.add("edit", new JsonArray());
        return result;
    }

    private static void registerOcean(StubServer s) {
        Db db = s.db;
        s.route("ocean/query", r -> {
            user(db, r);
            JsonObject filter = r.jsonObject().has("customer") && r.jsonObject().get("customer").isJsonObject()
                    ? r.jsonObject().getAsJsonObject("customer") : new JsonObject();
            String keyword = r.get("condition", "");
            List<JsonObject> rows = db.where("ocean", o -> {
                if (!empty(keyword) && !named(o, keyword)) {
                    return false;
                }
                for (String field : new String[]{"industry", "area", "source", "level", "attribute", "followStatus"}) {
                    String wanted = Db.str(filter, field);
                    String have = "area".equals(field) ? Db.str(o, "areaCode") : Db.str(o, field);
                    if (!empty(wanted) && !wanted.equals(have)) {
                        return false;
                    }
                }
                return true;
            });
            String sort = r.get("sort", "t.update_time desc");
            rows = Db.sortBy(rows, "updateTime", sort.trim().endsWith("desc")).stream().map(o -> {
                JsonObject item = new JsonObject();
                for (String field : new String[]{"customerId", "brand", "customerCompany", "followStatus",
                        "approval", "attribute", "isRed"}) {
                    item.add(field, o.get(field));
                }
                item.addProperty("contract", contract(db, o));
                item.addProperty("state", "抢");
                return item;
            }).collect(Collectors.toList());
            return pageOf(rows, r.getInt("pageNum", 1), r.getInt("pageSize", 10), "totalCustomer");
        });
        s.route("ocean/detail", r -> {
            user(db, r);
            JsonObject row = ocean(db, r.get("customersId"));
            JsonObject customer = row.deepCopy();
            customer.addProperty("state", "抢");
            customer.addProperty("contract", contract(db, row));
            customer.remove("contacts");
            customer.remove("action");
            JsonObject result = new JsonObject();
            result.add("customer", customer);
            result.add("advertisement", row.get("advertisement"));
            result.addProperty("rule", "1");
            return result;
        });
        s.route("view/oceanMore", r -> {
            JsonObject user = user(db, r);
            ocean(db, r.get("id"));
            List<String> names = new java.util.ArrayList<>();
            if (can(user, "/ocean/update")) {
                names.add("编辑");
            }
            if (can(user, "/ocean/transferToPeople")) {
                names.add("转移给他人");
            }
            if (can(user, "/ocean/delete")) {
                names.add("删除");
            }
            return menu(names.toArray(new String[0]));
        });
        s.route("ocean/delete", r -> {
            JsonObject user = user(db, r);
            JsonObject row = ocean(db, r.get("customersId"));
            if (!can(user, "/ocean/delete")) {
                throw new StubServer.Failure("006", "没有权限");
            }
            db.remove("ocean", "customerId", Db.str(row, "customerId"));
            return "删除成功";
        });
        s.route("ocean/transferToPeople", r -> {
            JsonObject user = user(db, r);
            JsonObject row = ocean(db, r.get("customersId"));
            JsonObject to = db.find("users", "id", r.get("transId"));
            if (!can(user, "/ocean/transferToPeople")) {
                throw new StubServer.Failure("006", "没有权限");
            }
            if (to == null) {
                throw new StubServer.Failure("007", "转移对象不存在");
            }
            handOver(db, row, to);
            return "转移成功";
        });
        Predicate<StubServer.Request> inOcean = r -> db.find("ocean", "customerId", r.get("customersId")) != null;
        share(s, "customer/fightForCustomer", inOcean, r -> {
            JsonObject user = user(db, r);
            JsonObject row = ocean(db, r.get("customersId"));
            if ("1".equals(Db.str(row, "approval"))) {
                throw new StubServer.Failure("008", "该客户正在审核中");
            }
            handOver(db, row, user);
            return "抢客户成功";
        });
        share(s, "customer/detail/unlimited/sensitive", inOcean, r -> {
            user(db, r);
            return oceanDetailList(db, ocean(db, r.get("customersId")));
        });
        share(s, "customer/detail/unlimited", inOcean, r -> {
            user(db, r);
            return oceanDetailList(db, ocean(db, r.get("customersId")));
        });
        s.route("preCustomer/oceanToPreCustomer", r -> {
            JsonObject user = user(db, r);
            JsonObject form = r.jsonObject();
            JsonObject row = ocean(db, Db.str(form, "id"));
            if ("1".equals(Db.str(row, "approval"))) {
                throw new StubServer.Failure("008", "该客户正在审核中");
            }
            row.addProperty("approval", "1");
            report(db, user, form, row.get("customerId"), 2);
            return "报备成功，等待审核";
        });
        routeIfAbsent(s, "common/companyList", r -> {
            user(db, r);
            JsonObject result = new JsonObject();
            result.add("list", Db.array(db.table("childCompanies")));
            return result;
        });
        routeIfAbsent(s, "common/level", r -> {
            user(db, r);
            JsonObject result = new JsonObject();
            result.add("dictionaryCod", Db.array(db.table("customerLevels")));
            return result;
        });
    }

    /** The AddCustomer form fields that a report keeps as sent (besides its signBody). */
    private static final String[] FORM_FIELDS = {"brand", "area", "attribute", "customerCompany", "industry",
            "customerSummary", "companyAddress", "source", "level", "expectMoney", "followStatus", "organizationId", "phone",
            "attitude", "contacts", "action", "brandSource", "companySource", "urlListsBeans", "imagesList"};

    /** A report under review (table reports, read by 报备审核) made from an AddCustomer form; status 2 for an ocean customer. */
    static JsonObject report(Db db, JsonObject user, JsonObject form, JsonElement customerId, int status) {
        JsonObject report = new JsonObject();
        report.addProperty("id", Integer.parseInt(db.newId()));
        report.add("customerId", customerId == null ? report.get("id") : customerId);
        report.addProperty("status", status);
        for (String field : FORM_FIELDS) {
            if (form.has(field)) {
                report.add(field, field.equals("contacts") ? numbered(form.get(field)) : form.get(field));
            }
        }
        if (form.has("signBody")) {
            report.add("signBody", form.get("signBody"));
        }
        report.addProperty("areaCode", Db.str(form, "area"));
        report.addProperty("area", areaName(db, Db.str(form, "area")));
        report.addProperty("provinceCode", Db.str(form, "province"));
        report.addProperty("headquarters", "是".equals(Db.str(form, "headquarters")) ? "1" : "0");
        report.addProperty("fullBrand", Db.str(form, "brand"));
        report.addProperty("contract", form.has("signBody") && form.get("signBody").isJsonObject()
                ? Db.str(form.getAsJsonObject("signBody"), "name") : "");
        report.addProperty("userId", Db.str(user, "id"));
        report.addProperty("userName", Db.str(user, "username"));
        report.addProperty("position", Db.str(user, "position"));
        report.addProperty("department", Db.str(user, "department"));
        report.addProperty("departmentId", Db.str(user, "deptId"));
        report.addProperty("statusExamine", 0);
        report.addProperty("isRead", "0");
        report.addProperty("del", "0");
        report.addProperty("localToCountry", "0");
        // the ocean's and the clues' reports bring in a local customer; preCustomer/add and 转全国 say otherwise (listOf)
        report.addProperty("userIdType", "3");
        report.add("refuseReasonList", new JsonArray());
        report.addProperty("createTime", now());
        report.addProperty("createClewTime", now());
        db.table("reports").add(report);
        return report;
    }

    /**
     * The customer list (userIdType) that a passed report puts its customer in: 本地客户 3 for a local report; a
     * national one goes to 总部客户 1 where its 是否全国推 (headquarters) says 是, else to 省区客户 2.
     */
    static String listOf(boolean national, JsonObject report) {
        return !national ? "3" : "1".equals(Db.str(report, "headquarters")) ? "1" : "2";
    }

    // ---- reviews of reported customers ----

    private static JsonObject report(Db db, String id) {
        JsonObject row = db.find("reports", "id", id);
        if (row == null) {
            throw new StubServer.Failure("004", "报备客户不存在");
        }
        return row;
    }

    private static JsonObject pendingReportForExaminer(Db db, StubServer.Request r) {
        JsonObject user = user(db, r);
        if (!can(user, "precustomer_status_examine")) {
            throw new StubServer.Failure("006", "没有审核权限");
        }
        JsonObject row = report(db, r.get("id"));
        if (!"0".equals(Db.str(row, "statusExamine"))) {
            throw new StubServer.Failure("009", "该报备已审核");
        }
        return row;
    }

    /** The sign body of a customer that has none (a direct customer): no name, no contract photos. */
    static JsonObject noSignBody() {
        JsonObject body = new JsonObject();
        body.addProperty("name", "");
        body.add("contracts", new JsonArray());
        return body;
    }

    private static void registerReviews(StubServer s) {
        Db db = s.db;
        s.route("preCustomer/query", r -> {
            JsonObject user = user(db, r);
            boolean examiner = can(user, "precustomer_status_examine");
            String me = Db.str(user, "id");
            String status = r.get("statusExamine", "");
            String industry = r.get("industryApp", "");
            String type = r.get("type", "");
            String condition = r.get("condition", "");
            List<JsonObject> rows = db.where("reports", row -> (examiner || me.equals(Db.str(row, "userId")))
                    && (empty(status) || status.equals(Db.str(row, "statusExamine")))
                    && (empty(industry) || industry.equals(Db.str(row, "industry")))
                    && (empty(type) || type.equals(Db.str(row, "customerType")))
                    && (empty(condition) || String.valueOf(Db.str(row, "fullBrand")).contains(condition)
                        || String.valueOf(Db.str(row, "customerCompany")).contains(condition)));
            JsonObject result = pageOf(Db.sortBy(rows, "createTime", true), r.getInt("pageNum", 1),
                    r.getInt("pageSize", 20), "totalCustomer");
            result.addProperty("statusExaminePower", examiner ? "1" : "0");
            return result;
        });
        s.route("preCustomer/detail", r -> {
            user(db, r);
            JsonObject row = report(db, r.get("customersId"));
            row.addProperty("isRead", "1");
            JsonObject customer = row.deepCopy();
            customer.remove("contacts");
            customer.remove("action");
            customer.remove("signBody");
            JsonObject result = new JsonObject();
            result.add("customer", customer);
            result.add("contacts", row.has("contacts") ? row.get("contacts") : new JsonArray());
            result.add("action", row.has("action") ? row.get("action") : new JsonObject());
            result.add("signBody", row.has("signBody") && row.get("signBody").isJsonObject() ? row.get("signBody") : noSignBody());
            result.add("edit", new JsonArray());
            return result;
        });
        s.route("preCustomer/savePass", r -> {
            JsonObject row = pendingReportForExaminer(db, r);
            row.addProperty("statusExamine", 1);
            JsonObject fromOcean = db.find("ocean", "customerId", Db.str(row, "customerId"));
            if (fromOcean != null) {
                handOver(db, fromOcean, db.find("users", "id", Db.str(row, "userId")));
            }
            JsonObject passed = db.find("customers", "customerId", Db.str(row, "customerId"));
            if (passed == null) {
                // a new customer (or a clue) reported becomes the reporter's customer once passed
                passed = row.deepCopy();
                for (String f : new String[]{"id", "status", "statusExamine", "isRead", "del", "refuseReasonList", "signBody"}) {
                    passed.remove(f);
                }
                passed.addProperty("customerId", Db.str(row, "customerId"));
                passed.addProperty("updateTime", now());
                db.table("customers").add(passed);
            } else {
                // an ocean customer handed over, or a 转全国, takes what the report's form held and the report's list
                List<String> fields = new java.util.ArrayList<>(java.util.Arrays.asList(FORM_FIELDS));
                fields.addAll(java.util.Arrays.asList("fullBrand", "areaCode", "provinceCode", "headquarters", "userIdType"));
                for (String f : fields) {
                    if (row.has(f)) {
                        passed.add(f, row.get(f));
                    }
                }
            }
            // the sign body chosen in the report becomes the customer's
            JsonObject chosen = row.has("signBody") && row.get("signBody").isJsonObject() ? row.getAsJsonObject("signBody") : null;
            if (chosen != null && !empty(Db.str(chosen, "name"))) {
                CustomerPartRoutes.setSignBody(db, passed, chosen.deepCopy());
            }
            return "审核通过";
        });
        s.route("preCustomer/saveRefuseReason", r -> {
            JsonObject row = pendingReportForExaminer(db, r);
            if (empty(r.get("reason"))) {
                throw new StubServer.Failure("010", "请填写拒绝理由");
            }
            row.addProperty("statusExamine", 2);
            row.getAsJsonArray("refuseReasonList").add(r.get("reason"));
            JsonObject fromOcean = db.find("ocean", "customerId", Db.str(row, "customerId"));
            if (fromOcean != null) {
                fromOcean.addProperty("approval", "0");
            }
            return "已拒绝";
        });
    }

    // ---- protection-delay requests under review and delays of a customer ----

    private static JsonObject protection(Db db, String id) {
        JsonObject row = db.find("protections", "protectionId", id);
        if (row == null) {
            throw new StubServer.Failure("004", "延期申请不存在");
        }
        return row;
    }

    private static JsonObject pendingProtectionForVerifier(Db db, StubServer.Request r) {
        JsonObject user = user(db, r);
        if (!can(user, "protection_verify")) {
            throw new StubServer.Failure("006", "没有审核权限");
        }
        JsonObject row = protection(db, r.get("id"));
        if (!"1".equals(Db.str(row, "status"))) {
            throw new StubServer.Failure("009", "该申请已审核");
        }
        return row;
    }

    /** Adds a delay of the customer's protection, kept in the table delays that the delay record lists. */
    private static JsonObject addDelay(Db db, String customerId, JsonObject applicant, JsonObject operator, int days,
                                       JsonArray attachments) {
        JsonObject delay = new JsonObject();
        delay.addProperty("id", db.newId());
        delay.addProperty("customerId", customerId);
        delay.addProperty("userId", Db.str(applicant, "id"));
        delay.addProperty("operator", Db.str(operator, "id"));
        delay.addProperty("operatorName", Db.str(operator, "username"));
        delay.addProperty("updateTime", now());
        delay.addProperty("dayNumber", String.valueOf(days));
        delay.addProperty("expire", new SimpleDateFormat("yyyy-MM-dd").format(
                new Date(System.currentTimeMillis() + days * 24L * 3600 * 1000)));
        delay.add("customerDelayAttachmentList", attachments);
        db.table("delays").add(delay);
        return delay;
    }

    private static void registerDelays(StubServer s) {
        Db db = s.db;
        s.route("protect/list", r -> {
            JsonObject user = user(db, r);
            boolean verifier = can(user, "protection_verify") || can(user, "protection_admin");
            String me = Db.str(user, "id");
            String status = r.get("statusExamine", "");
            String industry = r.get("industry", "");
            String condition = r.get("condition", "");
            List<JsonObject> rows = db.where("protections", p -> (verifier || me.equals(Db.str(p, "applicantId")))
                    && (empty(status) || status.equals(Db.str(p, "status")))
                    && (empty(industry) || industry.equals(Db.str(p, "industry")))
                    && (empty(condition) || String.valueOf(Db.str(p, "fullBrand")).contains(condition)
                        || String.valueOf(Db.str(p, "customerCompany")).contains(condition)));
            rows = Db.sortBy(rows, "createTime", true).stream().map(p -> {
                JsonObject item = new JsonObject();
                item.add("id", p.get("customerId"));
                item.add("protectionId", p.get("protectionId"));
                item.add("customerId", p.get("customerId"));
                for (String field : new String[]{"del", "customerCompany", "fullBrand", "contract", "attribute", "industry",
                        "createTime"}) {
                    item.add(field, p.get(field));
                }
                item.add("statusExamine", p.get("status"));
                return item;
            }).collect(Collectors.toList());
            JsonObject result = pageOf(rows, r.getInt("pageNum", 1), r.getInt("pageSize", 20), "totalCustomer");
            result.addProperty("totalPage", result.get("totalPage").getAsString());
            return result;
        });
        s.route("protect/detail", r -> {
            user(db, r);
            JsonObject p = protection(db, r.get("id"));
            JsonObject customer = new JsonObject();
            for (String field : new String[]{"customerId", "userName", "customerCompany", "fullBrand", "industry", "attribute",
                    "contract", "source", "customerSummary", "companyAddress", "followStatus", "organizationId"}) {
                customer.add(field, p.get(field));
            }
            JsonObject detail = new JsonObject();
            for (String field : new String[]{"status", "reasonDesc", "attachmentList", "visible", "createTime", "del",
                    "protectionRejectList"}) {
                detail.add(field, p.get(field));
            }
            JsonObject result = new JsonObject();
            result.add("customer", customer);
            result.add("contacts", p.has("contacts") ? p.get("contacts") : new JsonArray());
            result.add("action", p.has("action") ? p.get("action") : new JsonObject());
            result.add("protectionDetail", detail);
            return result;
        });
        s.route("protect/pass", r -> {
            JsonObject p = pendingProtectionForVerifier(db, r);
            p.addProperty("status", 2);
            JsonObject applicant = db.find("users", "id", Db.str(p, "applicantId"));
            addDelay(db, Db.str(p, "customerId"), applicant, user(db, r), p.get("dayNumber").getAsInt(),
                    new JsonArray());
            return "审核通过";
        });
        s.route("protect/reject", r -> {
            JsonObject p = pendingProtectionForVerifier(db, r);
            if (empty(r.get("reason"))) {
                throw new StubServer.Failure("010", "请填写拒绝理由");
            }
            p.addProperty("status", 3);
            JsonObject reject = new JsonObject();
            reject.addProperty("rejectDesc", r.get("reason"));
            reject.addProperty("createTime", now());
            p.getAsJsonArray("protectionRejectList").add(reject);
            return "已拒绝";
        });
        s.route("protectionDay/get", r -> {
            user(db, r);
            JsonObject result = new JsonObject();
            result.add("data", Db.array(db.table("protectionDays")));
            return result;
        });
        // the delay photos' upload; served here only while no other area serves it
        routeIfAbsent(s, "common/fileUpload", r -> {
            user(db, r);
            if (empty(r.get("file"))) {
                throw new StubServer.Failure("012", "请上传图片");
            }
            JsonObject result = new JsonObject();
            JsonArray urls = new JsonArray();
            urls.add("http://img.example/upload/" + db.newId() + "-" + r.get("file"));
            result.add("url", urls);
            return result;
        });
        s.route("delay/save", r -> {
            JsonObject user = user(db, r);
            int days = r.getInt("dayNumber", 0);
            if (db.find("protectionDays", "dayTime", String.valueOf(days)) == null) {
                throw new StubServer.Failure("011", "延期天数不在可选范围内");
            }
            JsonElement attachments = r.jsonObject().get("customerDelayAttachmentList");
            if (attachments == null || !attachments.isJsonArray() || attachments.getAsJsonArray().size() == 0) {
                throw new StubServer.Failure("012", "请上传图片");
            }
            addDelay(db, r.get("customerId"), user, user, days, attachments.getAsJsonArray());
            return "延期成功";
        });
        s.route("delay/list", r -> {
            user(db, r);
            String customerId = r.get("customerId");
            List<JsonObject> rows = Db.sortBy(db.where("delays", d -> customerId.equals(Db.str(d, "customerId"))),
                    "updateTime", true);
            JsonObject result = new JsonObject();
            result.add("list", Db.array(Db.page(rows, r.getInt("pageNum", 1), r.getInt("pageSize", 20))));
            return result;
        });
        s.route("delay/delete", r -> {
            JsonObject user = user(db, r);
            JsonObject delay = db.find("delays", "id", r.get("id"));
            if (delay == null) {
                throw new StubServer.Failure("004", "延期记录不存在");
            }
            if (!Db.str(user, "id").equals(Db.str(delay, "operator")) && !can(user, "protection_admin")) {
                throw new StubServer.Failure("006", "没有权限");
            }
            db.remove("delays", "id", r.get("id"));
            // "1": no delay of the customer is left (the record closes), "0": the record lists the rest
            String customerId = Db.str(delay, "customerId");
            return db.where("delays", d -> customerId.equals(Db.str(d, "customerId"))).isEmpty() ? "1" : "0";
        });
    }

    // ---- work reports: the report pages' host and the voice upload ----

    private static void registerWorkReports(StubServer s) {
        Db db = s.db;
        share(s, "ding.php", r -> "getReportUrl".equals(r.get("a")), r -> {
            JsonObject result = new JsonObject();
            result.addProperty("url", Db.str(db.one("reportHost"), "url"));
            return result;
        });
        s.route("report/uploadvoice.php", r -> {
            if (empty(r.get("file")) || "0".equals(r.get("file#size"))) {
                throw new StubServer.Failure("012", "录音文件为空");
            }
            JsonObject voice = new JsonObject();
            voice.addProperty("id", db.newId());
            voice.addProperty("file", r.get("file"));
            voice.addProperty("size", r.getInt("file#size", 0));
            voice.addProperty("url", Db.str(db.one("reportHost"), "url") + "voice/" + Db.str(voice, "id") + "-" + r.get("file"));
            db.table("voiceUploads").add(voice);
            JsonObject result = new JsonObject();
            result.add("url", voice.get("url"));
            return result;
        });
    }
}
