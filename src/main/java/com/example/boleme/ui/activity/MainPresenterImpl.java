package com.example.boleme.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.provider.Settings;

import com.example.boleme.base.BasePresenter;
import com.example.boleme.base.BoLeMeApp;
import com.example.boleme.model.customer.CrmLoginResult;
import com.example.boleme.model.home.DinDinModel;
import com.example.boleme.model.request.CrmLogin;
import com.example.boleme.rx.ApiService;
import com.example.boleme.rx.ApiSubscriber;
import com.example.boleme.rx.DefaultTransformer;
import com.example.boleme.rx.RetrofitUtils;
import com.example.utils.PreferencesUtils;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

/**
 * Presenter for the main screen: logs in to the CRM on every resume and keeps the signed-in
 * user's roles and permissions, which gate the customer tab and the quick actions, up to date.
 */
public class MainPresenterImpl extends BasePresenter<MainContract.MainView> implements MainContract.MainPresenter {

    public MainPresenterImpl(MainContract.MainView mainView) {
        super(mainView);
    }

    /**
     * 申请定位、设备信息权限
     */
    @SuppressLint("CheckResult")
    @Override
    public void getPermission(Activity activity) {
        RxPermissions rxPermissions = new RxPermissions(activity);
        rxPermissions.requestEach(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_PHONE_STATE)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (!permission.granted && !permission.shouldShowRequestPermissionRationale) {
                            mView.showToast("权限被拒绝，请在设置里面开启相应权限，若无相应权限会影响使用");
                        }
                    }
                });
    }

    /**
     * 登录CRM，刷新当前用户的角色和权限
     */
    @SuppressLint("CheckResult")
    public void loginCrm(Activity activity) {
        CrmLogin crmLogin = new CrmLogin();
        crmLogin.setLoginAddress(PreferencesUtils.getString(activity, "locationCity", ""));
        crmLogin.setIp(getIp());
        crmLogin.setLoginMechine(Build.MODEL);
        crmLogin.setMechineCode(Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID));
        new RetrofitUtils("http://gateway.example/crm/api/").createService(ApiService.class)
                .login(crmLogin)
                .compose(mView.bindToLife())
                .compose(DefaultTransformer.transform())
                .subscribeWith(new ApiSubscriber<CrmLoginResult>() {
                    @Override
                    public void onNext(CrmLoginResult result) {
                        DinDinModel user = BoLeMeApp.getUser_2();
                        if (user != null) {
                            user.setRole(result.getRole());
                            user.setPermission(result.getPermission());
                        }
                        PreferencesUtils.putString(BoLeMeApp.AppContext, "childCompany", result.getChildCompany());
                        PreferencesUtils.putString(BoLeMeApp.AppContext, "preCustomer", result.getPreCustomer());
                    }

                    @Override
                    protected void onError(String errorCode, String errorMsg) {
                        mView.onError(errorCode, errorMsg);
                    }
                });
    }

    /**
     * 本机IPv4地址，取不到时为空串
     */
    private String getIp() {
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            while (interfaces != null && interfaces.hasMoreElements()) {
                Enumeration<InetAddress> addresses = interfaces.nextElement().getInetAddresses();
                while (addresses.hasMoreElements()) {
                    InetAddress address = addresses.nextElement();
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return "";
    }
}
