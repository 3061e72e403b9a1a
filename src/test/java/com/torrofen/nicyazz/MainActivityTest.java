package com.torrofen.nicyazz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import core.MenuHost;
import ui.menu.MenuView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsWithDrawerTabsAndPages() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        MenuHost host = (MenuHost) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(host, activity.drawerLayout);
        assertTrue(host.getChildAt(1) instanceof MenuView);
        assertEquals(activity.findViewById(R.id.pagerdiet).getRootView(), host.getRootView());
        assertNotNull(host.findViewById(R.id.d_home));

        assertEquals(3, activity.tabLayout.getTabCount());
        for (int i = 0; i < 3; i++) {
            assertNotNull(activity.tabLayout.getTabAt(i).getCustomView().findViewById(R.id.tab));
        }
        assertEquals(3, activity.viewPager.getAdapter().getCount());
    }
}
