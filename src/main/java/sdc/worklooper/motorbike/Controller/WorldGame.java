/*
 * Builds and steps a top-down Box2D driving world. The constructor lays static walls along the
 * bottom and sides of the screen and two tilted street edges, puts the motorbike near the bottom
 * and places one car above the top edge. Each update advances distance and three spawn counters,
 * lets the motorbike and every active car update against this object, spawns pooled cars when a
 * counter passes its threshold (thresholds shrink as map grows), and drops dead cars. Game over
 * comes from the contact listener's flag, which stops all cars and releases the pools through
 * dispose.
 */
package sdc.worklooper.motorbike.Controller;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;

import java.util.ArrayList;
import java.util.Random;

import sdc.worklooper.motorbike.Model.Car;
import sdc.worklooper.motorbike.Model.Motor;
import sdc.worklooper.motorbike.Model.UserData;

public class WorldGame {
    public final Motor motorbike;
    public Body world_box;
    public Body street_left;
    public Body street_right;
    public UserData worldboxUserdata, streetUserdata, motorbikeUserdata;
    public float timePlay = 0f;
    public float timeOver = 0;
    public float x_tree = 0f,y_tree = 0f;
    public float x_den_ham = 0f,y_den_ham = 0f;
    public float x_den_duong = 0f,y_den_duong = 0f;
    public int score = 0;
    public int timeRemaining;
    public int map = 1;
    public float timeSpeed = 0 ;
    /**
     * Scale factors against a 480x800 reference screen. A 960 px wide screen gives sizeX 2.
     */
    public float sizeX = Gdx.graphics.getWidth()/480f;
    public float sizeY = Gdx.graphics.getHeight()/800f;
    public STATE state;
    public World worldBox2D;
    public Box2DDebugRenderer debugRenderer;
    public BodyDef myBodyDef;
    public FixtureDef myFixtureDef;
    public PolygonShape polygonShape;

    public Array<Body > bodies ;
    public MyContactListener contactListener;
    /**
     * distance grows by speed*200 per second, but the three spawn counters grow by a flat 200 per
     * second whatever the speed.
     */
    public float speed = Setting.speed , distance = 0;
    public int carType = Setting.carType;
    /**
     * Starting values set the first spawn times on map 1: car_1 needs 500 more (2.5 s), car_2
     * needs 1000 more (5 s) and car_3 needs 250 more (1.25 s).
     */
    public float car_1_distance = 500 , car_2_distance = 1000 , car_3_distance = 250 ;

    /**
     * slot holds the side lane, 1 or 3, that last got a car_1 spawn. It starts at 0, so the first
     * of these spawns takes the else branch into lane 3.
     */
    public int slot ;
    public boolean slot1 , slot3 , slot2 ;

    public float WIDTH , HEIGHT;
    public final Pool<Motor> motorPool = new Pool<Motor>() {
        @Override
        protected Motor newObject() {
            return new Motor();
        }
    };
    public final ArrayList<Car> tempCars = new ArrayList<Car>();
    public final ArrayList<Car> activeCars = new ArrayList<Car>();
    public final Pool<Car> carPool = new Pool<Car>() {
        @Override
        protected Car newObject() {
            return new Car();
        }
    };
    public WorldGame() {
        worldBox2D = new World(new Vector2(0,0), true);
        debugRenderer = new Box2DDebugRenderer();
        myBodyDef = new BodyDef();
        myFixtureDef = new FixtureDef();
        polygonShape = new PolygonShape();
        bodies = new Array<Body>();
        contactListener = new MyContactListener();
        worldBox2D.setContactListener(contactListener);

        // Pixels are divided by PIXEL_PER_METER to get world units, in integer arithmetic before the
        // float assignment. A 480 px width gives 48.
        WIDTH  =  Gdx.graphics.getWidth()/Constant.PIXEL_PER_METER;
        HEIGHT =  Gdx.graphics.getHeight()/Constant.PIXEL_PER_METER;
        //CREATE BODIES
        //BODY 1 : WORLD_BOX ; BODY 2 : STREET_LEFT ; BODY 3 : STREET_RIGHT
        // BODY 4: MOTOR_BIKE ; BODY 5: CAR

        //BODY : WORLD_BOX
        myFixtureDef.shape = polygonShape;
        // One fixture def and one shape serve every fixture. Box2D copies the shape into each
        // fixture when it is created, so each setAsBox must come before its createFixture.
        myFixtureDef.density = 1f;
        myBodyDef.type = BodyDef.BodyType.StaticBody;
        myBodyDef.position.set(0,0);
        world_box = worldBox2D.createBody(myBodyDef);
        // The body sits at the origin, so the world is centred on (0,0). This thin box, 0.05 tall,
        // lies along the bottom screen edge.
        polygonShape.setAsBox(WIDTH/2 , 0.025f , new Vector2(0, -HEIGHT/2) , 0f);

        world_box.createFixture(myFixtureDef);
        // the top edge shape is set but never attached as a fixture
        polygonShape.setAsBox(WIDTH/2 , 0.025f , new Vector2(0, HEIGHT/2) , 0f);
        // This is the left wall, and the next box is the right wall. Both have full screen height.
        polygonShape.setAsBox(0.025f,HEIGHT/2 , new Vector2(-WIDTH/2, 0) , 0f);
        world_box.createFixture(myFixtureDef);
        polygonShape.setAsBox(0.025f,HEIGHT/2 , new Vector2(WIDTH/2, 0) , 0f);
        world_box.createFixture(myFixtureDef);

        //BODY: STREET_LEFT
        double streetAngle = Math.atan(1f/3 * (WIDTH/2)/ (HEIGHT/2));
        // This half-length makes the tilted edge's vertical extent exactly HEIGHT:
        // len*cos(streetAngle) = HEIGHT/2. The box is offset by -HEIGHT/2 from a body at HEIGHT/2,
        // so it is centred at world y 0 and spans the whole screen height.
        float len = (float) (HEIGHT/2/Math.cos(streetAngle)) ;
        myBodyDef.type  = BodyDef.BodyType.StaticBody;
        // The left edge box is centred at x = -WIDTH/2.5 (-19.2 for WIDTH 48). Turned by
        // -streetAngle, its top end moves right by len*sin = WIDTH/6 (8), to -11.2, and its bottom
        // end moves left to -27.2. The right edge mirrors this, so the road narrows toward the
        // top.
        myBodyDef.position.set(-(WIDTH/2.5f) , HEIGHT/2);
        street_left = worldBox2D.createBody(myBodyDef);
        polygonShape.setAsBox(  0.05f,
                len ,
                new Vector2(0 , -HEIGHT/2),
                (float) -streetAngle);
        street_left.createFixture(myFixtureDef);

        //BODY : STREET_RIGHT
        myBodyDef.position.set((WIDTH/2.5f) , HEIGHT/2);
        street_right = worldBox2D.createBody(myBodyDef);
        polygonShape.setAsBox(  0.05f,
                len ,
                new Vector2(0 , -HEIGHT/2),
                (float) streetAngle);
        street_right.createFixture(myFixtureDef);

        //BODY : MOTOR_BIKE
        motorbike = motorPool.obtain();
        // The bike starts sizeY*15 above the bottom wall and gets the car type from Setting.
        motorbike.init(worldBox2D, "Motor_Bike", new Vector2(0 , -HEIGHT/2 + sizeY*15 ) , carType );

        //BODY : CAR
        createCar(new Vector2(0 , HEIGHT/2 * 1.25f ) , 0);
        //SETUSERDATA FOR THE BODY
        street_left.setUserData(new UserData("Street_Left" , null));
        street_right.setUserData(new UserData("Street_Right" , null));
        world_box.setUserData(new UserData("World_Box" , null));
        // All fixtures are built by now. The shape is released here and must not be set again.
        polygonShape.dispose();
        state = STATE.WORLD_RUNNING;
    }
    /**
     * checkGameOver runs after refreshWorld, so the contact flag is acted on in the same frame.
     */
    public void update(float delta){
        refreshWorld(delta);
        checkLevelEnd();
        checkGameOver();
    }

    private void refreshWorld(float delta) {

        distance += speed * 200 * delta;
        car_1_distance += 200 * delta;
        car_2_distance += 200 * delta;
        car_3_distance += 200 * delta;
        motorbike.update(this);

        // Each street ends where the next begins. These checks run in this order so the last true
        // one wins. Once distance reaches 180000, the end of street 3, all three are true and map
        // stays 1 from then on, because distance only grows.
        if(distance >= Constant.STREET_1_LENGTH ) { map = 2 ;  }
        if (distance >= Constant.STREET_1_LENGTH + Constant.STREET_2_LENGTH ) { map = 3 ;  }
        if (distance >= Constant.STREET_1_LENGTH + Constant.STREET_2_LENGTH + Constant.STREET_3_LENGTH ) { map = 1 ;  }
        // The threshold is 1000, 900 or 800 for maps 1 to 3, which at 200 per second is one spawn
        // every 5, 4.5 or 4 s. Spawns alternate sides: after lane 3 a type 2 car goes left at
        // -WIDTH/10, and otherwise a type 3 car goes right at WIDTH/10.
        if ((int)  car_1_distance >= 1000 - (map-1)*100  ) {
            if(slot == 3) {
                createCar(new Vector2( - WIDTH/10 , HEIGHT/2 * 1.25f ) , 2);
                slot  = 1 ;
                slot1 = true ;
                slot3 = false ;
            }
            else {
                createCar(new Vector2( WIDTH/10 , HEIGHT/2 * 1.25f ) , 3);
                slot = 3  ;
                slot3 = true ;
                slot1 = false ;
            }
            // The counter is reset to 0 rather than reduced, so any overshoot past the threshold
            // is lost.
            car_1_distance = 0 ; }


        // The centre car is type 0 or type 1 with even odds.
        if ((int)  car_2_distance >= 2000 - (map-1)*100  ) {if ((new Random()).nextInt(2) == 1) createCar(new Vector2(0 , HEIGHT/2 * 1.25f ) , 0) ;
            else createCar(new Vector2(0 , HEIGHT/2 * 1.25f ) , 1);
            slot2 = true ;
            car_2_distance = 0 ;}

        // slot2 marks the centre lane as busy for the first 200 counter units (1 s) after a centre
        // spawn. While it is set, type 4 cars avoid the centre.
        if ((int) car_2_distance >= 200 ) slot2 = false ;

        // A type 4 car goes into the side lane that slot is not, or into the centre. If slot2 is
        // set, or slot is still 0, nothing spawns but the counter still resets.
        if ((int)  car_3_distance >= 500 - (map-1)*100  ) {
            int d = (new Random()).nextInt(2);
            if (slot == 1 ) {
                if (d == 1 && !slot2 ) createCar(new Vector2(WIDTH/10 , HEIGHT/2 * 1.25f ) , 4);
                else if (!slot2)  createCar(new Vector2(0 , HEIGHT/2 * 1.25f ) , 4);
            } else if (slot == 3 && !slot2) {
                if (d == 1) createCar(new Vector2(-WIDTH/10 , HEIGHT/2 * 1.25f ) , 4);
                else if (!slot2)  createCar(new Vector2(0 , HEIGHT/2 * 1.25f ) , 4);
            }
            car_3_distance = 0 ;}

        // Each car that died this frame adds speed, truncated, to score. A speed of 1.5 adds 1.
        int num = activeCars.size();
        if(num > 0) {
            for(int i = 0; i < num; i++) {
                Car car = activeCars.get(i);
                car.update(this, delta);
                if(car.getState() == Car.STATE.DIE){
                    worldBox2D.destroyBody(car.getBody());
                    score += (int) speed ;
                }
            }
        }
        // The active list is rebuilt each frame, keeping only cars still in EXIST. A car that died
        // above drops out here, right after its body was destroyed, so its body is destroyed only
        // once and nothing later in the frame reaches it.
        tempCars.addAll(activeCars);
        activeCars.clear();
        for(Car car : tempCars) { if (car.getState() == Car.STATE.EXIST) activeCars.add(car);}
        tempCars.clear();


        // These offsets grow by a fixed step each frame, not scaled by delta, and wrap to 0 at the
        // full screen height (tree) or half height (the others).
        x_tree = x_tree + speed* 2*sizeX;
        y_tree = y_tree + speed* 10*sizeY;
        if ( y_tree >= Gdx.graphics.getHeight()) {
            y_tree = 0; x_tree = 0 ;}

        x_den_ham = x_den_ham + speed*3*sizeX ;
        y_den_ham = y_den_ham + speed*10*sizeY ;
        if ( y_den_ham >= Gdx.graphics.getHeight()/2) {
            y_den_ham = 0; x_den_ham = 0 ;}
        x_den_duong = x_den_duong + speed*3*sizeX ;
        y_den_duong = y_den_duong + speed*10*sizeY ;
        if ( y_den_duong >= Gdx.graphics.getHeight()/2) {
            y_den_duong = 0; x_den_duong = 0 ;}

        // Fills bodies with the world's current bodies after cars were added or destroyed.
        worldBox2D.getBodies(bodies);
    }

    /**
     * The pool may hand back a used Car. init gives it a new body, and the car is updated from the
     * next refresh on.
     */
    private void createCar(Vector2 pos, int type) {
        Car car = carPool.obtain();
        car.init(worldBox2D, "Car", pos, type);
        activeCars.add(car);
    }




    private void checkLevelEnd() {
    }
    private void checkGameOver() {

        // The flag is raised by the contact listener. Remaining cars are stopped before the pools
        // and lists are released.
        if(contactListener.isGameOver) {
            state = STATE.WORLD_GAME_OVER;
            Assets.playSound(Assets.vacham);
            for (Car car : activeCars) car.getBody().setLinearVelocity(0,0);
            dispose();
        }
    }
    /**
     * The motorbike goes back to its pool before the pool is cleared. Clearing carPool drops all
     * free cars held by the pool.
     */
    public void dispose() {
        worldboxUserdata = null;
        streetUserdata = null;
        motorbikeUserdata = null;
        myBodyDef = null;
        myFixtureDef = null;
        contactListener = null;
        motorPool.free(motorbike);
        motorPool.clear();
        carPool.clear();
        activeCars.clear();
        bodies.clear();
    }
    public enum STATE {
        WORLD_RUNNING, WORLD_NEXT_LEVEL, WORLD_GAME_OVER;
    }
}
