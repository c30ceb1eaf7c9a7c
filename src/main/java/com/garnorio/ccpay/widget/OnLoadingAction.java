/*
 * The callback LoadingLayout calls when its error view or error button is clicked.
 */
package com.garnorio.ccpay.widget;

/**
 * 加载布局的动作：点击错误提示后重新加载
 */
public interface OnLoadingAction {

    void onReload();
}
