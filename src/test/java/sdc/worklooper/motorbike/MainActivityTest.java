/*
 * Builds MainActivity under Robolectric and checks the window flags for fullscreen and
 * keep-screen-on. It also checks that the main frame holds only the game's view and that the ad
 * view is visible.
 */
package sdc.worklooper.motorbike;

import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.badlogic.gdx.backends.android.AndroidGraphics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void opensFullscreenWithTheGameViewAndTheAd() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        int flags = activity.getWindow().getAttributes().flags;
        // Masking with each flag tests that one bit, whatever other window flags are set.
        assertEquals(WindowManager.LayoutParams.FLAG_FULLSCREEN, flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        assertEquals(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        FrameLayout frame = (FrameLayout) activity.findViewById(R.id.main_frame);
        assertEquals(1, frame.getChildCount());
        // The only child must be the very view made by the game's graphics.
        assertSame(((AndroidGraphics) activity.getGraphics()).getView(), frame.getChildAt(0));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adview).getVisibility());
    }
}
