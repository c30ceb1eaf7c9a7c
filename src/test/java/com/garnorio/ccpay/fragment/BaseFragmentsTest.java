/*
 * Exercises the fragment base classes under Robolectric. A TabFragment subclass and a
 * ViewPagerFragment subclass log every setSelection call into one shared StringBuilder, so a test
 * can compare the exact order of select and deselect calls. A CustomListFragment subclass fills
 * twelve fixed-height rows so a test can check top detection and touch gating. Each fragment goes
 * on a fresh FragmentActivity through host, which adds it, attaches the context and drains the
 * main looper before any assertion runs.
 */
package com.garnorio.ccpay.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.ListFragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.garnorio.ccpay.util.DataAdapter;
import com.garnorio.ccpay.widget.CustomListViewAction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class BaseFragmentsTest {

    /**
     * Static so the nested fragment classes can append to it; it is shared by every test, so each
     * sequence that is asserted is preceded by setLength(0).
     */
    static final StringBuilder calls = new StringBuilder();

    public static class Tabs extends TabFragment {
        protected String getLayoutName() { return "layout_viewpager"; }
        public void initTabs() { calls.append("init;"); }
        public void releaseTabs() { }
        /**
         * Each call appends the index, the flag and a semicolon, so deselecting tab 0 reads
         * "0false;".
         */
        public void setSelection(int index, boolean selected) { calls.append(index).append(selected).append(';'); }
    }

    public static class Pager extends ViewPagerFragment {
        protected String getLayoutName() { return "layout_viewpager"; }
        public FragmentManager getPagerManager() { return getChildFragmentManager(); }
        public void releasePager() { }
        /**
         * Exactly two pages are supplied, which is the adapter count the test expects.
         */
        public void initTabs() { pages.add(new ListFragment()); pages.add(new ListFragment()); }
        public void setSelection(int index, boolean selected) { calls.append(index).append(selected).append(';'); }
    }

    public static class Rows extends CustomListFragment {
        protected DataAdapter createAdapter() {
            return new DataAdapter(activity, getItems()) {
                public View getView(int position, View convertView, ViewGroup parent) {
                    TextView row = new TextView(context);
                    // Twelve rows of 200 pixels make the list taller than the window, so selecting
                    // row 6 can move the first row off the top.
                    row.setLayoutParams(new AbsListView.LayoutParams(-1, 200));
                    row.setText((String) getItem(position));
                    return row;
                }
            };
        }
        protected void initContext(android.content.Context ctx) {
            // Fills the items, notifies the adapter and hides the loading view here, so the list
            // is ready without any request.
            addItems(Arrays.asList("1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12"));
            notifyDataSetChanged();
            hideLoading();
        }
        public void onCustomRelease() { }
    }

    private static FragmentActivity host(BaseFragment f) {
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        f.attachContext(a);
        // Draining the main looper runs work posted during setup, so the tests see a settled
        // fragment.
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    @Test
    public void tabsSelectAndPagerServesItsPages() {
        calls.setLength(0);
        Tabs tabs = new Tabs();
        host(tabs);
        tabs.selectTab(0);
        tabs.selectTab(2);
        tabs.selectTab(2);
        // Trace: initTabs gives "init;". selectTab(0) deselects the earlier index -1 and selects
        // 0. selectTab(2) gives "0false;2true;". Repeating selectTab(2) adds only "2true;", so a
        // repeat selects again without first deselecting the same tab.
        assertEquals("init;-1false;0true;0false;2true;2true;", calls.toString());

        calls.setLength(0);
        Pager pager = new Pager();
        host(pager);
        ViewPager vp = (ViewPager) pager.getView();
        assertEquals(2, vp.getAdapter().getCount());
        // Page 1 is already added to the child manager while page 0 is showing.
        assertTrue(((ListFragment) pager.pages.get(1)).isAdded());
        vp.setCurrentItem(1);
        vp.setCurrentItem(0);
        // No "0true;" comes before the move to page 1, so the page shown at start is never
        // reported selected. Each move then deselects the earlier index before it selects the new
        // one.
        assertEquals("-1false;1true;1false;0true;", calls.toString());
    }

    @Test
    public void customListReportsTopAndAsksBeforeActing() {
        Rows rows = new Rows();
        host(rows);
        assertTrue(rows.isAtTop());
        rows.listView.setSelection(6);
        // The selection only changes the first visible row after the posted layout runs, so the
        // looper is drained before isAtTop is checked again.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(rows.isAtTop());

        MotionEvent down = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 10, 10, 0);
        // With no scrollAction set, actions are refused and the list does not consume even a plain
        // down event.
        assertFalse(rows.isActionAllowed());
        assertFalse(rows.listView.onTouchEvent(down));
        // Installing an action that allows scrolling is enough for the same down event to be
        // handled.
        rows.scrollAction = new CustomListViewAction() {
            public boolean isActionAllowed() { return true; }
        };
        assertTrue(rows.listView.onTouchEvent(down));
    }
}
