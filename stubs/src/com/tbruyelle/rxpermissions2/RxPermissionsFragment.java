// Stand-in for RxPermissions 0.9.x (not served): the headless fragment that asks the system for
// permissions and passes each answer to the subject waiting for that permission.
package com.tbruyelle.rxpermissions2;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.subjects.PublishSubject;

public class RxPermissionsFragment extends Fragment {

    private static final int PERMISSIONS_REQUEST_CODE = 42;

    private final Map<String, PublishSubject<Permission>> mSubjects = new HashMap<>();
    /** Requests made before the fragment got attached; sent from onAttach. */
    private final List<String[]> mPendingRequests = new ArrayList<>();

    public RxPermissionsFragment() {
        setRetainInstance(true);
    }

    /**
     * Holds the request while unattached, whereas the library's fragment is already attached and
     * passes it straight to requestPermissions.
     */
    void requestPermissions(@NonNull String[] permissions) {
        if (getHost() == null) {
            mPendingRequests.add(permissions);
        } else {
            requestPermissions(permissions, PERMISSIONS_REQUEST_CODE);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        for (String[] permissions : mPendingRequests) {
            requestPermissions(permissions, PERMISSIONS_REQUEST_CODE);
        }
        mPendingRequests.clear();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != PERMISSIONS_REQUEST_CODE) {
            return;
        }
        for (int i = 0; i < permissions.length; i++) {
            PublishSubject<Permission> subject = mSubjects.remove(permissions[i]);
            // A result with no waiting subject is skipped and the loop goes on, whereas the
            // library logs an error and stops there.
            if (subject == null) {
                continue;
            }
            boolean granted = i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED;
            subject.onNext(new Permission(permissions[i], granted,
                    shouldShowRequestPermissionRationale(permissions[i])));
            subject.onComplete();
        }
    }

    PublishSubject<Permission> getSubjectByPermission(@NonNull String permission) {
        return mSubjects.get(permission);
    }

    void setSubjectForPermission(@NonNull String permission, @NonNull PublishSubject<Permission> subject) {
        mSubjects.put(permission, subject);
    }
}
