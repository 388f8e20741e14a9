package sdc.worklooper.motorbike.Controller;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class Animation {
    public static final int ANIMATION_LOOPING = 0;
    public static final int ANIMATION_NONLOOPING = 1;

    final float frameDuration;
    //keyframes
    final TextureRegion[] keyFrames;

    /**
     * Khởi tạo animation với thời gian frame hợp với các frame
     * @param frameDuration: thoi gian frame
     * @param flipFrames: lat ngang cac frame
     * @param keyFrames
     */

    public Animation(float frameDuration, boolean flipFrames, TextureRegion... keyFrames) {
        this.frameDuration = frameDuration;
        this.keyFrames = keyFrames;
        // Flipping changes the caller's TextureRegion objects in place. The array is not copied,
        // so a region shared with other code is flipped there too.
        if (flipFrames) {
            for (int i = 0; i < this.keyFrames.length; i++) {
                this.keyFrames[i].flip(true, false);
            }
        }
    }

    /**
     * Frame index is stateTime / frameDuration, truncated. With 0.1s frames and stateTime 0.35 the
     * index is 3. For 3 frames, looping wraps to 0 and non-looping holds the last frame, 2. An
     * empty keyFrames array throws here.
     */
    public TextureRegion getKeyFrame(float stateTime, int mode) {
        int frameNumber = (int) (stateTime / frameDuration);
        if (mode == ANIMATION_NONLOOPING)
            //lay min cua 2 gia tri xem co tran vien ko
            frameNumber = Math.min(keyFrames.length - 1, frameNumber);
        else
            frameNumber = frameNumber % keyFrames.length;
        return keyFrames[frameNumber];
    }
}
