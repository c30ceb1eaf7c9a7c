package unnamed;

// SKELETON: to be completed
public class GamePlatform {
}
