package event;

public class FlagEvent {
}
