package event;

public class PairEvent {
    public String packageName;

    public PairEvent(String packageName, String previousPackage) {
        this.packageName = packageName;
    }
}
