/*
 * Holds one client package record built from a JSON object.
 */
package com.garnorio.ccpay.bean;

import org.json.JSONObject;

/**
 * 客户端安装包信息
 */
public final class ClientPackageInfo {

    public int id;
    public String packageName;
    public String apkName;
    public String downloadUrl;
    public String iconUrl;

    public ClientPackageInfo(JSONObject json) {
        // optInt gives 0 and optString gives an empty string for missing keys, so no field is null
        // after construction.
        id = json.optInt("id");
        packageName = json.optString("package_name");
        apkName = json.optString("apk_name");
        downloadUrl = json.optString("download_url");
        iconUrl = json.optString("icon_url");
    }
}
