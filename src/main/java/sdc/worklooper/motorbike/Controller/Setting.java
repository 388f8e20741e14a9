package sdc.worklooper.motorbike.Controller;

/**
 * Game-wide settings, shared between the screens and the world.
 */
public class Setting {
    /**
     * Defaults of the top five that SaveData falls back to when nothing is saved.
     */
    public static String[] names = {"Player 1", "Player 2", "Player 3", "Player 4", "Player 5"};
    /**
     * Paired with names by index; SaveData hands both back as its defaults.
     */
    public static int[] scores = {50, 40, 30, 20, 10};

    public static boolean soundEnabled = true;
    public static float speed = Constant.SPEED;
    /**
     * The chosen bike, 1 to 3, and which of the three can be chosen.
     */
    public static int carType = 1;
    /**
     * Indexed by carType minus 1: a false entry keeps the bike choice from starting that bike.
     */
    public static boolean[] cars = {true, true, true};
    /**
     * The final score of the last ride.
     */
    public static int score = 0;
}
