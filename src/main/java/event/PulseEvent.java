package event;

public class PulseEvent {
}
