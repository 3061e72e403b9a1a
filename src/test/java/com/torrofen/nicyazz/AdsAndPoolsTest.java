/*
 * Checks the ad manager's banner, interstitial retry and ad-due counting, and the factory pools.
 * setUp sets adState to 1 and builds a PrivacyActivity as a plain host activity for the ad calls.
 * The ad tests read and set AdManager's static counters directly, so values carry between calls
 * within a test. The pool tests check that a thread-safe pool creates only when empty and marks
 * released objects, and that a list pool hands out empty ArrayLists and clears them on release.
 */
package com.torrofen.nicyazz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.util.Pools;

import com.applovin.mediation.ads.MaxAdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.wallpaper.AdManager;
import e.c.a.r.k.FactoryPools;
import e.c.a.r.k.ListFactory;
import e.c.a.r.k.ListResetter;
import e.c.a.r.k.StateVerifier;

@RunWith(RobolectricTestRunner.class)
public class AdsAndPoolsTest {

    PrivacyActivity activity;

    @Before
    public void setUp() {
        AdManager.adState = 1;
        activity = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
    }

    @Test
    public void bannerStaysHiddenUntilAnAdLoads() {
        RelativeLayout container = new RelativeLayout(activity);
        AdManager.loadBannerAd(activity, container);
        // The banner is the container's first child and stays hidden until its listener hears of a
        // load.
        MaxAdView banner = (MaxAdView) container.getChildAt(0);
        assertEquals(View.GONE, banner.getVisibility());
        banner.listener.onAdLoaded(null);
        assertEquals(View.VISIBLE, banner.getVisibility());
    }

    @Test
    public void failedInterstitialLoadsAreRetriedWithDoublingDelaysCappedAt64Seconds() {
        // The retry counter is static, so it is zeroed before counting.
        AdManager.retryCount = 0;
        AdManager.loadInterstitialAd(activity);
        assertEquals(1, AdManager.retryCount);
        // Each delay doubles from 2 s and stops at 64 s, so the last two waits are both 64 s.
        int[] delays = {2, 4, 8, 16, 32, 64, 64};
        for (int i = 0; i < delays.length; i++) {
            // One millisecond short of the delay no retry has run; the final millisecond triggers
            // exactly one more.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(delays[i] * 1000L - 1));
            assertEquals(i + 1, AdManager.retryCount);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
            assertEquals(i + 2, AdManager.retryCount);
        }
    }

    @Test
    public void targetStartsUnlessAnAdIsDueAndADueAdThatIsNotReadyStartsItAnyway() {
        AdManager.loadInterstitialAd(activity);
        Intent target = new Intent(activity, MainActivity.class);
        ShadowActivity shadow = shadowOf(activity);

        // At adState 1 no ad is due, so the target starts at once with its request code.
        AdManager.showAdThenStartActivity(activity, target, 7);
        assertEquals(7, shadow.getNextStartedActivityForResult().requestCode);
        assertEquals(1, AdManager.adState);

        AdManager.adState = 5;
        // At 5 an ad is due, but none is ready here, so the target still starts and the counter
        // goes back to 1.
        AdManager.showAdThenStartActivity(activity, target, 3);
        assertEquals(3, shadow.getNextStartedActivityForResult().requestCode);
        assertEquals(1, AdManager.adState);

        AdManager.adState = 5;
        // A null target starts nothing yet still resets the due counter.
        AdManager.showAdThenStartActivity(activity, null, 0);
        assertNull(shadow.getNextStartedActivityForResult());
        assertEquals(1, AdManager.adState);
    }

    @Test
    public void categoryListBackCountsTowardTheInterstitialAndStaysWhenItIsDue() {
        Intent intent = new Intent(activity, CatListActivity.class).putExtra("folder", "city");
        CatListActivity list = Robolectric.buildActivity(CatListActivity.class, intent).setup().get();
        // The back press adds one, reaching 5 where an ad is due: the counter resets to 1 and the
        // screen stays; the next press counts 2 and finishes.
        AdManager.adState = 4;
        list.onBackPressed();
        assertEquals(1, AdManager.adState);
        assertFalse(list.isFinishing());
        list.onBackPressed();
        assertEquals(2, AdManager.adState);
        assertTrue(list.isFinishing());
    }

    /**
     * A minimal poolable whose verifier records whether it is released.
     */
    static class Pooled implements FactoryPools.Poolable {
        final StateVerifier.DefaultVerifier verifier = new StateVerifier.DefaultVerifier();

        @Override
        public StateVerifier getVerifier() {
            return verifier;
        }
    }

    @Test
    public void threadSafePoolCreatesWhenEmptyAndTracksReleasedState() {
        List<Pooled> created = new ArrayList<>();
        // Records every factory call to tell creation apart from reuse.
        Pools.Pool<Pooled> pool = FactoryPools.threadSafe(2, () -> {
            Pooled pooled = new Pooled();
            created.add(pooled);
            return pooled;
        });
        Pooled first = pool.acquire();
        // The pool starts empty, so both acquires create new objects.
        assertNotSame(first, pool.acquire());
        assertEquals(2, created.size());

        pool.release(first);
        // verify throws while the object sits released; acquiring it again clears that, and no
        // third object is created.
        assertThrows("Already released", IllegalStateException.class, first.verifier::verify);
        assertSame(first, pool.acquire());
        first.verifier.verify();
        assertEquals(2, created.size());
    }

    @Test
    public void listPoolHandsOutEmptyListsAndClearsThemOnRelease() {
        Pools.Pool<List<String>> pool = new FactoryPools.FactoryPool<>(
                new Pools.SimplePool<>(1), new ListFactory<>(), new ListResetter<>());
        List<String> list = pool.acquire();
        assertTrue(list instanceof ArrayList && list.isEmpty());
        list.add("x");
        pool.release(list);
        // Release clears the list in place, and the same instance comes back on the next acquire.
        assertTrue(list.isEmpty());
        assertSame(list, pool.acquire());
    }
}
