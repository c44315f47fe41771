/*
 * Serializable settings for one guide popup type, sent to popups as the "ASSE_INTENT" extra;
 * enable defaults to true, popRate defaults to 100, and clone makes a shallow copy.
 */
package keep.boost.phone.optimize.clean.mobile.memory.app.ot;

import java.io.Serializable;

public class GuideData implements Serializable, Cloneable {

    public static final long serialVersionUID = -2805284943658356093L;

    public boolean enable = true;
    public int maxShowCount; // 最大次数
    public int starttime; // 开始时间
    public int endtime; // 结束时间
    public long timeInterval; // 弹出间隔时间
    public String type;
    public int index; // 排序
    public int popRate = 100; // 弹框的概率

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
