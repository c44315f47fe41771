package event;

public class NamedEvent {
    public String packageName;
    // true when the package was removed for an update (EXTRA_REPLACING)
    public boolean replacing;

    public NamedEvent(String packageName, boolean replacing) {
        this.packageName = packageName;
        this.replacing = replacing;
    }
}
