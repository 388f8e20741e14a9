/*
 * Pooled moving point: init stores the start in both vectors and marks it alive, update advances
 * it, and reset zeroes only position, leaving oriPosition as it was.
 */
package sdc.worklooper.motorbike.Model;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Pool;

public class Ball implements Pool.Poolable {
    public Vector2 position, oriPosition;
    public boolean alive;

    public Ball() {
        position = new Vector2();
        oriPosition = new Vector2();
        alive = false;
    }

    public void init(float x, float y) {
        position.set(x, y);
        oriPosition.set(x, y);
        alive = true;
    }

    @Override
    public void reset() {
        position.set(0, 0);
        alive = false;
    }

    public void update(float deltaTime) {
        position.add(60 * deltaTime, 60 * deltaTime);
        // At deltaTime 1/60, x grows by 1 + 10 = 11 per call, so from 0 it dies on the 37th call,
        // at x 407.
        position.x += 10;
        if(position.x >= 400){
            alive = false;
        }
    }
}
