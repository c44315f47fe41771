package app.junk;

public class Dimensions {
    public int width;
    public int height;

    public Dimensions(int width, int height) {
        new FileTypeNames();
        this.width = width;
        this.height = height;
    }
}
