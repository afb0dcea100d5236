/*
 * Drives one FragmentActivity through Robolectric's lifecycle to check four things. A fragment
 * added after the root registers in the root's private childFragments set, and it tracks start,
 * stop and destroy through its ActivityFragmentLifecycle. It forwards the activity's low-memory
 * call to its request manager, and it leaves the set when destroyed.
 */
package com.a.a.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.imageloader.core.RequestManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class RequestManagerFragmentTest {

    @Test
    public void fragmentRegistersWithRootAndPassesItsLifecycleOn() throws Exception {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentManager fragments = controller.get().getSupportFragmentManager();
        // Mid-transaction the root cannot be added: the fragment stays unregistered, no crash.
        fragments.beginTransaction().add(new RequestManagerFragment(), "early").commitNow();
        RequestManagerFragment root = RequestManagerRetriever.get().getRequestManagerFragment(fragments);
        RequestManagerFragment child = new RequestManagerFragment(new ActivityFragmentLifecycle());
        fragments.beginTransaction().add(child, "child").commitNow();
        // Equality with a one-element set also shows that neither the early fragment nor the root
        // itself is in the set.
        assertEquals(Set.of(child), children(root));
        assertTrue(child.getFragmentLifecycle().isStarted());

        // This call comes before any request manager is set; it must not throw, and it is not
        // counted.
        controller.get().onLowMemory();
        // A one-element array lets the anonymous class change the count.
        final int[] lowMemoryCalls = {0};
        child.setRequestManager(new RequestManager() {
            @Override
            public void onLowMemory() {
                lowMemoryCalls[0]++;
            }
        });
        controller.get().onLowMemory();
        assertEquals(1, lowMemoryCalls[0]);

        controller.pause().stop();
        assertFalse(child.getFragmentLifecycle().isStarted());
        controller.destroy();
        assertTrue(child.getFragmentLifecycle().isDestroyed());
        assertTrue(children(root).isEmpty());
    }

    /**
     * Reads the private field by reflection, so renaming childFragments makes this helper throw
     * NoSuchFieldException.
     */
    private static Set<?> children(RequestManagerFragment fragment) throws Exception {
        Field field = RequestManagerFragment.class.getDeclaredField("childFragments");
        field.setAccessible(true);
        return (Set<?>) field.get(fragment);
    }
}
