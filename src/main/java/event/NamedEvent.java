package event;

public class NamedEvent {
    public String text;

    public NamedEvent(String str, boolean z) {
        this.text = str;
    }
}
