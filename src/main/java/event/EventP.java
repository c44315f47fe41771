package event;

public class EventP {
}
