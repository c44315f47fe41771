package event;

public class HintEvent {
}
