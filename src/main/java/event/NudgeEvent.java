package event;

public class NudgeEvent {
}
