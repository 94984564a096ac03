/*
 * Base class for the app's Robolectric tests. Before each test it clears the preferences singleton
 * by reflection, so that prefs() builds a new one on the current application. Every activity
 * started through start() is recorded in a shared list. After each test that list is paused,
 * stopped and destroyed in lifecycle order. idle() drains the main looper so that work posted by
 * clicks and lifecycle steps has run before a test asserts.
 */
package com.ko.tycoonpopularletsplayer;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.ko.tycoonpopularletsplayer.activity.MainActivity;
import com.ko.tycoonpopularletsplayer.preferences.UserPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts each test on a new application: the preferences singleton forgets the last one's context.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    /**
     * Static, so it spans tests, but it is emptied after every test. Activities that a test builds
     * itself are not recorded here and must be torn down by that test.
     */
    private static final List<ActivityController<?>> STARTED = new ArrayList<>();

    @Before
    public void forgetPreferences() throws Exception {
        // This depends on UserPreferences keeping its singleton in a static field named exactly
        // "instance". Nulling it makes the next getInstance call start over.
        Field instance = UserPreferences.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /**
     * Each call goes through the singleton, which is rebuilt per test on that test's application.
     */
    protected static UserPreferences prefs() {
        return UserPreferences.getInstance(RuntimeEnvironment.getApplication());
    }

    /**
     * Destroys the started activities, which stops home's timer and repaint thread.
     */
    @After
    public void destroyActivities() {
        // The pause, then stop, then destroy order follows the activity lifecycle, ending each
        // activity's background work before the next test starts.
        for (ActivityController<?> controller : STARTED) {
            controller.pause().stop().destroy();
        }
        STARTED.clear();
    }

    protected static MainActivity startMain() {
        return start(Robolectric.buildActivity(MainActivity.class));
    }

    private static <T extends Activity> T start(ActivityController<T> controller) {
        // setup() takes the activity through create, start, resume and visible. The idle that
        // follows then runs what those steps posted, such as dialogs and fragment transactions.
        STARTED.add(controller.setup());
        idle();
        return controller.get();
    }

    protected static void idle() {
        // Only tasks that are already due are run. Delayed posts wait until a test advances the
        // clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /**
     * Starts the activity that the given one started last, as Android would.
     */
    protected static <T extends Activity> T startNext(Activity from, Class<T> type) {
        // Reading the next started intent also removes it from the activity's record, so each
        // started activity can be taken only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        return start(Robolectric.buildActivity(type, intent));
    }

    /**
     * The view the activity set as its content.
     */
    protected static View content(Activity activity) {
        // The content frame holds the view given to setContentView as its only child.
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    protected static void touch(View view, int action, float x) {
        // The event is sent straight to onTouchEvent with y fixed at 10, so it skips dispatch and
        // any touch listener.
        long now = SystemClock.uptimeMillis();
        view.onTouchEvent(MotionEvent.obtain(now, now, action, x, 10, 0));
    }
}
