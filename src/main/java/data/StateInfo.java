package data;

import java.io.Serializable;

public class StateInfo implements Serializable {
    public String packageName;
    public boolean selected;
    public int count;
}
