package fly.fish.aidl;

// SKELETON: to be completed
public interface CallBackListener {
}
