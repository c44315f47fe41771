package data.record;

public class LockModel {
    public String label;
    public Long time;

    public LockModel() {}

    public LockModel(Long l, String str) {
        this.time = l;
        this.label = str;
    }
}
