package event;

public class CueEvent {
}
