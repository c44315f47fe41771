package event;

public class PairEvent {
    public String text;

    public PairEvent(String str, String str2) {
        this.text = str;
    }
}
