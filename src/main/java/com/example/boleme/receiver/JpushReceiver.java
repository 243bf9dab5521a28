/*
 * Receives broadcasts from the JPush SDK and, when the user opens a notification, sends the user
 * to a screen of the app. onReceive logs every broadcast with its extras and logs the registration
 * id. It hands notification-open events to openNotification, which parses nested JSON extras and
 * picks a target activity from msg_title and turnPage. For some customer messages the target is
 * known only after a server lookup of the push status, so that activity starts from the request's
 * callback. Activities are started from the receiver's Context as a new task.
 */
package com.example.boleme.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import com.example.boleme.R;
import com.example.boleme.constant.Constant;
import com.example.boleme.model.customer.PushStatusResult;
import com.example.boleme.model.request.PushStatusRequest;
import com.example.boleme.rx.ApiService;
import com.example.boleme.rx.ApiSubscriber;
import com.example.boleme.rx.DefaultTransformer;
import com.example.boleme.rx.RetrofitUtils;
import com.example.boleme.ui.activity.customer.CustomerDetailActivity;
import com.example.boleme.ui.activity.customer.CustomerOceanActivity;
import com.example.boleme.ui.activity.customer.DelayDetailActivity;
import com.example.boleme.ui.activity.customer.DelayRecordActivity;
import com.example.boleme.ui.activity.customer.OceanDetailActivity;
import com.example.boleme.ui.activity.customer.PreviewDetailActivity;
import com.example.boleme.ui.activity.customer.ReportExamineActivity;
import com.example.boleme.ui.activity.customer.WorkReportActivity;
import com.example.boleme.ui.activity.home.ProgramDetailsActivity;
import com.orhanobut.logger.Logger;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class JpushReceiver extends BroadcastReceiver {
    private static final String TAG = "JIGUANG-Example";

    /**
     * Dispatches on the broadcast's action string, and actions not listed here get only the log
     * line. Any exception raised while handling, such as a NullPointerException from a broadcast
     * without extras, is caught below so that onReceive does not crash.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            Bundle bundle = intent.getExtras();
            Logger.d(TAG, "[JpushReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

            // The registration id is only logged. This method does not store it.
            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                Logger.e("[JpushReceiver] 接收Registration Id : ===" + regId);

            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                // 自定义消息不做处理

            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                bundle.getInt("cn.jpush.android.NOTIFICATION_ID");

            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                //打开自定义的Activity
                openNotification(context, bundle);

            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                // 富媒体回调不做处理

            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);

            }
        } catch (Exception e) {
            // The catch covers parse failures as well as errors thrown while starting an activity;
            // they are logged instead of leaving onReceive.
            Logger.e("[JpushReceiver] 捕获exception Id : ===" + e.toString());
        }
    }

    /**
     * Parses the notification extras and starts the matching screen. EXTRA must hold an object
     * whose extras member is itself JSON, given as a nested object or as a string. For example
     * {"extras":{"customerId":"12","msg_title":"1","turnPage":"fallOcean","userId":"5","id":7}}
     * opens the customer ocean screen for customer 12 with message id "7". An msg_title other than
     * "0", "1" or "2" opens nothing.
     */
    private void openNotification(Context context, Bundle bundle) {
        String extrasStr = bundle.getString("cn.jpush.android.EXTRA");
        Logger.e("open==" + extrasStr);
        JSONObject jsonObject;
        String customerId, msg_title, turnPage, userId;
        int id;
        // All five keys are required, because getString and getInt throw when a key is missing.
        // Such errors, a null EXTRA and an empty or non-JSON extras member are all caught, and the
        // method then returns without opening anything.
        try {
            jsonObject = new JSONObject(extrasStr);
            String json_extras = jsonObject.optString("extras");
            JSONObject json_extrasStr = new JSONObject(json_extras);

            customerId = json_extrasStr.getString("customerId");
            msg_title = json_extrasStr.getString("msg_title");
            turnPage = json_extrasStr.getString("turnPage");
            userId = json_extrasStr.getString("userId");
            // getInt also accepts a numeric string such as "7", because org.json converts it.
            id = json_extrasStr.getInt("id");
        } catch (Exception e) {
            Logger.w("Unexpected: extras is not a valid json", e);
            return;
        }
        // The numeric message id is passed to most target screens as a string under the messageId
        // extra.
        final String msgId = id + "";
        // msg_title is compared as a string, and getString converts a JSON number to text, so a
        // numeric 1 in the extras matches "1" as well.
        if ("1".equals(msg_title)) {
            //客户详情
            if ("fallOcean".equals(turnPage)) {//掉入公海
                jumpToCustomerOcean(context, customerId, msgId);
            } else if ("customerProtection".equals(turnPage)) {//客户报备保护期
                // The delay detail screen receives the customer id under the protectionId key, not
                // under customerId.
                jumpToDelayDetail(context, customerId, msgId);
            } else if ("preCustomerRefuse".equals(turnPage) || "preCustomerAgree".equals(turnPage) ||
                    "recordAdd".equals(turnPage) || "customerDetail".equals(turnPage) || "willFallOcean".equals(turnPage) ||
                    "customerDelay".equals(turnPage)) {//客户拒绝/客户从预算同意进入正式/查询报备结果/客户详情/新的客户/新的延期
                // For these turnPage values the target depends on the status returned by the push
                // status request. The push id and customer id are therefore sent first, and the
                // screen is chosen in the reply handler.
                PushStatusRequest request = new PushStatusRequest();
                request.setId(String.valueOf(id));
                request.setCustomerId(customerId);
                // This request uses its own base URL and, unlike the presenters' requests, is not
                // bound to any lifecycle. The activity starts from the callback, using the Context
                // captured from onReceive.
                new RetrofitUtils("http://gateway.example/crm/api/")
                        .createService(ApiService.class)
                        .getPushStatus(request)
                        .compose(DefaultTransformer.transform())
                        .subscribeWith(new ApiSubscriber<PushStatusResult>() {
                            @Override
                            protected void onError(String errorCode, String errorMsg) {
                            }

                            @Override
                            public void onNext(PushStatusResult pushStatusResult) {
                                // From here on the customer id comes from the response and shadows
                                // the one read from the push extras.
                                int state = pushStatusResult.getStatus();
                                String customerId = pushStatusResult.getCustomerId();
                                // Status 0 or 1 opens the customer detail, 2 the ocean detail and
                                // 4 the preview detail, while 3, 5 and 6 all open the report
                                // examine screen; any other value opens nothing. For example, a
                                // reply with status 4 and customer "12" opens the preview detail
                                // for customer 12 with the original message id.
                                switch (state) {
                                    case 0:
                                    case 1:
                                        jumpToCustomerDetail(context, customerId, msgId);
                                        break;
                                    case 2:
                                        Intent intent = new Intent(context, OceanDetailActivity.class);
                                        intent.putExtra("customerId", customerId);
                                        // FLAG_ACTIVITY_NEW_TASK is required because a receiver's
                                        // Context is not an Activity. CLEAR_TOP reuses an existing
                                        // instance of the target by finishing the activities above
                                        // it.
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        context.startActivity(intent);
                                        break;
                                    case 3:
                                        // The report examine screen gets no extras, not even the
                                        // message id.
                                        Intent intent1 = new Intent(context, ReportExamineActivity.class);
                                        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        context.startActivity(intent1);
                                        break;
                                    case 4:
                                        jumpToPreviewDetail(context, customerId, msgId);
                                        break;
                                    case 5:
                                        Intent intent2 = new Intent(context, ReportExamineActivity.class);
                                        intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        context.startActivity(intent2);
                                        break;
                                    case 6:
                                        Intent intent3 = new Intent(context, ReportExamineActivity.class);
                                        intent3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        context.startActivity(intent3);
                                        break;
                                    default:
                                        break;
                                }
                            }
                        });
            }


        } else if ("0".equals(msg_title)) {//系统消息
            // System messages open the report screen, and turnPage is passed in as the URL.
            Intent intent = new Intent(context, WorkReportActivity.class);
            intent.putExtra("url", turnPage);
            intent.putExtra("messageId", msgId);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        } else if ("2".equals(msg_title)){//方案详情
            Intent intent = new Intent(context, ProgramDetailsActivity.class);
            try {
                // Here customerId carries the plan id. If it is not an integer, the planId extra
                // is left out and the screen still opens.
                intent.putExtra("planId", Integer.parseInt(customerId));
            } catch (Exception e) {
                e.printStackTrace();
            }
            intent.putExtra("messageId", msgId);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        }

        if (!TextUtils.isEmpty(Constant.token)){
        }
    }

    //预览详情确认
    private void jumpToPreviewDetail(Context context, String customerId, String msgId) {
        // Opens the preview detail with the fixed extras tag "0" and status "2", together with the
        // customer and message ids.
        Intent intent = new Intent(context, PreviewDetailActivity.class);
        intent.putExtra("customerId", customerId);
        intent.putExtra("tag", "0");
        intent.putExtra("status", "2");
        intent.putExtra("messageId", msgId);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    //跳到客户详情
    private void jumpToCustomerDetail(Context context, String customerId, String msgId) {
        Intent intent = new Intent(context, CustomerDetailActivity.class);
        intent.putExtra("customerId", customerId);
        intent.putExtra("messageId", msgId);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    //跳到客户公海详情页面
    private void jumpToCustomerOcean(Context context, String customerId, String msgId) {
        Intent intent = new Intent(context, CustomerOceanActivity.class);
        intent.putExtra("customerId", customerId);
        intent.putExtra("messageId", msgId);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    //跳到延期详情页面
    private void jumpToDelayDetail(Context context, String customerId, String msgId) {
        Intent intent = new Intent(context, DelayDetailActivity.class);
        intent.putExtra("protectionId", customerId);
        intent.putExtra("messageId", msgId);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    //跳到延期记录页面
    private void jumpToDelayRecord(Context context, String customerId, String msgId) {
        Intent intent = new Intent(context, DelayRecordActivity.class);
        intent.putExtra("customerId", customerId);
        intent.putExtra("messageId", msgId);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        // Builds one log line per extra. NOTIFICATION_ID is read as an int and CONNECTION_CHANGE
        // as a boolean. EXTRA is expanded into one line per top-level JSON key, and every other
        // key is read as a string.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // An empty or missing EXTRA adds no line and only writes an info log.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    Logger.i(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    // For EXTRA {"a":1,"b":"x"} this appends "key:cn.jpush.android.EXTRA, value:
                    // [a - 1]" and a second line for b, in the JSON object's key order.
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // A malformed EXTRA is logged and skipped, and the remaining keys are still
                    // printed.
                    Logger.e(TAG, "Get message extra JSON error!");
                }

            } else {
                // Bundle.getString returns null when a value is not a string, so such keys print
                // as null.
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    private void processCustomMessage(Context context, Bundle bundle) {
    }

    private void receivingNotification(Context context, Bundle bundle) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        String title = bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
        Log.d(TAG, "==title : " + title);
        String message = bundle.getString("cn.jpush.android.ALERT");
        Log.d(TAG, "==message : " + message);
        String extraJson = bundle.getString("cn.jpush.android.EXTRA");
        Log.d(TAG, "==extras : " + extraJson);

        for (String key : bundle.keySet()) {
            Log.e("==Bundle Content", "Key=" + key + ", content=" + bundle.getString(key));
        }
        NotificationCompat.Builder notification = new NotificationCompat.Builder(context);
        notification.setContentText(message)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(context.getString(R.string.app_name));//title
        notification.setDefaults(Notification.DEFAULT_SOUND);
        nm.notify(1, notification.build());
    }
}
