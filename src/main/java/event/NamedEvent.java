package event;

public class NamedEvent {
    public String text;
    // true when the package was removed for an update (EXTRA_REPLACING)
    public boolean replacing;

    public NamedEvent(String str, boolean z) {
        this.text = str;
        this.replacing = z;
    }
}
