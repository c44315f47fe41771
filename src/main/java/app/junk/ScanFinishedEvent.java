package app.junk;

public class ScanFinishedEvent {
    public int width;
    public int height;

    public ScanFinishedEvent(int width, int height) {
        new FileTypeNames();
        this.width = width;
        this.height = height;
    }
}
