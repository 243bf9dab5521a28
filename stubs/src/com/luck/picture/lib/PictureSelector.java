// Stand-in for PictureSelector 2.x (not served): opens the system image picker for a result and
// turns the result Intent into LocalMedia file paths (copying content Uris into the cache dir and
// compressing them with Luban when the pick asked for compress(true)).
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;

import com.luck.picture.lib.compress.Luban;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PictureSelector {

    /** The last pick's options, read back by obtainMultipleResult. */
    private static Context sContext;
    private static int sMaxSelectNum;
    private static boolean sCompress;

    private final Activity mActivity;
    private final Fragment mFragment;

    private PictureSelector(Activity activity, Fragment fragment) {
        mActivity = activity;
        mFragment = fragment;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity, null);
    }

    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector(fragment.getActivity(), fragment);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(this, mimeType);
    }

    void startForResult(Intent intent, int requestCode, int maxSelectNum, boolean compress) {
        sContext = mActivity.getApplicationContext();
        sMaxSelectNum = maxSelectNum;
        sCompress = compress;
        if (mFragment != null) {
            mFragment.startActivityForResult(intent, requestCode);
        } else {
            mActivity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * The picked files: the String ArrayList extra PictureConfig.EXTRA_RESULT_SELECTION when
     * present, else the Intent's clip data Uris, else its data Uri; at most maxSelectNum of them.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (data == null) {
            return result;
        }
        List<String> paths = new ArrayList<>();
        // Reads a list of path strings, while PictureSelector stores the picked LocalMedia list as
        // a Serializable under this key and hands that list back.
        ArrayList<String> extra = data.getStringArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION);
        if (extra != null) {
            paths.addAll(extra);
        } else if (data.getClipData() != null) {
            ClipData clipData = data.getClipData();
            for (int i = 0; i < clipData.getItemCount(); i++) {
                paths.add(toPath(clipData.getItemAt(i).getUri()));
            }
        } else if (data.getData() != null) {
            paths.add(toPath(data.getData()));
        }
        if (sMaxSelectNum > 0 && paths.size() > sMaxSelectNum) {
            paths = paths.subList(0, sMaxSelectNum);
        }
        for (String path : paths) {
            LocalMedia media = new LocalMedia(path);
            // Compression runs here, on the calling thread, each time results are read, whereas
            // PictureSelector has already compressed the files before the result comes back.
            if (sCompress && sContext != null) {
                try {
                    File file = Luban.with(sContext).load(Collections.singletonList(path)).get().get(0);
                    media.setCompressPath(file.getPath());
                    media.setCompressed(true);
                } catch (IOException e) {
                    media.setCompressed(false);
                }
            }
            result.add(media);
        }
        return result;
    }

    /** A file Uri's path; a content Uri is copied into the cache dir first. */
    private static String toPath(Uri uri) {
        if (uri.getScheme() == null || ContentResolver.SCHEME_FILE.equals(uri.getScheme()) || sContext == null) {
            return uri.getPath();
        }
        try {
            File dir = new File(sContext.getCacheDir(), "picture_selector");
            if (!dir.isDirectory() && !dir.mkdirs()) {
                return uri.getPath();
            }
            File file = File.createTempFile("picked_", ".jpg", dir);
            InputStream in = sContext.getContentResolver().openInputStream(uri);
            if (in == null) {
                return uri.getPath();
            }
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } finally {
                in.close();
                out.close();
            }
            return file.getPath();
        } catch (IOException e) {
            return uri.getPath();
        }
    }
}
