package event;

public class ScreenInfo {
    public String packageName;
    public boolean replacing;
}
