/*
 * Part of the stand-in server (see StubServer): orders, plans and approvals.
 *
 * Tables: "orders" (id, name, orderNum, customerId, customerName, agentName, orderType, userId, createTime,
 * contractStartTime, contractEndTime; times in seconds, no contract: ""), "plans" (id, orderId, name, planNum,
 * status, the codes typeCode, saleTypeCode, deliveryModeCode, city, secondsCode, numbersCode, tradeCode with
 * their names type, saleType, deliveryMode, cityName, seconds, numbers, trade; cityLatitude, cityLongitude,
 * singlePrice, productPrice, beginTime, endTime, remark, userId, saleUser, planRecord), "approvals" (planId,
 * remarks, imgs, userId, createTime). Dictionaries: "planScreenTypes", "planSaleTypes", "planDeliveryModes",
 * "planSeconds", "planNumbers" (code, name); cities "mapCities" and trades "industryTrades", whose dictionaries
 * HomeRoutes serves (dictionary/getAllCity, Dictionary/getAllTrade). A plan's chosen points are the rows of
 * "planPoints" (planId, pid, choosePointNum) that PlanPointRoutes keeps.
 *
 * A plan's status: 001 saved, 002 shared and waiting for the customer, 003 customer agreed, 004 customer
 * disagreed, 005 waiting for approval, 006 not approved, 007 approved.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

final class OrderRoutes {
    private OrderRoutes() {
    }

    static void register(StubServer s) {
        Db db = s.db;
        // the signed-in user's orders, by filter: 1 all, 2 with a contract, 3 without one; newest first
        s.route("Order/getAllOrders", r -> orderPage(db, r));
        s.route("Order/getOrderLists", r -> orderPage(db, r));
        s.route("Order/searchOrder", r -> {
            String word = r.get("searchWord", "");
            List<JsonObject> rows = Db.sortBy(db.where("orders", o -> mine(db, r, o)
                    && (has(o, "name", word) || has(o, "orderNum", word) || has(o, "customerName", word))), "createTime", true);
            return orderList(db, rows, 1);
        });
        s.route("Order/getOrderDetail", r -> orderDetail(db, order(db, r.get("orderId"))));
        s.route("Order/deleteOrder", r -> {
            JsonObject order = order(db, r.get("orderId"));
            if (!plansOf(db, Db.str(order, "id")).isEmpty()) {
                throw new StubServer.Failure("002", "订单下已有方案，不能删除");
            }
            db.remove("orders", "id", Db.str(order, "id"));
            return new JsonObject();
        });
        s.route("order/getOrderByCustomer", r -> {
            JsonArray values = new JsonArray();
            for (JsonObject o : customerOrders(db, r)) {
                JsonObject v = orderBean(db, o);
                v.addProperty("name", Db.str(o, "name"));
                values.add(v);
            }
            JsonObject result = new JsonObject();
            result.add("values", values);
            return result;
        });
        // "30": nothing to tell before a new order; otherwise msg is shown above the confirmation
        s.route("Order/getOrderPrompt", r -> {
            int count = customerOrders(db, r).size();
            JsonObject result = new JsonObject();
            result.addProperty("status", count == 0 ? "30" : "20");
            result.addProperty("msg", count == 0 ? "" : "该客户已有" + count + "个订单");
            return result;
        });
        s.route("Order/createOrder", r -> {
            JsonObject me = me(db, r);
            if (r.get("customerId", "").isEmpty()) {
                throw new StubServer.Failure("002", "请选择客户");
            }
            JsonObject order = new JsonObject();
            int id = Integer.parseInt(db.newId());
            order.addProperty("id", id);
            order.addProperty("name", r.get("customerName", ""));
            order.addProperty("orderNum", "DD" + new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date()) + id);
            order.addProperty("customerId", r.get("customerId"));
            order.addProperty("customerName", r.get("customerName", ""));
            order.addProperty("agentName", r.get("agentName", ""));
            order.addProperty("orderType", r.getInt("orderType", 1));
            order.addProperty("userId", Db.str(me, "id"));
            order.addProperty("createTime", now());
            order.addProperty("contractStartTime", "");
            order.addProperty("contractEndTime", "");
            db.insert("orders", "id", order);
            JsonObject result = new JsonObject();
            for (String f : new String[]{"id", "name", "orderNum", "createTime"}) {
                result.add(f, order.get(f));
            }
            return result;
        });

        s.route("Plan/careatePlan", r -> savePlan(db, r));
        s.route("Plan/getPlanById", r -> {
            JsonObject info = plan(db, r.get("planId")).deepCopy();
            // the form reads the city's name under "city" and its code under "cityCode"
            info.addProperty("cityCode", Integer.parseInt(Db.str(info, "city")));
            info.add("city", info.get("cityName"));
            return info;
        });
        s.route("Plan/getPlanDetail", r -> planDetail(db, plan(db, r.get("planId"))));
        s.route("Plan/deletPlan", r -> {
            JsonObject plan = plan(db, r.get("planId"));
            requireStatus(plan, "当前状态的方案不能删除", "001", "004");
            db.remove("plans", "id", Db.str(plan, "id"));
            db.table("planPoints").removeIf(p -> Db.str(plan, "id").equals(Db.str(p, "planId")));
            return new JsonObject();
        });
        // after the plan was shared to the customer (001 with chosen points, or 004): waiting for the customer
        s.route("Plan/sendCustomer", r -> {
            JsonObject plan = plan(db, r.get("planId"));
            requireStatus(plan, "当前状态的方案不能分享给客户", "001", "004");
            if (chosenPoints(db, Db.str(plan, "id")) == 0) {
                throw new StubServer.Failure("003", "方案还没有选点");
            }
            return setStatus(db, r, plan, "002", "等待客户确认");
        });
        s.route("Plan/revokeConfirm", r -> {
            JsonObject plan = plan(db, r.get("planId"));
            requireStatus(plan, "方案不在等待确认中", "002");
            return setStatus(db, r, plan, "001", "已撤销确认");
        });
        s.route("Check/addApproval", r -> {
            JsonObject plan = plan(db, r.get("planId"));
            requireStatus(plan, "客户同意后才能提交审批", "003", "006");
            JsonObject approval = new JsonObject();
            approval.addProperty("planId", Db.str(plan, "id"));
            approval.addProperty("remarks", r.get("remarks", ""));
            approval.addProperty("imgs", r.get("imgs", ""));
            approval.addProperty("userId", Db.str(me(db, r), "id"));
            approval.addProperty("createTime", now());
            db.insert("approvals", "id", approval);
            return setStatus(db, r, plan, "005", "等待审批");
        });

        s.route("Dictionary/getSeconds", r -> values(db.table("planSeconds")));
        s.route("Dictionary/getNumbers", r -> values(db.table("planNumbers")));
    }

    /** The signed-in user, by the token header or field, else the userId field. */
    static JsonObject me(Db db, StubServer.Request r) {
        String token = r.header("token") != null ? r.header("token") : r.get("token");
        return UserRoutes.signedIn(db, token, r.get("userId"));
    }

    private static boolean mine(Db db, StubServer.Request r, JsonObject order) {
        return Db.str(me(db, r), "id").equals(Db.str(order, "userId"));
    }

    private static boolean has(JsonObject row, String field, String word) {
        String value = Db.str(row, field);
        return value != null && value.contains(word);
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static JsonObject order(Db db, String id) {
        JsonObject order = db.find("orders", "id", id);
        if (order == null) {
            throw new StubServer.Failure("001", "订单不存在");
        }
        return order;
    }

    private static JsonObject plan(Db db, String id) {
        JsonObject plan = db.find("plans", "id", id);
        if (plan == null) {
            throw new StubServer.Failure("001", "方案不存在");
        }
        return plan;
    }

    private static List<JsonObject> plansOf(Db db, String orderId) {
        return db.where("plans", p -> orderId.equals(Db.str(p, "orderId")));
    }

    private static List<JsonObject> customerOrders(Db db, StubServer.Request r) {
        String customerId = r.get("customerId", "");
        return Db.sortBy(db.where("orders", o -> customerId.equals(Db.str(o, "customerId"))), "createTime", true);
    }

    private static JsonObject orderPage(Db db, StubServer.Request r) {
        String type = r.get("type", "1");
        int pageSize = r.getInt("pageSize", 10);
        List<JsonObject> rows = Db.sortBy(db.where("orders", o -> mine(db, r, o)
                && ("1".equals(type) || "2".equals(type) == !Db.str(o, "contractStartTime").isEmpty())), "createTime", true);
        int pages = (rows.size() + pageSize - 1) / pageSize;
        return orderList(db, Db.page(rows, r.getInt("page", 1), pageSize), pages);
    }

    private static JsonObject orderList(Db db, List<JsonObject> rows, int pages) {
        JsonArray order = new JsonArray();
        for (JsonObject o : rows) {
            JsonObject bean = orderBean(db, o);
            bean.addProperty("orderName", Db.str(o, "name"));
            order.add(bean);
        }
        JsonObject result = new JsonObject();
        result.add("order", order);
        result.addProperty("pages", pages);
        return result;
    }

    /** An order's row as the lists read it, with its plans counted and its totals summed. */
    private static JsonObject orderBean(Db db, JsonObject o) {
        JsonObject bean = new JsonObject();
        for (String f : new String[]{"id", "orderNum", "createTime", "contractStartTime", "contractEndTime"}) {
            bean.add(f, o.get(f));
        }
        List<JsonObject> plans = plansOf(db, Db.str(o, "id"));
        bean.addProperty("planCount", plans.size());
        bean.addProperty("totalCount", String.valueOf(totalCount(db, plans)));
        bean.addProperty("totalPrice", totalPrice(db, plans));
        String[] status = orderStatus(plans);
        bean.addProperty("statusCode", status[0]);
        bean.addProperty("status", status[1]);
        return bean;
    }

    /** Not started until a plan is approved and running; finished when every plan is approved and over. */
    private static String[] orderStatus(List<JsonObject> plans) {
        long now = now();
        boolean running = false;
        boolean over = !plans.isEmpty();
        for (JsonObject p : plans) {
            boolean approved = "007".equals(Db.str(p, "status"));
            running |= approved && p.get("beginTime").getAsLong() <= now && now <= p.get("endTime").getAsLong();
            over &= approved && p.get("endTime").getAsLong() < now;
        }
        return running ? new String[]{"002", "进行中"} : over ? new String[]{"003", "已完成"} : new String[]{"001", "未开始"};
    }

    private static int totalCount(Db db, List<JsonObject> plans) {
        int count = 0;
        for (JsonObject p : plans) {
            count += chosenPoints(db, Db.str(p, "id"));
        }
        return count;
    }

    private static String totalPrice(Db db, List<JsonObject> plans) {
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject p : plans) {
            total = total.add(planPrice(db, p));
        }
        return total.toPlainString();
    }

    /** The points chosen for the plan, summed over its premises. */
    static int chosenPoints(Db db, String planId) {
        int count = 0;
        for (JsonObject p : db.where("planPoints", p -> planId.equals(Db.str(p, "planId")))) {
            count += p.get("choosePointNum").getAsInt();
        }
        return count;
    }

    /** Single price per point times the points chosen, plus the production price. */
    private static BigDecimal planPrice(Db db, JsonObject plan) {
        return decimal(Db.str(plan, "singlePrice")).multiply(BigDecimal.valueOf(chosenPoints(db, Db.str(plan, "id"))))
                .add(decimal(Db.str(plan, "productPrice")));
    }

    private static BigDecimal decimal(String value) {
        return value == null || value.isEmpty() ? BigDecimal.ZERO : new BigDecimal(value);
    }

    private static JsonObject orderDetail(Db db, JsonObject o) {
        JsonObject detail = orderBean(db, o);
        detail.addProperty("name", Db.str(o, "name"));
        detail.addProperty("contractStartTime", Db.str(o, "contractStartTime").isEmpty() ? 0 : o.get("contractStartTime").getAsLong());
        detail.addProperty("contractEndTime", Db.str(o, "contractEndTime").isEmpty() ? 0 : o.get("contractEndTime").getAsLong());
        JsonArray plan = new JsonArray();
        for (JsonObject p : Db.sortBy(plansOf(db, Db.str(o, "id")), "id", false)) {
            JsonObject bean = new JsonObject();
            bean.add("planId", p.get("id"));
            for (String f : new String[]{"planNum", "beginTime", "endTime", "seconds", "numbers", "typeCode", "saleType", "deliveryModeName"}) {
                bean.add(f, p.get(f));
            }
            bean.add("city", p.get("cityName"));
            bean.addProperty("count", chosenPoints(db, Db.str(p, "id")));
            bean.addProperty("planPrice", planPrice(db, p).toPlainString());
            bean.add("examineStatus", p.get("status"));
            plan.add(bean);
        }
        detail.add("plan", plan);
        return detail;
    }

    /** Adds (planId 0) or edits a plan from the form's "params" JSON; the codes are looked up for their names. */
    private static JsonObject savePlan(Db db, StubServer.Request r) {
        JsonObject me = me(db, r);
        JsonObject req = new JsonParser().parse(r.get("params", "{}")).getAsJsonObject();
        JsonObject order = order(db, Db.str(req, "orderId"));
        boolean edit = req.has("planId") && req.get("planId").getAsInt() != 0;
        JsonObject plan;
        if (edit) {
            plan = plan(db, Db.str(req, "planId"));
            requireStatus(plan, "当前状态的方案不能编辑", "001", "004");
        } else {
            plan = new JsonObject();
        }
        if (req.get("beginTime").getAsLong() > req.get("endTime").getAsLong()) {
            throw new StubServer.Failure("002", "结束时间必须大于开始时间");
        }
        JsonObject city = db.find("mapCities", "ID", Db.str(req, "city"));
        if (city == null) {
            throw new StubServer.Failure("002", "请选择投放城市");
        }
        named(db, plan, "typeCode", "type", "planScreenTypes", Db.str(req, "type"));
        named(db, plan, "saleTypeCode", "saleType", "planSaleTypes", Db.str(req, "saleType"));
        named(db, plan, "deliveryModeCode", "deliveryMode", "planDeliveryModes", Db.str(req, "deliveryMode"));
        plan.add("deliveryModeName", plan.get("deliveryMode"));
        named(db, plan, "secondsCode", "seconds", "planSeconds", Db.str(req, "seconds"));
        named(db, plan, "numbersCode", "numbers", "planNumbers", Db.str(req, "numbers"));
        trade(db, plan, Db.str(req, "trade"));
        plan.addProperty("city", Db.str(city, "ID"));
        plan.addProperty("cityName", Db.str(city, "Name"));
        plan.addProperty("cityLatitude", Double.parseDouble(Db.str(city, "latitude")));
        plan.addProperty("cityLongitude", Double.parseDouble(Db.str(city, "longitude")));
        for (String f : new String[]{"singlePrice", "productPrice", "remark"}) {
            plan.addProperty(f, Db.str(req, f) == null ? "" : Db.str(req, f));
        }
        plan.addProperty("beginTime", req.get("beginTime").getAsLong());
        plan.addProperty("endTime", req.get("endTime").getAsLong());
        if (!edit) {
            int id = Integer.parseInt(db.newId());
            plan.addProperty("id", id);
            plan.add("orderId", order.get("id"));
            plan.add("name", order.get("name"));
            plan.addProperty("planNum", "FA" + new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date()) + id);
            setStatus(db, r, plan, "001", "已保存");
            plan.addProperty("userId", Db.str(me, "id"));
            plan.addProperty("saleUser", Db.str(me, "username"));
            plan.addProperty("createTime", now());
            db.insert("plans", "id", plan);
        }
        JsonObject result = new JsonObject();
        result.add("planId", plan.get("id"));
        return result;
    }

    /** Sets the code and the name the dictionary table gives it; an unknown code is refused. */
    private static void named(Db db, JsonObject plan, String codeField, String nameField, String table, String code) {
        JsonObject entry = db.find(table, "code", code);
        if (entry == null) {
            throw new StubServer.Failure("002", "方案信息不完整");
        }
        plan.addProperty(codeField, code);
        plan.addProperty(nameField, Db.str(entry, "name"));
    }

    private static void trade(Db db, JsonObject plan, String code) {
        for (JsonObject group : db.table("industryTrades")) {
            for (com.google.gson.JsonElement e : group.getAsJsonArray("child")) {
                if (Db.str(e.getAsJsonObject(), "code").equals(code)) {
                    plan.addProperty("tradeCode", code);
                    plan.addProperty("trade", Db.str(e.getAsJsonObject(), "name"));
                    plan.addProperty("upLevelTrade", Db.str(group, "name"));
                    return;
                }
            }
        }
        throw new StubServer.Failure("002", "请选择投放行业");
    }

    private static void requireStatus(JsonObject plan, String msg, String... statuses) {
        if (!Arrays.asList(statuses).contains(Db.str(plan, "status"))) {
            throw new StubServer.Failure("003", msg);
        }
    }

    /** Moves the plan to the status and records who did it and when, as the plan's latest record. */
    private static JsonObject setStatus(Db db, StubServer.Request r, JsonObject plan, String status, String record) {
        plan.addProperty("status", status);
        JsonObject planRecord = new JsonObject();
        planRecord.addProperty("name", Db.str(me(db, r), "username"));
        planRecord.addProperty("status", record);
        planRecord.addProperty("info", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date()));
        plan.add("planRecord", planRecord);
        JsonObject result = new JsonObject();
        result.addProperty("status", status);
        return result;
    }

    private static JsonObject planDetail(Db db, JsonObject plan) {
        JsonObject detail = new JsonObject();
        for (String f : new String[]{"id", "orderId", "name", "planNum", "status", "type", "typeCode", "saleType", "deliveryModeName",
                "seconds", "numbers", "singlePrice", "city", "cityName", "cityLatitude", "cityLongitude", "beginTime", "endTime", "planRecord"}) {
            detail.add(f, plan.get(f));
        }
        String planId = Db.str(plan, "id");
        detail.addProperty("shareUrl", "http://share.example/plan/" + planId);
        detail.addProperty("nowTime", now());
        detail.addProperty("selectPointNum", chosenPoints(db, planId));
        detail.addProperty("kickedPointNum", plan.has("kickedPointNum") ? plan.get("kickedPointNum").getAsInt() : 0);
        detail.addProperty("reject", plan.has("exclude") && plan.getAsJsonArray("exclude").size() > 0 ? 1 : 0);
        detail.addProperty("phtoStatus", plan.has("photoRequireCode") ? 1 : 0);
        JsonObject order = db.find("orders", "id", Db.str(plan, "orderId"));
        JsonObject orderInfo = new JsonObject();
        if (order != null) {
            orderInfo.add("name", order.get("name"));
            orderInfo.add("orderNum", order.get("orderNum"));
            orderInfo.add("createTime", order.get("createTime"));
            orderInfo.addProperty("caseNum", String.valueOf(plansOf(db, Db.str(order, "id")).size()));
        }
        detail.add("orderInfo", orderInfo);
        JsonArray premises = new JsonArray();
        for (JsonObject p : db.where("planPoints", p -> planId.equals(Db.str(p, "planId")) && p.get("choosePointNum").getAsInt() > 0)) {
            JsonObject premise = db.find("premises", "pid", Db.str(p, "pid"));
            if (premise != null) {
                JsonObject bean = new JsonObject();
                bean.add("pid", premise.get("pid"));
                bean.add("pname", premise.get("pname"));
                bean.add("lat", premise.get("latitude"));
                bean.add("lng", premise.get("longitude"));
                premises.add(bean);
            }
        }
        detail.add("premises", premises);
        return detail;
    }

    private static JsonObject values(List<JsonObject> rows) {
        JsonObject result = new JsonObject();
        result.add("values", Db.array(rows));
        return result;
    }
}
