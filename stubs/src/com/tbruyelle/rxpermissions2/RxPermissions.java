// Stand-in for RxPermissions 0.9.x (not served): asks the Activity for runtime permissions through
// a headless fragment and emits one Permission per name (requestEach), or one for all names
// (requestEachCombined), on an RxJava 2 Observable.
// The Activity must be a FragmentActivity (the app's activities are AppCompatActivity).
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.subjects.PublishSubject;

public class RxPermissions {

    private static final String TAG = "RxPermissions";

    private final Activity mActivity;
    private RxPermissionsFragment mRxPermissionsFragment;

    public RxPermissions(Activity activity) {
        mActivity = activity;
    }

    /**
     * On subscription, emits granted permissions at once and asks the system for the others,
     * emitting their answers when they come back, in the order given.
     */
    public Observable<Permission> requestEach(final String... permissions) {
        // An empty list completes at once with nothing emitted, whereas the library throws
        // IllegalArgumentException.
        return Observable.defer(new Callable<ObservableSource<Permission>>() {
            @Override
            public ObservableSource<Permission> call() {
                return requestImplementation(permissions);
            }
        });
    }

    /**
     * As requestEach, but emits a single Permission once all answers are in: granted only if every
     * permission is, and showing the rationale if any of them does.
     */
    public Observable<Permission> requestEachCombined(final String... permissions) {
        return requestEach(permissions).buffer(permissions.length).map(new Function<List<Permission>, Permission>() {
            @Override
            public Permission apply(List<Permission> answers) {
                StringBuilder names = new StringBuilder();
                boolean granted = true;
                boolean rationale = false;
                for (Permission permission : answers) {
                    names.append(names.length() == 0 ? "" : ", ").append(permission.name);
                    granted &= permission.granted;
                    rationale |= permission.shouldShowRequestPermissionRationale;
                }
                return new Permission(names.toString(), granted, rationale);
            }
        });
    }

    private Observable<Permission> requestImplementation(String... permissions) {
        List<Observable<Permission>> list = new ArrayList<>(permissions.length);
        List<String> unrequestedPermissions = new ArrayList<>();
        RxPermissionsFragment fragment = null;
        for (String permission : permissions) {
            // A permission revoked by policy is still asked for here, whereas the library emits it
            // as denied without asking.
            if (ContextCompat.checkSelfPermission(mActivity, permission) == PackageManager.PERMISSION_GRANTED) {
                list.add(Observable.just(new Permission(permission, true, false)));
                continue;
            }
            if (fragment == null) {
                fragment = getRxPermissionsFragment();
            }
            PublishSubject<Permission> subject = fragment.getSubjectByPermission(permission);
            if (subject == null) {
                unrequestedPermissions.add(permission);
                subject = PublishSubject.create();
                fragment.setSubjectForPermission(permission, subject);
            }
            list.add(subject);
        }
        if (!unrequestedPermissions.isEmpty()) {
            fragment.requestPermissions(unrequestedPermissions.toArray(new String[0]));
        }
        return Observable.concat(Observable.fromIterable(list));
    }

    /**
     * The headless fragment, added with a plain commit: callers may run inside a fragment
     * transaction (a fragment's onViewCreated), where an immediate commit is not allowed.
     */
    private RxPermissionsFragment getRxPermissionsFragment() {
        if (mRxPermissionsFragment == null) {
            FragmentManager fragmentManager = ((FragmentActivity) mActivity).getSupportFragmentManager();
            mRxPermissionsFragment = (RxPermissionsFragment) fragmentManager.findFragmentByTag(TAG);
            if (mRxPermissionsFragment == null) {
                mRxPermissionsFragment = new RxPermissionsFragment();
                // The library runs executePendingTransactions after this commit; here the fragment
                // attaches later and holds requests until then.
                fragmentManager.beginTransaction().add(mRxPermissionsFragment, TAG).commitAllowingStateLoss();
            }
        }
        return mRxPermissionsFragment;
    }
}
