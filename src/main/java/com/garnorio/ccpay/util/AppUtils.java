/*
 * Static helpers shared across the payment SDK's screens. They persist download progress, praise
 * records, the pay tn, network state and the floating-window position in SharedPreferences. They
 * also resolve resources and units, check connectivity, throttle toasts, validate input fields,
 * parse tagged text, read a trailer appended to an APK, verify RSA signatures and start the SDK's
 * activities. The only shared state is the three toast fields, which the synchronized toast
 * methods read and update together. Many helpers catch exceptions and return a fallback (0, null,
 * "" or false), so callers must test the returned value.
 */
package com.garnorio.ccpay.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.garnorio.ccpay.app.SystemMsgItemActivity;
import com.garnorio.ccpay.app.WebViewActivity;
import com.garnorio.ccpay.app.community.CommunitySubjectDetailActivity;
import com.garnorio.ccpay.app.community.CommunitySubjectFloorDetailActivity;
import com.garnorio.ccpay.app.user.MyGameCardActivity;
import com.garnorio.ccpay.app.user.MyRechargeCardActivity;
import com.garnorio.ccpay.app.user.MyWalletRechargeCCActivity;
import com.garnorio.ccpay.app.user.QQPayActivity;
import com.garnorio.ccpay.bean.DownloadInfo;
import com.garnorio.ccpay.helper.ClearClickListener;
import com.garnorio.ccpay.helper.ClearTextWatcher;
import com.garnorio.ccpay.helper.InputTextWatcher;
import com.garnorio.ccpay.helper.PasswordToggleListener;
import com.garnorio.ccpay.helper.PrefsHelper;
import com.garnorio.ccpay.helper.text.ActionTag;
import com.garnorio.ccpay.sdk.CCPaySdk;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.RSAPublicKeySpec;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 工具类
 */
@SuppressLint("NewApi")
public final class AppUtils {


    /**
     * The single Toast reused for every message, created lazily from the application context on
     * the first non-empty text.
     */
    private static Toast toast;
    /**
     * Time in milliseconds when the shared toast was last shown; compared against the 2000 ms
     * window in showToastWithDuration.
     */
    private static long lastToastTime; // 上次显示toast的时间
    /**
     * Text of the last shown toast. It is set in the same call that first creates the toast, so it
     * is non-null whenever toast is non-null.
     */
    private static String toastText; // 上一次显示的toast内容

    /**
     * Private constructor: the class only holds static helpers.
     */
    private AppUtils() {
    }

    /**
     * Reads back what saveDownloadInfo wrote to the "ccpay_download" file. An empty or missing
     * download_url means nothing is saved, and null is returned.
     */
    public static DownloadInfo loadDownloadInfo(Context context) {
        DownloadInfo downloadInfo;
        SharedPreferences preference = context.getSharedPreferences("ccpay_download", Context.MODE_PRIVATE);
        downloadInfo = new DownloadInfo();
        downloadInfo.downloadUrl = preference.getString("download_url", "");
        // The URL decides presence: saveDownloadInfo never writes a record without one, so an
        // empty value means no saved download.
        if(TextUtils.isEmpty(downloadInfo.downloadUrl)){
            downloadInfo = null;
        } else {
            downloadInfo.id = preference.getInt("id", 0);
            downloadInfo.iconUrl = preference.getString("icon_url", "");
            downloadInfo.packageName = preference.getString("package_name", "");
            downloadInfo.apkName = preference.getString("apk_name", "");
            downloadInfo.destinationPath = preference.getString("destination_path", "");
            // Byte counters default to 1 each when absent, not 0.
            downloadInfo.currentBytes = preference.getInt("current_bytes", 1);
            downloadInfo.totalBytes = preference.getInt("total_bytes", 1);
            downloadInfo.state = preference.getInt("state", 0);
            // Missing timestamps default to the current time at the moment of loading.
            downloadInfo.startTime = preference.getLong("start_time", System.currentTimeMillis());
            downloadInfo.completedTime = preference.getLong("completed_time", System.currentTimeMillis());
            downloadInfo.downloadFrom = preference.getString("download_from", "");
        }
        return downloadInfo;
    }

    /**
     * Writes every field of the record under the same keys loadDownloadInfo reads. A record with
     * an empty URL is not written, so it cannot replace a saved one.
     */
    public static void saveDownloadInfo(Context context, DownloadInfo downloadInfo) {
        SharedPreferences preference = context.getSharedPreferences("ccpay_download", Context.MODE_PRIVATE);
        if(!TextUtils.isEmpty(downloadInfo.downloadUrl)){
            SharedPreferences.Editor editor = preference.edit();
            editor.putInt("id", downloadInfo.id);
            editor.putString("download_url", downloadInfo.downloadUrl);
            editor.putString("icon_url", downloadInfo.iconUrl);
            editor.putString("package_name", downloadInfo.packageName);
            editor.putString("apk_name", downloadInfo.apkName);
            editor.putString("destination_path", downloadInfo.destinationPath);
            editor.putInt("current_bytes", downloadInfo.currentBytes);
            editor.putInt("total_bytes", downloadInfo.totalBytes);
            editor.putInt("state", downloadInfo.state);
            editor.putLong("start_time", downloadInfo.startTime);
            editor.putLong("completed_time", downloadInfo.completedTime);
            editor.putString("download_from", downloadInfo.downloadFrom);
            // commit() writes synchronously on the calling thread and returns only after the
            // preferences are stored.
            editor.commit();
        }
    }

    // 保存点赞记录
    public static void savePraiseState(Context context, String praiseId, String commentId) {
        // Marks a praise as done by storing 1 under "<praiseId>_<commentId>" in the
        // "community_praise" file. For example, ids "12" and "34" give the key "12_34".
        SharedPreferences preference = context.getSharedPreferences("community_praise", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preference.edit();
        editor.putInt(praiseId + "_" + commentId, 1);
        editor.commit();
    }

    // 根据评论id和主题id拼接key保存到点赞记录
    public static void savePraiseRecord(Context context, String commentId, String subjectId) {
        // Uses the same "community_praise" file and the same "<a>_<b>" key shape as
        // savePraiseState. A matching pair of arguments in either method therefore writes the same
        // key.
        SharedPreferences preferences = context.getSharedPreferences("community_praise", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(commentId + "_" + subjectId, 1);
        editor.commit();
    }

    // 保存支付的tn
    public static void savePayTn(Context context, String tn) {
        // Stores the tn through PrefsHelper under "pay_tn", not in the "ccpay_download" or
        // "community_praise" files.
        PrefsHelper prefsHelper = new PrefsHelper(context);
        prefsHelper.putString("pay_tn", tn);
    }

    /**
     * Opens the system installer on the APK at destinationPath through a file Uri. NEW_TASK lets a
     * non-Activity context start it, and any failure to start is silently ignored.
     */
    public static void installApk(Context context, String destinationPath) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(new File(destinationPath)), "application/vnd.android.package-archive");
            context.startActivity(intent);
        } catch (Exception e) {
        }
    }

    /**
     * 得到平台id
     *
     * @param context
     * @return
     */
    public static int getAppId(Context context) {
        // Reads the integer "app_id" from the application's manifest meta-data. It stays 0 when
        // the package lookup fails.
        int app_id = 0;
        try {
            app_id = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData.getInt("app_id");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return app_id;
    }

    /**
     * 得到开发者key
     *
     * @param context
     * @return
     */
    public static String getDeveloperKey(Context context) {
        // Reads the "developer_key" string from manifest meta-data. It stays "" when the package
        // lookup fails.
        String developer = "";
        try {
            developer = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA).metaData.getString("developer_key");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return developer;
    }

    /**
     * 获取当前音量
     *
     * @param context
     * @return
     */
    public static int getMusicVolume(Context context) {
        // Returns the current level of the music stream, on the device's own scale; getMaxVolume
        // gives the top of that scale.
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    public static int getMaxVolume(Context context, int streamType) {
        // Returns the highest volume index for the given stream type, such as
        // AudioManager.STREAM_MUSIC.
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return audioManager.getStreamMaxVolume(streamType);
    }

    /**
     * 通过反射读取drawable的mUseColor颜色值
     *
     * @param drawable
     * @return
     */
    public static int getDrawableColor(Drawable drawable) {
        // Default returned when reflection fails, for example when the drawable has no
        // ConstantState or its class lacks an mUseColor field.
        int color = 0xff519a83;
        try {
            // Reads a private int field from the drawable's ConstantState class, not from the
            // drawable itself, so it only works for drawables whose state declares that field.
            Field field = drawable.getConstantState().getClass()
                    .getDeclaredField("mUseColor");
            field.setAccessible(true);
            color = field.getInt(drawable.getConstantState());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return color;
    }

    /**
     * 格式化相对时间
     *
     * @param time
     * @return
     */
    public static String formatRelativeTime(long time) {
        // A negative diff, for a time in the future, is also under a minute and yields "刚刚".
        long diff = System.currentTimeMillis() - time;
        if (diff < 1000 * 60) {
            return "刚刚";
        } else if (diff < 1000 * 60 * 60) {
            diff = diff / (1000 * 60);
            return String.format("%d分钟前", diff);
        } else if (diff < 1000 * 60 * 60 * 24) {
            diff = diff / (1000 * 60 * 60);
            return String.format("%d小时前", diff);
        }
        // Anything a full day old or more shows only the date, in the device's default locale and
        // time zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return simpleDateFormat.format(new Date(time));
    }

    public static String formatCount(int count) {
        // Caps the displayed count: 999 stays "999", and 1000 or more becomes "999+".
        if (count > 999) {
            return "999+";
        }
        return count + "";
    }

    /**
     * 获取Cursor中的String字段
     *
     * @param cursor
     * @param fieldName
     * @return
     */
    public static String getCursorString(Cursor cursor, String fieldName) {
        // Returns null instead of throwing when reading fails, for example for a column name the
        // cursor does not have.
        String result = null;
        try {
            result = cursor
                    .getString(cursor.getColumnIndex(fieldName));
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Uses the same resource for the loading, empty-URI and failure placeholders. It caches in
     * memory and on disk, decodes to RGB_565 and scales exactly to the view.
     */
    public static DisplayImageOptions buildDisplayOptions(int resid) {
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(resid)
                .showImageForEmptyUri(resid)
                .showImageOnFail(resid)
                .imageScaleType(ImageScaleType.EXACTLY)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    /**
     * @return 获取默认的DisplayImageOptions
     */
    public static DisplayImageOptions getDefaultDisplayOptions() {
        // Uses the "common_gray" color as the placeholder. CCPaySdk must already hold a context,
        // or the lookup cannot run.
        return buildDisplayOptions(getColorId(CCPaySdk.getInstance().getContext(), "common_gray"));
    }

    /**
     * 显示图片,封装一层，以便换ImageLoader
     */
    public static void displayImage(String url, ImageView imageView,
                                    DisplayImageOptions options) {
        // Delegates to the global ImageLoader instance, which must have been initialised before
        // the first call.
        ImageLoader.getInstance().displayImage(url, imageView, options);
    }

    /**
     * 把dp转换成px
     *
     * @param dp
     * @return
     */
    public static int dpToPx(Context context, float dp) {
        // Multiplies by density and adds 0.5 before truncating, which rounds to the nearest pixel.
        // For example, 1.3 dp at density 2.0 gives 2.6 + 0.5 = 3.1, so 3 px.
        float scale = context.getResources().getDisplayMetrics().density;
        int px = (int) (dp * scale + 0.5f);
        return px;
    }

    /**
     * 将sp值转换为px值，保证文字大小不变
     *
     * @param spValue
     * @return
     */
    public static float spToPx(Context context, float spValue) {
        // Uses scaledDensity so the user's font-size setting is included. Unlike dpToPx, the
        // result is not rounded.
        final float scaledDensity = context.getResources()
                .getDisplayMetrics().scaledDensity;
        return (spValue * scaledDensity);
    }

    /**
     * 获取EditText中输入的Text
     *
     * @param editText
     * @return
     */
    public static String getTextTrimmed(EditText editText) {
        // Removes leading and trailing whitespace, so input of only spaces gives "".
        return editText.getText().toString().trim();
    }

    /**
     * 创建个图片，存到SDCard上
     *
     * @param dirType
     * @param subDirType
     * @param fileName
     * @return
     */
    public static File createImageFile(Context context, String dirType,
                                       String subDirType, String fileName) {
        // Builds <app external files dir>/<dirType>/<subDirType>/<fileName>.jpg, creating missing
        // directories. An existing file is returned as it is, not emptied.
        if (isExternalStorageMounted()) {
            File galleryFile = context.getExternalFilesDir(dirType);
            if (!galleryFile.exists()) {
                galleryFile.mkdirs();
            }
            // An empty subDirType puts the file directly in the dirType directory.
            if (!TextUtils.isEmpty(subDirType)) {
                galleryFile = new File(galleryFile, subDirType);
                if (!galleryFile.exists()) {
                    galleryFile.mkdirs();
                }
            }
            File mediaFile = new File(galleryFile, fileName + ".jpg");
            try {
                if (!mediaFile.exists()) {
                    mediaFile.createNewFile();
                }
                return mediaFile;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        showErrorToast(context, "SD卡不可用,无法使用此功能~");
        return null;
    }

    /**
     * @return 判断是否有SD卡
     */
    @SuppressLint("NewApi")
    public static boolean isExternalStorageMounted() {
        // Only MEDIA_MOUNTED counts. Read-only or shared storage reports false.
        if (Environment.getExternalStorageState()
                .equals(Environment.MEDIA_MOUNTED)) {
            return true;
        }
        return false;
    }

    /**
     * 发延时消息
     *
     * @param handler
     * @param msg_id
     * @param delay
     */
    public static void sendDelayedMessage(Handler handler, int msg_id,
                                          long delay) {
        // Both delayed helpers accept a null handler and then do nothing.
        if (handler != null) {
            handler.sendEmptyMessageDelayed(msg_id, delay);
        }
    }

    /**
     * 延时执行任务
     *
     * @param handler
     * @param message
     * @param delay
     */
    public static void postDelayedTask(Handler handler, Runnable message,
                                       long delay) {
        if (handler != null) {
            handler.postDelayed(message, delay);
        }
    }

    /**
     * Removes only messages whose what is 1, not other ids or posted Runnables.
     */
    public static void removeMessages(Handler handler) {
        if (handler != null) {
            handler.removeMessages(1);
        }
    }

    /**
     * 移除所有消息
     *
     * @param handler
     */
    public static void removeAllCallbacks(Handler handler) {
        // Passing null as the token removes every pending message and Runnable on this handler.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 隐藏软键盘
     *
     * @param context
     * @param view
     */
    public static void hideSoftInput(Context context, View view) {
        // Any failure, such as a view with no window token, is caught and only printed.
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) context
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(
                    view.getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示软键盘
     *
     * @param context
     * @param view
     */
    public static void showSoftInput(Context context, View view) {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) context
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            // SHOW_FORCED keeps the keyboard open until it is hidden explicitly, for example with
            // hideSoftInput.
            inputMethodManager.showSoftInput(view,
                    InputMethodManager.SHOW_FORCED);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks a resource up by name in the app's own package. It returns 0 for an empty name or when
     * getIdentifier finds nothing, and callers must treat 0 as not found.
     */
    public static int getResourceId(Context context, String value, String type) {
        int id = 0;
        if (!TextUtils.isEmpty(value)) {
            try {
                id = context.getResources().getIdentifier(value, type, context.getPackageName());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return id;
    }

    /**
     * 获取drawable的id
     *
     * @param context
     * @param value
     * @return
     */
    public static int getDrawableId(Context context, String value) {
        return getResourceId(context, value, "drawable");
    }

     /**
     * 获取color的id
     *
     * @param context
     * @param value
     * @return
     */
    public static int getColorId(Context context, String value) {
        return getResourceId(context, value, "color");
    }

    /**
     * 获取布局文件的id
     *
     * @param context
     * @param value
     * @return
     */
    public static int getLayoutId(Context context, String value) {
        return getResourceId(context, value, "layout");
    }

    /**
     * 根据layout的id寻找对应的View
     *
     * @param context
     * @param layoutId
     * @return
     */
    public static View inflateView(Context context, int layoutId) {
        // Inflates with no parent, so layout params on the root element are not applied until the
        // view is added to a container.
        return LayoutInflater.from(context).inflate(layoutId, null);
    }

    /**
     * 读取文件尾部的字节数据
     *
     * @param raf
     * @param start
     * @param buffer
     * @throws IOException
     */
    private static void readBytesAt(RandomAccessFile raf, long start,
                                    byte[] buffer) throws IOException {
        // Reads exactly buffer.length bytes from start; readFully throws if the file ends first.
        raf.seek(start);
        raf.readFully(buffer);
    }

    /**
     * Parses a trailer read backwards from the end of the file. From the end: a 4-byte "MCPT"
     * marker, a 2-byte little-endian length n, n bytes of UTF-8 version text, 1 byte, a 2-byte
     * little-endian length k, then k bytes of Base64 text. Only version "1.1" gives a result, the
     * decoded key as UTF-8. Any other case, including a missing marker, ends in the catch and
     * returns null.
     */
    public static String readApkExtra(File apk) {
        RandomAccessFile rf = null;
        try {
            String version = null;
            rf = new RandomAccessFile(apk, "r");
            long pos = rf.length();
            byte[] magicBytes = "MCPT".getBytes("utf-8");
            byte[] magicBytesBuff = new byte[magicBytes.length];
            // pos moves backwards after every read, so each step reads the field just before the
            // previous one.
            pos -= magicBytes.length;
            readBytesAt(rf, pos, magicBytesBuff);
            if (Arrays.equals(magicBytesBuff, magicBytes)) {

                byte[] blockLengthBuff = new byte[2];
                pos -= blockLengthBuff.length;
                readBytesAt(rf, pos, blockLengthBuff);
                // Example: length bytes {0x03, 0x00} give n = 3, so the version text "1.1" sits at
                // length-9 to length-7.
                short blockLength = readShortLittleEndian(blockLengthBuff);
                pos -= blockLength;
                byte[] jsonBytes = new byte[blockLength];
                readBytesAt(rf, pos, jsonBytes);

                String jsonString = new String(jsonBytes, "utf-8");
                version = jsonString;
            }



            byte[] data = null;
            if ("1.1".equals(version)) {
                // This single byte is read only to move pos past it to the key length.
                byte[] targetidBuff = new byte[1];
                pos -= targetidBuff.length;
                readBytesAt(rf, pos, targetidBuff);

                byte[] keyLengthBuff = new byte[2];
                pos -= keyLengthBuff.length;
                readBytesAt(rf, pos, keyLengthBuff);
                // The key length uses the same little-endian 2-byte layout as the version length.
                short keyLength = readShortLittleEndian(keyLengthBuff);
                byte[] keyBuff = new byte[keyLength];
                pos -= keyBuff.length;
                readBytesAt(rf, pos, keyBuff);

                // The raw trailer bytes are Base64 text; decoding gives the bytes returned as a
                // UTF-8 string.
                data = Base64.decode(keyBuff, Base64.DEFAULT);
            }
            return new String(data, "utf-8");

        } catch (Exception e) {
        } finally {
            // The file is closed on every path, including the early null return.
            if (rf != null) {
                try {
                    rf.close();
                } catch (IOException e) {
                }
            }
        }
        return null;
    }

    /**
     * Calls a public no-argument getPackageCodePath() on any object by reflection. It returns null
     * if the object has no such method or the call fails.
     */
    public static String getApkPath(Object packageParserInstance) {
        String s = null;
        try {
            Method m = packageParserInstance.getClass()
                    .getMethod("getPackageCodePath");
            s = (String) m.invoke(packageParserInstance);
        } catch (Exception e) {
        }
        return s;
    }

    /**
     * Puts the two bytes in file order and reads them little-endian, so data[0] is the low byte.
     * The result has the range of a signed short.
     */
    private static short readShortLittleEndian(byte[] data) {
        ByteBuffer bb = ByteBuffer.allocate(2);
        bb.order(ByteOrder.LITTLE_ENDIAN);
        bb.put(data[0]);
        bb.put(data[1]);
        return bb.getShort(0);
    }

    /**
     * Returns the MD5 of the string's bytes in the platform default charset as 32 lowercase hex
     * characters. It returns "" only if the digest cannot be created.
     */
    public static String md5(String content) {
        String MD5 = "";
        MessageDigest md;
        try {
            md = MessageDigest.getInstance("MD5");
        } catch (Exception e) {
            System.out.println(e.toString());
            e.printStackTrace();
            return "";
        }
        byte[] byteArray = content.getBytes();
        byte[] md5Bytes = md.digest(byteArray);
        StringBuffer hexValue = new StringBuffer();
        for (int i = 0; i < md5Bytes.length; i++) {
            int val = md5Bytes[i] & 0xff;
            // Pads single-digit values so each byte gives two characters: 0x0a becomes "0a", not
            // "a".
            if (val < 16) {
                hexValue.append("0");
            }
            hexValue.append(Integer.toHexString(val));
        }
        MD5 = hexValue.toString();
        return MD5;
    }

    /**
     * Returns a ConnectivityManager TYPE_* constant for an active network that is connected or
     * connecting, or -1 when there is none.
     */
    public static int getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        if (network != null && network.isConnectedOrConnecting()) {
            return network.getType();
        }
        return -1;
    }

    // 获取网络状态
    public static boolean isNetworkAvailableWithRetry(Context context) {
        // If the first check fails, blocks the calling thread for 2 seconds and checks once more.
        // An interrupt only ends the wait early.
        boolean flag = isNetworkConnected(context);
        if (!flag) {
            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
            }
            flag = isNetworkConnected(context);
        }
        return flag;
    }

    /**
     * Unlike getNetworkType, a network that is only connecting counts as not connected here.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        if (networkInfo != null) {
            return networkInfo.isConnected();
        }
        return false;
    }

    public static boolean isWifiConnected(Context context) {
        boolean isWifi = false;
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity == null) {
            return false;
        }
        // Scans every network the manager reports, not only the active one, for one typed "WIFI"
        // that is connected.
        NetworkInfo[] info = connectivity.getAllNetworkInfo();
        if (info == null) {
            return false;
        }
        for (int i = 0; i < info.length; i++) {
            if (info[i].getTypeName().equals("WIFI") && info[i].isConnected()) {
                isWifi = true;
                break;
            }
        }
        return isWifi;
    }

    // 保存网络状态：1为已连接，0为未连接
    public static int updateNetworkState(Context context) {
        // Stores 1 or 0 in the "new_work_file" preferences under "new_work_state_" and returns the
        // same value.
        int state;
        if (isNetworkConnected(context)) {
            if (getNetworkType(context) != ConnectivityManager.TYPE_WIFI
                    && getNetworkType(context) == ConnectivityManager.TYPE_MOBILE) {
                TelephonyManager telephonyManager = (TelephonyManager) context
                        .getSystemService(Context.TELEPHONY_SERVICE);
                telephonyManager.getNetworkType();
            }
            state = 1;
        } else {
            state = 0;
        }
        PrefsHelper prefsHelper = new PrefsHelper(context, "new_work_file");
        // The helper's editor is created on demand so the put and commit below have an editor to
        // use.
        if (prefsHelper.editor == null)
            prefsHelper.editor = prefsHelper.preferences.edit();
        prefsHelper.editor.putInt("new_work_state_", state);
        if (prefsHelper.editor != null) {
            prefsHelper.editor.commit();
        }
        return state;
    }

    /**
     * Reads a static int field by class and field name. Lookup and access failures are passed to
     * the caller rather than caught.
     */
    public static int getStaticIntField(String className, String fieldName)
            throws ClassNotFoundException, IllegalAccessException,
            NoSuchFieldException {
        return Class.forName(className).getDeclaredField(fieldName)
                .getInt(null);
    }

    /**
     * Reads the "ro.serialno" system property through reflection on android.os.SystemProperties.
     * If the call fails, the built-in default is returned.
     */
    public static String getSerialNumber() {
        String serial = "00000000";
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getDeclaredMethod("get", String.class);
            serial = (String) get.invoke(null, "ro.serialno");
        } catch (Exception e) {
        }

        return serial;
    }

    /**
     * Joins the elements with commas and no spaces, for example ["a","b","c"] gives "a,b,c". A
     * null list gives "", and an element that is not a String throws ClassCastException.
     */
    public static String joinWithComma(List list) {
        if (null != list) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < list.size(); i++) {
                builder.append((String) list.get(i));
                if (i < list.size() - 1)
                    builder.append(',');
            }
            return builder.toString();
        } else {
            return "";
        }
    }

    public static String nullToEmpty(String str) {
        // Only the literal text "null" becomes ""; any other string is returned unchanged.
        if (str.equals("null")) {
            return "";
        } else {
            return str;
        }
    }

    /**
     * Upper-cases only the first character, for example "abc" gives "Abc". Null or empty input
     * gives "".
     */
    public static String capitalize(String s) {
        if (s == null || s.length() == 0) {
            return "";
        }
        char first = s.charAt(0);
        if (Character.isUpperCase(first)) {
            return s;
        } else {
            return Character.toUpperCase(first) + s.substring(1);
        }
    }


    /**
     * Reads the system status_bar_height dimension through an internal R class by reflection. If
     * that fails and the context is an Activity, the top of the window's visible frame is used.
     * Otherwise the result is 0.
     */
    public static int getStatusBarHeight(final Context context) {
        int statusBarHeight = 0;
        Class<?> c = null;
        try {
            c = Class.forName("com.android.internal.R$dimen");
            Object o = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = (Integer) field.get(o);
            statusBarHeight = context.getResources().getDimensionPixelSize(x);

        } catch (Exception e) {
            e.printStackTrace();
            if (context instanceof Activity) {
                final Activity activity = (Activity) context;
                Rect frame = new Rect();
                activity.getWindow().getDecorView()
                        .getWindowVisibleDisplayFrame(frame);
                // frame.top is only meaningful once the window is laid out; earlier it can still
                // be 0.
                statusBarHeight = frame.top;
            }
        }
        return statusBarHeight;
    }

    /**
     * 避免toast疯狂弹出，1.内容不能一样 2.间隔时间至少2秒
     *
     * @param context
     * @param text
     */
    public static synchronized void showToast(Context context, String text) {
        // Short-duration toast that shares the throttling in showToastWithDuration.
        showToastWithDuration(context, text, Toast.LENGTH_SHORT);
    }

    public static synchronized void showErrorToast(Context context, String text) {
        // Long-duration variant, used for errors such as the SD card message in createImageFile.
        showToastWithDuration(context, text, Toast.LENGTH_LONG);
    }

    private static synchronized void showToastWithDuration(Context context,
                                                           String text, int duration) {
        // Empty or null text shows nothing and leaves the saved text and time unchanged.
        if (!TextUtils.isEmpty(text)) {
            if (toast != null) {
                // Only a repeat of the same text within 2000 ms of the last show is dropped.
                // Different text replaces the current toast at once.
                if (toastText.equals(text)
                        && (System.currentTimeMillis() - lastToastTime) < 2000) {
                    return;
                }
                // Reusing the one Toast replaces its text instead of queuing a new toast behind
                // it.
                toast.setText(text);
                toast.setDuration(duration);
            } else {
                // The application context is used so the shared toast does not hold on to an
                // Activity.
                toast = Toast.makeText(context.getApplicationContext(), text,
                        duration);
            }
            toastText = text;
            toast.show();
            // The time is recorded after show(), and the 2000 ms window is measured from it.
            lastToastTime = System.currentTimeMillis();
        }
    }

    /**
     * 绑定清除按钮
     *
     * @param delete
     * @param editText
     */
    public static void bindClearButton(View delete, EditText editText) {
        // The click listener gets both the button and the field; clearing is done by
        // ClearClickListener.
        delete.setOnClickListener(new ClearClickListener(delete, editText));
    }

    public static void bindTextWatcher(View delete, EditText editText) {
        // Attaches a watcher to the field that is given the delete view.
        editText.addTextChangedListener(new ClearTextWatcher(delete));
    }

    /**
     * A non-Activity context is never reported as finishing.
     */
    public static boolean isActivityFinishing(Context context) {
        if (context instanceof Activity) {
            return ((Activity) context).isFinishing();
        }
        return false;
    }

    /**
     * 绑定输入框右上方密码显示和隐藏的监听器
     *
     * @param lookPawImg
     * @param pwdEditText
     */
    public static void bindPasswordToggle(View lookPawImg, EditText pwdEditText) {
        // Clicks on the given view are handled by a PasswordToggleListener tied to the password
        // field.
        lookPawImg.setOnClickListener(new PasswordToggleListener(pwdEditText));
    }

    // 检查手机号是否有错
    public static boolean validatePhone(TextView mobile) {
        String mobiles = mobile.getText().toString();
        // Requires exactly 11 digits: a 1, then one of 3, 4, 5, 7 or 8, then nine more digits. For
        // example "13812345678" passes and "12812345678" fails.
        Pattern p = Pattern.compile("1[34578][0-9]{9}");
        Matcher m = p.matcher(mobiles);
        if (!m.matches()) {
            // On failure the field text turns red and a toast is shown. None of the validators
            // restore the colour when they pass.
            mobile.setTextColor(0xFFFF0000);
            showToast(mobile.getContext(), "电话号码输入有误~");
            return false;
        }
        return true;
    }

    public static boolean validatePassword(EditText password) {
        String pwd = password.getText().toString();
        int len = pwd.length();
        // Length is checked inclusively: 6 and 16 pass, 5 and 17 fail. The content is not checked.
        if (len < 6 || len > 16) {
            showToast(password.getContext(), "密码长度6~16位");
            password.setTextColor(0xffd33d3e);
            return false;
        }
        return true;
    }

    /**
     * 检查下验证码的长度
     *
     * @return
     */
    public static boolean validateVerifyCode(EditText verifyEdit) {
        // Only the length is checked; any 6 characters pass.
        if (verifyEdit.getText().toString().length() != 6) {
            showToast(verifyEdit.getContext(), "验证码长度不够~");
            verifyEdit.setTextColor(0xFFFF0000);
            return false;
        }
        return true;
    }

    /**
     * 将焦点移到内容的未尾
     *
     * @param edit
     */
    public static void moveCursorToEnd(EditText edit) {
        // Equal start and end collapse the selection to a caret after the last character.
        edit.setSelection(edit.getText().length(), edit.getText().length());
    }


    /**
     * 绑定监听输入框
     *
     * @param title
     */
    public static void bindInputWatcher(TextView title) {
        // The watcher is given the same view it is attached to.
        title.addTextChangedListener(new InputTextWatcher(title));
    }


    /**
     * Shows the message, makes the view focusable, including in touch mode, and turns its text
     * red.
     */
    public static void showErrorText(TextView textView, String message) {
        showToast(textView.getContext(), message);
        textView.setFocusable(true);
        textView.setFocusableInTouchMode(true);
        textView.setTextColor(0xFFFF0000);
    }

    /**
     * 解析文本中的标签，返回替换后的文本，并把找到的标签加入列表
     *
     * @param htmlText
     * @param actionTags
     * @return
     */
    public static String parseTaggedText(String htmlText, List<ActionTag> actionTags) {
        // idx is the position in htmlText and pre is the rest of htmlText from idx. The loop ends
        // once idx reaches the text length, so empty input returns "" at once.
        int idx = 0;
        StringBuilder sb = new StringBuilder();
        int textLength = htmlText.length();
        String pre = htmlText;
        while (idx < textLength) {
            int tmp = pre.indexOf("<");
            if (tmp == -1) {
                sb.append(pre);
                idx += pre.length();
                continue;
            }

            // ActionTag.find is given the absolute position of the '<'. Its start and end give the
            // length of the tag source to skip.
            ActionTag actionTag = ActionTag.find(htmlText, idx + tmp);
            if (actionTag != null) {
                System.out.println("start " + idx + "end " + (idx + tmp));
                System.out.println(pre.length());
                // Example: for "a<x>b", where find returns start 1, end 4 and replacement "X", "a"
                // is appended, idx becomes 0 + 1 + 3 = 4 and pre becomes "b".
                sb.append(pre.substring(0, tmp));
                System.out.println("idx : " + tmp);
                idx = idx + tmp + (actionTag.end - actionTag.start);
                pre = htmlText.substring(idx);

                // After the copy, start and end are rewritten to positions in the output. In the
                // example, "X" gets start 1 and end 2, and the final text is "aXb".
                actionTag.start = sb.length();

                sb.append(actionTag.replacement);
                actionTag.end = sb.length();
                actionTags.add(actionTag);
                System.out.println("maction:" + actionTag.action + " mstart:"
                        + actionTag.start + " mend:" + actionTag.end);

            } else {
                // A '<' that find does not accept makes the whole remainder be copied unchanged,
                // so no later tags are parsed.
                sb.append(pre);
                idx += pre.length();

            }
        }
        return sb.toString();
    }

    /**
     * Builds the key from decimal strings for the modulus and exponent. Any failure is rethrown
     * unchecked, and verifySignature's catch turns that into false.
     */
    private static PublicKey buildRsaPublicKey(String modulus, String publicExponent) {
        try {
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            PublicKey publicKey = keyFactory.generatePublic(new RSAPublicKeySpec(new BigInteger(modulus), new BigInteger(publicExponent)));
            return publicKey;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns the SHA-1 of the bytes as 40 lowercase hex characters, taking the high then low
     * nibble of each byte.
     */
    private static String sha1Hex(byte[] bytes) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            digest.reset();
            digest.update(bytes);
            byte[] sha1hash = digest.digest();
            char[] hexDigits = "0123456789abcdef".toCharArray();
            StringBuilder sb = new StringBuilder(sha1hash.length * 2);
            for (byte b : sha1hash) {
                int v = b & 0xff;
                sb.append(hexDigits[v >> 4]);
                sb.append(hexDigits[v & 0xf]);
            }
            return sb.toString();
        } catch (Exception e) {
        }
        return null;

    }

    /**
     * Chooses the built-in public modulus by certVersion, "01" or "00". Any other version, a null
     * argument, bad Base64 or a verification error gives false.
     */
    public static boolean verifySignature(String data, String sign, String certVersion) {
        boolean result = false;
        try {




            if ("01".equals(certVersion)) {
                String certModulus = "23648629510357402173669374843546537318532861396089478651610490265597426690711092692490012429464861104676801339474220894685964389750254240882066338437712341498313076007251358899488346743554156067576120095739341094220657657611893755799646325194641430110114613586989866468748149428464174345443169749235358776080247588710246733575431530477273705811466095207773188767974550742707293785661521305267533098997705930724499157184797236612324838287379798375903922360666026664942383548006246201656190964746068225967889145661249463716565124050082767382345820178584568857820200627919768134084891356188058390460707236118612628845159";
                // What is verified is the ASCII hex text of SHA-1(data), not data itself.
                // SHA1withRSA then hashes those 40 bytes again, so the signer must sign the same
                // hex string.
                byte[] dataBytes = sha1Hex(data.getBytes()).getBytes();
                // The signature must be Base64 with no line breaks (NO_WRAP).
                byte[] signBytes = Base64.decode(sign, Base64.NO_WRAP);
                String certExponent = "65537";
                Signature s = Signature.getInstance("SHA1withRSA");
                s.initVerify(buildRsaPublicKey(certModulus, certExponent));
                s.update(dataBytes);
                result = s.verify(signBytes);


            } else if ("00".equals(certVersion)) {

                String certModulus = "24882698307025187401768229621661046262584590315978248721358993520593720674589904440569546585666019820242051570504151753011145804842286060932917913063481673780509705461614953345565639235206110825500286080970112119864280897521494849627888301696007067301658192870705725665343356870712277918685009799388229000694331337917299248049043161583425309743997726880393752539043378681782404204317246630750179082094887254614603968643698185220012572776981256942180397391050384441191238689965500817914744059136226832836964600497185974686263216711646940573711995536080829974535604890076661028920284600607547181058581575296480113060083";
                // Same steps as the "01" branch; only the modulus differs.
                byte[] dataBytes = sha1Hex(data.getBytes()).getBytes();
                byte[] signBytes = Base64.decode(sign, Base64.NO_WRAP);

                String certExponent = "65537";
                Signature s = Signature.getInstance("SHA1withRSA");
                s.initVerify(buildRsaPublicKey(certModulus, certExponent));
                s.update(dataBytes);
                result = s.verify(signBytes);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    // 跳转到系统消息页面
    public static void startSystemMsgActivity(Context context, String title, String url, String shareUrl) {
        // Each launcher adds FLAG_ACTIVITY_NEW_TASK so it can be called with an application or
        // service context, not only an Activity.
        Intent intent = new Intent(context, SystemMsgItemActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("share_url", shareUrl);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    // 跳转到我的充值卡页面
    public static void startMyRechargeCard(Context context, String tn, String result, int request_times) {
        // The server result is passed unchanged as "card_data", with the tn and request count
        // alongside.
        Intent intent = new Intent(context, MyRechargeCardActivity.class);
        intent.putExtra("tn", tn);
        intent.putExtra("request_times", request_times);
        intent.putExtra("card_data", result);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    // 跳转到钱包充值页面
    public static void startWalletRecharge(Context context) {
        // Starts the wallet recharge screen with no extras.
        Intent intent = new Intent(context, MyWalletRechargeCCActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    // 跳转到webview页面
    public static void startWebView(Context context, String title, String url) {
        // Passes the page title and the URL to load as extras.
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    // 跳转到我的游戏卡页面
    public static void startMyGameCard(Context context, String tn, String result, int request_times) {
        // Uses the same extra keys as startMyRechargeCard but opens the game card screen.
        Intent intent = new Intent(context, MyGameCardActivity.class);
        intent.putExtra("tn", tn);
        intent.putExtra("request_times", request_times);
        intent.putExtra("card_data", result);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    // 跳转到QQ相关页面
    public static void startQQPay(Context context, String result) {
        // Passes the raw result string as "pay_info".
        Intent intent = new Intent(context, QQPayActivity.class);
        intent.putExtra("pay_info", result);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    // 跳转到评论详情页面
    public static void startSubjectDetail(Context context, String subjectTitle, String subjectId) {
        // Passes the subject id and title as extras.
        Intent intent = new Intent(context, CommunitySubjectDetailActivity.class);
        intent.putExtra("subject_id", subjectId);
        intent.putExtra("subject_title", subjectTitle);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    // 跳转到评论详情详细页面
    public static void startFloorDetail(Context context, String pTitle, String commentId, String TargetUserId, String TargetUserName, boolean is_priased) {
        Intent intent = new Intent(context, CommunitySubjectFloorDetailActivity.class);
        intent.putExtra("comment_id", commentId);
        // The is_priased argument is sent under the key "is_self", which the receiving screen must
        // read under that name.
        intent.putExtra("is_self", is_priased);
        intent.putExtra("user_id", TargetUserId);
        intent.putExtra("user_name", TargetUserName);
        intent.putExtra("title", pTitle);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    // 获取保存的悬浮窗坐标
    public static int[] getSavedFloatPosition(Context context) {
        // Returns {x, y} from the "FW_POINT" preferences. When nothing is saved, the default is x
        // 0, y 200.
        int[] loc = new int[2];
        SharedPreferences preference = context.getSharedPreferences("FW_POINT", Context.MODE_PRIVATE);
        loc[0] = preference.getInt("x", 0);
        loc[1] = preference.getInt("y", 200);
        return loc;
    }


}
