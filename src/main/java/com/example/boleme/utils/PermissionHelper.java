/*
 * Runs Android runtime permission requests for one activity and reports the outcome through
 * PermissionListener. requestPermissions drops the permissions already granted and may show a
 * rationale dialog. It then hands the rest to a RequestFragment attached by tag, which makes the
 * framework request and maps the grant results back to the listener. The fragment holds one
 * listener and one permission list at a time, and each request replaces them.
 */
package com.example.boleme.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限申请。
 * 结果由一个不可见的 Fragment 接收，调用方的 Activity 不需要转发 onRequestPermissionsResult。
 */
public class PermissionHelper {

    private static final String FRAGMENT_TAG = "PermissionHelper.RequestFragment";
    private static final int REQUEST_CODE = 0x3a;

    private final Activity mActivity;

    public PermissionHelper(Activity activity) {
        mActivity = activity;
    }

    /**
     * 申请权限：都已授予时直接回调 doAfterGrand；
     * 之前被拒绝过的，先弹 rationale 说明再申请，取消则回调 doAfterDenied
     */
    public void requestPermissions(String rationale, final PermissionListener listener, final String... permissions) {
        final String[] denied = deniedPermissions(permissions);
        if (denied.length == 0) {
            // When nothing is missing, the listener gets the full requested list.
            listener.doAfterGrand(permissions);
            return;
        }
        // One denied permission that needs a rationale is enough to show the dialog for the whole
        // denied set.
        if (shouldShowRationale(denied)) {
            // The dialog can't be cancelled, so the user must press a button and exactly one of
            // the two callbacks runs.
            new AlertDialog.Builder(mActivity)
                    .setMessage(rationale)
                    .setCancelable(false)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Asks only for the permissions that are still denied.
                            request(denied, listener);
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            listener.doAfterDenied(denied);
                        }
                    })
                    .show();
        } else {
            request(denied, listener);
        }
    }

    private String[] deniedPermissions(String... permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied.toArray(new String[0]);
    }

    private boolean shouldShowRationale(String... permissions) {
        for (String permission : permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(mActivity, permission)) {
                return true;
            }
        }
        return false;
    }

    private void request(String[] permissions, PermissionListener listener) {
        FragmentManager fm = mActivity.getFragmentManager();
        // Reuses a fragment left on the activity by an earlier request, so repeated requests share
        // one fragment per activity.
        RequestFragment fragment = (RequestFragment) fm.findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            fragment = new RequestFragment();
            // commitAllowingStateLoss lets the add go through even after the activity has saved
            // its state.
            fm.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
            // Runs the add now, so the fragment is attached before request() calls
            // Fragment.requestPermissions, which needs an attached fragment.
            fm.executePendingTransactions();
        }
        fragment.request(permissions, listener);
    }

    public interface PermissionListener {
        /**
         * 权限都已授予
         */
        void doAfterGrand(String... permission);

        /**
         * 有权限被拒绝，参数为被拒绝的权限
         */
        void doAfterDenied(String... permission);
    }

    /**
     * 不可见的 Fragment，只用来发起申请并接收结果
     */
    public static class RequestFragment extends Fragment {
        private PermissionListener mListener;
        private String[] mPermissions;

        void request(String[] permissions, PermissionListener listener) {
            mListener = listener;
            // Kept so that an empty result can still report every asked permission as denied.
            mPermissions = permissions;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(permissions, REQUEST_CODE);
            } else {
                // 6.0 以下安装时已授予，检查不通过说明被系统/用户关闭
                listener.doAfterDenied(permissions);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            // Ignores results of other requests made by this fragment, and results that arrive
            // when no listener is waiting.
            if (requestCode != REQUEST_CODE || mListener == null) {
                return;
            }
            List<String> denied = new ArrayList<>();
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    denied.add(permissions[i]);
                }
            }
            PermissionListener listener = mListener;
            // Cleared before the callback, so a listener that starts a new request keeps its own
            // listener rather than having it wiped afterwards, and a repeated result is ignored.
            mListener = null;
            // An empty result array comes back when the request is interrupted, so everything
            // asked is reported denied.
            if (permissions.length == 0) {
                listener.doAfterDenied(mPermissions);
            } else if (denied.isEmpty()) {
                listener.doAfterGrand(permissions);
            } else {
                // Example: asked for permissions A and B with only B refused, doAfterDenied
                // receives just B.
                listener.doAfterDenied(denied.toArray(new String[0]));
            }
        }
    }
}
