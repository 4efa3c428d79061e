// Stand-in for PagerBottomTabStrip's SimpleTabItemSelectedListener, written from the app's calls.
package me.majiajie.pagerbottomtabstrip.listener;

public interface SimpleTabItemSelectedListener {
    void onSelected(int index, int old);
}
