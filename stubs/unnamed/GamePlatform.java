package unnamed;

import java.util.HashSet;
import java.util.Set;

import android.app.Activity;

/**
 * Stand-in for outside code: a game platform's sign-in and billing service, holding only what
 * fly.fish.othersdk.PPSGameSDK calls. Each sign-in gets the next user id; billing answers UNPAID
 * unless a test has marked the order paid with markPaid; role data sent is kept for tests.
 */
public class GamePlatform {

	private static GamePlatform instance;
	private static final Set<String> paidOrders = new HashSet<String>();

	private boolean inited;
	private int lastUid = 10000;
	private GameUser user;

	/** Role data last sent, as {serverId, roleId, gameId}. */
	public String[] createdRole;
	public String[] enteredRole;

	public static GamePlatform getInstance() {
		if (instance == null) {
			instance = new GamePlatform();
		}
		return instance;
	}

	/** Test hook: the next payment of this order succeeds. */
	public static void markPaid(String order) {
		paidOrders.add(order);
	}

	public void initPlatform(Activity act, boolean debug, GamePlatformInitListener listener) {
		if (act == null) {
			listener.onFail("没有Activity,初始化失败");
			return;
		}
		inited = true;
		listener.onSuccess();
	}

	/** The sign-in page: signs the current user out, then a new one in (only once inited). */
	public void login(Activity act, GamePlatformListener listener) {
		if (inited) {
			if (user != null) {
				user = null;
				listener.logout();
			}
			user = new GameUser(String.valueOf(++lastUid));
		}
		listener.leavePlatform();
	}

	public GameUser getLoginUser() {
		return user;
	}

	public void pay(Activity act, String order, GamePlatformListener listener) {
		listener.paymentResult(paidOrders.remove(order)
				? GameSDKResultCode.SUCCESSPAYMENT : GameSDKResultCode.UNPAID);
		listener.leavePlatform();
	}

	/** Leaves the platform, signing the user out. */
	public void exit(Activity act, GamePlatformListener listener) {
		if (user != null) {
			user = null;
			listener.logout();
		}
		listener.leavePlatform();
	}

	public void createRole(Activity act, String serverId, String roleId, String gameId) {
		createdRole = new String[] {serverId, roleId, gameId};
	}

	public void enterGame(Activity act, String serverId, String roleId, String gameId) {
		enteredRole = new String[] {serverId, roleId, gameId};
	}
}
