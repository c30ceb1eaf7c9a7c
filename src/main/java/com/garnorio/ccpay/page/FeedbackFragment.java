/*
 * A feedback form with a content field, a contact field and two contact-type toggles that exclude
 * each other. onClick keeps the toggles in step and, on commit, checks the input and starts a
 * PostFeedbackRequest. Its FeedbackCallback shows and hides loadingDialog and clears the fields on
 * success. releaseExtras undoes what bindViews set up.
 */
package com.garnorio.ccpay.page;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garnorio.ccpay.account.LoadingDialog;
import com.garnorio.ccpay.fragment.HandlerFragment;
import com.garnorio.ccpay.net.request.PostFeedbackRequest;
import com.garnorio.ccpay.util.AppUtils;

public final class FeedbackFragment extends HandlerFragment
{
    EditText contactEdit;
    EditText contentEdit;
    private TextView commitButton;
    LoadingDialog loadingDialog;
    private TextView phoneTypeView;
    private TextView qqTypeView;
    PostFeedbackRequest submitTask;

    @Override
    protected final String getLayoutName()
    {
        return "fragment_feedback";
    }

    @Override
    protected final void bindViews(View view)
    {
        // Ids are resolved from names at run time, so the layout named by getLayoutName must
        // define all five of these names.
        this.contentEdit = (EditText)view.findViewById(AppUtils.getResourceId(this.activity, "fragment_feedback_content", "id"));
        this.contactEdit = (EditText)view.findViewById(AppUtils.getResourceId(this.activity, "fragment_feedback_contact", "id"));
        this.phoneTypeView = (TextView)view.findViewById(AppUtils.getResourceId(this.activity, "fragment_feedback_type_phone", "id"));
        this.qqTypeView = (TextView)view.findViewById(AppUtils.getResourceId(this.activity, "fragment_feedback_type_qq", "id"));
        this.commitButton = (TextView)view.findViewById(AppUtils.getResourceId(this.activity, "fragment_feedback_commit", "id"));
        // The fragment itself listens to all three views, and onClick tells them apart by
        // identity.
        this.phoneTypeView.setOnClickListener(this);
        this.qqTypeView.setOnClickListener(this);
        this.commitButton.setOnClickListener(this);
        AppUtils.bindInputWatcher(this.contactEdit);
        AppUtils.bindInputWatcher(this.contentEdit);
    }

    @Override
    public final void onClick(View v)
    {
        // Pressing one type toggles it and clears the other, so at most one is ever selected.
        // Pressing a selected type again leaves neither selected.
        if (v.equals(this.phoneTypeView))
        {
        	qqTypeView.setSelected(false);
        	phoneTypeView.setSelected(!phoneTypeView.isSelected());
        }
        else if (v.equals(this.qqTypeView))
        {
        	phoneTypeView.setSelected(false);
        	qqTypeView.setSelected(!qqTypeView.isSelected());
        }
        else if (v.equals(this.commitButton))
        {
            String content = this.contentEdit.getText().toString().trim();
            // The length is measured after trim, so input such as "a " counts as one character and
            // is rejected.
            if (content.length() < 2)
            {
                AppUtils.showErrorToast(this.activity, "反馈内容至少2个字以上~");
                this.contentEdit.setTextColor(-2933442);
            	return;
            }
            
            // If neither type is selected, type and contact stay empty and the feedback is still
            // submitted.
            String contact = "";
            String type = "";
            
            if (this.phoneTypeView.isSelected())
            {
                type = "phone";
                
                // validatePhone checks the contact field, and when it returns false nothing is
                // sent.
                if (!AppUtils.validatePhone(this.contactEdit)) {
					return;
				}
            	contact = this.contactEdit.getText().toString().trim();
            }
            if (this.qqTypeView.isSelected())
            {
                type = "qq";
                
                // the QQ number is taken from the contact field, so it must not be empty
                if (this.contactEdit.getText().toString().length() == 0)
                {
                    AppUtils.showErrorText(this.contactEdit, "QQ号码不能为空~");
                    return;
                }
                
            	contact = this.contactEdit.getText().toString().trim();
            }
            
            // submitTask is kept so FeedbackCallback can read its feedbackMsg after success.
            this.submitTask = new PostFeedbackRequest(this.activity, content, type, contact, 
            			new FeedbackCallback(this));
    	    this.submitTask.start();
        }
    }
    
    /**
	 * 隐藏正在加载对话框
	 */
	final void hideLoadingDialog() {
		// Nulling the field after dismiss lets FeedbackCallback.onStart detect that no dialog is
		// open and makes repeat calls do nothing.
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}

    @Override
    protected final void releaseExtras()
    {
        hideLoadingDialog();
        this.contentEdit = null;
        this.contactEdit = null;

        // Listeners are removed before the references are dropped, so the views no longer point
        // back at this fragment.
        if (this.phoneTypeView != null)
        {
            this.phoneTypeView.setOnClickListener(null);
            this.phoneTypeView = null;
        }
        if (this.qqTypeView != null)
        {
            this.qqTypeView.setOnClickListener(null);
            this.qqTypeView = null;
        }
        if (this.commitButton != null)
        {
            this.commitButton.setOnClickListener(null);
            this.commitButton = null;
        }
        this.submitTask = null;
    }
}
