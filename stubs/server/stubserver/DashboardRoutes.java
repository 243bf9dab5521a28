/*
 * Part of the stand-in server (see StubServer): the info dashboards, computed from the records held.
 *
 * Tables: "orgs" (org_id, org_name, org_level 1-4, parent_org_id, data_type; a branch, level 3, has city and
 * cityName; heads: the job numbers that see the organisation's dashboard; daily_visit_goal, inherited downwards),
 * "salesTargets" (org_id of a level-4 department, year, month, goal and paid_goal in 万, cost in 万), "usage"
 * (sn, start_time, end_time in ms, as UseTimeUtils reports them). Users belong to the department of their
 * deptId, customers to the one of their departmentId; orders, plans and follow-up records count for the
 * organisation that holds their customer, and an organisation holds all that its sub-organisations hold.
 *
 * Figures of a month: an order's amount is its customer's expectMoney (万); an order with a contract
 * (contractStartTime) created in the month is determined (done), one without is undetermined; it is paid in the
 * month its contract starts. Installed customers have a plan of the month with chosen points, trial customers a
 * plan waiting for their confirmation (002), met decision makers a face-to-face ("面访") record of the month.
 * Available points are the sale points of the premises in the organisation's cities. is_all "1" counts every
 * customer, any other value only those of 20万 and more ("20万+").
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

final class DashboardRoutes {
    private static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");
    private static final BigDecimal BIG_CUSTOMER = new BigDecimal(20);

    private DashboardRoutes() {
    }

    static void register(StubServer s) {
        Db db = s.db;
        s.route("dashboard/role", r -> role(db, r.get("sn")));
        s.route("dashboard/orgs", r -> {
            JsonObject top = org(db, Db.str(role(db, r.get("sn")), "org_id"));
            JsonArray result = new JsonArray();
            if ("1".equals(Db.str(top, "org_level"))) {
                // the whole group first (its levels below are "the whole" markers), then its divisions
                JsonObject group = orgFields(db, top);
                JsonArray whole = new JsonArray();
                whole.add(marker(db, top, 1));
                group.add("sub", whole);
                result.add(group);
                for (JsonObject division : children(db, top)) {
                    result.add(pickerNode(db, division, 1));
                }
            } else {
                result.add(pickerNode(db, top, 1));
            }
            return result;
        });
        s.route("dashboard/index", r -> index(db, r));
        s.route("dashboard/effectInfo", r -> table(db, r));
        s.route("dashboard/effectNUm", r -> table(db, r));
        s.route("dashboard/salesProcessInfo", r -> table(db, r));
        s.route("dashboard/customerInfo", r -> table(db, r));
        s.route("dashboard/targetInfo", r -> target(db, r));
        s.route("dashboard/usage", r -> {
            JsonArray record = new JsonParser().parse(r.get("record", "[]")).getAsJsonArray();
            for (JsonElement e : record) {
                db.insert("usage", "id", e.getAsJsonObject());
            }
            return record.size();
        });
    }

    /** The dashboard role of a job number: the highest organisation it heads, else its own department. */
    private static JsonObject role(Db db, String sn) {
        JsonObject user = db.find("users", "jobnumber", sn);
        if (user == null) {
            throw new StubServer.Failure("001", "没有看板权限");
        }
        JsonObject org = null;
        for (JsonObject o : db.table("orgs")) {
            if (o.has("heads") && o.get("heads").toString().contains("\"" + sn + "\"")
                    && (org == null || level(o) < level(org))) {
                org = o;
            }
        }
        JsonObject role = new JsonObject();
        role.addProperty("account", sn);
        if (org == null) {
            org = org(db, Db.str(user, "deptId"));
            role.addProperty("user_type", "2");
        } else {
            role.addProperty("user_type", "1");
        }
        role.addProperty("level", Db.str(org, "org_level"));
        role.addProperty("org_id", Db.str(org, "org_id"));
        return role;
    }

    /** An organisation with its sub-organisations for the picker; a level before the real ones is a "bg_map_filter" entry. */
    private static JsonObject pickerNode(Db db, JsonObject org, int depth) {
        JsonObject node = orgFields(db, org);
        if (depth < 3) {
            JsonArray sub = new JsonArray();
            sub.add(marker(db, org, depth));
            for (JsonObject child : children(db, org)) {
                sub.add(pickerNode(db, child, depth + 1));
            }
            node.add("sub", sub);
        } else {
            node.add("sub", new JsonArray());
        }
        return node;
    }

    private static JsonObject marker(Db db, JsonObject parent, int depth) {
        JsonObject node = orgFields(db, parent);
        node.addProperty("org_name", "bg_map_filter");
        JsonArray sub = new JsonArray();
        if (depth + 1 < 3) {
            sub.add(marker(db, parent, depth + 1));
        }
        node.add("sub", sub);
        return node;
    }

    private static JsonObject orgFields(Db db, JsonObject org) {
        JsonObject node = new JsonObject();
        node.addProperty("org_id", Db.str(org, "org_id"));
        node.addProperty("org_name", Db.str(org, "org_name"));
        node.addProperty("org_level", Db.str(org, "org_level"));
        node.addProperty("data_level", Db.str(org, "org_level"));
        node.addProperty("data_type", Db.str(org, "data_type"));
        node.addProperty("parent_org_id", Db.str(org, "parent_org_id"));
        JsonObject parent = db.find("orgs", "org_id", Db.str(org, "parent_org_id"));
        node.addProperty("parent_org_name", parent == null ? "" : Db.str(parent, "org_name"));
        return node;
    }

    private static JsonObject index(Db db, StubServer.Request r) {
        JsonObject org = requested(db, r);
        int year = r.getInt("year", 0);
        int month = r.getInt("month", 0);
        Scope all = new Scope(db, org, false);
        JsonObject f = figures(db, all, org, year, month);
        JsonObject hunth = figures(db, new Scope(db, org, true), org, year, month);

        JsonObject goal = orgFields(db, org);
        copy(f, goal, "year", "month", "month_goal", "month_completed", "month_realization_rate", "month_paid_goal",
                "month_paid", "month_paid_completion_rate", "annual_goal", "annual_completed",
                "annual_realization_rate", "annual_paid", "annual_account_due");
        Scope area = all.within(db, orgNamed(db, "区客"));
        Scope big = all.within(db, orgNamed(db, "大客"));
        goal.addProperty("area_month_determined", num(area.orderSum(o -> contracted(o) && in(secs(o, "createTime"), year, month))));
        goal.addProperty("area_month_undetermined", num(area.orderSum(o -> !contracted(o) && in(secs(o, "createTime"), year, month))));
        goal.addProperty("big_month_determined", num(big.orderSum(o -> contracted(o) && in(secs(o, "createTime"), year, month))));
        goal.addProperty("big_month_undetermined", num(big.orderSum(o -> !contracted(o) && in(secs(o, "createTime"), year, month))));

        JsonObject effect = orgFields(db, org);
        copy(f, effect, "year", "month", "target_user_effect", "real_user_effect", "target_screen_effect",
                "real_screen_effect", "available_point", "total_user", "upper_screen_price", "lower_screen_price",
                "year_real_screen_effect", "year_real_user_effect");
        effect.addProperty("cash_rate", Db.str(f, "annual_cash_rate"));

        JsonObject process = orgFields(db, org);
        copy(f, process, "year", "month", "installed_screen_customers", "trial_seeding_customers",
                "decision_maker_meet", "daily_visit", "daily_visit_goal");
        for (String key : new String[]{"installed_screen_customers", "trial_seeding_customers",
                "decision_maker_meet", "daily_visit", "daily_visit_goal"}) {
            process.add("hunth_" + key, hunth.get(key));
        }

        JsonObject customers = orgFields(db, org);
        copy(f, customers, "year", "month", "report_customers", "report_amount", "dealed_customers", "dealed_amount");
        for (String key : new String[]{"report_customers", "report_amount", "dealed_customers", "dealed_amount"}) {
            customers.add("hunth_" + key, hunth.get(key));
        }

        JsonArray orgs = new JsonArray();
        orgs.add(indexOrg(org));
        for (JsonObject child : children(db, org)) {
            orgs.add(indexOrg(child));
        }
        JsonObject result = new JsonObject();
        result.add("sales_goal", goal);
        result.add("user_screen_effect", effect);
        result.add("sales_process_management", process);
        result.add("customer_management", customers);
        result.add("orgs", orgs);
        return result;
    }

    private static JsonObject indexOrg(JsonObject org) {
        JsonObject o = new JsonObject();
        o.addProperty("org_id", Db.str(org, "org_id"));
        o.addProperty("org_name", Db.str(org, "org_name"));
        o.addProperty("uLevel", level(org));
        o.addProperty("data_type", Db.str(org, "data_type"));
        return o;
    }

    /** The four-level table below the requested organisation: one row per organisation, its sub-organisations under "sub". */
    private static JsonArray table(Db db, StubServer.Request r) {
        JsonArray result = new JsonArray();
        result.add(tableNode(db, requested(db, r), r.getInt("year", 0), r.getInt("month", 0),
                !"1".equals(r.get("is_all", "1"))));
        return result;
    }

    private static JsonObject tableNode(Db db, JsonObject org, int year, int month, boolean hunth) {
        JsonObject node = figures(db, new Scope(db, org, hunth), org, year, month);
        JsonArray sub = new JsonArray();
        for (JsonObject child : children(db, org)) {
            sub.add(tableNode(db, child, year, month, hunth));
        }
        node.add("sub", sub);
        return node;
    }

    private static JsonObject target(Db db, StubServer.Request r) {
        JsonObject org = requested(db, r);
        int year = r.getInt("year", 0);
        Scope scope = new Scope(db, org, false);
        JsonArray months = new JsonArray();
        for (int m = 1; m <= 12; m++) {
            final int month = m;
            JsonObject row = new JsonObject();
            row.addProperty("year", String.valueOf(year));
            row.addProperty("org_id", Db.str(org, "org_id"));
            row.addProperty("month", String.valueOf(m));
            row.addProperty("month_goal", num(scope.target(db, year, m, "goal")));
            row.addProperty("month_completed", num(scope.orderSum(o -> contracted(o) && in(secs(o, "createTime"), year, month))));
            months.add(row);
        }
        JsonArray sub = new JsonArray();
        sub.add(tableNode(db, org, year, r.getInt("month", 0), false));
        JsonObject result = new JsonObject();
        result.add("all_year_target", months);
        result.add("sub_target", sub);
        return result;
    }

    /** Every figure of one organisation in one month (of every table: each screen reads the ones it shows). */
    private static JsonObject figures(Db db, Scope s, JsonObject org, int year, int month) {
        JsonObject f = orgFields(db, org);
        f.addProperty("year", String.valueOf(year));
        f.addProperty("month", String.valueOf(month));
        Predicate<Long> inMonth = t -> in(t, year, month);
        Predicate<Long> inYear = t -> in(t, year, 0);
        YearMonth ym = YearMonth.of(year, Math.max(1, month));
        long monthEnd = ym.plusMonths(1).atDay(1).atStartOfDay(ZONE).toEpochSecond();

        BigDecimal done = s.orderSum(o -> contracted(o) && inMonth.test(secs(o, "createTime")));
        BigDecimal goal = s.target(db, year, month, "goal");
        BigDecimal paid = s.orderSum(o -> contracted(o) && inMonth.test(secs(o, "contractStartTime")));
        BigDecimal paidGoal = s.target(db, year, month, "paid_goal");
        BigDecimal yearDone = s.orderSum(o -> contracted(o) && inYear.test(secs(o, "createTime")));
        BigDecimal yearGoal = s.target(db, year, 0, "goal");
        BigDecimal yearPaid = s.orderSum(o -> contracted(o) && inYear.test(secs(o, "contractStartTime")));
        f.addProperty("month_goal", num(goal));
        f.addProperty("month_completed", num(done));
        f.addProperty("month_realization_rate", rate(done, goal));
        f.addProperty("month_paid_goal", num(paidGoal));
        f.addProperty("month_paid", num(paid));
        f.addProperty("month_paid_completion_rate", rate(paid, paidGoal));
        f.addProperty("annual_goal", num(yearGoal));
        f.addProperty("annual_completed", num(yearDone));
        f.addProperty("annual_realization_rate", rate(yearDone, yearGoal));
        f.addProperty("annual_paid", num(yearPaid));
        f.addProperty("annual_account_due", num(yearDone.subtract(yearPaid)));
        f.addProperty("annual_cash_rate", rate(yearPaid, yearDone));

        // staff and screens
        BigDecimal users = new BigDecimal(s.users.size());
        BigDecimal points = new BigDecimal(s.points(db));
        BigDecimal cost = s.target(db, year, month, "cost");
        f.addProperty("total_user", s.users.size());
        f.addProperty("available_point", points.toPlainString());
        f.addProperty("target_user_effect", num(div(yearGoal, users)));
        f.addProperty("real_user_effect", num(div(done, users)));
        f.addProperty("month_real_user_effect", num(div(done, users)));
        f.addProperty("year_real_user_effect", num(div(yearDone, users)));
        f.addProperty("target_screen_effect", num(div(yearGoal.multiply(new BigDecimal(10000)), points)));
        f.addProperty("real_screen_effect", num(div(done.multiply(new BigDecimal(10000)), points)));
        f.addProperty("month_real_screen_effect", num(div(done.multiply(new BigDecimal(10000)), points)));
        f.addProperty("year_real_screen_effect", num(div(yearDone.multiply(new BigDecimal(10000)), points)));
        f.addProperty("cash_rate", rate(yearPaid, yearDone));
        f.addProperty("cost", num(cost));
        f.addProperty("month_profit", num(done.subtract(cost)));
        f.addProperty("upper_screen_price", num(s.averagePrice(db, "001", "003")));
        f.addProperty("lower_screen_price", num(s.averagePrice(db, "002", "003")));
        int business = 0;
        int product = 0;
        for (JsonObject u : s.users) {
            String position = String.valueOf(Db.str(u, "position"));
            if (position.contains("销售")) {
                business++;
            } else if (position.contains("产品")) {
                product++;
            }
        }
        f.addProperty("business_line", String.valueOf(business));
        f.addProperty("product_line", String.valueOf(product));
        f.addProperty("service_line", String.valueOf(s.users.size() - business - product));

        // sales process: customers of the month's plans and records
        Set<String> installed = new HashSet<>();
        Set<String> home = new HashSet<>();
        Set<String> office = new HashSet<>();
        Set<String> building = new HashSet<>();
        Set<String> trial = new HashSet<>();
        for (JsonObject plan : s.plans(db)) {
            JsonObject order = db.find("orders", "id", Db.str(plan, "orderId"));
            long time = plan.has("createTime") ? secs(plan, "createTime") : secs(order, "createTime");
            if (!inMonth.test(time)) {
                continue;
            }
            String customer = Db.str(order, "customerId");
            if ("002".equals(Db.str(plan, "status"))) {
                trial.add(customer);
            }
            for (JsonObject point : db.where("planPoints", p -> Db.str(plan, "id").equals(Db.str(p, "planId")))) {
                JsonObject premise = db.find("premises", "pid", Db.str(point, "pid"));
                if (point.get("choosePointNum").getAsInt() <= 0 || premise == null) {
                    continue;
                }
                installed.add(customer);
                String type = String.valueOf(Db.str(premise, "type"));
                (type.contains("住宅") ? home : type.contains("写字楼") ? building : office).add(customer);
            }
        }
        Set<String> met = new HashSet<>();
        int visits = 0;
        for (JsonObject record : s.records(db)) {
            if (inMonth.test(secs(record, "createTime"))) {
                visits++;
                if ("面访".equals(Db.str(record, "trackType"))) {
                    met.add(Db.str(record, "customersId"));
                }
            }
        }
        List<JsonObject> reported = new ArrayList<>();
        for (JsonObject c : s.customers) {
            if (secs(c, "createTime") < monthEnd) {
                reported.add(c);
            }
        }
        Set<String> dealed = new HashSet<>();
        for (JsonObject o : s.orders) {
            if (contracted(o) && inMonth.test(secs(o, "createTime"))) {
                dealed.add(Db.str(o, "customerId"));
            }
        }
        BigDecimal report = new BigDecimal(reported.size());
        BigDecimal days = new BigDecimal(ym.lengthOfMonth());
        f.addProperty("installed_screen_customers", String.valueOf(installed.size()));
        f.addProperty("installed_screen_home", String.valueOf(home.size()));
        f.addProperty("installed_screen_office", String.valueOf(office.size()));
        f.addProperty("installed_screen_office_building", String.valueOf(building.size()));
        f.addProperty("trial_seeding_customers", String.valueOf(trial.size()));
        f.addProperty("decision_maker_meet", String.valueOf(met.size()));
        f.addProperty("daily_visit", num(div(div(new BigDecimal(visits), users), days)));
        f.addProperty("daily_visit_goal", visitGoal(db, org));
        f.addProperty("report_customers", String.valueOf(reported.size()));
        f.addProperty("report_amount", div(Scope.sum(reported), new BigDecimal(10000)).stripTrailingZeros().toPlainString());
        f.addProperty("dealed_customers", String.valueOf(dealed.size()));
        f.addProperty("dealed_amount", num(done));
        f.addProperty("conversion_rate", rate(new BigDecimal(dealed.size()), report));
        f.addProperty("kp_meet_rate", rate(new BigDecimal(met.size()), report));
        f.addProperty("installed_screen_rate", rate(new BigDecimal(installed.size()), report));
        f.addProperty("trial_seeding_rate", rate(new BigDecimal(trial.size()), report));

        // performance against target
        f.addProperty("month_determined", num(done));
        f.addProperty("month_local_determined", num(s.orderSum(o -> contracted(o) && inMonth.test(secs(o, "createTime")) && s.local(db, o))));
        f.addProperty("month_local_completed", num(s.orderSum(o -> contracted(o) && inMonth.test(secs(o, "createTime")) && s.local(db, o))));
        f.addProperty("month_allopatry_distribute", num(s.orderSum(o -> contracted(o) && inMonth.test(secs(o, "createTime")) && !s.local(db, o))));
        f.addProperty("month_national_distribute", num(s.orderSum(o -> contracted(o) && inMonth.test(secs(o, "createTime"))
                && "1".equals(Db.str(s.customerOf(o), "headquarters")))));
        YearMonth next = ym.plusMonths(1);
        f.addProperty("next_month_determined", num(s.orderSum(o -> contracted(o)
                && in(secs(o, "contractStartTime"), next.getYear(), next.getMonthValue()))));
        f.addProperty("next_week_determined", num(s.orderSum(o -> contracted(o) && secs(o, "contractStartTime") >= monthEnd
                && secs(o, "contractStartTime") < monthEnd + 7 * 86400)));
        return f;
    }

    /** What an organisation holds: its departments' users and customers (only the 20万+ ones when hunth), and their orders. */
    private static final class Scope {
        final Set<String> depts = new HashSet<>();
        final Set<String> cities = new HashSet<>();
        final boolean hunth;
        List<JsonObject> users = new ArrayList<>();
        List<JsonObject> customers = new ArrayList<>();
        List<JsonObject> orders = new ArrayList<>();

        Scope(Db db, JsonObject org, boolean hunth) {
            this.hunth = hunth;
            collect(db, org);
            fill(db);
        }

        private Scope(boolean hunth) {
            this.hunth = hunth;
        }

        private void collect(Db db, JsonObject org) {
            depts.add(Db.str(org, "org_id"));
            if (org.has("city")) {
                cities.add(Db.str(org, "city"));
            }
            for (JsonObject child : children(db, org)) {
                collect(db, child);
            }
        }

        private void fill(Db db) {
            users = db.where("users", u -> depts.contains(Db.str(u, "deptId")));
            customers = db.where("customers", c -> depts.contains(Db.str(c, "departmentId"))
                    && (!hunth || money(c).compareTo(BIG_CUSTOMER) >= 0));
            Set<String> ids = new HashSet<>();
            customers.forEach(c -> ids.add(Db.str(c, "customerId")));
            orders = db.where("orders", o -> ids.contains(Db.str(o, "customerId")));
        }

        /** The part of this scope that lies within the given organisation. */
        Scope within(Db db, JsonObject org) {
            Scope other = new Scope(db, org, hunth);
            Scope both = new Scope(hunth);
            both.depts.addAll(depts);
            both.depts.retainAll(other.depts);
            both.fill(db);
            return both;
        }

        BigDecimal orderSum(Predicate<JsonObject> test) {
            BigDecimal sum = BigDecimal.ZERO;
            for (JsonObject o : orders) {
                if (test.test(o)) {
                    sum = sum.add(money(customerOf(o)));
                }
            }
            return sum;
        }

        JsonObject customerOf(JsonObject order) {
            for (JsonObject c : customers) {
                if (Db.str(c, "customerId").equals(Db.str(order, "customerId"))) {
                    return c;
                }
            }
            return new JsonObject();
        }

        static BigDecimal sum(List<JsonObject> customers) {
            BigDecimal sum = BigDecimal.ZERO;
            for (JsonObject c : customers) {
                sum = sum.add(money(c));
            }
            return sum;
        }

        /** The sum of a target field over the departments, in the month (0: the whole year). */
        BigDecimal target(Db db, int year, int month, String field) {
            BigDecimal sum = BigDecimal.ZERO;
            for (JsonObject t : db.table("salesTargets")) {
                if (depts.contains(Db.str(t, "org_id")) && String.valueOf(year).equals(Db.str(t, "year"))
                        && (month == 0 || String.valueOf(month).equals(Db.str(t, "month")))) {
                    sum = sum.add(new BigDecimal(Db.str(t, field)));
                }
            }
            return sum;
        }

        /** Sale points of the premises in the scope's cities, or in its departments' branch city. */
        int points(Db db) {
            Set<String> in = new HashSet<>(cities);
            if (in.isEmpty()) {
                for (String dept : depts) {
                    JsonObject branch = branchOf(db, org(db, dept));
                    if (branch != null) {
                        in.add(Db.str(branch, "city"));
                    }
                }
            }
            int sum = 0;
            for (JsonObject p : db.where("premises", p -> in.contains(Db.str(p, "city")))) {
                sum += p.get("salePointNum").getAsInt();
            }
            return sum;
        }

        List<JsonObject> plans(Db db) {
            Set<String> ids = new HashSet<>();
            orders.forEach(o -> ids.add(Db.str(o, "id")));
            return db.where("plans", p -> ids.contains(Db.str(p, "orderId")));
        }

        List<JsonObject> records(Db db) {
            Set<String> ids = new HashSet<>();
            customers.forEach(c -> ids.add(Db.str(c, "customerId")));
            return db.where("records", r -> ids.contains(Db.str(r, "customersId")));
        }

        /** Average unit price of the plans of the given screen types. */
        BigDecimal averagePrice(Db db, String... types) {
            BigDecimal sum = BigDecimal.ZERO;
            int count = 0;
            for (JsonObject p : plans(db)) {
                String price = Db.str(p, "singlePrice");
                if (price != null && !price.isEmpty() && java.util.Arrays.asList(types).contains(Db.str(p, "typeCode"))) {
                    sum = sum.add(new BigDecimal(price));
                    count++;
                }
            }
            return div(sum, new BigDecimal(count));
        }

        /** An order runs in its customer's branch city (agentName names the city it runs in). */
        boolean local(Db db, JsonObject order) {
            JsonObject branch = branchOf(db, org(db, Db.str(customerOf(order), "departmentId")));
            return branch != null && String.valueOf(Db.str(order, "agentName")).equals(Db.str(branch, "cityName"));
        }
    }

    private static JsonObject branchOf(Db db, JsonObject org) {
        while (org != null && !org.has("city")) {
            org = db.find("orgs", "org_id", Db.str(org, "parent_org_id"));
        }
        return org;
    }

    private static String visitGoal(Db db, JsonObject org) {
        while (org != null && !org.has("daily_visit_goal")) {
            org = db.find("orgs", "org_id", Db.str(org, "parent_org_id"));
        }
        return org == null ? "0" : Db.str(org, "daily_visit_goal");
    }

    private static JsonObject requested(Db db, StubServer.Request r) {
        return org(db, r.get("org_id"));
    }

    private static JsonObject org(Db db, String id) {
        JsonObject org = db.find("orgs", "org_id", id);
        if (org == null) {
            throw new StubServer.Failure("002", "没有这个组织");
        }
        return org;
    }

    private static JsonObject orgNamed(Db db, String name) {
        return db.find("orgs", "org_name", name);
    }

    private static List<JsonObject> children(Db db, JsonObject org) {
        return db.where("orgs", o -> Db.str(org, "org_id").equals(Db.str(o, "parent_org_id")));
    }

    private static int level(JsonObject org) {
        return Integer.parseInt(Db.str(org, "org_level"));
    }

    private static BigDecimal money(JsonObject customer) {
        String value = Db.str(customer, "expectMoney");
        return value == null || value.isEmpty() ? BigDecimal.ZERO : new BigDecimal(value);
    }

    private static boolean contracted(JsonObject order) {
        String start = Db.str(order, "contractStartTime");
        return start != null && !start.isEmpty();
    }

    /** A time in seconds: epoch seconds (number or text) or "yyyy-MM-dd HH:mm"; -1 when there is none. */
    private static long secs(JsonObject row, String field) {
        String value = row == null ? null : Db.str(row, field);
        if (value == null || value.isEmpty()) {
            return -1;
        }
        if (value.matches("\\d+")) {
            return Long.parseLong(value);
        }
        return LocalDateTime.parse(value.length() == 16 ? value : value.substring(0, 16),
                DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")).atZone(ZONE).toEpochSecond();
    }

    /** Whether the time falls in the month of the year (month 0: anywhere in the year). */
    private static boolean in(long secs, int year, int month) {
        if (secs < 0) {
            return false;
        }
        LocalDateTime t = LocalDateTime.ofEpochSecond(secs, 0, ZONE.getRules().getOffset(java.time.Instant.ofEpochSecond(secs)));
        return t.getYear() == year && (month == 0 || t.getMonthValue() == month);
    }

    private static BigDecimal div(BigDecimal a, BigDecimal b) {
        return b.signum() == 0 ? BigDecimal.ZERO : a.divide(b, 4, RoundingMode.HALF_UP);
    }

    private static String num(BigDecimal value) {
        BigDecimal v = value.setScale(2, RoundingMode.HALF_UP).stripTrailingZeros();
        return v.signum() == 0 ? "0" : v.toPlainString();
    }

    private static String rate(BigDecimal part, BigDecimal whole) {
        return div(part.multiply(new BigDecimal(100)), whole).setScale(1, RoundingMode.HALF_UP).toPlainString() + "%";
    }

    private static void copy(JsonObject from, JsonObject to, String... keys) {
        for (String key : keys) {
            to.add(key, from.get(key));
        }
    }
}
