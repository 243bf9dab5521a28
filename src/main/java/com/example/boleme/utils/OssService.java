/*
 * Singleton that uploads local images. upload compresses the paths with Luban on the io scheduler,
 * then on the main thread packs each file as a multipart "file" form part and posts the parts
 * through the Retrofit ApiService. The returned URLs are paired by index with the original paths
 * into ImagesListBean items, collected in the shared mImgResult list, passed to the listener and
 * then cleared. The class also keeps a lazily built, custom-signed OSS client, a main-looper
 * Handler that the progress and completion helpers post messages to, and a cancel hook for a held
 * OSS task.
 */
package com.example.boleme.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSCustomSignerCredentialProvider;
import com.alibaba.sdk.android.oss.common.utils.OSSUtils;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.example.boleme.constant.Constant;
import com.example.boleme.model.customer.ImagesListBean;
import com.example.boleme.model.customer.UpLoadResponse;
import com.example.boleme.rx.ApiService;
import com.example.boleme.rx.ApiSubscriber;
import com.example.boleme.rx.DefaultTransformer;
import com.example.boleme.rx.RetrofitUtils;
import com.luck.picture.lib.compress.Luban;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.ResourceSubscriber;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * @des:阿里云oss上传服务
 */

public class OssService {

    private final String bucketName = Constant.bucketName;
    /**
     * Shared by every call on the singleton: a successful response fills it, and it is emptied
     * right after onSuccess is delivered.
     */
    private List<ImagesListBean> mImgResult=new ArrayList<>();
    private int mIndex;
    private static OssService mInstance;
    private OSS mOSS;
    private OSSAsyncTask mTask;

    //============阿里token
    private final String AK = Constant.accessKeyId;
    private final String SK = Constant.secretKeyId;

    private static final int UPLOAD_OK = 3; //上传完成
    private static final int UPLOAD_FAIL = 4; //上传失败
    private static final int UPDATE_PROGRESS = 5; //更新上传进度


    /**
     * Double-checked creation: the unsynchronised check skips locking once the instance exists,
     * and the inner check stops two threads that both passed the first check from each creating an
     * instance.
     */
    public static OssService getInstance() {
        if (null == mInstance) {
            synchronized (OssService.class) {
                if (null == mInstance) {
                    mInstance = new OssService();
                }
            }
        }
        return mInstance;
    }

    private OssService() {

    }

    /**
     * Bound to the main looper, so messages from uploadComplete, uploadFail and updateProgress
     * reach handleMessage on the UI thread, whatever thread posts them.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                default:
                    break;
            }
        }
    };

    private OSSCredentialProvider newCustomSignerCredentialProvider() {
        // Signs each request string locally with the key pair taken from Constant, through
        // OSSUtils.sign.
        OSSCredentialProvider credentialProvider = new OSSCustomSignerCredentialProvider() {
            @Override
            public String signContent(String content) {
                return OSSUtils.sign(AK, SK, content);
            }
        };
        return credentialProvider;
    }

    /**
     * Builds the client on the first call and reuses it afterwards; the context is only used on
     * that first call.
     */
    private OSS getOSS(Context context) {
        if (mOSS == null) {
            OSSCredentialProvider ossCredentialProvider = newCustomSignerCredentialProvider();
            ClientConfiguration conf = new ClientConfiguration();
            conf.setConnectionTimeout(15000);//设置全局网络连接超时时间
            conf.setSocketTimeout(15000);//设置全局socket超时时间
            conf.setMaxConcurrentRequest(5);//设置最大并发请求数
            conf.setMaxErrorRetry(2);//设置失败请求重试次数

            // The endpoint is fixed here, and formAliPath builds URLs on the same region host, so
            // changing the region means changing both.
            mOSS = new OSSClient(context, "https://oss-cn-hangzhou.aliyuncs.com/", ossCredentialProvider, conf);
        }
        return mOSS;
    }


    @SuppressLint("CheckResult")
    public void upload(Context context, int id, List<String> filePathList, final OnUploadListener onUploadListener) {
        // A new builder is made per call and captured by the subscriber below; every compressed
        // file is added to it before build is called.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);

        // 先在io线程压缩图片，再以表单方式上传
        Flowable.just(filePathList)
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .map(new io.reactivex.functions.Function<List<String>, List<File>>() {
                    @Override
                    public List<File> apply(List<String> list) throws Exception {
                        // get compresses synchronously on this io thread and returns the resulting
                        // files.
                        return Luban.with(context)
                                .load(filePathList)
                                .get();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResourceSubscriber<List<File>>() {
                    @Override
                    public void onNext(List<File> result) {
                        for (File file : result) {
                            // Every file goes under the same field name "file", so the request
                            // carries them as repeated parts in the order of the compressed list.
                            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                            builder.addFormDataPart(
                                    "file",
                                    file.getName(),
                                    requestFile);
                        }
                        // build().parts() pulls out the individual form parts, which upLoadFiles
                        // takes as a list rather than as one body.
                        List<MultipartBody.Part> list = builder.build().parts();
                        // The request is subscribed on io and observed on the main thread, and
                        // DefaultTransformer is applied before the ApiSubscriber handles the
                        // response.
                        new RetrofitUtils("https://crm-gateway.example/zuul/crm/api/")
                                .createService(ApiService.class)
                                .upLoadFiles(list)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .compose(DefaultTransformer.<UpLoadResponse>transform())
                                .subscribeWith(new ApiSubscriber<UpLoadResponse>() {
                                    @Override
                                    public void onNext(UpLoadResponse result) {
                                        // URLs are matched to filePathList by position: the i-th
                                        // URL gets the i-th original path as its local path and
                                        // that path's last segment as its name, so
                                        // /sdcard/DCIM/a.jpg gives a.jpg.
                                        List<String> file_url = result.getUrl();
                                        for (int i = 0; i < file_url.size(); i++) {
                                            ImagesListBean bean = new ImagesListBean(file_url.get(i),getImageName(filePathList.get(i)));
                                            bean.setLocalPath(filePathList.get(i));
                                            mImgResult.add(bean);
                                        }
                                        // The list is cleared as soon as onSuccess returns, so a
                                        // listener that needs the beans later must copy them
                                        // instead of keeping the reference.
                                        if (onUploadListener != null) {
                                            onUploadListener.onSuccess(filePathList, mImgResult);
                                            mImgResult.clear();
                                        }
                                    }

                                    @Override
                                    protected void onError(String errorCode, String errorMsg) {
                                        if (onUploadListener != null) {
                                            onUploadListener.onFailure(errorCode);
                                        }
                                    }

                                });
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (onUploadListener != null) {
                            onUploadListener.onFailure(t.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                });

    }

    /**
     * Decodes at half width and half height through inSampleSize 2, so a 4000x3000 photo becomes
     * 2000x1500, a quarter of the pixels. A missing file, an I/O error, an OutOfMemoryError or any
     * other Throwable is caught, and the method returns null.
     */
    private Bitmap compressPixel(String path) {
        Bitmap bm = null;
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inSampleSize = 2; // 初始化为两倍压缩
        opts.inJustDecodeBounds = false; //设为true只读取原始图片大小，避免分配内存，为false是真实读取
        opts.inTempStorage = new byte[16 * 1024]; //存储器

        try {
            try {
                bm = BitmapFactory.decodeFile(path, opts);
                // decodeFile returns null rather than throwing when it cannot decode, so a second
                // attempt is made from a FileInputStream.
                if (bm == null) {
                    InputStream is = new FileInputStream(path);
                    bm = BitmapFactory.decodeStream(is, null, opts);
                    is.close();
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace(); //记录日志
        } catch (Throwable t) {
        }
        return bm;
    }

    /**
     * Builds the object URL from the request's bucket name and object key, on the same region host
     * as the client endpoint.
     */
    private String formAliPath(PutObjectRequest put) {
        String formatPath = "https://" + put.getBucketName() + ".oss-cn-hangzhou.aliyuncs.com/" + put.getObjectKey();
        return formatPath;
    }

    /**
     * Returns the text after the last '/', so /sdcard/DCIM/a.jpg gives a.jpg; a path without '/'
     * is returned whole.
     */
    private String getImageName(String path) {
        String[] info = path.split("/");
        String imgName = info[info.length - 1];
        return imgName;
    }

    /**
     * Builds a key under crm/ from the current year, then Calendar.MONTH (zero-based) with a
     * literal "1" appended, then the day of month and the file name.
     */
    private String getObjKey(String path) {
        Calendar ca = Calendar.getInstance();
        int year = ca.get(Calendar.YEAR);        //年份数值
        int month = ca.get(Calendar.MONTH);      //月份
        int day = ca.get(Calendar.DATE);
        String key = "crm/" + year + "/" + month + "1/" + day + "/" + getImageName(path);
        return key;
    }

    /**
     * Posts the list as the message object with what set to UPLOAD_OK.
     */
    private void uploadComplete(List<ImagesListBean> imgList) {
        Message msg = mHandler.obtainMessage(UPLOAD_OK, imgList);
        msg.sendToTarget();
    }

    private void uploadFail(String msg) {
        Message message = mHandler.obtainMessage(UPLOAD_FAIL, msg);
        message.sendToTarget();
    }


    /**
     * Clamps the value to 0..100 before posting, so 150 is sent as 100 and -5 as 0. The clamped
     * value is carried in both obj and arg1.
     */
    public void updateProgress(int percent) {
        if (percent > 100) {
            percent = 100;
        } else if (percent < 0) {
            percent = 0;
        }
        Message msg = mHandler.obtainMessage(UPDATE_PROGRESS, percent);
        msg.arg1 = percent;
        msg.sendToTarget();
    }

    /**
     * Cancels the held OSS task if there is one; with no task held, this does nothing.
     */
    public void cancelUpload() {
        if (mTask != null) {
            mTask.cancel();
        }

    }

    /**
     * onSuccess receives the original path list and the beans built from the response, and
     * onFailure receives an error code or an exception message.
     */
    public interface OnUploadListener {
        void onSuccess(List<String> fileName, List<ImagesListBean> result);

        void onFailure(String mag);

        void onProgress(int index, int progress);
    }
}
