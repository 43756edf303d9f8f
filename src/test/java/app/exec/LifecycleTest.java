/*
 * Three Robolectric tests drive ComponentActivity together with this package's lifecycle helpers.
 * A BackPressedCallback on the activity's dispatcher must see exactly one press. A
 * LifecycleStateObserver built from an activity must remove itself while handling its first event.
 * One built from a SavedStateHandlesProvider must accept only ON_CREATE and restore the provider's
 * state from the registry then. Built from a GeneratedAdapter array, the same class does nothing
 * for an empty array and throws NullPointerException on a null element.
 */
package app.exec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.app.Application;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.SavedStateHandlesProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LifecycleTest {
    /**
     * This is the registry key that SavedStateHandlesProvider restores from, so a bundle saved
     * under it on the first activity reaches the provider on the second.
     */
    private static final String KEY = "androidx.lifecycle.internal.SavedStateHandlesProvider";

    @Test
    public void backPressReachesCallbackAddedToDispatcher() {
        ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        // A one-element array is used because the anonymous callback may only capture effectively
        // final locals, yet it must still raise the count.
        int[] pressed = {0};
        BackPressedCallback callback = new BackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                pressed[0]++;
            }
        };
        // The activity is passed as owner, so the callback follows the activity's lifecycle.
        // setup() has already resumed the activity, so the callback is active when the press
        // arrives.
        activity.getOnBackPressedDispatcher().addCallback(activity, callback);
        activity.onBackPressed();
        assertEquals(1, pressed[0]);
    }

    @Test
    public void viewModelObserverRunsOnFirstEventThenLeaves() {
        ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).create().get();
        LifecycleRegistry lifecycle = (LifecycleRegistry) activity.getLifecycle();
        // The count is taken first. Finding the same count afterwards shows the new observer
        // removed itself while handling the ON_CREATE delivered on add.
        int observers = lifecycle.getObserverCount();
        // Adding to a created lifecycle delivers ON_CREATE at once.
        lifecycle.addObserver(new LifecycleStateObserver(activity));
        assertEquals(observers, lifecycle.getObserverCount());
    }

    @Test
    public void savedStateAttacherRestoresOnCreateOnlyAndAdaptersThrow() {
        ActivityController<ComponentActivity> first = Robolectric.buildActivity(ComponentActivity.class).setup();
        Bundle handles = new Bundle();
        handles.putInt("count", 3);
        first.get().getSavedStateRegistry().registerSavedStateProvider(KEY, () -> handles);
        Bundle saved = new Bundle();
        // Saving calls the registered provider, so saved now carries count 3 under KEY.
        first.saveInstanceState(saved);

        ActivityController<ComponentActivity> second = Robolectric.buildActivity(ComponentActivity.class);
        SavedStateHandlesProvider provider = new SavedStateHandlesProvider(second.get().getSavedStateRegistry());
        LifecycleStateObserver attacher = new LifecycleStateObserver(provider);
        // The call is made directly with ON_START and no ON_CREATE before it, so it must fail with
        // this exact message.
        IllegalStateException e = assertThrows(IllegalStateException.class,
                () -> attacher.onStateChanged(second.get(), Lifecycle.Event.ON_START));
        assertEquals("Next event must be ON_CREATE, it was ON_START", e.getMessage());
        // The attacher is added before create(saved), so it sees ON_CREATE while the registry
        // holds the saved bundle. That leaves provider.restoredState with count 3.
        second.get().getLifecycle().addObserver(attacher);
        second.create(saved);
        assertEquals(3, provider.restoredState.getInt("count"));

        // An empty adapter array accepts the event and does nothing.
        new LifecycleStateObserver(new GeneratedAdapter[0]).onStateChanged(second.get(), Lifecycle.Event.ON_START);
        assertThrows(NullPointerException.class, () -> new LifecycleStateObserver(new GeneratedAdapter[] {null})
                .onStateChanged(second.get(), Lifecycle.Event.ON_START));
    }
}
