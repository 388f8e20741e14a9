package sdc.worklooper.motorbike;

import com.badlogic.gdx.backends.android.AndroidGraphics;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric has no EGL: the GL ES 2.0 check answers yes, so the game's view can be made.
 */
@Implements(AndroidGraphics.class)
public class ShadowAndroidGraphics {
    /**
     * Matches the checked method's signature, so Robolectric runs this body in its place.
     */
    @Implementation
    protected boolean checkGL20() {
        return true;
    }
}
