/*
 * Bridges a game platform's SDK to the aggregator's CallBackListener through static state. initSDK
 * must run first, because it stores the listener and gets the GamePlatform instance that every
 * other method uses. Login, exit and pay pass the platform's listener events on to that callback,
 * and login also keeps the game id from its intent. Role reports parse serverId and roleId from
 * JSON and send them to the platform together with that game id.
 */
package fly.fish.othersdk;

import android.app.Activity;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

import fly.fish.aidl.CallBackListener;

import unnamed.GamePlatform;
import unnamed.GamePlatformInitListener;
import unnamed.GamePlatformListener;
import unnamed.GameSDKResultCode;
import unnamed.GameUser;

public class PPSGameSDK {

	private static GamePlatform ppsPlatform;
	private static Activity mActivity;
	private static CallBackListener mCallBack;
	
	private static String serverId;
	private static String roleId;
	private static String gameid;

	public PPSGameSDK() {
	}

	public static void initSDK(Activity act, boolean debug,final CallBackListener cb) {
		mActivity = act;
		mCallBack = cb;
		ppsPlatform = GamePlatform.getInstance();
		ppsPlatform.initPlatform(act, debug, new GamePlatformInitListener() {
			@Override
			public void onSuccess() {
				mCallBack.initBack(true, null);
			}

			@Override
			public void onFail(String msg) {
				mCallBack.initBack(false, msg);
			}
		});
	};

	public static void loginSDK(Activity act,Intent intent) {
		mActivity = act;
		gameid = intent.getStringExtra("gameid");
		ppsPlatform.login(act, new GamePlatformListener() {
			@Override
			public void leavePlatform() {
				// Leaving the login page counts as success only if the platform then has a
				// logged-in user; otherwise the callback gets FAILLOGIN with no account.
				GameUser user = ppsPlatform.getLoginUser();
				if (user != null) {
					mCallBack.loginBack(GameSDKResultCode.SUCCESSLOGIN, formatAccount(user.uid));
				} else {
					mCallBack.loginBack(GameSDKResultCode.FAILLOGIN, null);
				}
			}

			@Override
			public void logout() {
				mCallBack.logoutBack();
			}
		});
	};

	public static void myExit(Activity act) {
		ppsPlatform.exit(act, new GamePlatformListener() {
			@Override
			public void leavePlatform() {
				mCallBack.exitBack();
			}

			@Override
			public void logout() {
				mCallBack.logoutBack();
			}
		});
	};

	public static void pay(final Activity act,final Intent intent,final String payInfo) {
		ppsPlatform.pay(act, payInfo, new GamePlatformListener() {
			@Override
			public void leavePlatform() {
				// the pay page closed; its result came through paymentResult
			}

			@Override
			public void paymentResult(int code) {
				// The platform's result code goes to the aggregator unchanged, along with the same
				// payInfo string that started the payment.
				mCallBack.payBack(code, payInfo);
			}
		});
	};

	private static void sendData(Activity act){
		ppsPlatform.enterGame(act, serverId, roleId, gameid);
	}

	public static void othOutInGame(String str) {
		if (keepRole(str)) {
			// Uses the activity stored by the latest initSDK or loginSDK, since this method is
			// given none.
			sendData(mActivity);
		}
	};

	public static void createRole(Activity act, String param) {
		if (keepRole(param)) {
			// gameid stays null here unless loginSDK ran first with a "gameid" extra.
			ppsPlatform.createRole(act, serverId, roleId, gameid);
		}
	}

	/** The account the aggregator gets: the platform's user id with the prefix "gp_". */
	private static String formatAccount(String account) {
		return "gp_" + account;
	}

	/** Keeps serverId and roleId from a role info string {"serverId":..,"roleId":..}; false if it has none. */
	private static boolean keepRole(String info) {
		try {
			JSONObject role = new JSONObject(info);
			// Neither field changes unless both keys are present, since a missing key throws
			// before anything is stored.
			String server = role.getString("serverId");
			roleId = role.getString("roleId");
			serverId = server;
			return true;
		} catch (JSONException e) {
			return false;
		}
	}
}
