package unnamed;

/** Stand-in for outside code: the game platform's page callback; override what you need. */
public abstract class GamePlatformListener {

	public void leavePlatform() {
	}

	public void logout() {
	}

	public void paymentResult(int code) {
	}
}
