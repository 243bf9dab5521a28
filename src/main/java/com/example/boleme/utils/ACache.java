/*
 * Stores strings, JSON objects and Serializable values on disk through one shared instance per
 * folder. Every put ends in write, which puts an expiry long in front of the bytes, and every get
 * starts with read, which checks that long and strips it. JSON goes through the string path and
 * objects through Java serialization. The typed getters decode what read returns and give null for
 * a missing key, an expired entry or a decode failure. read, write and remove lock the instance,
 * so they don't interleave on one instance.
 */
package com.example.boleme.utils;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

/**
 * 磁盘缓存：每个key一个文件，存在应用缓存目录下的 cacheName 文件夹里。
 * 文件内容为 8 字节的过期时间(毫秒时间戳，0 表示不过期) + 数据；过期的数据在读取时删除。
 */
public class ACache {

    private static final String DEFAULT_CACHE_NAME = "ACache";
    private static final long NEVER_EXPIRE = 0;
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * Keyed by absolute folder path, so get() with the same name returns the same instance and its
     * synchronized methods share one lock.
     */
    private static final Map<String, ACache> sInstances = new HashMap<>();

    private final File mCacheDir;

    private ACache(File cacheDir) {
        mCacheDir = cacheDir;
        if (!mCacheDir.exists()) {
            mCacheDir.mkdirs();
        }
    }

    public static ACache get(Context context) {
        return get(context, DEFAULT_CACHE_NAME);
    }

    public static ACache get(Context context, String cacheName) {
        File dir = new File(context.getCacheDir(), cacheName);
        // The lock covers the lookup and the put, so two threads can't create two instances for
        // one folder.
        synchronized (sInstances) {
            String path = dir.getAbsolutePath();
            ACache cache = sInstances.get(path);
            if (cache == null) {
                cache = new ACache(dir);
                sInstances.put(path, cache);
            }
            return cache;
        }
    }

    // ---------------- String ----------------

    public void put(String key, String value) {
        // Plain strings, and JSON stored through this method, never expire; only the Serializable
        // overload with saveTime sets an expiry.
        write(key, value.getBytes(UTF_8), NEVER_EXPIRE);
    }

    public String getAsString(String key) {
        byte[] data = read(key);
        return data == null ? null : new String(data, UTF_8);
    }

    // ---------------- JSONObject ----------------

    public void put(String key, JSONObject value) {
        put(key, value.toString());
    }

    public JSONObject getAsJSONObject(String key) {
        String json = getAsString(key);
        if (json == null) {
            return null;
        }
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    // ---------------- Serializable ----------------

    public void put(String key, Serializable value) {
        writeObject(key, value, NEVER_EXPIRE);
    }

    /**
     * @param saveTime 保存时长，单位秒
     */
    public void put(String key, Serializable value, int saveTime) {
        // Example: saveTime 60 stores now plus 60000 ms. The 1000L makes the product a long, so
        // large second counts don't overflow int.
        writeObject(key, value, System.currentTimeMillis() + saveTime * 1000L);
    }

    /**
     * 读取对象，没有、已过期或读取失败时返回null
     */
    public Object getAsObject(String key) {
        byte[] data = read(key);
        if (data == null) {
            return null;
        }
        ObjectInputStream ois = null;
        try {
            ois = new ObjectInputStream(new ByteArrayInputStream(data));
            return ois.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            close(ois);
        }
    }

    // ---------------- remove ----------------

    public synchronized boolean remove(String key) {
        File file = fileOf(key);
        // Returns true when no file is left afterwards, so a key that was never stored counts as
        // removed.
        return !file.exists() || file.delete();
    }

    // ---------------- 文件读写 ----------------

    private void writeObject(String key, Serializable value, long expireAt) {
        // Serializes into memory first, so a serialization failure never reaches write and leaves
        // any existing file for the key untouched.
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        ObjectOutputStream oos = null;
        try {
            oos = new ObjectOutputStream(bos);
            oos.writeObject(value);
            oos.flush();
            write(key, bos.toByteArray(), expireAt);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            close(oos);
        }
    }

    private synchronized void write(String key, byte[] data, long expireAt) {
        // Recreates the folder in case it no longer exists after the constructor made it.
        if (!mCacheDir.exists()) {
            mCacheDir.mkdirs();
        }
        DataOutputStream out = null;
        try {
            // FileOutputStream truncates any earlier file for the key, so a put replaces both the
            // value and its expiry.
            out = new DataOutputStream(new FileOutputStream(fileOf(key)));
            out.writeLong(expireAt);
            out.write(data);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            close(out);
        }
    }

    private synchronized byte[] read(String key) {
        File file = fileOf(key);
        if (!file.exists()) {
            return null;
        }
        DataInputStream in = null;
        boolean expired = false;
        try {
            in = new DataInputStream(new FileInputStream(file));
            long expireAt = in.readLong();
            // Example: an entry with expireAt 1000 read at time 1001 counts as expired, while 0
            // skips the check.
            if (expireAt != NEVER_EXPIRE && System.currentTimeMillis() > expireAt) {
                expired = true;
                return null;
            }
            // The payload length is the file size minus the 8-byte expiry long that write puts
            // first.
            byte[] data = new byte[(int) file.length() - 8];
            in.readFully(data);
            return data;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            close(in);
            // Deleting in finally, after close, removes an expired file only once its stream is
            // closed.
            if (expired) {
                file.delete();
            }
        }
    }

    private File fileOf(String key) {
        // The file name is the key's hashCode in decimal, so keys of any characters map to a name
        // of digits and an optional minus sign.
        return new File(mCacheDir, String.valueOf(key.hashCode()));
    }

    private static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
