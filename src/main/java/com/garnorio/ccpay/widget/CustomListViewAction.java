/*
 * The callback CustomListView polls on each touch to allow or refuse it.
 */
package com.garnorio.ccpay.widget;

/**
 * 列表是否允许执行动作
 */
public interface CustomListViewAction {

    boolean isActionAllowed();
}
