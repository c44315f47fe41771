package event;

public class NoticeEvent {
}
