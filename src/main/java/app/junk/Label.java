package app.junk;

public class Label {
    public String path;

    public Label(String path) {
        this.path = path;
    }
}
