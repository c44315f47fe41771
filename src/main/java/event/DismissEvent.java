package event;

public class DismissEvent {
    public String text;

    public DismissEvent(String text) {
        this.text = text;
    }
}
