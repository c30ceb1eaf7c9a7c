package unnamed;

/** Stand-in for outside code: the game platform's result codes. */
public final class GameSDKResultCode {

	public static final int SUCCESSLOGIN = 0;
	public static final int FAILLOGIN = 1;
	public static final int SUCCESSPAYMENT = 2;
	public static final int UNPAID = 3;
}
