/*
 * Plain unit checks, with no game running, of the order in which the car pool reuses cars and of
 * how long a ball lives.
 */
package sdc.worklooper.motorbike.Model;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class ModelTest {
    @Test
    public void freedCarsComeBackOldestFirstAndNewOnesOnlyWhenNoneIsFree() {
        CarPool pool = new CarPool();
        Car first = pool.newItem();
        Car second = pool.newItem();
        assertNotSame(first, second);
        pool.freeItem(first);
        pool.freeItem(second);
        // Freed first then second, they come back in that same order.
        assertSame(first, pool.newItem());
        assertSame(second, pool.newItem());
        // No freed car is left, so the pool must make a new one.
        Car third = pool.newItem();
        assertNotSame(first, third);
        assertNotSame(second, third);
    }

    @Test
    public void aBallLivesUntilItsXReaches400() {
        Ball ball = new Ball();
        // From x 380 the test expects one update to leave the ball alive and a second to end it,
        // both with a delta of 0.
        ball.init(380, 0);
        ball.update(0);
        assertTrue(ball.alive);
        ball.update(0);
        assertFalse(ball.alive);
    }
}
