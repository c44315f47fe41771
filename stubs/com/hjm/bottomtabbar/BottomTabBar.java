/*
 * Stand-in for com.hjm.bottomtabbar.BottomTabBar of the outside "BottomTabBar" library, which is not
 * served: a bottom bar of tabs, each an icon over a title, that switch fragments through its
 * CustomFragmentTabHost. Only the fields and the method the app uses; the app inflates the bar's
 * layout and sets the sizes itself.
 */
package com.hjm.bottomtabbar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.hjm.bottomtabbar.custom.CustomFragmentTabHost;

public class BottomTabBar extends LinearLayout {
    /** Selected and plain colours of a tab's icon and title. */
    private static final int[][] STATES = {{android.R.attr.state_selected}, {}};
    private static final ColorStateList TAB_COLORS =
            new ColorStateList(STATES, new int[]{0xFF3578F6, 0xFF88888C});

    public Context b;
    /** The inflated bar layout. */
    public LinearLayout c;
    public CustomFragmentTabHost d;
    /** The split line above the tabs. */
    public View e_3;
    /** Icon width and height. */
    public float f_3, g;
    /** Title size in sp. */
    public float h;
    /** Gap between icon and title. */
    public float i;
    /** Top and bottom padding of a tab. */
    public float j, k;
    /** Split line height. */
    public float n = 1;
    /** Whether the split line shows. */
    public boolean o = true;
    /** Split line colour. */
    public int p = 0xFFDDDDDD;
    /** Background colour of the tab bar. */
    public int q = Color.WHITE;

    public BottomTabBar(Context context) {
        this(context, null);
    }

    /**
     * This constructor reads no custom XML attributes, unlike the library, which takes its tab
     * sizes from them, so f_3, g, h, i, j and k stay 0 until the app sets them.
     */
    public BottomTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.b = context;
        setOrientation(VERTICAL);
    }

    /** Adds a tab with this title and icon that shows a fragment of this class. */
    public BottomTabBar a(String title, int iconRes, Class<? extends Fragment> fragmentClass) {
        LinearLayout tab = new LinearLayout(b);
        tab.setOrientation(VERTICAL);
        tab.setGravity(Gravity.CENTER);
        tab.setPadding(0, (int) j, 0, (int) k);
        ImageView icon = new ImageView(b);
        icon.setImageResource(iconRes);
        icon.setImageTintList(TAB_COLORS);
        tab.addView(icon, new LayoutParams((int) f_3, (int) g));
        TextView text = new TextView(b);
        text.setText(title);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, h);
        text.setTextColor(TAB_COLORS);
        text.setGravity(Gravity.CENTER);
        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textParams.topMargin = (int) i;
        tab.addView(text, textParams);
        d.addTab(title, tab, fragmentClass);
        return this;
    }
}
