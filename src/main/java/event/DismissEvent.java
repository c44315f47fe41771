package event;

public class DismissEvent {
    public String text;

    public DismissEvent(String str) {
        this.text = str;
    }
}
