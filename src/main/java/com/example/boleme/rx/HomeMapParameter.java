/*
 * Builds the string-to-string parameter maps that request code sends to the server. Every builder
 * except getJobNumberParam starts from getHeader, which reads the stored user id and token, and
 * then adds its own keys. Some builders chain through getPlanIdInfo or getOrderListSerch, so they
 * inherit planId or searchWord along with the header. Integer arguments become decimal strings by
 * concatenation with "". Every call creates a new map, so a caller can add or change keys without
 * affecting other requests.
 */
package com.example.boleme.rx;

import android.support.v4.util.ArrayMap;

import com.example.boleme.utils.AppManager;
import com.example.utils.PreferencesUtils;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeMapParameter {
    /**
     * Reads "uid" and "token" from preferences on every call, so a value saved after login shows
     * up in the next map built. When a key is absent, the default passed here is used: "1203" for
     * userId and an empty string for token.
     */
    public static Map<String, String> getHeader() {
        Map<String, String> headerMap = new ArrayMap<>();
        headerMap.put("userId", PreferencesUtils.getString(AppManager.appContext(), "uid", "1203"));
        headerMap.put("token", PreferencesUtils.getString(AppManager.appContext(), "token", ""));

        return headerMap;
    }

    /**
     * Adds the phone, a fixed SMS template code and needVerify set to the string "true" on top of
     * the header keys.
     */
    public static Map<String, String> getPhoneCode(String phone) {
        Map<String, String> map = getHeader();
        map.put("phone", phone);
        map.put("templateCode", "SMS_122294748");
        map.put("needVerify", "true");
        return map;
    }

    /**
     * Pairs the phone with the code the user typed; the header's userId and token go along
     * unchanged.
     */
    public static Map<String, String> getSendSingin(String phone, String code) {
        Map<String, String> map = getHeader();
        map.put("phone", phone);
        map.put("smsCode", code);
        return map;
    }

    // 发布订单
    public static Map<String, String> getAddOrder(String customerId,
                                                  String customerName,
                                                  String bolemeNum,
                                                  int orderType) {
        Map<String, String> map = getHeader();
        map.put("customerId", customerId);
        map.put("customerName", customerName);
        // The bolemeNum argument is sent under the key "agentName", not under a key of its own
        // name.
        map.put("agentName", bolemeNum);
        // An orderType of 2 becomes "2".
        map.put("orderType", orderType + "");
        return map;
    }

    // 客户订单
    public static Map<String,String> getCustomOrder(String customerId) {
        Map<String, String> map = getHeader();
        map.put("customerId", customerId);
        return map;
    }

    // 获取额外信息
    public static Map<String, String> getMarkerInfo(String userId, String planId) {
        Map<String, String> map = getHeader();
        // The userId argument is stored under "pid"; the header's own userId key is kept as well.
        map.put("pid", userId);
        // planId must not be null, because isEmpty is called on it; an empty planId leaves the
        // planId key out of the map altogether.
        if (!planId.isEmpty()) {
            map.put("planId", planId);
        }
        return map;
    }

    // 立即审批
    public static Map<String, String> getApproval(String planid,
                                                  String remarks,
                                                  String imgs) {
        Map<String, String> map = getHeader();
        map.put("planId", planid);
        map.put("remarks", remarks);
        map.put("imgs", imgs);
        return map;
    }

    // 订单详情
    public static Map<String, String> getOrderInfo(String orderId) {
        Map<String, String> map = getHeader();
        map.put("orderId", orderId);
        return map;
    }

    // 方案ID详情
    public static Map<String, String> getPlanIdInfo(String planId) {
        Map<String, String> map = getHeader();
        map.put("planId", planId);
        return map;
    }

    public static Map<String, String> getCustomPlay(String trade) {
        Map<String, String> map = getHeader();
        map.put("trade", trade);
        return map;
    }

    // 排除原因
    public static Map<String, String> getSaveExcluInfo(String planid, String excluReason) {
        // Reuses getPlanIdInfo, so the result holds userId, token and planId before "exclude" is
        // added.
        Map<String, String> map = getPlanIdInfo(planid);
        map.put("exclude", excluReason);
        return map;
    }


    // 老板录入
    public static Map<String, String> getReportPlanInfo(String planId, String photoRequire, String photoReport,
                                                        String photoPack, String photoUp, String photoDown) {
        Map<String, String> map = getPlanIdInfo(planId);

        // Each photo argument must be non-null and is sent only when non-empty. For example,
        // photoRequire "a.jpg" with the other four empty gives userId, token, planId and
        // photoRequire only.
        if (!photoRequire.isEmpty()) {
            map.put("photoRequire", photoRequire);
        }
        if (!photoReport.isEmpty()) {
            map.put("photoReport", photoReport);
        }
        if (!photoPack.isEmpty()) {
            map.put("photoPack", photoPack);
        }
        if (!photoUp.isEmpty()) {
            map.put("photoUp", photoUp);
        }
        if (!photoDown.isEmpty()) {
            map.put("photoDown", photoDown);
        }
        return map;
    }

    public static Map<String, String> getSendCustom(String planId, String cid, String phone) {
        Map<String, String> map = getHeader();
        map.put("planId", planId);
        map.put("cid", cid);
        map.put("phone", phone);
        return map;
    }

    public static Map<String, String> getFileForPlanIdInfo(String imgUrl, String planId) {
        Map<String, String> map = getPlanIdInfo(planId);
        // The image URL travels under the generic key "key".
        map.put("key", imgUrl);
        return map;
    }


    public static Map<String, String> getSendFile(String fileurl,  String planId) {
        Map<String, String> map = getHeader();
        map.put("fileurl", fileurl);
        map.put("planId", planId);
        return map;
    }

    public static Map<String,String> getSavePlanIdInfo(String planId, String choosePremises) {
        Map<String, String> map = getPlanIdInfo(planId);
        map.put("choosePremises", choosePremises);
        return map;
    }

    public static Map<String, String> getSaveForPlanIdInfo(String filePath, String planId) {
        // Gives the same key set as getFileForPlanIdInfo, but is built straight from the header.
        Map<String, String> map = getHeader();
        map.put("key", filePath);
        map.put("planId", planId);
        return map;
    }

    // 商机
    public static Map<String, String> getOrderList(int page, int pageSize, int type) {

        Map<String, String> map = getHeader();

         // page 1, pageSize 20 and type 0 become "1", "20" and "0".
         map.put("page", page + "");
         map.put("pageSize", pageSize + "");
         map.put("type", type + "");

        return map;
    }

    public static Map<String, String> getOrderListSerch(String searchWord) {

        Map<String, String> map = getHeader();

        // Concatenating with "" turns a null searchWord into the text "null" rather than storing
        // null.
        map.put("searchWord", searchWord + "");


        return map;
    }

    public static Map<String, String> getMapSerch(String city, String searchWord) {

        // Builds on the search map, so the result holds header keys, searchWord and city; a null
        // city also becomes "null".
        Map<String,String> map = getOrderListSerch(searchWord);
        map.put("city",city +"");
        return map;
    }

    // 跟单
    public static Map<String, String> getPlan(int page,
                                              int pageSize,
                                              int type,
                                              String planId,
                                              String content,
                                              String exclude,
                                              String token) {


        Map<String, String> map = getHeader();

        map.put("page", page + "");
        map.put("pageSize", pageSize + "");
        map.put("type", type + "");
        map.put("planId", planId);
        map.put("content", content);
        map.put("exclude", exclude);
        // put replaces the token that getHeader read from preferences, so the token argument is
        // the one sent.
        map.put("token", token);


        return map;
    }

    // 添加立项信息
    public static Map<String, String> getAddHousesScheme(String planId, List<String> items) {
        Map<String, String> map = getHeader();
        map.put("planId", planId);
        // Gson turns the list into one JSON array string; for example ["a","b"] is sent as is, and
        // an empty list becomes "[]".
        map.put("premisesIds", new Gson().toJson(items));
        return map;
    }

    // 通知接口
    public static Map<String, String> getMessage(String type, String page, String pageSize) {
        Map<String, String> map = getHeader();
        map.put("type", type);
        // page and pageSize arrive already as strings and are stored without conversion.
        map.put("page", page);
        map.put("pageSize", pageSize);
        return map;
    }

    // 改变状态
    public static Map<String, String> getMessageStatus(String type) {

        Map<String, String> map = getHeader();
        map.put("type", type);

        return map;
    }

    public static Map<String, String> getRederMessage(String id) {

        Map<String, String> map = getHeader();
        map.put("id", id);
        return map;
    }

    public static Map<String,String> getAllReaderMessage(String type) {

        Map<String, String> map = getHeader();
        map.put("type", type);
        return map;
    }
    // 选房
    public static Map<String, String> getSelectPlanId(String planId) {
        Map<String, String> map = getHeader();
        map.put("planId", planId);
        return map;
    }

    public static Map<String, String> getJobNumberParam(String jobNumber) {
        // Uses a plain HashMap with no header keys, so only "sn" is sent.
        Map<String, String> map = new HashMap<>();
        map.put("sn", jobNumber);
        return map;
    }
}
