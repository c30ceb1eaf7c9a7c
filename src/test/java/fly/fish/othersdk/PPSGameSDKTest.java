/*
 * Drives PPSGameSDK's static calls under Robolectric and checks what reaches the CallBackListener
 * and the GamePlatform. Each callback is appended to got as one string, so the tests compare exact
 * callback order. setUp runs an init with no activity, then an init with one, then a login whose
 * intent carries gameid g7. Every test therefore starts signed in, and the role tests expect g7 in
 * the role arrays.
 */
package fly.fish.othersdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import fly.fish.aidl.CallBackListener;
import unnamed.GamePlatform;
import unnamed.GameSDKResultCode;

@RunWith(RobolectricTestRunner.class)
public class PPSGameSDKTest {

	private final List<String> got = new ArrayList<String>();
	/**
	 * The assertions read the login user and the role arrays from this object, so they hold only
	 * if PPSGameSDK works on the same instance that getInstance returns.
	 */
	private final GamePlatform platform = GamePlatform.getInstance();
	private Activity act;

	private final CallBackListener cb = new CallBackListener() {
		public void initBack(boolean success, String msg) { got.add("init " + success + " " + msg); }
		public void loginBack(int code, String account) { got.add("login " + code + " " + account); }
		public void logoutBack() { got.add("logout"); }
		public void payBack(int code, String payInfo) { got.add("pay " + code + " " + payInfo); }
		public void exitBack() { got.add("exit"); }
	};

	@Before
	public void setUp() {
		act = Robolectric.buildActivity(Activity.class).setup().get();
		PPSGameSDK.initSDK(null, false, cb);
		PPSGameSDK.initSDK(act, false, cb);
		PPSGameSDK.loginSDK(act, new Intent().putExtra("gameid", "g7"));
	}

	private String last() {
		return got.get(got.size() - 1);
	}

	@Test
	public void initAndLoginReachTheAggregator() {
		assertEquals(Arrays.asList("init false 没有Activity,初始化失败", "init true null"), got.subList(0, 2));
		// Keeps setUp's login result before got is cleared, so the uid check below can compare it
		// with the second login.
		String first = last();
		got.clear();
		PPSGameSDK.loginSDK(act, new Intent());
		String uid = platform.getLoginUser().uid;
		assertEquals(Arrays.asList("logout", "login " + GameSDKResultCode.SUCCESSLOGIN + " gp_" + uid), got);
		// Expects consecutive uids: if the second login gave gp_10002, setUp's login must have
		// given gp_10001. parseInt throws if the uid is not a number.
		assertEquals("login " + GameSDKResultCode.SUCCESSLOGIN + " gp_" + (Integer.parseInt(uid) - 1), first);
	}

	@Test
	public void payIsUnpaidUntilTheTestMarksTheOrder() {
		PPSGameSDK.pay(act, new Intent(), "order-1");
		assertEquals("pay " + GameSDKResultCode.UNPAID + " order-1", last());
		// markPaid is static and runs before pay, so the order is already marked when the SDK pays
		// it.
		GamePlatform.markPaid("order-2");
		PPSGameSDK.pay(act, new Intent(), "order-2");
		assertEquals("pay " + GameSDKResultCode.SUCCESSPAYMENT + " order-2", last());
	}

	@Test
	public void exitSignsOutAndLeaves() {
		got.clear();
		PPSGameSDK.myExit(act);
		assertEquals(Arrays.asList("logout", "exit"), got);
		assertNull(platform.getLoginUser());
	}

	@Test
	public void roleDataReachesThePlatform() {
		PPSGameSDK.createRole(act, "{\"serverId\":\"s1\",\"roleId\":\"r1\"}");
		assertArrayEquals(new String[] {"s1", "r1", "g7"}, platform.createdRole);
		PPSGameSDK.othOutInGame("{\"serverId\":\"s1\",\"roleId\":\"r2\"}");
		// This JSON has no roleId, and the next assertion requires that such a call leaves
		// enteredRole as the previous call set it.
		PPSGameSDK.othOutInGame("{\"serverId\":\"s9\"}");
		assertArrayEquals(new String[] {"s1", "r2", "g7"}, platform.enteredRole);
	}
}
