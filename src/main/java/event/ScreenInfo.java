package event;

public class ScreenInfo {
    public String title;
    public boolean enabled;
}
