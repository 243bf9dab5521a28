/*
 * Part of the stand-in server (see StubServer): plan points on the map, one-key selection, exports, exclusions, photo rules and feedback.
 *
 * Tables: "plans" (id, name, city, userId, saleUser, beginTime, endTime, exclude [{otherPlanId, type, name}],
 * photoRequireCode, photoReportCode, photoPackCode, photoUpCode, photoDownCode), "premises" (pid, pname, type, buildType, area, city, latitude, longitude, salePointNum, ...),
 * "planPoints" (planId, pid, choosePointNum: a premise joined to a plan and the points chosen in it),
 * "planFeedback" (planId, createMan, createTime, status), "exportJobs" (key, planId, kind). Premises added from
 * the map go to "planPremises" (planId, pid; see HomeRoutes) and join the plan's planPoints with no points chosen.
 * A premise's points still for sale to a plan are its salePointNum less the points other plans chose in it.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

final class PlanPointRoutes {
    private static final String[] PHOTO_FIELDS = {"photoRequire", "photoReport", "photoPack", "photoUp", "photoDown"};

    private PlanPointRoutes() {
    }

    static void register(StubServer s) {
        Db db = s.db;
        // the plan's joined premises with the points chosen in each (the "已选" list)
        s.route("Point/showPlanPoint", r -> pointList(db, plan(db, r).get("id").getAsString(), false));
        // the points the plan keeps (premises with at least one chosen point), read only
        s.route("Plan/getPlanListDatas", r -> pointList(db, plan(db, r).get("id").getAsString(), true));
        s.route("Point/deletePlanPoint", r -> {
            String planId = Db.str(plan(db, r), "id");
            for (JsonElement pid : new JsonParser().parse(r.get("premisesIds", "[]")).getAsJsonArray()) {
                for (String table : new String[]{"planPoints", "planPremises"}) {
                    db.table(table).removeIf(p -> planId.equals(Db.str(p, "planId")) && pid.getAsString().equals(Db.str(p, "pid")));
                }
            }
            return totals(db, planId);
        });
        s.route("Point/addPonitToPlan", r -> {
            String planId = Db.str(plan(db, r), "id");
            JsonArray chosen = new JsonParser().parse(r.get("choosePremises", "[]")).getAsJsonArray();
            for (JsonElement e : chosen) {
                JsonObject c = e.getAsJsonObject();
                String pid = Db.str(c, "pid");
                int number = Integer.parseInt(Db.str(c, "number"));
                JsonObject premise = db.find("premises", "pid", pid);
                if (premise == null) {
                    throw new StubServer.Failure("002", "楼盘不存在");
                }
                if (number > forSale(db, premise, planId)) {
                    throw new StubServer.Failure("003", Db.str(premise, "pname") + "可售点位不足");
                }
            }
            for (JsonElement e : chosen) {
                JsonObject c = e.getAsJsonObject();
                choose(db, planId, Db.str(c, "pid"), Integer.parseInt(Db.str(c, "number")));
            }
            return job(db, planId, "points");
        });
        s.route("Point/getAddPointReuslt", r -> {
            JsonObject job = job(db, r);
            JsonObject result = totals(db, Db.str(job, "planId"));
            result.addProperty("flag", 10);
            return result;
        });
        // the approved plan's premises on the map
        s.route("Plan/getPlanMapDatas", r -> {
            String planId = Db.str(plan(db, r), "id");
            JsonArray values = new JsonArray();
            for (JsonObject p : planPoints(db, planId)) {
                JsonObject premise = db.find("premises", "pid", Db.str(p, "pid"));
                if (premise != null && p.get("choosePointNum").getAsInt() > 0) {
                    JsonObject v = premise.deepCopy();
                    v.addProperty("salePointNum", forSale(db, premise, planId));
                    values.add(v);
                }
            }
            JsonObject result = new JsonObject();
            result.addProperty("buildSum", String.valueOf(values.size()));
            result.add("values", values);
            return result;
        });
        s.route("Point/automaticPoint", r -> automaticPoint(db, r));
        // how many premises and points are still for sale in the plan's city
        s.route("Point/lookForSale", r -> {
            JsonObject plan = plan(db, r);
            int premises = 0;
            int points = 0;
            for (JsonObject premise : forSaleInCity(db, plan)) {
                premises++;
                points += forSale(db, premise, Db.str(plan, "id"));
            }
            JsonObject result = new JsonObject();
            result.addProperty("totalPremisesNum", premises);
            result.addProperty("totalPointNum", points);
            return result;
        });
        s.route("load/downVendibility", r -> urlOf(vendibilityFile(s, plan(db, r))));
        s.route("load/downVendibilityFirst", r -> job(db, Db.str(plan(db, r), "id"), "vendibility"));
        s.route("load/downVendibilityLast", r -> {
            JsonObject job = job(db, r);
            JsonObject result = urlOf(vendibilityFile(s, db.find("plans", "id", Db.str(job, "planId"))));
            result.addProperty("flag", 10);
            return result;
        });
        s.route("load/downSelectedFirst", r -> {
            JsonObject plan = plan(db, r);
            StringBuilder csv = new StringBuilder("楼盘编号,楼盘名称,类型,已选点位\n");
            for (JsonObject p : planPoints(db, Db.str(plan, "id"))) {
                JsonObject premise = db.find("premises", "pid", Db.str(p, "pid"));
                if (premise != null && p.get("choosePointNum").getAsInt() > 0) {
                    csv.append(Db.str(premise, "pid")).append(',').append(Db.str(premise, "pname")).append(',')
                            .append(Db.str(premise, "type")).append(',').append(Db.str(p, "choosePointNum")).append('\n');
                }
            }
            JsonObject result = urlOf(file(s, "selected-" + Db.str(plan, "id") + ".csv", csv.toString()));
            result.addProperty("flag", 10);
            return result;
        });
        // exclusion against other plans
        s.route("Plan/getPlanExclude", r -> {
            JsonObject plan = plan(db, r);
            JsonArray values = new JsonArray();
            JsonArray exclude = plan.has("exclude") ? plan.getAsJsonArray("exclude") : new JsonArray();
            for (JsonElement e : exclude) {
                JsonObject other = db.find("plans", "id", Db.str(e.getAsJsonObject(), "otherPlanId"));
                if (other != null) {
                    JsonObject bean = planBean(other);
                    bean.add("schemetype", e.getAsJsonObject().get("type"));
                    values.add(bean);
                }
            }
            JsonObject result = new JsonObject();
            result.add("values", values);
            return result;
        });
        s.route("Plan/setPlanExclude", r -> {
            JsonObject plan = plan(db, r);
            JsonArray exclude = new JsonArray();
            for (JsonElement e : new JsonParser().parse(r.get("exclude", "[]")).getAsJsonArray()) {
                String otherId = Db.str(e.getAsJsonObject(), "planId");
                JsonObject other = db.find("plans", "id", otherId);
                if (other == null || otherId.equals(Db.str(plan, "id"))) {
                    throw new StubServer.Failure("002", "排斥方案不存在");
                }
                JsonObject row = new JsonObject();
                row.addProperty("otherPlanId", Integer.parseInt(otherId));
                row.addProperty("type", Db.str(e.getAsJsonObject(), "type"));
                row.addProperty("name", Db.str(other, "name"));
                exclude.add(row);
            }
            plan.add("exclude", exclude);
            return message("保存成功");
        });
        s.route("Plan/searchPlans", r -> {
            JsonObject user = UserRoutes.signedIn(db, r.get("token"), r.get("userId"));
            String planId = r.get("planId", "");
            List<String> excluded = Arrays.asList(r.get("exclude", "").split(","));
            String content = r.get("content", "");
            boolean mine = r.getInt("type", 1) == 1;
            List<JsonObject> rows = db.where("plans", p -> !planId.equals(Db.str(p, "id"))
                    && !excluded.contains(Db.str(p, "id"))
                    && (!mine || Db.str(user, "id").equals(Db.str(p, "userId")))
                    && String.valueOf(Db.str(p, "name")).contains(content));
            rows = Db.sortBy(rows, "beginTime", true);
            int pageSize = r.getInt("pageSize", 20);
            JsonArray plans = new JsonArray();
            for (JsonObject p : Db.page(rows, r.getInt("page", 1), pageSize)) {
                plans.add(planBean(p));
            }
            JsonObject result = new JsonObject();
            result.addProperty("pages", (rows.size() + pageSize - 1) / pageSize);
            result.add("plan", plans);
            return result;
        });
        // photo-report rules: codes kept on the plan as photo*Code, unset ones read as "001" (否)
        s.route("Plan/getPlanPhotograph", r -> {
            JsonObject plan = plan(db, r);
            JsonObject result = new JsonObject();
            for (String field : PHOTO_FIELDS) {
                String code = Db.str(plan, field + "Code");
                result.addProperty(field, code == null ? "001" : code);
            }
            return result;
        });
        s.route("plan/setPlanPhotograph", r -> {
            JsonObject plan = plan(db, r);
            for (String field : PHOTO_FIELDS) {
                plan.addProperty(field + "Code", r.get(field, "001"));
            }
            return message("保存成功");
        });
        s.route("Plan/customerFeedback", r -> {
            String planId = Db.str(plan(db, r), "id");
            JsonObject result = new JsonObject();
            result.add("values", Db.array(Db.sortBy(db.where("planFeedback", f -> planId.equals(Db.str(f, "planId"))), "createTime", true)));
            return result;
        });
    }

    /** The plan named by the request's planId, else "方案不存在". */
    private static JsonObject plan(Db db, StubServer.Request r) {
        JsonObject plan = db.find("plans", "id", r.get("planId"));
        if (plan == null) {
            throw new StubServer.Failure("001", "方案不存在");
        }
        return plan;
    }

    /** The plan's rows of planPoints; premises added to the plan from the map (kept in planPremises) join it with no points chosen. */
    static List<JsonObject> planPoints(Db db, String planId) {
        for (JsonObject added : db.where("planPremises", p -> planId.equals(Db.str(p, "planId")))) {
            if (db.where("planPoints", p -> planId.equals(Db.str(p, "planId")) && Db.str(added, "pid").equals(Db.str(p, "pid"))).isEmpty()) {
                choose(db, planId, Db.str(added, "pid"), 0);
            }
        }
        return db.where("planPoints", p -> planId.equals(Db.str(p, "planId")));
    }

    /** Points of the premise not chosen by plans other than planId. */
    static int forSale(Db db, JsonObject premise, String planId) {
        int taken = 0;
        for (JsonObject p : db.where("planPoints", p -> Db.str(premise, "pid").equals(Db.str(p, "pid")) && !planId.equals(Db.str(p, "planId")))) {
            taken += p.get("choosePointNum").getAsInt();
        }
        return Math.max(0, premise.get("salePointNum").getAsInt() - taken);
    }

    private static List<JsonObject> forSaleInCity(Db db, JsonObject plan) {
        String planId = Db.str(plan, "id");
        return db.where("premises", p -> String.valueOf(Db.str(plan, "city")).equals(Db.str(p, "city")) && forSale(db, p, planId) > 0);
    }

    /** Sets the points chosen in a premise, joining the premise to the plan if it was not. */
    private static void choose(Db db, String planId, String pid, int number) {
        JsonObject row = null;
        for (JsonObject p : db.where("planPoints", p -> planId.equals(Db.str(p, "planId")))) {
            if (pid.equals(Db.str(p, "pid"))) {
                row = p;
            }
        }
        if (row == null) {
            row = new JsonObject();
            row.addProperty("planId", planId);
            row.addProperty("pid", pid);
            db.table("planPoints").add(row);
        }
        row.addProperty("choosePointNum", number);
    }

    private static JsonObject pointList(Db db, String planId, boolean keptOnly) {
        JsonArray values = new JsonArray();
        for (JsonObject p : planPoints(db, planId)) {
            JsonObject premise = db.find("premises", "pid", Db.str(p, "pid"));
            if (premise == null || keptOnly && p.get("choosePointNum").getAsInt() <= 0) {
                continue;
            }
            JsonObject v = new JsonObject();
            v.addProperty("pid", Db.str(premise, "pid"));
            v.addProperty("pname", Db.str(premise, "pname"));
            v.addProperty("salePointNum", forSale(db, premise, planId));
            v.add("choosePointNum", p.get("choosePointNum"));
            values.add(v);
        }
        JsonObject result = totals(db, planId);
        result.add("values", values);
        return result;
    }

    /** totalJoinNum: premises joined; totalPremisesNum: premises with chosen points; totalPointNum: points chosen. */
    static JsonObject totals(Db db, String planId) {
        int premises = 0;
        int points = 0;
        List<JsonObject> rows = planPoints(db, planId);
        for (JsonObject p : rows) {
            int n = p.get("choosePointNum").getAsInt();
            premises += n > 0 ? 1 : 0;
            points += n;
        }
        JsonObject result = new JsonObject();
        result.addProperty("totalJoinNum", rows.size());
        result.addProperty("totalPremisesNum", premises);
        result.addProperty("totalPointNum", points);
        return result;
    }

    /**
     * One-key selection: premises of the city in the chosen areas and building types, eachBuildPoint points each,
     * until needTotalPoint; with isExclude 10, premises used by the plans this plan excludes are left out.
     */
    private static Object automaticPoint(Db db, StubServer.Request r) {
        String planId = Db.str(plan(db, r), "id");
        int need = r.getInt("needTotalPoint", 0);
        int each = r.getInt("eachBuildPoint", 0);
        if (need <= 0 || each <= 0) {
            throw new StubServer.Failure("002", "点位数须大于0");
        }
        List<String> excludedPlans = new ArrayList<>();
        JsonObject plan = db.find("plans", "id", planId);
        if ("10".equals(r.get("isExclude")) && plan.has("exclude")) {
            for (JsonElement e : plan.getAsJsonArray("exclude")) {
                excludedPlans.add(Db.str(e.getAsJsonObject(), "otherPlanId"));
            }
        }
        List<String> joined = new ArrayList<>();
        planPoints(db, planId).forEach(p -> joined.add(Db.str(p, "pid")));
        String city = r.get("city", "");
        List<String> areas = codes(r.get("area"));
        List<String> types = codes(r.get("buildType"));
        int left = need;
        for (JsonObject premise : Db.sortBy(db.where("premises", p -> city.equals(Db.str(p, "city"))), "pid", false)) {
            if (left <= 0) {
                break;
            }
            String pid = Db.str(premise, "pid");
            if (joined.contains(pid) || !matches(areas, Db.str(premise, "area")) || !matches(types, Db.str(premise, "buildType"))
                    || inPlans(db, pid, excludedPlans)) {
                continue;
            }
            int n = Math.min(Math.min(each, left), forSale(db, premise, planId));
            if (n > 0) {
                choose(db, planId, pid, n);
                left -= n;
            }
        }
        if (left == need) {
            throw new StubServer.Failure("004", "没有符合条件的可售楼盘");
        }
        return message("已自动选取" + (need - left) + "个点位");
    }

    /** The codes of a JSON array of strings. */
    private static List<String> codes(String json) {
        List<String> codes = new ArrayList<>();
        if (json != null && !json.isEmpty()) {
            for (JsonElement e : new JsonParser().parse(json).getAsJsonArray()) {
                codes.add(e.getAsString());
            }
        }
        return codes;
    }

    /** No codes, or "000" (any), pass everything. */
    private static boolean matches(List<String> codes, String value) {
        return codes.isEmpty() || codes.contains("000") || codes.contains(value);
    }

    private static boolean inPlans(Db db, String pid, List<String> planIds) {
        return !db.where("planPoints", p -> pid.equals(Db.str(p, "pid")) && planIds.contains(Db.str(p, "planId"))
                && p.get("choosePointNum").getAsInt() > 0).isEmpty();
    }

    private static JsonObject planBean(JsonObject plan) {
        JsonObject bean = new JsonObject();
        for (String field : new String[]{"id", "name", "type", "saleUser", "beginTime", "endTime"}) {
            if (plan.has(field)) {
                bean.add(field, plan.get(field));
            }
        }
        return bean;
    }

    private static JsonObject message(String msg) {
        JsonObject result = new JsonObject();
        result.addProperty("msg", msg);
        return result;
    }

    /** A job whose result is asked for later under its key. */
    private static JsonObject job(Db db, String planId, String kind) {
        JsonObject job = new JsonObject();
        job.addProperty("planId", planId);
        job.addProperty("kind", kind);
        db.insert("exportJobs", "key", job);
        JsonObject result = new JsonObject();
        result.add("key", job.get("key"));
        return result;
    }

    private static JsonObject job(Db db, StubServer.Request r) {
        JsonObject job = db.find("exportJobs", "key", r.get("key"));
        if (job == null) {
            throw new StubServer.Failure("002", "任务不存在");
        }
        return job;
    }

    private static String vendibilityFile(StubServer s, JsonObject plan) {
        StringBuilder csv = new StringBuilder("楼盘编号,楼盘名称,类型,可售点位\n");
        for (JsonObject premise : forSaleInCity(s.db, plan)) {
            csv.append(Db.str(premise, "pid")).append(',').append(Db.str(premise, "pname")).append(',')
                    .append(Db.str(premise, "type")).append(',').append(forSale(s.db, premise, Db.str(plan, "id"))).append('\n');
        }
        return file(s, "vendibility-" + Db.str(plan, "id") + ".csv", csv.toString());
    }

    /** Serves the text as a file at a path of this server; answers its address. */
    private static String file(StubServer s, String name, String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        s.route("files/" + name, r -> new StubServer.Raw("text/csv; charset=utf-8", bytes));
        return s.url() + "/app/files/" + name;
    }

    private static JsonObject urlOf(String url) {
        JsonObject result = new JsonObject();
        result.addProperty("url", url);
        return result;
    }
}
