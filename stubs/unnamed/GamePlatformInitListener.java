package unnamed;

/** Stand-in for outside code: the game platform's init callback. */
public interface GamePlatformInitListener {

	void onSuccess();

	void onFail(String msg);
}
