/*
 * Stand-in for com.hjm.bottomtabbar.custom.CustomFragmentTabHost of the outside "BottomTabBar"
 * library, which is not served: the tab host of the bottom bar. It shows one fragment at a time in
 * its container and the tab indicators in its TabWidget (@android:id/tabs). It is a plain
 * LinearLayout rather than a TabHost, so that the tabs it adds also show under Robolectric, whose
 * TabHost shadow keeps tabs out of the TabWidget. Only the members the app calls.
 */
package com.hjm.bottomtabbar.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TabWidget;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

public class CustomFragmentTabHost extends LinearLayout {
    private final List<String> tags = new ArrayList<>();
    private final List<Class<? extends Fragment>> fragmentClasses = new ArrayList<>();
    private Context context;
    private FragmentManager manager;
    private int containerId;
    private int currentTab = -1;

    public CustomFragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** Sets the host up with the fragment manager and the id of the fragment container. */
    public void b(Context context, FragmentManager manager, int containerId) {
        this.context = context;
        this.manager = manager;
        this.containerId = containerId;
    }

    public TabWidget getTabWidget() {
        return findViewById(android.R.id.tabs);
    }

    /** Adds a tab; the first one added is shown at once. */
    public void addTab(String tag, View indicator, Class<? extends Fragment> fragmentClass) {
        final int index = tags.size();
        tags.add(tag);
        fragmentClasses.add(fragmentClass);
        getTabWidget().addView(indicator, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        indicator.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setCurrentTab(index);
            }
        });
        if (index == 0) {
            setCurrentTab(0);
        }
    }

    public int getCurrentTab() {
        return currentTab;
    }

    /** Detaches the shown tab's fragment and attaches (or first adds) the chosen one. */
    public void setCurrentTab(int index) {
        if (index == currentTab || index < 0 || index >= tags.size()) {
            return;
        }
        FragmentTransaction transaction = manager.beginTransaction();
        if (currentTab >= 0) {
            Fragment shown = manager.findFragmentByTag(tags.get(currentTab));
            if (shown != null) {
                transaction.detach(shown);
            }
        }
        Fragment next = manager.findFragmentByTag(tags.get(index));
        if (next == null) {
            next = Fragment.instantiate(context, fragmentClasses.get(index).getName());
            transaction.add(containerId, next, tags.get(index));
        } else {
            transaction.attach(next);
        }
        transaction.commit();
        currentTab = index;
        getTabWidget().setCurrentTab(index);
    }
}
