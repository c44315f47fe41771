package event;

public class MarkerEvent {
}
