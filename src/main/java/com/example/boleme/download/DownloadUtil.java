/*
 * Downloads a file over HTTP and writes it to a given directory and name, reporting start,
 * progress, success and errors to a FileCallback. Retrofit enqueues the request; the response is
 * moved to an RxJava IO thread, where the body is streamed to disk, and the boolean result is
 * observed on the Android main thread. Callbacks fired during the copy are posted through the
 * static Handler. cancel() sets a flag that the copy loop checks, and also cancels the underlying
 * call; download() clears the flag again, so one instance is meant to run one download at a time.
 */
package com.example.boleme.download;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.support.annotation.NonNull;

import com.example.boleme.rx.HomeApiService;
import com.example.boleme.rx.RetrofitUtils;
import com.example.utils.StringUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * 下载工具类
 *
 */

public class DownloadUtil {
    /**
     * Last formatted speed text, kept between progress posts so that updates inside the one-second
     * window repeat the previous value.
     */
    private String dataSpeed = "0";
    /**
     * Time and byte count at the last speed sample. They are written by the IO thread before the
     * loop and by the posted runnables afterwards.
     */
    private long mOldProgressTime;
    private long mOldProgress;
    /**
     * Created when the class loads, so it is bound to the Looper of the thread that first loads
     * DownloadUtil. Every callback that is posted from the IO thread runs there.
     */
    private static Handler mdeliver = new Handler();
    public static Handler getMdeliver() {
        return mdeliver;
    }
    /**
     * Call of the current download, kept so that cancel() can abort it.
     */
    private Call<ResponseBody> mCall;
    private boolean isCancel = false;

    /**获取rx框架下的Retrofit类*/
    private Retrofit retrofit;

    /**
     * Every phase of the connection times out after 5 seconds. A stalled read therefore surfaces
     * as an IOException inside the copy loop.
     */
    private final OkHttpClient client = new OkHttpClient().newBuilder()
            .connectTimeout(5000L, TimeUnit.MILLISECONDS)
            .writeTimeout(5000L, TimeUnit.MILLISECONDS)
            .readTimeout(5000L, TimeUnit.MILLISECONDS)
            .addInterceptor(RetrofitUtils.SETTING)
            .build();

    /**
     * Builds a new Retrofit on each call and enqueues the request for url. On response, the body
     * goes to destFileDir/destFileName. onSuccess receives the file only when the whole stream was
     * written without cancel or I/O error. Otherwise the file is deleted, and onError is reported
     * if that deletion succeeds.
     */
    @SuppressLint("CheckResult")
    public void download(final String url, final String destFileDir, final String destFileName, @NonNull final FileCallback callback) {
        retrofit = new Retrofit.Builder()
                // 设置OKHttp
                .client(client)
                // 设置使用Rxjava
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                // 设置服务地址
                .baseUrl("http://gateway.example/crm/api/")
                .build();

        HomeApiService downloadService = retrofit.create(HomeApiService.class);
        // Cleared before the call starts, so that a cancel() or a finished earlier download does
        // not stop this one at its first read.
        isCancel = false;
        mCall = downloadService.downloadFile(url);
        mCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {

                // Hands the response to the IO scheduler, so that reading and writing the body
                // stays off the thread that delivered the callback.
                Observable.just(response)
                        .observeOn(Schedulers.io())
                        .map(new Function<Response<ResponseBody>, Boolean>() {
                            @Override
                            public Boolean apply(Response<ResponseBody> responseBodyResponse) throws Exception {
                                byte[] buf = new byte[2048];
                                int len;
                                InputStream is = null;
                                FileOutputStream fos = null;
                                is = responseBodyResponse.body().byteStream();
                                // OkHttp returns -1 for an unknown length. In that case the done
                                // flag passed to onProgress never becomes true.
                                final long total = responseBodyResponse.body().contentLength();
                                long sum = 0L;
                                File dir = new File(destFileDir);
                                if (!dir.exists()) {
                                    // The result of mkdirs is ignored. If the directory still
                                    // cannot be used, FileOutputStream throws
                                    // FileNotFoundException below.
                                    dir.mkdirs();
                                }
                                File file = new File(dir, destFileName);
                                try {
                                    getMdeliver().post(new Runnable() {
                                        @Override
                                        public void run() {
                                            callback.onStart();
                                        }
                                    });
                                    // Opening the stream truncates any existing file of the same
                                    // name.
                                    fos = new FileOutputStream(file);
                                    mOldProgressTime = System.currentTimeMillis();
                                    // isCancel is checked before every read. It is reset when a
                                    // new download starts.
                                    while (!isCancel && (len = is.read(buf)) != -1) {
                                        sum += len;
                                        fos.write(buf, 0, len);
                                        final long finalSum = sum;
                                        // Posts one progress update per 2048-byte read. The copy
                                        // of sum is final, so each runnable reports the count at
                                        // its own read.
                                        getMdeliver().post(new Runnable() {
                                            @Override
                                            public void run() {
                                                // Speed is resampled only when more than 1000 ms
                                                // have passed, which also keeps the divisor nyears
                                                // above zero. For example, 1,500,000 bytes over 1500
                                                // ms gives 1,500,000 * 1000 / 1500 = 1,000,000 bytes
                                                // per second, which is passed to
                                                // StringUtils.getDataSize.
                                                if (System.currentTimeMillis() - mOldProgressTime > 1000) {
                                                    long mRatio = finalSum - mOldProgress;
                                                    long currentDate = System.currentTimeMillis();
                                                    long nyears = (currentDate - mOldProgressTime);
                                                    long speed = (mRatio * 1000L / nyears);
                                                    dataSpeed = StringUtils.getDataSize(speed);
                                                    if (dataSpeed.equals("error")){
                                                        dataSpeed = "-/-";
                                                    }else{
                                                        dataSpeed = dataSpeed +"/s";
                                                    }
                                                    mOldProgressTime = System.currentTimeMillis();
                                                    mOldProgress = finalSum;
                                                }
                                                callback.onProgress(total, finalSum, total == finalSum, dataSpeed);
                                            }
                                        });
                                    }
                                    fos.flush();
                                    // Returns false when a cancel breaks the loop, so a partial
                                    // file is not passed to onSuccess.
                                    return !isCancel;
                                } catch (FileNotFoundException e) {
                                    // This path posts onError and then falls through the finally
                                    // block to return false. The subscriber then tries to delete
                                    // the file, and it reports a second error only if the delete
                                    // succeeds.
                                    e.printStackTrace();
                                    getMdeliver().post(new Runnable() {
                                        @Override
                                        public void run() {
                                            callback.onError(e);
                                        }
                                    });
                                } catch (IOException e) {
                                    // A read or write failure reports nothing here. The false
                                    // result makes the subscriber delete the partial file.
                                    e.printStackTrace();
                                    return false;
                                } finally {
                                    if (is != null) {
                                        try {
                                            is.close();
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                            getMdeliver().post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    callback.onError(e);
                                                }
                                            });
                                            return false;
                                        }
                                    }
                                    if (fos != null) {
                                        try {
                                            fos.close();
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                            getMdeliver().post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    callback.onError(e);
                                                }
                                            });
                                            return false;
                                        }
                                    }
                                }
                                return false;
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                // Rebuilds the same path that was used for writing, so that
                                // success and cleanup refer to the written file.
                                File file = new File(destFileDir, destFileName);
                                if (aBoolean) {
                                    callback.onSuccess(file);
                                    // After success, this sets isCancel and cancels the call that
                                    // has already finished. The next download() clears the flag.
                                    cancel(); //取消请求
                                } else {
                                    //删除文件
                                    if (file.delete()) {
                                        cancel(); //取消请求
                                        callback.onError(new Throwable("下载失败，删除临时文件成功!"));
                                    }
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // Receives exceptions thrown in the map step, such as the null
                                // body of an HTTP error response.
                                callback.onError(throwable);
                            }
                        });
            }

            @Override
            public void onFailure(Call<ResponseBody> call, final Throwable t) {
                getMdeliver().post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(t);
                    }
                });
            }
        });
    }


    /**
     * Can be called from any thread. The copy loop sees the flag before its next read and then
     * returns false, which deletes the partial file. The call is cancelled only once it has been
     * executed.
     */
    public void cancel(){
        isCancel = true;
        if (mCall != null && mCall.isExecuted()) {
            mCall.cancel();
        }
    }
}
