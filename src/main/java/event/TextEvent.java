package event;

public class TextEvent {
    public String text;
}
