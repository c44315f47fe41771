package event;

public class SignalEvent {
}
