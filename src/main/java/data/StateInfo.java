package data;

import java.io.Serializable;

public class StateInfo implements Serializable {
    public String title;
    public boolean enabled;
    public int count;
}
