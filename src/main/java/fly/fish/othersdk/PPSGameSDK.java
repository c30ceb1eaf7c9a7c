package fly.fish.othersdk;

import android.app.Activity;
import android.content.Intent;

import fly.fish.aidl.CallBackListener;

import unnamed.GamePlatform;

public class PPSGameSDK {

	private static GamePlatform ppsPlatform;
	private static Activity mActivity;
	
	private static String serverId;
	private static String roleId;
	private static String gameid;

	public PPSGameSDK() {
	}

	public static void initSDK(Activity act, boolean debug,final CallBackListener cb) {
		throw new Error("Unresolved compilation problems: \n\tGamePlatform cannot be resolved to a type\n\tGamePlatform cannot be resolved\n\tGamePlatform cannot be resolved to a type\n\tGamePlatformInitListener cannot be resolved to a type\n\tThe method onSuccess() of type new GamePlatformInitListener(){} must override or implement a supertype method\n\tThe method onFail(String) of type new GamePlatformInitListener(){} must override or implement a supertype method\n");
	};

	public static void loginSDK(Activity act,Intent intent) {
		throw new Error("Unresolved compilation problems: \n\tGamePlatform cannot be resolved to a type\n\tGamePlatformListener cannot be resolved to a type\n\tThe method leavePlatform() of type new GamePlatformListener(){} must override or implement a supertype method\n\tGamePlatformListener cannot be resolved to a type\n\tGameUser cannot be resolved to a type\n\tGameSDKResultCode cannot be resolved to a variable\n\tGamePlatform cannot be resolved to a type\n\tThe method logout() of type new GamePlatformListener(){} must override or implement a supertype method\n\tGamePlatformListener cannot be resolved to a type\n");
	};

	public static void myExit(Activity act) {
		throw new Error("Unresolved compilation problems: \n\tGamePlatform cannot be resolved to a type\n\tGamePlatformListener cannot be resolved to a type\n\tThe method leavePlatform() of type new GamePlatformListener(){} must override or implement a supertype method\n\tGamePlatformListener cannot be resolved to a type\n\tThe method logout() of type new GamePlatformListener(){} must override or implement a supertype method\n\tGamePlatformListener cannot be resolved to a type\n");
	};

	public static void pay(final Activity act,final Intent intent,final String payInfo) {
		throw new Error("Unresolved compilation problems: \n\tGamePlatform cannot be resolved to a type\n\tGamePlatformListener cannot be resolved to a type\n\tThe method leavePlatform() of type new GamePlatformListener(){} must override or implement a supertype method\n\tGamePlatformListener cannot be resolved to a type\n\tThe method paymentResult(int) of type new GamePlatformListener(){} must override or implement a supertype method\n\tGamePlatformListener cannot be resolved to a type\n\tGameSDKResultCode cannot be resolved to a variable\n");
	};

	private static void sendData(Activity act){
		throw new Error("Unresolved compilation problem: \n\tGamePlatform cannot be resolved to a type\n");
	}

	public static void othOutInGame(String str) {
		throw new Error("Unresolved compilation problem: \n");
	};

	public static void createRole(Activity act, String param) {
		throw new Error("Unresolved compilation problem: \n\tGamePlatform cannot be resolved to a type\n");
	}

	private static String formatAccount(String account) {
		throw new Error("Unresolved compilation problem: \n");
	}
}
