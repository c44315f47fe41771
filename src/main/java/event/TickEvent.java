package event;

public class TickEvent {
}
