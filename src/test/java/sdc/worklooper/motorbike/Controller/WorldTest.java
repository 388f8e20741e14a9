/*
 * Runs the world's rules inside the real desktop game, started once for the whole class. Each test
 * body runs on the game's thread through onGame, where the Box2D worlds, assets and preferences
 * are used. The tests cover which contact pairs end the game, and map changes by distance with
 * side-car timers per map. They also cover scoring of cars leaving at the bottom, car movement per
 * kind, and saved preferences read back straight from the file.
 */
package sdc.worklooper.motorbike.Controller;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Preferences;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.World;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.util.concurrent.Callable;

import sdc.worklooper.motorbike.GameRun;
import sdc.worklooper.motorbike.Model.Car;
import sdc.worklooper.motorbike.Model.Object;
import sdc.worklooper.motorbike.Model.UserData;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static sdc.worklooper.motorbike.GameRun.onGame;

/**
 * The rules of the world, the cars, the contacts and the saved data, run in the real game (the
 * assets, the 480x800 window and the preferences are its own).
 */
public class WorldTest {
    /** Sideways and downward car speeds at 480x800 and world speed 1. */
    private static final float K = 14.4f, DOWN = -90f;

    @BeforeClass
    public static void startGame() throws Exception {
        // Returns once the game's screen manager exists and two frames have passed.
        GameRun.start();
    }

    @AfterClass
    public static void stopGame() throws Exception {
        GameRun.stop();
    }

    @Test
    public void onlyTheBikeHittingACarAnEdgeOrTheWorldBoxEndsTheGame() throws Exception {
        onGame(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                World world = new World(new Vector2(0, 0), true);
                String[] ends = {"Car", "Street_Left", "Street_Right", "World_Box"};
                for (String other : ends) {
                    // Both orders are checked, since a contact may list the bike as either
                    // fixture.
                    assertTrue(other, gameOver(world, "Motor_Bike", other));
                    assertTrue(other, gameOver(world, other, "Motor_Bike"));
                }
                assertFalse(gameOver(world, "Car", "Car"));
                assertFalse(gameOver(world, "Car", "Street_Left"));
                // A body with no user data must neither end the game nor throw.
                assertFalse(gameOver(world, "Motor_Bike", null));
                assertFalse(gameOver(world, null, "Motor_Bike"));
                world.dispose();
                return true;
            }
        });
    }

    /**
     * Calls beginContact directly on a contact whose two fixtures are overridden, so the world is
     * never stepped. The listener's isGameOver flag is the answer.
     */
    private static boolean gameOver(World world, String nameA, String nameB) {
        final Fixture a = fixture(world, nameA), b = fixture(world, nameB);
        MyContactListener listener = new MyContactListener();
        listener.beginContact(new Contact(world, 0) {
            @Override
            public Fixture getFixtureA() {
                return a;
            }

            @Override
            public Fixture getFixtureB() {
                return b;
            }
        });
        return listener.isGameOver;
    }

    private static Fixture fixture(World world, String name) {
        Body body = world.createBody(new BodyDef());
        // With a null name the body gets no user data at all.
        if (name != null) body.setUserData(new UserData(name, null));
        CircleShape shape = new CircleShape();
        Fixture fixture = body.createFixture(shape, 1);
        // Box2D copies the shape into the fixture, so the shape can be freed at once.
        shape.dispose();
        return fixture;
    }

    @Test
    public void theMapFollowsTheDistanceAndSideCarsComeSoonerOnLaterMaps() throws Exception {
        onGame(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                WorldGame world = new WorldGame();
                // Expected maps by distance: below 40000 gives 1, from 40000 gives 2, and from
                // 100000 gives 3. At 180000 it goes back to 1. Each boundary is checked at the
                // value and one below.
                float[] distances = {39999, 40000, 99999, 100000, 179999, 180000};
                int[] maps = {1, 2, 2, 3, 3, 1};
                for (int i = 0; i < distances.length; i++) {
                    world.distance = distances[i];
                    // A delta of 0 applies the distance without moving the world on.
                    world.update(0);
                    assertEquals("distance " + distances[i], maps[i], world.map);
                }
                float[] mapDistances = {0, 40000, 100000};
                for (int map = 1; map <= 3; map++) {
                    world.distance = mapDistances[map - 1];
                    // The side-car timer threshold falls by 100 per map: 1000, 900, then 800. The
                    // test expects no car one below it and exactly one at it.
                    int threshold = 1000 - (map - 1) * 100;
                    assertEquals(0, sideCarsAt(world, threshold - 1));
                    assertEquals(1, sideCarsAt(world, threshold));
                }
                world.worldBox2D.dispose();
                return true;
            }
        });
    }

    /** Cars made by one update with the side-car timer at the given value, the others at 0. */
    private static int sideCarsAt(WorldGame world, float timer) {
        // The other two timers are held at 0, so only this one can add a car.
        world.car_1_distance = timer;
        world.car_2_distance = 0;
        world.car_3_distance = 0;
        int before = world.activeCars.size();
        world.update(0);
        return world.activeCars.size() - before;
    }

    @Test
    public void aCarLeavingAtTheBottomScoresTheSpeedOnceAndLosesItsBodyOnce() throws Exception {
        onGame(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                WorldGame world = new WorldGame();
                // The test expects a car leaving to add the speed as a whole number, so 3.7 gives
                // a score of 3.
                world.speed = 3.7f;
                // Zero timers keep update from adding cars, so the body count changes only through
                // the leaving car.
                world.car_1_distance = world.car_2_distance = world.car_3_distance = 0;
                int bodies = world.worldBox2D.getBodyCount();
                Car car = world.activeCars.get(0);
                // Puts the first active car at y = -HEIGHT / 2, where it counts as having left at
                // the bottom.
                car.getBody().setTransform(0, -world.HEIGHT / 2, 0);
                world.update(0);
                assertEquals(Object.STATE.DIE, car.getState());
                assertEquals(3, world.score);
                assertEquals(bodies - 1, world.worldBox2D.getBodyCount());
                // A second update must not score again or destroy the body twice. The car must
                // also be gone from activeCars.
                world.update(0);
                assertEquals(3, world.score);
                assertEquals(bodies - 1, world.worldBox2D.getBodyCount());
                assertTrue(world.activeCars.isEmpty());
                world.worldBox2D.dispose();
                return true;
            }
        });
    }

    @Test
    public void carsMoveByKindTurnNearTheBikeForTwoGameSecondsAndDieAtTheBottom() throws Exception {
        onGame(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                WorldGame world = new WorldGame();
                // far from the bike: each kind's own sideways speed and blinker
                float[] farX = {0, 0, -K, K, K};
                int[] blinker = {1, 2, 2, 1, -1};
                for (int type = 0; type < 5; type++) {
                    Car car = car(world, 2, 40, type);
                    car.update(world, 0.1f);
                    assertEquals("type " + type, farX[type], car.getBody().getLinearVelocity().x, 0.001f);
                    assertEquals("type " + type, DOWN, car.getBody().getLinearVelocity().y, 0.001f);
                    assertEquals("type " + type, blinker[type], car.direction);
                }
                // Kind 4 follows the sign of its x: at -2 it goes left, and at 0 it has no
                // sideways speed.
                assertEquals(-K, velocityX(world, car(world, -2, 40, 4)), 0.001f);
                assertEquals(0, velocityX(world, car(world, 0, 40, 4)), 0.001f);

                // near the bike: turns while its timer, in game seconds, is at most 2
                float[] turnX = {-world.WIDTH / 2, world.WIDTH / 2, world.WIDTH / 4, -world.WIDTH / 4};
                world.speed = 2;
                for (int type = 0; type < 4; type++) {
                    Car car = car(world, 0, 0, type);
                    // At speed 2 one real second counts as 2 game seconds, still at most 2, so the
                    // car turns with blinker -1.
                    car.update(world, 1f);
                    assertEquals("type " + type, turnX[type], car.getBody().getLinearVelocity().x, 0.001f);
                    assertEquals(-1, car.direction);
                    car.getBody().setLinearVelocity(5, 0);
                    // The next 0.1 s brings the timer to 2.2 game seconds. The car stops setting
                    // its sideways speed, so the 5 set by hand stays.
                    car.update(world, 0.1f);
                    assertEquals("type " + type, 5, car.getBody().getLinearVelocity().x, 0.001f);
                }

                Car leaving = car(world, 0, -world.HEIGHT / 2, 0);
                leaving.update(world, 0.1f);
                // The car's own update at the bottom marks it dead and makes its body inactive.
                assertEquals(Object.STATE.DIE, leaving.getState());
                assertFalse(leaving.getBody().isActive());
                world.worldBox2D.dispose();
                return true;
            }
        });
    }

    /**
     * Makes a bare car in the world's Box2D world, outside its pool and active list.
     */
    private static Car car(WorldGame world, float x, float y, int type) {
        Car car = new Car();
        car.init(world.worldBox2D, "Car", new Vector2(x, y), type);
        return car;
    }

    private static float velocityX(WorldGame world, Car car) {
        car.update(world, 0.1f);
        return car.getBody().getLinearVelocity().x;
    }

    @Test
    public void saveDataFallsBackToDefaultsAndKeepsEachEntryUnderItsOwnKey() throws Exception {
        // Clears the game's own preferences so that SaveData must fall back to its defaults.
        Gdx.app.getPreferences("speed_racing").clear();
        SaveData data = new SaveData();
        assertTrue(data.isSoundEnable());
        assertTrue(data.isMusicEnable());
        assertEquals(0.5f, data.getVolume(), 0);
        assertArrayEquals(Setting.names, data.getPlayerName());
        assertArrayEquals(Setting.scores, data.getPlayerScore());

        String[] names = {"An", "Binh", "Chi", "Dung", "Em"};
        int[] scores = {90, 70, 50, 30, 10};
        data.setSoundEnable(false);
        data.setMusicEnable(false);
        data.setVolume(0.25f);
        data.setPlayerName(names);
        data.setPlayerScore(scores);

        // Reads the file anew without SaveData, to check that each value sits under its own key.
        Lwjgl3Preferences reopened = new Lwjgl3Preferences("speed_racing", ".prefs/");
        assertFalse(reopened.getBoolean("sound.enable"));
        assertFalse(reopened.getBoolean("music.enable"));
        assertEquals(0.25f, reopened.getFloat("volume"), 0);
        for (int i = 0; i < 5; i++) {
            assertEquals(names[i], reopened.getString("player_name" + (i + 1)));
            assertEquals(scores[i], reopened.getInteger("player_score" + (i + 1)));
        }
        // A fresh SaveData must read back what the first one wrote.
        SaveData again = new SaveData();
        assertFalse(again.isSoundEnable());
        assertArrayEquals(names, again.getPlayerName());
        assertArrayEquals(scores, again.getPlayerScore());
    }
}
