/*
 * Shared base for pooled game entities. init names the entity, records its start position and
 * fills the body and fixture defs for a dynamic body; subclasses then create the body from that
 * def, add fixtures and call loadSpriteToBody. Sizes scale the image region to the screen against
 * a 480x800 layout. reset marks the entity DIE and replaces the position and defs but keeps body,
 * image and sprite.
 */
package sdc.worklooper.motorbike.Model;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Pool;

import sdc.worklooper.motorbike.Controller.Constant;

public class Object implements Pool.Poolable {

    private String name;
    private TextureRegion image;
    private Sprite sprite;
    /**
     * Starts as DIE; init sets EXIST.
     */
    protected STATE state = STATE.DIE;
    private Vector2 position = new Vector2();
    private Body body;
    private BodyDef bodyDef;
    private FixtureDef fixtureDef;
    public float distance = 0;
    public enum STATE {
        EXIST, DIE

    }

    public Vector2 originalPosition = new Vector2();

    public Object() {
        bodyDef = new BodyDef();
        fixtureDef = new FixtureDef();
    }

    public void init(World world, String name, Vector2 position) {
        this.name = name;
        // Values are copied with set, so the caller's vector is not kept; setPosition instead
        // stores the reference it is given.
        this.position.set(position);
        this.originalPosition.set(position);

        bodyDef.type = BodyDef.BodyType.DynamicBody;
        bodyDef.position.set(position);
        fixtureDef.density = 1f; // khoi luon
        fixtureDef.restitution = 0.1f; //do nay
        state = STATE.EXIST;
    }

    public STATE getState() {
        return state;
    }

    public void setState(STATE state) {
        this.state = state;
    }

    public Body getBody() {
        return body;
    }

    public BodyDef getBodyDef() {
        return bodyDef;
    }

    public FixtureDef getFixtureDef() {
        return fixtureDef;
    }

    public String getName() {
        return name;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    public void setBodyDef(BodyDef bodyDef) {
        this.bodyDef = bodyDef;
    }

    public void setFixtureDef(FixtureDef fixtureDef) {
        this.fixtureDef = fixtureDef;
    }

    public TextureRegion getImage() {
        return image;
    }

    public void setImage(TextureRegion image) {
        this.image = image;
    }

    public Sprite getSprite() {
        return sprite;
    }

    public void setSprite(Sprite sprite) {
        this.sprite = sprite;
    }

    public Vector2 getPosition() {
        return position;
    }

    public void setPosition(Vector2 position) {
        this.position = position;
    }

    public float getWidth() {
        // Example: a 60-pixel region on a 960-pixel-wide screen gives 60 * 960 / 480 = 120.
        return this.getImage().getRegionWidth() * Gdx.graphics.getWidth() / 480f;
    }

    public float getHeight() {
        // Example: a 40-pixel region on a 400-pixel-high screen gives 40 * 400 / 800 = 20.
        return this.getImage().getRegionHeight() * Gdx.graphics.getHeight() / 800f;
    }


    public void loadSpriteToBody() {
        // Sprite size is the scaled pixel size divided by PIXEL_PER_METER, the same ratio scaleBody
        // uses for the physics box.
        this.getSprite().setSize(this.getWidth() / Constant.PIXEL_PER_METER, this.getHeight() / Constant.PIXEL_PER_METER);
        // Centering the origin makes the sprite rotate and scale about its middle.
        this.getSprite().setOrigin(this.getSprite().getWidth() / 2, this.getSprite().getHeight() / 2);
        // The user data carries the name and sprite, so code holding only the body can find both.
        this.getBody().setUserData(new UserData(this.getName(), this.getSprite()));
    }
    @Override
    public void reset() {
        state = STATE.DIE;
        position = new Vector2();
        bodyDef = new BodyDef();
        fixtureDef = new FixtureDef();
    }

}
