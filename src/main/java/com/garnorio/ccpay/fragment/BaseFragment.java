/*
 * Base for the fragments here. onCreateView inflates the layout named by getLayoutName, then runs
 * bindViews, initView and setupViews in that order, and onDestroy runs releaseResources before
 * dropping the activity. Data setup in initContext(Context) waits on two flags, viewCreated and
 * contextAttached. It runs when the later of onCreateView and attachContext sets its flag.
 * onResume, onStop, setUserVisibleHint and onHiddenChanged all lead into dispatchVisible.
 */
package com.garnorio.ccpay.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.garnorio.ccpay.util.AppUtils;

/**
 * 创建Fragment，通过继承该类，来完成在Fragment内布局的查找，初始化内部变量
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Captured in onCreate and nulled in onDestroy; isFinishing treats null as finishing.
     */
    public Activity activity;
    public boolean viewCreated;
    private boolean contextAttached;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActivity();
    }

    /**
     * 初始化Activity
     */
    protected void initActivity() {
        activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // activity was captured in onCreate, which runs before this, so inflation has a context.
        View v = AppUtils.inflateView(activity, AppUtils.getLayoutId(activity, getLayoutName()));
        bindViews(v);
        initView(v);
        setupViews();
        // The flag is set only on the first view creation, so a view created again later does not
        // rerun initContext.
        if (!viewCreated) {
            viewCreated = true;
            if (isReady()) initContext(activity);
        }
        // If setup moved the inflated view into another group, as LoadingFragment does when the
        // content view is the root, that parent is returned so the wrapper is what gets attached.
        ViewParent viewParent = v.getParent();
        if (viewParent != null) return (View) viewParent;
        return v;
    }

    /**
     * 初始化Fragment下layout<br/>
     * 通常用于与不同的Parent做适配，比如ListView,ViewPager
     *
     * @param parent
     */
    protected void initView(View parent) {
    }

    /**
     * 初始化数据<br/>
     * 必须依赖{@link Context}<br/>
     * 在视图创建完成并且调用{@link #attachContext(Context)}之后执行
     *
     * @param ctx
     */
    protected void initContext(Context ctx) {
    }

    /**
     * 标记Context已就绪，条件满足时初始化数据
     *
     * @param ctx
     */
    public final void attachContext(Context ctx) {
        // A second attachContext call does nothing, so initContext runs at most once through this
        // path.
        if (!contextAttached) {
            contextAttached = true;
            if (isReady()) {
                initContext(ctx);
            }
        }
    }

    /**
     * 是否可以初始化数据
     */
    private boolean isReady() {
        return contextAttached && viewCreated;
    }

    protected void setupViews() {
    }

    public void initContext() {
    }

    /**
     * 返回键，返回true表示已处理
     */
    public boolean onBackPressed() {
        return false;
    }

    public final boolean isFinishing() {
        return activity == null || activity.isFinishing();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both calls reach dispatchVisible, so a resume delivers true twice; onStop likewise
        // delivers false twice.
        setUserVisibleHint(true);// 触发页面进入
        onHiddenChanged(false);// 触发页面进入
    }

    @Override
    public void onStop() {
        super.onStop();
        setUserVisibleHint(false);// 模拟页面离开
        onHiddenChanged(true);// 触发页面离开
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        dispatchVisible(isVisibleToUser);
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        dispatchVisible(!hidden);
    }
    public void dispatchVisible(boolean visible) {
    }
    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Subclass cleanup runs while activity is still set; it is cleared only afterwards.
        releaseResources();
        activity = null;
    }

    protected abstract void bindViews(View v);

    /**
     * 释放回收相关资源<br/>
     * {@link #activity}的回收已在onDestroy中处理
     */
    protected abstract void releaseResources();

    protected abstract String getLayoutName();
}
