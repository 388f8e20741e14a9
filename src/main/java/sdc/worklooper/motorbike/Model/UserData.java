package sdc.worklooper.motorbike.Model;

import com.badlogic.gdx.graphics.g2d.Sprite;

/**
 * Attached to each body: the name the contact listener compares, and the sprite drawn on the body,
 * null for the walls and street edges.
 */
public class UserData {
    /**
     * Names the contact listener tells apart include Motor_Bike, Car, Street_Left, Street_Right
     * and World_Box.
     */
    private String name;
    private Sprite sprite;

    public UserData(String name, Sprite sprite) {
        this.name = name;
        this.sprite = sprite;
    }

    public String getName() {
        return name;
    }

    public Sprite getSprite() {
        return sprite;
    }
}
