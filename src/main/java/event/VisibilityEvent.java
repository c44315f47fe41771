package event;

public class VisibilityEvent {
    public boolean dismissed = false;
}
