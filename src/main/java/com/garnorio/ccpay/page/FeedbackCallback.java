/*
 * Drives the UI around the feedback submit request. onStart shows a blocking loading dialog. On
 * success it shows the request's feedbackMsg and empties both inputs, on failure it toasts the
 * message, and onFinish always removes the dialog.
 */
package com.garnorio.ccpay.page;

import com.garnorio.ccpay.account.LoadingDialog;
import com.garnorio.ccpay.task.TaskCallback;
import com.garnorio.ccpay.util.AppUtils;

final class FeedbackCallback extends TaskCallback
{
    private FeedbackFragment fragment;

    FeedbackCallback(FeedbackFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onStart()
    {
        super.onStart();
        // Any dialog left from an earlier submit is dismissed first, so the null check below
        // always passes and one fresh dialog is shown.
        fragment.hideLoadingDialog();

        if (this.fragment.loadingDialog == null)
        {
            this.fragment.loadingDialog = new LoadingDialog(this.fragment.activity, "正在提交反馈中,请稍后...");
            this.fragment.loadingDialog.show();
        }
    }

    @Override
    public final void onSuccess(Object data)
    {
        super.onSuccess(data);

        if (!this.fragment.isFinishing())
        {
            // The text shown is submitTask.feedbackMsg, so submitTask must still refer to this
            // request when success arrives.
            AppUtils.showToast(this.fragment.activity, this.fragment.submitTask.feedbackMsg);

            this.fragment.contentEdit.getText().clear();
            this.fragment.contactEdit.getText().clear();
        }
    }

    @Override
    public final void onFinish()
    {
        super.onFinish();
        this.fragment.hideLoadingDialog();
    }

    @Override
    public final void onFailure(int code, String msg)
    {
        super.onFailure(code, msg);

        if (!this.fragment.isFinishing())
        	AppUtils.showToast(this.fragment.activity, msg);
    }
}
