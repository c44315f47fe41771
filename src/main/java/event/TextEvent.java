package event;

public class TextEvent {
    public String packageName;
}
