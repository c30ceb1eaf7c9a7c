/*
 * Starts the SDK from the host Activity and opens the login dialog with a name and password
 * already filled in. Each of the three outcomes is only printed, so this Activity keeps no login
 * state of its own.
 */
package com.example.game;

import android.app.Activity;
import android.os.Bundle;

import com.garnorio.ccpay.account.AccountDialogManager;
import com.garnorio.ccpay.sdk.CCPaySdk;
import com.garnorio.ccpay.sdk.OnLoginCallBack;

/**
 * Example: a game's host Activity. It starts the SDK once and opens the login dialog; the server
 * address comes from the host manifest's meta-data "ccpay_api_url" (with "app_id").
 */
public class GameActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs on every onCreate, so a recreated Activity calls init again and opens a new login
        // dialog.
        CCPaySdk.getInstance().init(this);
        // The two strings fill the name and password inputs. The callback then gets either the
        // user id, token and nick, or a cancel, or a failure.
        AccountDialogManager.getInstance().showLoginDialog(this, "player01", "123456",
                new OnLoginCallBack() {
                    @Override
                    public void onLoginSuccess(String userId, String token, String nick) {
                        System.out.println("onLoginSuccess userId=" + userId + " token=" + token
                                + " nick=" + nick);
                    }

                    @Override
                    public void onLoginCancel() {
                        System.out.println("onLoginCancel");
                    }

                    @Override
                    public void onLoginFail() {
                        System.out.println("onLoginFail");
                    }
                });
    }
}
