/*
 * Part of the stand-in server (see StubServer): customers, their filters, search, detail and follow-up records.
 * Customers are kept in table "customers" (the fields of the app's CustomerBean / CustomerList rows, plus userIdType: 1
 * headquarters, 2 province, 3 local; action; contacts), follow-up records in "records" (the fields
 * of RecordEditRequest plus those the record lists show), the filter items per list (isOcean "0" customers, "1" ocean) in
 * "conditions" (name, field of DefineRequest, chose "1"/"0", child options {code, name}).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Registers JSON routes on the given server, and their handlers read and change the shared
 * in-memory tables of its Db: customer search and filters, the filter-item settings, customer
 * detail and its menu, transfers and deletion, follow-up records, clues, ocean customers, uploads
 * and the organisation list. Rows returned by db.where and db.find are changed in place, so saving
 * a record also rewrites its customer's followStatus and time, which later customer/query filters
 * and sorts read. Lists go through pageOf, which pages by pageNum and pageSize (defaults 1 and 10)
 * and rounds totalPage up, so 23 rows at size 10 give 3 pages. The first record/add/v2 that sends
 * a key from common/getKey marks that key used, and a second save with it fails with code 003.
 * Permission checks read the signed-in user's permission array through allowed and permitted, and
 * a failed check or lookup becomes a StubServer.Failure.
 */
final class CustomerRoutes {
    static final DateTimeFormatter MINUTES = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    /** Job slots of a record's actions (RecordEditRequest.FollowActionsBean.job). */
    private static final String[] JOBS = {"", "董事长", "总经理", "副总", "总监", "职员"};
    /** customer/query filters of CustomerListRequest.customer compared one to one with the customer's field. */
    private static final String[] CUSTOMER_FILTERS = {"industry", "attribute", "source", "level", "followStatus",
            "organizationId", "area", "departmentId", "belong", "attitude", "headquarters", "type", "isRed"};
    private static final String[] ACTIONS = {"meet", "wechat", "dinner", "gifts", "office", "home", "advertisement",
            "submitPlan", "deal", "introduce"};

    private CustomerRoutes() {
    }

    static void register(StubServer s) {
        Db db = s.db;
        s.route("customer/query", r -> {
            JsonObject me = UserRoutes.signedIn(db, r.header("token"), r.get("userId"));
            JsonObject req = r.jsonObject();
            JsonObject customer = obj(req, "customer");
            JsonObject action = obj(req, "action");
            String meId = Db.str(me, "id");
            String type = r.get("type", "0");
            // the search screen sends its word as condition, the customer picker of a new record as recordCondition
            String keyword = r.get("condition", r.get("recordCondition", ""));
            LocalDateTime weekAgo = LocalDateTime.now().minusDays(7);
            Predicate<JsonObject> test = c -> {
                String userIdType = Db.str(customer, "userIdType");
                if (userIdType != null && !"0".equals(userIdType) && !userIdType.equals(Db.str(c, "userIdType"))) {
                    return false;
                }
                if (Db.str(customer, "userId") != null && !Db.str(customer, "userId").equals(Db.str(c, "userId"))) {
                    return false;
                }
                if (("1".equals(type) && !meId.equals(Db.str(c, "userId")))
                        || ("2".equals(type) && !cooperatorIds(db, c).contains(meId))
                        || ("3".equals(type) && Db.str(c, "time") != null && !LocalDateTime.parse(Db.str(c, "time"), MINUTES).isBefore(weekAgo))) {
                    return false;
                }
                if (!keyword.isEmpty() && !(has(c, "brand", keyword) || has(c, "fullBrand", keyword)
                        || has(c, "customerCompany", keyword))) {
                    return false;
                }
                for (String f : CUSTOMER_FILTERS) {
                    if (Db.str(customer, f) != null && !Db.str(customer, f).equals(Db.str(c, f))) {
                        return false;
                    }
                }
                if (Db.str(customer, "chargeId") != null && !Db.str(customer, "chargeId").equals(Db.str(c, "userId"))) {
                    return false;
                }
                if (Db.str(customer, "isAttachment") != null
                        && !Db.str(customer, "isAttachment").equals(c.has("attachments") && c.getAsJsonArray("attachments").size() > 0 ? "1" : "0")) {
                    return false;
                }
                if (Db.str(customer, "dateType") != null && !inDateRange(Db.str(c, "time"), Db.str(customer, "dateType"))) {
                    return false;
                }
                double money = num(Db.str(c, "expectMoney"));
                if (Db.str(customer, "expectMoneyMin") != null && money < num(Db.str(customer, "expectMoneyMin"))) {
                    return false;
                }
                if (Db.str(customer, "expectMoneyMax") != null && money > num(Db.str(customer, "expectMoneyMax"))) {
                    return false;
                }
                JsonObject done = obj(c, "action");
                for (String a : ACTIONS) {
                    String did = Db.str(done, a) == null || Db.str(done, a).isEmpty() ? "0" : Db.str(done, a);
                    if (Db.str(action, a) != null && !Db.str(action, a).equals(did)) {
                        return false;
                    }
                }
                return true;
            };
            List<JsonObject> rows = sort(db.where("customers", test), r.get("sort"));
            return pageOf(rows, r, "totalCustomer");
        });
        s.route("condition/show", r -> {
            String isOcean = r.get("isOcean", "0");
            JsonArray list = new JsonArray();
            for (JsonObject c : db.where("conditions", c -> isOcean.equals(Db.str(c, "isOcean")) && "1".equals(Db.str(c, "chose")))) {
                JsonObject item = new JsonObject();
                item.addProperty("name", Db.str(c, "name"));
                item.add("child", c.get("child"));
                list.add(item);
            }
            JsonObject result = new JsonObject();
            result.add("list", list);
            return result;
        });
        s.route("condition/showChose", r -> chosen(db, r.get("isOcean", "0")));
        s.route("condition/save", r -> {
            String isOcean = r.get("isOcean", "0");
            for (JsonObject c : db.where("conditions", c -> isOcean.equals(Db.str(c, "isOcean")))) {
                String chose = r.get(Db.str(c, "field"));
                if (chose != null) {
                    c.addProperty("chose", chose);
                }
            }
            return chosen(db, isOcean);
        });
        s.route("record/getCustomer", r -> {
            JsonObject c = customer(db, r.get("customersId"));
            JsonObject detail = new JsonObject();
            detail.addProperty("name", Db.str(c, "brand"));
            detail.addProperty("address", Db.str(c, "companyAddress"));
            detail.addProperty("attribute", Db.str(c, "attribute"));
            detail.addProperty("contract", Db.str(c, "contract"));
            detail.addProperty("isRed", Db.str(c, "isRed"));
            detail.addProperty("reason", Db.str(c, "reason"));
            detail.addProperty("status", Db.str(c, "followStatus"));
            detail.addProperty("cooperate", cooperators(db, c));
            detail.addProperty("customerCompany", Db.str(c, "customerCompany"));
            detail.addProperty("userName", Db.str(c, "userName"));
            return detail;
        });
        s.route("customer/detail", r -> {
            JsonObject c = customer(db, r.get("customersId"));
            JsonObject row = c.deepCopy();
            row.addProperty("id", Db.str(c, "customerId"));
            JsonObject sign = db.find("signBodies", "customerId", Db.str(c, "customerId"));
            JsonObject detail = new JsonObject();
            detail.add("customer", row);
            detail.add("signBody", sign != null ? sign : ClueRoutes.noSignBody());
            detail.add("action", c.has("action") ? c.get("action") : new JsonObject());
            detail.add("contacts", c.has("contacts") ? c.get("contacts") : new JsonArray());
            detail.add("edit", c.has("edit") ? c.get("edit") : new JsonArray());
            return detail;
        });
        s.route("view/customerMore", r -> {
            JsonObject me = UserRoutes.signedIn(db, r.header("token"), null);
            JsonObject c = customer(db, r.get("id"));
            JsonArray list = new JsonArray();
            if (permitted(me, "/customer/update")) {
                list.add(named("编辑"));
            }
            if (permitted(me, "/customer/transfer")) {
                list.add(named("转移给他人"));
            }
            if (permitted(me, "/preCustomer/localToPreCustomer") && "3".equals(Db.str(c, "userIdType"))) {
                list.add(named("转全国客户"));
            }
            if (permitted(me, "/customer/transferToOcean")) {
                list.add(named("转移至公海"));
            }
            if (permitted(me, "/customer/delete")) {
                list.add(named("删除"));
            }
            // a customer held by its owner (not fallen to the ocean) is under protection: the owner applies for a delay, an
            // admin delays another's customer; a delay of the customer is cancelled by whom delay/delete allows
            String meId = Db.str(me, "id");
            if (meId.equals(Db.str(c, "userId"))) {
                list.add(named("延期申请"));
            } else if (permitted(me, "protection_admin")) {
                list.add(named("客户延期"));
            }
            if (!db.where("delays", d -> Db.str(c, "customerId").equals(Db.str(d, "customerId"))
                    && (meId.equals(Db.str(d, "operator")) || permitted(me, "protection_admin"))).isEmpty()) {
                list.add(named("取消延期"));
            }
            JsonObject result = new JsonObject();
            result.add("list", list);
            return result;
        });
        s.route("customer/transferToOcean", r -> {
            allowed(db, r, "/customer/transferToOcean");
            JsonObject c = customer(db, r.get("customersId"));
            db.remove("customers", "customerId", Db.str(c, "customerId"));
            JsonObject ocean = c.deepCopy();
            ocean.addProperty("state", "抢");
            ocean.remove("userId");
            ocean.remove("userName");
            // its sign body stays in signBodies, which the ocean reads
            ocean.remove("contract");
            db.table("ocean").add(ocean);
            return new JsonObject();
        });
        s.route("customer/transfer", r -> {
            allowed(db, r, "/customer/transfer");
            JsonObject c = customer(db, r.get("customersId"));
            JsonObject to = db.find("users", "id", r.get("transId"));
            if (to == null) {
                throw new StubServer.Failure("002", "转移对象不存在");
            }
            c.addProperty("userId", Db.str(to, "id"));
            c.addProperty("userName", Db.str(to, "username"));
            c.addProperty("department", Db.str(to, "department"));
            c.addProperty("departmentId", Db.str(to, "deptId"));
            return new JsonObject();
        });
        s.route("customer/delete", r -> {
            allowed(db, r, "/customer/delete");
            db.remove("customers", "customerId", Db.str(customer(db, r.get("customersId")), "customerId"));
            return new JsonObject();
        });

        // follow-up records
        s.route("record/getRecordByUserId", r -> {
            JsonObject me = UserRoutes.signedIn(db, r.header("token"), null);
            String person = r.get("id");
            String dept = r.get("departmentId");
            String trackType = r.get("type");
            String dateType = r.get("dateType");
            List<JsonObject> rows = db.where("records", rec -> {
                JsonObject creator = db.find("users", "id", Db.str(rec, "creator"));
                if (person == null && dept == null && !Db.str(me, "id").equals(Db.str(rec, "creator"))) {
                    return false;
                }
                if ((person != null && !person.equals(Db.str(rec, "creator")))
                        || (dept != null && (creator == null || !dept.equals(Db.str(creator, "deptId"))))) {
                    return false;
                }
                if (("001".equals(trackType) && !"面访".equals(Db.str(rec, "trackType")))
                        || ("002".equals(trackType) && "面访".equals(Db.str(rec, "trackType")))) {
                    return false;
                }
                return dateType == null || inDateRange(Db.str(rec, "time"), dateType);
            });
            return recordPage(db, me, rows, r);
        });
        s.route("record/getRecordByCustomerId", r -> {
            JsonObject me = UserRoutes.signedIn(db, r.header("token"), null);
            String id = Db.str(customer(db, r.get("customersId")), "customerId");
            return recordPage(db, me, db.where("records", rec -> id.equals(Db.str(rec, "customersId"))), r);
        });
        s.route("view/recorderShow", r -> {
            JsonObject dept = new JsonObject();
            dept.addProperty("code", "department");
            dept.addProperty("name", "部门");
            JsonObject person = new JsonObject();
            person.addProperty("code", "person");
            person.addProperty("name", "人员");
            Map<String, String> depts = new LinkedHashMap<>();
            JsonArray people = new JsonArray();
            for (JsonObject u : db.table("users")) {
                depts.put(Db.str(u, "deptId"), Db.str(u, "department"));
                people.add(child(Db.str(u, "id"), Db.str(u, "username")));
            }
            JsonArray deptChildren = new JsonArray();
            depts.forEach((id, name) -> deptChildren.add(child(id, name)));
            dept.add("child", deptChildren);
            person.add("child", people);
            JsonArray list = new JsonArray();
            list.add(dept);
            list.add(person);
            JsonObject result = new JsonObject();
            result.add("list", list);
            return result;
        });
        s.route("record/del", r -> {
            allowed(db, r, "/record/del");
            if (!db.remove("records", "id", r.get("id"))) {
                throw new StubServer.Failure("002", "跟进记录不存在");
            }
            return new JsonObject();
        });
        s.route("common/getKey", r -> {
            JsonObject key = new JsonObject();
            key.addProperty("key", "k" + db.newId());
            key.addProperty("page", r.get("page", ""));
            db.table("keys").add(key);
            JsonObject result = new JsonObject();
            result.addProperty("key", Db.str(key, "key"));
            return result;
        });
        s.route("record/deal-auth", r -> {
            JsonObject me = UserRoutes.signedIn(db, r.header("token"), null);
            customer(db, r.get("customerId"));
            return permitted(me, "record_deal");
        });
        s.route("record/getRecord", r -> {
            JsonObject rec = record(db, r.get("recordId"));
            JsonObject result = new JsonObject();
            result.add("record", rec);
            return result;
        });
        s.route("record/add/v2", r -> {
            JsonObject me = allowed(db, r, "/record/add/v2");
            JsonObject req = r.jsonObject();
            JsonObject c = customer(db, r.get("customersId"));
            String key = r.get("key");
            if (key != null) {
                // a form's key is good for one record: a second save of the same form is refused
                JsonObject issued = db.find("keys", "key", key);
                if (issued != null && issued.has("used")) {
                    throw new StubServer.Failure("003", "请勿重复提交");
                }
                if (issued == null) {
                    issued = new JsonObject();
                    issued.addProperty("key", key);
                    db.table("keys").add(issued);
                }
                issued.addProperty("used", true);
            }
            JsonObject rec = new JsonObject();
            rec.addProperty("id", db.newId());
            rec.addProperty("type", "1");
            rec.addProperty("creator", Db.str(me, "id"));
            rec.addProperty("userName", Db.str(me, "username"));
            rec.addProperty("customersId", Db.str(c, "customerId"));
            rec.addProperty("customerName", Db.str(c, "brand"));
            rec.addProperty("createTime", LocalDateTime.now().format(MINUTES));
            rec.addProperty("isEdit", "1");
            fill(db, rec, req, c);
            db.table("records").add(rec);
            return new JsonObject();
        });
        s.route("record/modify/v2", r -> {
            JsonObject me = allowed(db, r, "/record/add/v2");
            JsonObject rec = record(db, r.get("id"));
            if (!Db.str(me, "id").equals(Db.str(rec, "creator"))) {
                throw new StubServer.Failure("004", "只能编辑自己的跟进记录");
            }
            fill(db, rec, r.jsonObject(), customer(db, Db.str(rec, "customersId")));
            return new JsonObject();
        });

        // what the search screen, the record form (photos, the people to inform) and the transfer also
        // use: clues ("clues", owner userId, none while in the pool), ocean customers ("ocean"), uploaded files
        // ("uploads") and the people of the organisation ("users")
        s.route("clew/query", r -> {
            JsonObject me = UserRoutes.signedIn(db, r.header("token"), null);
            String keyword = r.get("condition", "");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject clue : db.where("clues", c -> keyword.isEmpty() || has(c, "brand", keyword) || has(c, "customerCompany", keyword))) {
                JsonObject item = clue.deepCopy();
                String owner = Db.str(clue, "userId");
                item.addProperty("state", owner == null ? "抢" : owner.equals(Db.str(me, "id")) ? "转" : "");
                rows.add(item);
            }
            JsonObject result = pageOf(rows, r, "totalClew");
            result.addProperty("detail", permitted(me, "/clew/query") || permitted(me, "/clew/update") ? 1 : 0);
            return result;
        });
        s.route("clew/rob", r -> {
            JsonObject me = UserRoutes.signedIn(db, r.header("token"), null);
            JsonObject clue = db.find("clues", "customerId", r.get("customersId"));
            if (clue == null) {
                throw new StubServer.Failure("002", "线索不存在");
            }
            if (Db.str(clue, "userId") != null) {
                throw new StubServer.Failure("003", "该线索已被领取");
            }
            clue.addProperty("userId", Db.str(me, "id"));
            clue.addProperty("userName", Db.str(me, "username"));
            return new JsonObject();
        });
        s.route("ocean/query", r -> {
            String keyword = r.get("condition", "");
            return pageOf(db.where("ocean", c -> keyword.isEmpty() || has(c, "brand", keyword) || has(c, "customerCompany", keyword)),
                    r, "totalCustomer");
        });
        s.route("common/fileUpload", r -> {
            JsonArray urls = new JsonArray();
            java.util.regex.Matcher names = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"")
                    .matcher(new String(r.body, java.nio.charset.StandardCharsets.UTF_8));
            while (names.find()) {
                JsonObject file = new JsonObject();
                file.addProperty("url", s.url() + "/files/" + db.newId() + "-" + names.group(1));
                file.addProperty("name", names.group(1));
                db.table("uploads").add(file);
                urls.add(Db.str(file, "url"));
            }
            if (urls.size() == 0) {
                throw new StubServer.Failure("002", "没有上传文件");
            }
            JsonObject result = new JsonObject();
            result.add("url", urls);
            return result;
        });
        s.route("common/organization", r -> {
            String name = r.get("userName", "");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject u : db.where("users", u -> has(u, "username", name))) {
                JsonObject person = new JsonObject();
                person.addProperty("id", Db.str(u, "id"));
                person.addProperty("name", Db.str(u, "username"));
                person.addProperty("deptId", Db.str(u, "deptId"));
                person.addProperty("deptName", Db.str(u, "department"));
                rows.add(person);
            }
            JsonObject result = pageOf(rows, r, null);
            result.remove("totalCustomer");
            return result;
        });
    }

    /** Writes the fields a record form sends into the record, and the follow status and time into its customer. */
    private static void fill(Db db, JsonObject rec, JsonObject req, JsonObject customer) {
        for (String f : new String[]{"visit", "trackType", "content", "result", "url", "time", "status", "notifier", "notifierId"}) {
            rec.add(f, req.has(f) ? req.get(f) : null);
        }
        JsonArray actions = req.has("followActions") && req.get("followActions").isJsonArray()
                ? req.getAsJsonArray("followActions") : new JsonArray();
        for (JsonElement a : actions) {
            if (Db.str(a.getAsJsonObject(), "id") == null || "null".equals(Db.str(a.getAsJsonObject(), "id"))) {
                a.getAsJsonObject().addProperty("id", Integer.parseInt(db.newId()));
            }
        }
        rec.add("followActions", actions);
        customer.addProperty("followStatus", Db.str(rec, "status"));
        customer.addProperty("time", Db.str(rec, "time"));
    }

    /** A page of records as the record lists read them (CustomerRecord), newest follow-up first. */
    private static JsonObject recordPage(Db db, JsonObject me, List<JsonObject> rows, StubServer.Request r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject rec : Db.sortBy(rows, "time", true)) {
            JsonObject item = rec.deepCopy();
            String url = Db.str(rec, "url");
            JsonArray urls = new JsonArray();
            if (url != null && !url.isEmpty()) {
                for (String u : url.split(";")) {
                    urls.add(u);
                }
            }
            item.add("url", urls);
            item.addProperty("isEdit", Db.str(me, "id").equals(Db.str(rec, "creator")) ? "1" : "0");
            item.add("recordActions", recordActions(rec));
            out.add(item);
        }
        JsonObject page = pageOf(out, r, null);
        page.remove("totalCustomer");
        return page;
    }

    /** For each action, the jobs it was done with, e.g. meet "董事长、总经理". */
    private static JsonObject recordActions(JsonObject rec) {
        JsonObject result = new JsonObject();
        JsonArray actions = rec.has("followActions") && rec.get("followActions").isJsonArray()
                ? rec.getAsJsonArray("followActions") : new JsonArray();
        for (String a : ACTIONS) {
            StringBuilder jobs = new StringBuilder();
            for (JsonElement e : actions) {
                JsonObject done = obj(e.getAsJsonObject(), "actions");
                boolean did = "office".equals(a) ? "1".equals(Db.str(done, "officeIn")) || "1".equals(Db.str(done, "officeOut"))
                        : "1".equals(Db.str(done, a));
                int job = e.getAsJsonObject().get("job").getAsInt();
                if (did && job > 0 && job < JOBS.length) {
                    jobs.append(jobs.length() > 0 ? "、" : "").append(JOBS[job]);
                }
            }
            if (jobs.length() > 0) {
                result.addProperty(a, jobs.toString());
            }
        }
        return result;
    }

    private static JsonObject pageOf(List<JsonObject> rows, StubServer.Request r, String totalField) {
        int pageSize = r.getInt("pageSize", 10);
        JsonObject result = new JsonObject();
        result.add("list", Db.array(Db.page(rows, r.getInt("pageNum", 1), pageSize)));
        result.addProperty("totalPage", pageSize <= 0 ? 1 : (rows.size() + pageSize - 1) / pageSize);
        result.addProperty(totalField == null ? "totalCustomer" : totalField, rows.size());
        return result;
    }

    private static List<JsonObject> sort(List<JsonObject> rows, String sort) {
        String s = sort == null ? "" : sort.trim();
        Comparator<JsonObject> byTime = Comparator.comparing(c -> String.valueOf(Db.str(c, "time")));
        List<JsonObject> sorted = new ArrayList<>(rows);
        if (s.equals("follow_time asc")) {
            sorted.sort(byTime);
        } else if (s.equals("expect_money desc")) {
            sorted.sort(Comparator.comparingDouble((JsonObject c) -> num(Db.str(c, "expectMoney"))).reversed());
        } else if (s.equals("follow_time desc")) {
            sorted.sort(byTime.reversed());
        }
        return sorted;
    }

    /** Whether a "yyyy-MM-dd HH:mm" time falls in the range of a dateType: "0" today, "1" yesterday, "2" this week, "3" this month. */
    private static boolean inDateRange(String time, String dateType) {
        if (time == null) {
            return false;
        }
        LocalDate day = LocalDateTime.parse(time, MINUTES).toLocalDate();
        LocalDate today = LocalDate.now();
        switch (dateType) {
            case "0":
                return day.equals(today);
            case "1":
                return day.equals(today.minusDays(1));
            case "2":
                return !day.isBefore(today.minusDays(today.getDayOfWeek().getValue() - 1)) && !day.isAfter(today);
            case "3":
                return day.getYear() == today.getYear() && day.getMonth() == today.getMonth();
            default:
                return true;
        }
    }

    private static JsonObject chosen(Db db, String isOcean) {
        JsonArray chose = new JsonArray();
        JsonArray unChosed = new JsonArray();
        for (JsonObject c : db.where("conditions", c -> isOcean.equals(Db.str(c, "isOcean")))) {
            JsonObject item = new JsonObject();
            item.addProperty("name", Db.str(c, "name"));
            item.addProperty("chose", Db.str(c, "chose"));
            ("1".equals(Db.str(c, "chose")) ? chose : unChosed).add(item);
        }
        JsonObject result = new JsonObject();
        result.add("choseList", chose);
        result.add("unChosedList", unChosed);
        return result;
    }

    /** The names of the customer's cooperators, joined with "、". */
    private static String cooperators(Db db, JsonObject c) {
        StringBuilder names = new StringBuilder();
        for (String id : cooperatorIds(db, c)) {
            JsonObject u = db.find("users", "id", id);
            if (u != null) {
                names.append(names.length() > 0 ? "、" : "").append(Db.str(u, "username"));
            }
        }
        return names.toString();
    }

    /** The ids of the customer's cooperators (table "cooperators"). */
    private static List<String> cooperatorIds(Db db, JsonObject c) {
        List<String> ids = new ArrayList<>();
        for (JsonObject k : db.where("cooperators", k -> String.valueOf(Db.str(c, "customerId")).equals(Db.str(k, "customers_id")))) {
            ids.add(Db.str(k, "cooperate_id"));
        }
        return ids;
    }

    static JsonObject customer(Db db, String id) {
        JsonObject c = db.find("customers", "customerId", id);
        if (c == null) {
            throw new StubServer.Failure("002", "客户不存在");
        }
        return c;
    }

    private static JsonObject record(Db db, String id) {
        JsonObject rec = db.find("records", "id", id);
        if (rec == null) {
            throw new StubServer.Failure("002", "跟进记录不存在");
        }
        return rec;
    }

    /** The signed-in user, if the permission is theirs; else a "no permission" failure. */
    static JsonObject allowed(Db db, StubServer.Request r, String permission) {
        JsonObject me = UserRoutes.signedIn(db, r.header("token"), null);
        if (!permitted(me, permission)) {
            throw new StubServer.Failure("403", "暂无权限");
        }
        return me;
    }

    static boolean permitted(JsonObject user, String permission) {
        return contains(user.getAsJsonArray("permission"), permission);
    }

    private static boolean contains(JsonArray array, String value) {
        if (array != null) {
            for (JsonElement e : array) {
                if (value.equals(e.getAsString())) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean has(JsonObject row, String field, String part) {
        String value = Db.str(row, field);
        return value != null && value.contains(part);
    }

    private static JsonObject obj(JsonObject row, String field) {
        JsonElement e = row.get(field);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    private static double num(String value) {
        try {
            return value == null ? 0 : Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static JsonObject named(String name) {
        JsonObject item = new JsonObject();
        item.addProperty("name", name);
        return item;
    }

    private static JsonObject child(String id, String name) {
        JsonObject item = new JsonObject();
        item.addProperty("id", id);
        item.addProperty("name", name);
        return item;
    }
}
