/*
 * Runs one form-encoded POST per request object. start calls onStart on the calling thread and
 * starts a worker thread that runs run. run builds sorted parameters and uses a fresh cached
 * response if one exists; otherwise it posts to the URL taken from the host manifest. The subclass
 * then turns the JSON into a NetResult. That result, or errorResult on any exception, is posted to
 * the main looper, where deliver passes it to the listener unless mCancel is set.
 */
package com.garnorio.ccpay.net;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.garnorio.ccpay.util.AppUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

/**
 * 网络请求基类：在后台线程POST参数到服务器，解析返回的JSON，再回到主线程通知NetListener。
 * 服务器地址读取宿主应用manifest中的meta-data "ccpay_api_url"
 */
public abstract class BaseRequest implements Runnable {

    /**
     * 请求失败或返回数据无法解析时的结果
     */
    protected static final NetResult errorResult = new NetResult(Integer.valueOf(-1), "网络不给力,请稍后重试~");

    /**
     * 缓存默认时长：1小时
     */
    private static final long DEFAULT_CACHE_DURATION = 3600000L;

    protected Context mContext;
    /**
     * 接口名，服务器返回的数据也以它为key
     */
    protected String apiName;
    /**
     * 置为true后不再通知listener
     */
    public volatile boolean mCancel;
    private NetListener listener;
    /**
     * Created in start; run posts through it outside its try block, so calling run without start
     * fails with a NullPointerException.
     */
    private Handler handler;

    public BaseRequest(Context context, NetListener listener) {
        this.mContext = context;
        this.listener = listener;
    }

    /**
     * 解析服务器返回的数据，返回NetResult
     */
    public abstract Object parseResponse(JSONObject json);

    /**
     * 设置请求参数
     */
    public abstract void putParams(TreeMap params);

    /**
     * Subclasses return true to have run read and write the response cache; a cache hit skips the
     * network entirely.
     */
    public boolean isCacheable() {
        return false;
    }

    /**
     * Subclasses may override this; run compares it with the current time minus the stored
     * timestamp.
     */
    protected long getCacheDuration() {
        return DEFAULT_CACHE_DURATION;
    }

    /**
     * 发起请求：onStart在调用线程(主线程)执行，网络请求在后台线程执行
     */
    public void start() {
        handler = new Handler(Looper.getMainLooper());
        // onStart runs synchronously on whatever thread calls start, before the worker begins.
        if (!mCancel && listener != null) {
            listener.onStart();
        }
        // Each call starts a new thread, so calling start twice sends the request twice.
        new Thread(this).start();
    }

    @Override
    public final void run() {
        SharedPreferences cache = null;
        String cacheKey = null;
        String response = null;
        boolean fromCache = false;
        NetResult result;
        // 参数构建(如宿主manifest缺少meta-data)出错也要通知listener，否则界面一直等待
        try {
            // A TreeMap keeps keys sorted, so equal parameters always encode to the same body, and
            // thus the same cache key, whatever order putParams adds them in.
            TreeMap params = new TreeMap();
            params.put("method", apiName);
            params.put("app_id", Integer.valueOf(AppUtils.getAppId(mContext)));
            // putParams runs after method and app_id are set, so a subclass that puts either key
            // replaces it.
            putParams(params);
            String body = encodeParams(params);
            cache = mContext.getSharedPreferences("ccpay_request_cache", Context.MODE_PRIVATE);
            // For example, apiName login with body app_id=5&method=login gives the key
            // login?app_id=5&method=login; its timestamp is stored under that key plus #time.
            cacheKey = apiName + "?" + body;
            // A missing timestamp reads as 0, so its age is the whole current time and the entry
            // counts as stale; a stale entry leaves response null.
            if (isCacheable() && System.currentTimeMillis()
                    - cache.getLong(cacheKey + "#time", 0L) < getCacheDuration()) {
                response = cache.getString(cacheKey, null);
            }
            // fromCache is false whenever no string was found, even if the timestamp was fresh, so
            // that case falls through to the network.
            fromCache = response != null;
            if (!fromCache) {
                response = post(body);
            }
            // A malformed body makes the JSONObject constructor throw, which lands in the catch;
            // the cast expects parseResponse to return a NetResult.
            result = (NetResult) parseResponse(new JSONObject(response));
        } catch (Exception e) {
            e.printStackTrace();
            // errorResult has code -1, so the caching step below is skipped and a still-null cache
            // is never touched.
            result = errorResult;
        }
        // Only a code-200 result fetched from the network is stored, so serving from the cache
        // never extends an entry's life.
        if (result.code == 200 && isCacheable() && !fromCache) {
            cache.edit().putString(cacheKey, response)
                    .putLong(cacheKey + "#time", System.currentTimeMillis()).commit();
        }
        final NetResult finalResult = result;
        // Delivery always happens on the main looper, for cache hits, network replies and failures
        // alike.
        handler.post(new Runnable() {
            @Override
            public void run() {
                deliver(finalResult);
            }
        });
    }

    private void deliver(NetResult result) {
        // Checked at delivery time, so setting mCancel at any point before this runnable executes
        // suppresses onSuccess, onFailure and onFinish.
        if (mCancel || listener == null) {
            return;
        }
        if (result.code == 200) {
            listener.onSuccess(result.data);
        } else {
            // For failures, data holds the message; for errorResult the listener receives code -1
            // and its text.
            listener.onFailure(result.code, String.valueOf(result.data));
        }
        // Called after the result callback, whichever outcome occurred.
        listener.onFinish();
    }

    private String encodeParams(TreeMap params) {
        StringBuilder sb = new StringBuilder();
        try {
            // Example: {app_id=5, method=login, name=a b} becomes app_id=5&method=login&name=a+b,
            // because URLEncoder turns spaces into plus signs. If encoding fails, the string built
            // so far is returned.
            for (Iterator it = params.entrySet().iterator(); it.hasNext();) {
                Map.Entry entry = (Map.Entry) it.next();
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(String.valueOf(entry.getKey()), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    private String post(String body) throws Exception {
        // Read on every call. A missing meta-data bundle or key throws, and run turns that into
        // errorResult.
        String apiUrl = mContext.getPackageManager().getApplicationInfo(mContext.getPackageName(),
                PackageManager.GET_META_DATA).metaData.getString("ccpay_api_url");
        HttpURLConnection conn = (HttpURLConnection) new URL(apiUrl).openConnection();
        try {
            // Connect and read each give up after 15 seconds; the resulting exception also ends in
            // errorResult.
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = conn.getOutputStream();
            out.write(body.getBytes("UTF-8"));
            out.close();
            // getInputStream throws for HTTP statuses of 400 and above, so such replies never
            // reach parseResponse.
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            // The whole body is collected before decoding, so a UTF-8 character split across two
            // 4096-byte chunks still decodes correctly.
            while ((len = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, len);
            }
            in.close();
            return bytes.toString("UTF-8");
        } finally {
            // Runs on success and failure alike.
            conn.disconnect();
        }
    }
}
