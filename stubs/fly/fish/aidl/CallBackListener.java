package fly.fish.aidl;

/**
 * Stand-in for outside code: the callback that the aggregator SDK hands to
 * fly.fish.othersdk.PPSGameSDK. It holds only what that adapter calls; the codes are the
 * game platform's (unnamed.GameSDKResultCode), passed through.
 */
public interface CallBackListener {

	/** Init finished; msg is the platform's reason when it failed. */
	void initBack(boolean success, String msg);

	/** Login finished; account is null unless a user signed in. */
	void loginBack(int code, String account);

	/** The signed-in user was signed out by the platform. */
	void logoutBack();

	/** The platform's result for paying payInfo. */
	void payBack(int code, String payInfo);

	/** The game left the platform. */
	void exitBack();
}
