package unnamed;

/** Stand-in for outside code: the user signed in to the game platform. */
public class GameUser {

	public final String uid;

	public GameUser(String uid) {
		this.uid = uid;
	}
}
