/*
 * Enemy car driven by a Box2D body. init picks the picture by type, shrinks the sprite to
 * scaleInit, builds the body from the def filled by the parent init, fits a box fixture and links
 * the sprite to the body. update sets the velocity from the type and the gap to the player's
 * motorbike, marks the car DIE once it is below the screen, and rebuilds the fixture each frame so
 * the hitbox follows the sprite's scale.
 */
package sdc.worklooper.motorbike.Model;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;

import sdc.worklooper.motorbike.Controller.Assets;
import sdc.worklooper.motorbike.Controller.Constant;
import sdc.worklooper.motorbike.Controller.WorldGame;

public class Car extends Object {
    public float scaleInit;
    /**
     * Scaled time spent in the near phase; the sideways swerve is set only while this stays at or
     * below 2.
     */
    public float time_to_turn;
    public int type;
    public boolean isMove;
    public int direction;
    private float sizeX;
    private float sizeY;
    public Car() {
        isMove = false;
        direction = -1;
    }

    public void init(World world, String name, Vector2 position, int type) {
        super.init(world, name, position);
        this.type = type;
        scaleInit = 0.01f;
        time_to_turn = 0;
        switch (type) {
            case 0:
                this.setImage(Assets.enemy1);
                break;
            case 1:
                this.setImage(Assets.enemy1);
                break;
            case 2:
                this.setImage(Assets.enemy2);
                break;
            case 3:
                this.setImage(Assets.enemy3);
                break;
            case 4:
                this.setImage(Assets.enemy3);
                break;
        }
        this.setSprite(new Sprite(this.getImage()));
        this.getSprite().setScale(scaleInit, scaleInit);

        // super.init must already have filled the body def; after that, scaleBody needs both
        // sprite and body, and loadSpriteToBody then tags the body.
        setBody(world.createBody(this.getBodyDef()));
        scaleBody();
        getBody().setFixedRotation(true);
        loadSpriteToBody();

    }

    public void update(WorldGame world, float deltaTime) {
        // For an 800x480 screen, sizeXCar is 266.67 / 480 ≈ 0.556, giving sideSpeed ≈ 66.7 and
        // velocityYLeft = -150, each times world.speed; the 80 * width / 800 and 180 * height /
        // 480 parts use integer division.
        float sizeXCar = (Gdx.graphics.getWidth()/3f)/Gdx.graphics.getHeight();
        float sideSpeed = 80 * Gdx.graphics.getWidth()/800 * sizeXCar *world.speed *1.5f;
        float velocityYLeft = -(180 * Gdx.graphics.getHeight() / 480) * sizeXCar * world.speed * 1.5f;
        if (type == 0) {
            // Far phase: the car is more than 0.6 of the world height ahead of the motorbike and
            // only falls straight down.
            if (getBody().getPosition().y - world.motorbike.getBody().getPosition().y > world.HEIGHT * 0.6f) {
                // neu xe cách xa ng chơi
                getBody().setLinearVelocity(0, velocityYLeft);
                direction = 1;
            } else {
                direction = -1;
                // Once time_to_turn passes 2 no velocity is set here, so the body keeps the
                // velocity it last had.
                time_to_turn += deltaTime * world.speed;
                if (time_to_turn <= 2) {
                    getBody().setLinearVelocity(-world.WIDTH/2, velocityYLeft);
                }
            }
        } else if (type == 1) {
            if (getBody().getPosition().y - world.motorbike.getBody().getPosition().y > world.HEIGHT * 0.6f) {
                // neu xe cách xa ng chơi
                getBody().setLinearVelocity(0, velocityYLeft);
                direction = 2;
            } else {
                direction = -1;
                time_to_turn += deltaTime * world.speed;
                if (time_to_turn <= 2) {
                    getBody().setLinearVelocity(world.WIDTH/2, velocityYLeft);
                }
            }
        } else if (type == 2) {
            if (getBody().getPosition().y - world.motorbike.getBody().getPosition().y > world.HEIGHT * 0.6f) {
                // neu xe cách xa ng chơi
                getBody().setLinearVelocity(-sideSpeed, velocityYLeft);
                direction = 2;
            } else {
                direction = -1;
                time_to_turn += deltaTime * world.speed;
                if (time_to_turn <= 2) {
                    getBody().setLinearVelocity(world.WIDTH/4, velocityYLeft);
                }
            }
        } else if (type == 3) {
            if (getBody().getPosition().y - world.motorbike.getBody().getPosition().y > world.HEIGHT * 0.6f) {
                // neu xe cách xa ng chơi
                getBody().setLinearVelocity(sideSpeed, velocityYLeft);
                direction = 1;
            } else {
                direction = -1;
                time_to_turn += deltaTime * world.speed;
                if (time_to_turn <= 2) {
                    getBody().setLinearVelocity(-world.WIDTH/4, velocityYLeft);
                }
            }
        } else {
            // Any other type steers away from x = 0 at sideSpeed; only a car exactly at 0 falls
            // straight down.
            if (getBody().getPosition().x < 0) {
                getBody().setLinearVelocity(-sideSpeed, velocityYLeft);
            } else if (getBody().getPosition().x > 0) {
                getBody().setLinearVelocity(sideSpeed, velocityYLeft);
            } else
                getBody().setLinearVelocity(0, velocityYLeft);
            direction = -1;
        }

        // xe ra khoi canh duoi man hinh
        if (getBody().getPosition().y - getHeight()/Constant.PIXEL_PER_METER / 2 <= -world.HEIGHT/2 + 2 ) {
            this.setState(STATE.DIE);
            getBody().setActive(false);
        }
        // tao lai fixture theo kich thuoc sprite hien tai
        for (int i=0;i<getBody().getFixtureList().size;i++)
        {
            getBody().destroyFixture(getBody().getFixtureList().get(i));
        }
        scaleBody();
    }

    @Override
    public void reset() {
        super.reset();
    }

    public void scaleBody(){
        sizeX = this.getSprite().getScaleX();
        sizeY = this.getSprite().getScaleY();
        PolygonShape polygonShape = new PolygonShape();
        // Half-extents are scale times (size - 10) / 20; a 100-pixel-wide car at scale 0.01 gets a
        // half-width of 0.01 * 90 / 20 = 0.045.
        polygonShape.setAsBox(sizeX*(getWidth() - 10)/20, sizeY*(getHeight() - 10)/20);
        this.getFixtureDef().shape = polygonShape;
        this.getBody().createFixture(this.getFixtureDef());
        polygonShape.dispose();
    }



}
