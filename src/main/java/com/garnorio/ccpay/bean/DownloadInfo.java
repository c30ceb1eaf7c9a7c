/*
 * Plain holder of one download task's fields; it has no logic, so every value is whatever the code
 * that fills it assigns.
 */
package com.garnorio.ccpay.bean;

/**
 * 下载任务信息，由AppUtils保存和读取
 */
public final class DownloadInfo {

    public int id;
    public String downloadUrl;
    public String iconUrl;
    public String packageName;
    public String apkName;
    public String destinationPath;
    public int currentBytes;
    public int totalBytes;
    public int state;
    public long startTime;
    public long completedTime;
    public String downloadFrom;
}
