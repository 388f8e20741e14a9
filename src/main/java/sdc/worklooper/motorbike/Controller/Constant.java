/*
 * Shared tuning values for the Box2D step, the pixel scale, angle conversion, and the enemy counts
 * and lengths of each street.
 */
package sdc.worklooper.motorbike.Controller;

public class Constant {
    public static final int WORLD_VELOCITY_ITERATION = 8;
    public static final int WORLD_POSITION_ITERATION = 3;
    /**
     * A fixed step of 1/60 s, about 0.0167 s, run with 8 velocity and 3 position solver iterations
     * per step.
     */
    public static final float WORLD_STEP = 1 / 60.0f;

    public static final int PIXEL_PER_METER = 10;

    /* Quy doi goc */
    public static final float DEGTORAD = (float) Math.PI / 180f;
    /**
     * Multiply radians by this to get degrees, so π/2 × RADTODEG = 90; DEGTORAD goes the other
     * way.
     */
    public static final float RADTODEG = 180f / (float) Math.PI;

    public static final float SPEED = 1f;

    public static final int STREET_1_MIN_ENEMY = 30;
    public static final int STREET_1_MAX_ENEMY = 50;

    public static final int STREET_2_MIN_ENEMY = 50;
    public static final int STREET_2_MAX_ENEMY = 80;

    public static final int STREET_3_MIN_ENEMY = 100;
    public static final int STREET_3_MAX_ENEMY = 120;

    /**
     * Street lengths in the units of WorldGame.distance, which rides the streets one after another.
     */
    public static final float STREET_1_LENGTH = 40000;
    public static final float STREET_2_LENGTH = 60000;
    public static final float STREET_3_LENGTH = 80000;
}
