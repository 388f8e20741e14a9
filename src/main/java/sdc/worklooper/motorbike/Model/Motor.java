/*
 * Player vehicle driven by a Box2D body. init picks the picture for types 1 to 3 at full sprite
 * scale, builds the body and a dense box fixture, then links sprite and body with moveState IDLE.
 * update turns moveState and the accelerometer's x tilt into a purely horizontal velocity and
 * rebuilds the fixture each frame.
 */
package sdc.worklooper.motorbike.Model;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;

import sdc.worklooper.motorbike.Controller.Assets;
import sdc.worklooper.motorbike.Controller.WorldGame;

public class Motor extends Object {

    private float sizeX;
    private float sizeY;
    public MoveState moveState;
    public long startTime, endTime;
    private float speed;
    private int type;

    public enum MoveState {

        MOVE_LEFT,
        MOVE_RIGHT,
        IDLE
    }


    public Motor() {
    }


    public void init(World world, String name, Vector2 position, int type) {
        super.init(world, name, position);
        this.type = type;
        switch (type) {
            case 1:
                this.setImage(Assets.car1);
                break;
            case 2:
                this.setImage(Assets.car2);
                break;
            case 3:
                this.setImage(Assets.car3);
                break;
        }
        this.setSprite(new Sprite(this.getImage()));

        this.setBody(world.createBody(this.getBodyDef()));
        this.getSprite().setScale(1, 1);
        scaleBody();
        getBody().setFixedRotation(true);
        loadSpriteToBody();
        moveState = MoveState.IDLE;
    }

    public void update(WorldGame game) {
        Vector2 vel = this.getBody().getLinearVelocity();
        switch (moveState) {
            case MOVE_LEFT:
                // Key speed is 25 times the world's sizeX, its sign giving the side; IDLE zeroes
                // it so only tilt moves the body.
                vel.x = -game.sizeX * 25;
                break;
            case MOVE_RIGHT:
                vel.x = game.sizeX * 25;
                break;
            case IDLE:
                vel.x = 0;
                break;

        }
        if (vel.y < 0)
            vel.y = 0;
        // Example: vel.x 30 with tilt 2 gives -30 / 3 * 2 = -20 degrees, about -0.35 radians per
        // second.
        getBody().setAngularVelocity(-vel.x / 3 * Gdx.input.getAccelerometerX() * MathUtils.degreesToRadians);
        // The body gets the key speed plus the tilt times 20, and no y motion.
        getBody().setLinearVelocity(vel.x + Gdx.input.getAccelerometerX() * 20, 0);
        // The fixture from the last frame is destroyed so that scaleBody can add one matching the
        // sprite's current scale.
        for (int i=0;i<getBody().getFixtureList().size;i++)
        {
            getBody().destroyFixture(getBody().getFixtureList().get(i));
        }
        scaleBody();
    }


    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public float max(float a, float b) {
        if (a > b)
            return a;
        else return b;
    }

    public float min(float a, float b) {
        if (a < b)
            return a;
        else return b;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void restartTime() {
        startTime = endTime = 0;
    }

    public void scaleBody() {
        sizeX = this.getSprite().getScaleX();
        sizeY = this.getSprite().getScaleY();
        PolygonShape polygonShape = new PolygonShape();
        // Same box as Car's: a 100-pixel-wide image at scale 1 gets a half-width of 90 / 20 = 4.5.
        polygonShape.setAsBox(sizeX * (getWidth() - 10) / 20, sizeY * (getHeight() - 10) / 20);
        this.getFixtureDef().shape = polygonShape;
        this.getFixtureDef().restitution = 0.1f;
        this.getBody().createFixture(this.getFixtureDef());
        // Density is raised on the new fixture, and resetMassData is needed for Box2D to recompute
        // the mass from it; restitution 0.1 makes collisions barely bounce.
        this.getBody().getFixtureList().get(0).setDensity(50);
        this.getBody().resetMassData();
        polygonShape.dispose();
    }
}
