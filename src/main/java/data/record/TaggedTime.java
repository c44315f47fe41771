package data.record;

public class TaggedTime {
    public String label;
    public Long time;

    public TaggedTime() {}

    public TaggedTime(Long l, String str) {
        this.time = l;
        this.label = str;
    }
}
