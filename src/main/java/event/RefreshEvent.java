package event;

public class RefreshEvent {
}
