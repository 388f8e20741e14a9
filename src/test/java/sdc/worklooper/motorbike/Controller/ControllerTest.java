/*
 * Checks two Controller helpers without a running game. One is how the animation picks frames for
 * looping and non-looping play. The other is that Assets plays sounds and music only while the
 * shared sound setting is on. The sound and music objects are proxies that record each method
 * called on them.
 */
package sdc.worklooper.motorbike.Controller;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import org.junit.Test;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

public class ControllerTest {
    @Test
    public void loopingWrapsToTheFirstFrameAndNonLoopingHoldsTheLast() {
        TextureRegion[] frames = {new TextureRegion(), new TextureRegion(), new TextureRegion()};
        Animation animation = new Animation(0.1f, false, frames);
        // With three 0.1 s frames, 0.15 s falls in frame 1. At 0.35 s looping expects frame 0, and
        // non-looping expects the last frame held.
        assertSame(frames[1], animation.getKeyFrame(0.15f, Animation.ANIMATION_LOOPING));
        assertSame(frames[0], animation.getKeyFrame(0.35f, Animation.ANIMATION_LOOPING));
        assertSame(frames[2], animation.getKeyFrame(0.35f, Animation.ANIMATION_NONLOOPING));
    }

    @Test
    public void soundsAndMusicPlayOnlyWithSoundOn() {
        final List<String> calls = new ArrayList<String>();
        InvocationHandler recorder = new InvocationHandler() {
            @Override
            public java.lang.Object invoke(java.lang.Object proxy, Method method, java.lang.Object[] args) {
                calls.add(method.getName());
                // Methods returning a primitive long get 0, since a null there would fail to
                // unbox. All others get null.
                return method.getReturnType() == long.class ? 0L : null;
            }
        };
        Sound sound = (Sound) Proxy.newProxyInstance(Sound.class.getClassLoader(), new Class<?>[]{Sound.class}, recorder);
        Music music = (Music) Proxy.newProxyInstance(Music.class.getClassLoader(), new Class<?>[]{Music.class}, recorder);
        // The setting is static and shared by every test, so its value is put back in finally.
        boolean enabled = Setting.soundEnabled;
        try {
            Setting.soundEnabled = false;
            Assets.playSound(sound);
            Assets.playMusic(music);
            assertEquals(0, calls.size());
            Setting.soundEnabled = true;
            Assets.playSound(sound);
            Assets.playMusic(music);
            // Two recorded calls in total once sound is on.
            assertEquals(2, calls.size());
        } finally {
            Setting.soundEnabled = enabled;
        }
    }
}
