package data.record;

public class LockModel {
    public String packageName;
    public Long id;

    public LockModel() {}

    public LockModel(Long id, String packageName) {
        this.id = id;
        this.packageName = packageName;
    }
}
