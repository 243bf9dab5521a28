/*
 * Part of the stand-in server (see StubServer): home dashboard, media map, map dictionaries and case videos.
 * Buildings (premises) are kept with their city, area, building type, screen type, sale counts, banned and suited trades, the
 * figures of their detail, their main crowd (u_sex, ...) and people tags, and the seconds and frequencies their
 * inside and outside screens sell; the map and export calls filter them by one rule (screen) as the request says.
 * Buildings added to a plan are kept in planPremises (planId, pid); export files in mapExports. Case-video play
 * and share counts grow with each play and share.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.time.Year;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

final class HomeRoutes {
    private HomeRoutes() {
    }

    static void register(StubServer s) {
        Db db = s.db;
        s.route("Index/newIndex", r -> {
            UserRoutes.signedIn(db, r.get("token"), r.get("userId"));
            JsonObject index = db.one("homeIndex");
            JsonObject home = new JsonObject();
            List<JsonObject> premises = db.table("premises");
            home.addProperty("elevatorTVNum", String.valueOf(premises.stream().mapToInt(p -> p.get("salePointNum").getAsInt()).sum()));
            home.addProperty("premisesCount", String.valueOf(premises.size()));
            home.addProperty("cityCount", String.valueOf(premises.stream().map(p -> Db.str(p, "city")).distinct().count()));
            home.addProperty("populationCount", Db.str(index, "populationCount"));
            home.addProperty("mediaHtml", s.url() + Db.str(index, "mediaHtml"));
            home.addProperty("formatHtml", s.url() + Db.str(index, "formatHtml"));
            home.addProperty("priceHtml", s.url() + Db.str(index, "priceHtml"));
            JsonArray banners = new JsonArray();
            for (JsonObject b : Db.sortBy(db.table("homeBanners"), "sort", false)) {
                JsonObject banner = new JsonObject();
                banner.addProperty("path", s.url() + Db.str(b, "path"));
                banner.addProperty("click", Db.str(b, "click"));
                banner.addProperty("title", Db.str(b, "title"));
                String content = Db.str(b, "content");
                banner.addProperty("content", content.isEmpty() ? "" : s.url() + content);
                banners.add(banner);
            }
            home.add("values", banners);
            return home;
        });

        // Map filter dictionaries
        s.route("dictionary/getAllCity", r -> {
            JsonObject result = new JsonObject();
            result.add("values", Db.array(db.table("mapCities")));
            result.add("hotCity", Db.array(db.where("mapCities", c -> c.get("hot").getAsBoolean())));
            return result;
        });
        s.route("dictionary/getBuildingType", r -> values("values", db.table("mapBuildingTypes")));
        s.route("dictionary/getKilometre", r -> {
            JsonObject result = values("values", db.table("mapKilometres"));
            db.table("mapKilometres").stream().filter(k -> k.get("isDefault").getAsBoolean()).findFirst()
                    .ifPresent(k -> result.addProperty("defaultCode", Db.str(k, "code")));
            return result;
        });
        s.route("dictionary/getRegion", r -> {
            List<JsonObject> regions = db.where("mapRegions", a -> Db.str(a, "city").equals(r.get("city", "")));
            if (regions.isEmpty()) {
                throw new StubServer.Failure("002", "该城市暂未开通");
            }
            return values("value", regions);
        });
        s.route("dictionary/getMoreConditions", r -> db.one("mapMoreConditions"));
        s.route("Dictionary/getCrowdConditions", r -> {
            JsonObject result = new JsonObject();
            result.add("values", db.one("mapCrowdConditions"));
            return result;
        });
        s.route("Dictionary/getBaiduSortLabel", r -> {
            JsonObject result = new JsonObject();
            result.add("values", db.one("mapSortLabels"));
            return result;
        });
        s.route("Dictionary/getScreenCondition", r -> {
            JsonObject result = db.one("screenConditions").deepCopy();
            result.add("trade", Db.array(db.table("industryTrades")));
            return result;
        });
        s.route("Dictionary/getAllTrade", r -> values("values", db.table("industryTrades")));

        // Media map: buildings around the map centre, detail, plan and export
        s.route("Premises/getMapAndListPoints", r -> mapPoints(db, r));
        s.route("Point/getMapPoint", r -> mapPoints(db, r));
        s.route("Premises/getPremiseInfo", r -> {
            JsonObject premise = db.find("premises", "pid", r.get("pid"));
            if (premise == null) {
                throw new StubServer.Failure("002", "楼盘不存在");
            }
            JsonObject result = new JsonObject();
            result.add("values", premise);
            return result;
        });
        s.route("Point/addPremisesToPlan", r -> {
            String planId = r.get("planId", "");
            if (planId.isEmpty() || planId.equals("-1")) {
                throw new StubServer.Failure("002", "请先选择方案");
            }
            List<String> pids = strings(r.get("premisesIds", "[]"));
            for (String pid : pids) {
                if (db.find("premises", "pid", pid) == null) {
                    throw new StubServer.Failure("002", "楼盘不存在");
                }
            }
            int added = 0;
            for (String pid : pids) {
                if (db.where("planPremises", p -> planId.equals(Db.str(p, "planId")) && pid.equals(Db.str(p, "pid"))).isEmpty()) {
                    JsonObject row = new JsonObject();
                    row.addProperty("planId", planId);
                    row.addProperty("pid", pid);
                    db.table("planPremises").add(row);
                    added++;
                }
            }
            List<JsonObject> inPlan = db.where("planPremises", p -> planId.equals(Db.str(p, "planId")));
            int points = inPlan.stream().mapToInt(p -> db.find("premises", "pid", Db.str(p, "pid")).get("salePointNum").getAsInt()).sum();
            JsonObject result = new JsonObject();
            result.addProperty("values", "加入成功");
            result.addProperty("selectPremiseNum", added);
            result.addProperty("submitPremiseNum", pids.size());
            result.addProperty("failCount", pids.size() - added);
            result.addProperty("totalPremisesNum", inPlan.size());
            result.addProperty("totalPointNum", points);
            result.addProperty("totalJoinNum", inPlan.size());
            return result;
        });
        s.route("Load/downScreenResult", r -> {
            List<JsonObject> found = screen(db, r);
            if (found.isEmpty()) {
                throw new StubServer.Failure("002", "没有可导出的楼盘");
            }
            JsonObject export = new JsonObject();
            export.addProperty("userId", r.get("userId"));
            JsonArray pids = new JsonArray();
            found.forEach(p -> pids.add(Db.str(p, "pid")));
            export.add("pids", pids);
            db.insert("mapExports", "id", export);
            JsonObject result = new JsonObject();
            result.addProperty("url", s.url() + "/app/Load/files/" + Db.str(export, "id") + "/screenResult.csv");
            result.addProperty("totalPremisesNum", found.size());
            result.addProperty("totalPointNum", found.stream().mapToInt(p -> p.get("salePointNum").getAsInt()).sum());
            return result;
        });
        s.route("screenResult.csv", r -> {
            String[] parts = r.path.split("/");
            JsonObject export = db.find("mapExports", "id", parts[parts.length - 2]);
            if (export == null) {
                throw new StubServer.Failure("404", "文件不存在");
            }
            StringBuilder csv = new StringBuilder("楼盘,类型,地址,可售点位\n");
            for (JsonElement pid : export.getAsJsonArray("pids")) {
                JsonObject p = db.find("premises", "pid", pid.getAsString());
                csv.append(Db.str(p, "pname")).append(',').append(Db.str(p, "type")).append(',')
                        .append(Db.str(p, "address")).append(',').append(Db.str(p, "salePointNum")).append('\n');
            }
            return new StubServer.Raw("text/csv; charset=utf-8", csv.toString().getBytes(StandardCharsets.UTF_8));
        });
        s.route("Search/searchResult", r -> {
            String word = r.get("searchWord", "");
            String city = r.get("city", "");
            JsonArray hits = new JsonArray();
            for (JsonObject p : db.table("premises")) {
                if (Db.str(p, "city").equals(city) && (Db.str(p, "pname").contains(word) || Db.str(p, "address").contains(word))) {
                    JsonObject hit = new JsonObject();
                    for (String f : new String[]{"pid", "pname", "address", "dataSource", "latitude", "longitude"}) {
                        hit.addProperty(f, Db.str(p, f));
                    }
                    hits.add(hit);
                }
            }
            JsonObject result = new JsonObject();
            result.add("values", hits);
            return result;
        });

        // Case videos
        s.route("getTradeSetForBlm", r -> db.table("caseTrades"));
        s.route("searchCasesByConditionForBlm", r -> {
            String industry = r.get("industryId", "");
            String keywords = r.get("keywords", "");
            List<JsonObject> found = Db.sortBy(db.where("cases", c -> (industry.isEmpty() || industry.equals(Db.str(c, "tid")))
                    && (Db.str(c, "title").contains(keywords) || Db.str(c, "tnamestr").contains(keywords))), "created", true);
            JsonObject result = new JsonObject();
            result.addProperty("totalNumber", found.size());
            JsonArray list = new JsonArray();
            Db.page(found, r.getInt("page", 1), r.getInt("pageSize", 18)).forEach(c -> list.add(withUrls(s, c)));
            result.add("list", list);
            return result;
        });
        s.route("getCasesByIdForBlm", r -> {
            JsonObject c = findCase(db, r.get("caseid"));
            c.addProperty("play_num", String.valueOf(c.get("play_num").getAsInt() + 1));
            return withUrls(s, c);
        });
        s.route("video.mp4", r -> {
            String[] parts = r.path.split("/");
            findCase(db, parts[parts.length - 2]);
            // The body is only the text "case video" and the id, sent as video/mp4, so a player
            // gets no real video data, unlike the real server, which serves the case's video file;
            // the findCase call above still fails with 002 for an unknown case id.
            return new StubServer.Raw("video/mp4", ("case video " + parts[parts.length - 2]).getBytes(StandardCharsets.UTF_8));
        });
        s.route("putShareMp4ForBlm", r -> {
            JsonObject c = findCase(db, r.get("caseId"));
            c.addProperty("share_num", String.valueOf(c.get("share_num").getAsInt() + 1));
            JsonObject share = new JsonObject();
            share.addProperty("caseId", Db.str(c, "caseid"));
            share.addProperty("fromVisitor", r.get("fromVisitor"));
            db.table("caseShares").add(share);
            JsonObject result = new JsonObject();
            result.addProperty("share_num", c.get("share_num").getAsInt());
            return result;
        });
    }

    private static JsonObject values(String key, List<JsonObject> rows) {
        JsonObject result = new JsonObject();
        result.add(key, Db.array(rows));
        return result;
    }

    /** A case with its picture and video paths made into addresses of this server. */
    private static JsonObject withUrls(StubServer s, JsonObject c) {
        JsonObject copy = c.deepCopy();
        for (String f : new String[]{"videocover", "bscreenpic", "elevator_mp4", "first_frame_img", "videourl"}) {
            copy.addProperty(f, s.url() + Db.str(c, f));
        }
        return copy;
    }

    private static JsonObject findCase(Db db, String caseId) {
        JsonObject c = db.find("cases", "caseid", caseId);
        if (c == null) {
            throw new StubServer.Failure("002", "案例不存在");
        }
        return c;
    }

    private static List<String> strings(String json) {
        return strings(json, "flag");
    }

    /** The strings of a JSON array, or the given field of its objects. */
    private static List<String> strings(String json, String field) {
        List<String> list = new ArrayList<>();
        JsonElement e = new JsonParser().parse(json);
        if (e.isJsonArray()) {
            for (JsonElement item : e.getAsJsonArray()) {
                list.add(item.isJsonObject() ? Db.str(item.getAsJsonObject(), field) : item.getAsString());
            }
        }
        return list;
    }

    private static JsonObject mapPoints(Db db, StubServer.Request r) {
        List<JsonObject> found = screen(db, r);
        JsonObject result = new JsonObject();
        result.addProperty("buildSum", String.valueOf(found.size()));
        result.add("values", Db.array(found));
        return result;
    }

    /**
     * The buildings of the request's city that pass its filters: the distance from the map centre (when a
     * distance code is chosen), the areas (unless "000", all), the building types, the "更多" ranges, the
     * crowd conditions, the sort labels, the screen type (scrType 1 inside the lift, 2 outside) and the
     * screen conditions (filterJson: chooseType, a trade that the building must not ban, the screen type, the seconds
     * and frequency its screens of that kind sell and points left free between beginTime and endTime), nearest first.
     * A building's screenType is 001 (上屏), 002 (下屏) or 003 (上下屏联动: both screens, so it offers 001 and 002 too).
     */
    private static List<JsonObject> screen(Db db, StubServer.Request r) {
        UserRoutes.signedIn(db, r.get("token"), r.get("userId"));
        String city = r.get("city", "");
        double lat = Double.parseDouble(r.get("latitude", "0"));
        double lng = Double.parseDouble(r.get("longitude", "0"));
        JsonObject km = db.find("mapKilometres", "code", r.get("distance", "000"));
        List<String> areas = strings(r.get("area", "[\"000\"]"));
        Set<String> types = new HashSet<>(strings(r.get("buildType", "[]")));
        types.remove("000");
        String scrType = r.get("scrType", "0");
        JsonObject conditions = r.get("filterJson") == null ? new JsonObject()
                : new JsonParser().parse(r.get("filterJson")).getAsJsonObject();
        String chooseType = Db.str(conditions, "chooseType");
        String screenType = Db.str(conditions, "type");
        String bannedTrade = tradeName(db, Db.str(conditions, "trade"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject p : db.table("premises")) {
            double d = distanceKm(lat, lng, p.get("latitude").getAsDouble(), p.get("longitude").getAsDouble());
            boolean inside = p.get("saleInsideNum").getAsInt() > 0;
            boolean outside = p.get("saleOutsideNum").getAsInt() > 0;
            if (!Db.str(p, "city").equals(city)
                    || km != null && d > km.get("km").getAsDouble()
                    || !areas.contains("000") && !areas.contains(Db.str(p, "area"))
                    || !types.isEmpty() && !types.contains(Db.str(p, "buildType"))
                    || (scrType.equals("1") || "1".equals(chooseType)) && !inside
                    || (scrType.equals("2") || "2".equals(chooseType)) && !outside
                    || bannedTrade != null && Db.str(p, "notrade").contains(bannedTrade)
                    || screenType != null && !screenType.isEmpty() && !screenType.equals(Db.str(p, "screenType"))
                        && !"003".equals(Db.str(p, "screenType"))
                    || chooseType != null && !screens(db, conditions, p, "1".equals(chooseType) ? "inside" : "outside")
                    || !inRanges(db, r, p) || !ofCrowd(db, r, p) || !ofLabels(db, r, p)) {
                continue;
            }
            JsonObject point = p.deepCopy();
            point.addProperty("distanceNum", String.format("%.1f", d));
            point.addProperty("distance", d);
            found.add(point);
        }
        found.sort(Comparator.comparingDouble(p -> p.get("distance").getAsDouble()));
        return found.stream().peek(p -> p.remove("distance")).collect(Collectors.toList());
    }

    /** The "更多" groups the request names, each with the building's field that its ranges ("5万以下", "10年以上") bound. */
    private static final String[][] MORE = {{"premiseAvgFee", "avgsaleFee"}, {"occupancyRate", "occupancyRate"},
            {"buildingAge", "finishedTime"}, {"parkingNum", "parkingNum"}, {"propertyRent", "propertyRent"}};

    /** Each "更多" group with options checked (other than "000", any): the building's value lies in one of them. */
    private static boolean inRanges(Db db, StubServer.Request r, JsonObject p) {
        for (String[] group : MORE) {
            List<String> flags = strings(r.get(group[0], "[]"));
            if (flags.isEmpty() || flags.contains("000")) {
                continue;
            }
            double value = amount(Db.str(p, group[1]));
            if (group[0].equals("buildingAge")) {
                value = Year.now().getValue() - value;
            }
            boolean in = false;
            String name = Character.toUpperCase(group[0].charAt(0)) + group[0].substring(1);
            for (JsonElement option : db.one("mapMoreConditions").getAsJsonArray(name)) {
                String range = Db.str(option.getAsJsonObject(), "describes");
                if (flags.contains(Db.str(option.getAsJsonObject(), "flag"))) {
                    in |= range.contains("以上") ? value >= amount(range) : value < amount(range);
                }
            }
            if (!in) {
                return false;
            }
        }
        return true;
    }

    /** The first number of a text, in units ("8.5万/㎡" 85000, "92%" 92); NaN without one. */
    private static double amount(String text) {
        Matcher m = Pattern.compile("([0-9.]+)(万?)").matcher(text == null ? "" : text);
        return m.find() ? Double.parseDouble(m.group(1)) * (m.group(2).isEmpty() ? 1 : 10000) : Double.NaN;
    }

    /** Each crowd condition (u_sex, u_age, ...) with describes checked other than "不限": the building's crowd is one of them. */
    private static boolean ofCrowd(Db db, StubServer.Request r, JsonObject p) {
        for (String key : db.one("mapCrowdConditions").keySet()) {
            List<String> chosen = strings(r.get(key, "[]"), "describes");
            if (!chosen.isEmpty() && !chosen.contains("不限") && !anyOf(Db.str(p, key), chosen)) {
                return false;
            }
        }
        return true;
    }

    /**
     * The sort labels (sortFlag 20): for each people tag with flags chosen (gender "000,001", ...) the building's
     * peopleTag is one of them, and the building suits (maintrade) one of the hot trades chosen (focus_industry,
     * positions in HotSearchTrade).
     */
    private static boolean ofLabels(Db db, StubServer.Request r, JsonObject p) {
        if (!"20".equals(r.get("sortFlag"))) {
            return true;
        }
        JsonObject labels = db.one("mapSortLabels");
        JsonObject tags = labels.getAsJsonObject("PeopleTag");
        JsonObject own = p.has("peopleTag") ? p.getAsJsonObject("peopleTag") : new JsonObject();
        for (String key : tags.keySet()) {
            List<String> flags = Arrays.asList(r.get(key, "").split(","));
            List<String> chosen = new ArrayList<>();
            tags.getAsJsonArray(key).forEach(t -> {
                if (flags.contains(Db.str(t.getAsJsonObject(), "flag"))) {
                    chosen.add(Db.str(t.getAsJsonObject(), "describes"));
                }
            });
            if (!chosen.isEmpty() && !anyOf(Db.str(own, key), chosen)) {
                return false;
            }
        }
        List<String> trades = new ArrayList<>();
        JsonArray hot = labels.getAsJsonArray("HotSearchTrade");
        for (String i : r.get("focus_industry", "").split(",")) {
            if (!i.isEmpty()) {
                trades.add(Db.str(hot.get(Integer.parseInt(i)).getAsJsonObject(), "describes"));
            }
        }
        return trades.isEmpty() || anyOf(Db.str(p, "maintrade"), trades);
    }

    /**
     * The screen conditions on the building's screens of one kind ("inside" or "outside"): they sell the
     * seconds and the frequency (e.g. insideSeconds "5,10,15", insideNumbers "300,600"), and points are left
     * between beginTime and endTime once the points of the plans running then are taken off.
     */
    private static boolean screens(Db db, JsonObject conditions, JsonObject p, String kind) {
        if (!anyOf(Db.str(p, kind + "Seconds"), Collections.singletonList(Db.str(conditions, "seconds")))
                || !anyOf(Db.str(p, kind + "Numbers"), Collections.singletonList(Db.str(conditions, "numbers")))) {
            return false;
        }
        long begin = Long.parseLong(Db.str(conditions, "beginTime"));
        long end = Long.parseLong(Db.str(conditions, "endTime"));
        int free = p.get("salePointNum").getAsInt();
        for (JsonObject chosen : db.where("planPoints", c -> Db.str(p, "pid").equals(Db.str(c, "pid")))) {
            JsonObject plan = db.find("plans", "id", Db.str(chosen, "planId"));
            if (plan != null && plan.has("beginTime") && plan.get("beginTime").getAsLong() <= end && plan.get("endTime").getAsLong() >= begin) {
                free -= chosen.get("choosePointNum").getAsInt();
            }
        }
        return free > 0;
    }

    /** Whether one of the comma-separated values is chosen. */
    private static boolean anyOf(String values, List<String> chosen) {
        return values != null && Arrays.stream(values.split(",")).anyMatch(chosen::contains);
    }

    private static String tradeName(Db db, String code) {
        for (JsonObject trade : db.table("industryTrades")) {
            for (JsonElement child : trade.getAsJsonArray("child")) {
                if (Db.str(child.getAsJsonObject(), "code").equals(code)) {
                    return Db.str(child.getAsJsonObject(), "name");
                }
            }
        }
        return null;
    }

    private static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
                * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
