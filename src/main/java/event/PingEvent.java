package event;

public class PingEvent {
}
