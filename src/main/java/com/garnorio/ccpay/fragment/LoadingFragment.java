/*
 * Wraps the content view named by getIdLayoutName in a LoadingLayout so the fragment can switch
 * between loading, error and content states. onReload, the layout's callback, shows loading and
 * reruns initContext with the activity, outside BaseFragment's once-only gate. On release,
 * releaseContent runs first, then the layout's children are removed.
 */
package com.garnorio.ccpay.fragment;

import android.view.View;
import android.view.ViewGroup;

import com.garnorio.ccpay.util.AppUtils;
import com.garnorio.ccpay.widget.LoadingLayout;

/**
 * 拥有加载功能的Fragment
 */
public abstract class LoadingFragment extends HandlerFragment implements
		com.garnorio.ccpay.widget.OnLoadingAction {

	private LoadingLayout loadingLayout;

	@Override
	protected final void initView(View v) {
		super.initView(v);
		int contentViewId = AppUtils.getResourceId(activity, getIdLayoutName(), "id");
		loadingLayout = (LoadingLayout) AppUtils.inflateView(activity,
				AppUtils.getLayoutId(activity, "layout_loading"));
		// Without a positive id the layout is inflated but never placed or given the reload
		// callback.
		if (contentViewId > 0) {
			// 用加载布局替换内容视图所在的位置，并把内容视图放入加载布局中
			try {
				View contentView = v.findViewById(contentViewId);
				ViewGroup parent = (ViewGroup) contentView.getParent();
				if (parent != null) {
					// Swapping at the same index with the content's layout params keeps the
					// wrapper where the content was among its siblings.
					for (int i = 0; i < parent.getChildCount(); i++) {
						if (parent.getChildAt(i).getId() == contentViewId) {
							parent.removeView(contentView);
							parent.addView(loadingLayout, i, contentView.getLayoutParams());
							break;
						}
					}
				}
				// When the content view is the inflated root it has no parent, so it is only moved
				// here, and BaseFragment.onCreateView then returns this layout.
				loadingLayout.addView(contentView, 0);
			} catch (Exception e) {
				e.printStackTrace();
			}
			loadingLayout.setOnLoadingAction(this);
		}
	}

	protected String getIdLayoutName() {
		return "";
	}

	public final void showLoading() {
		if (loadingLayout != null) {
			loadingLayout.showLoading();
		}
	}

	public final void hideLoading(){
		if(loadingLayout != null){
			loadingLayout.setLoading(false);
		}
	}
	
	public final void showError(String msg) {
		if (loadingLayout != null) {
			loadingLayout.showError(-1, -1, msg);
		}
	}

	public final void showContent() {
		if (loadingLayout != null) {
			loadingLayout.showContent();
		}
	}

	@Override
	public final void onReload() {
		showLoading();
		initContext(activity);
	}

	@Override
	public final void releaseExtras() {
		releaseContent();
		if (loadingLayout != null) {
			loadingLayout.removeAllViews();
			loadingLayout = null;
		}
	}

	/**
	 * 释放视图内容
	 */
	protected abstract void releaseContent();
}
