/*
 * Compresses a bitmap into a new JPEG file and returns a message for the user. Failure messages
 * end with a tilde, which callers can test to tell failure from success.
 */
package com.garnorio.ccpay.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import com.garnorio.ccpay.util.AppUtils;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 保存图片，返回提示文字：失败的提示以"~"结尾
 */
public final class ImageSaver {

    private ImageSaver() {
    }

    public static String save(Context context, Bitmap bitmap) {
        if (!AppUtils.isExternalStorageMounted()) {
            return "SD卡不可用，无法保存图片~";
        }
        File file = AppUtils.createImageFile(context, Environment.DIRECTORY_PICTURES,
                "ccpay", "ccpay_" + System.currentTimeMillis());
        if (file == null) {
            return "SD卡不可用，无法保存图片~";
        }
        try {
            FileOutputStream out = new FileOutputStream(file);
            // Quality 100 is the highest JPEG setting.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
            return "截图已保存到" + file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            // Removes a partly written file so a failed save leaves nothing behind.
            file.delete();
            return "保存截图失败,请稍后重试~";
        }
    }
}
