/*
 * Pairs a status code with either payload data or an error message.
 */
package com.garnorio.ccpay.net;

/**
 * 请求结果：code为200表示成功，data为数据；其它code表示失败，data为错误信息
 */
public final class NetResult {

    public int code;
    public Object data;

    public NetResult(Integer code, Object data) {
        // The code is unboxed here, so passing null throws a NullPointerException.
        this.code = code.intValue();
        this.data = data;
    }
}
