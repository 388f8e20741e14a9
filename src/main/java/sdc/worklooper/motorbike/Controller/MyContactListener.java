/*
 * Box2D contact listener that ends the run on a collision. beginContact reads the UserData on both
 * bodies and raises isGameOver when one is named Motor_Bike and the other Car, Street_Left,
 * Street_Right or World_Box. Contacts between any other pairs are only logged. endContact only
 * logs, and the solve callbacks do nothing.
 */
package sdc.worklooper.motorbike.Controller;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.Manifold;

import sdc.worklooper.motorbike.Model.UserData;

public class MyContactListener implements ContactListener {
    /**
     * Only ever set to true in this class, so once a fatal contact happens it stays true for the
     * life of this listener.
     */
    public boolean isGameOver = false;

    @Override
    public void beginContact(Contact contact) {
        Fixture fixtureA = contact.getFixtureA();
        Fixture fixtureB = contact.getFixtureB();

        // Bodies whose user data is not UserData, including null, fail instanceof and are skipped
        // before the casts.
        if (fixtureA.getBody().getUserData() instanceof UserData && fixtureB.getBody().getUserData() instanceof UserData) {
            UserData datA = (UserData) fixtureA.getBody().getUserData();
            UserData datB = (UserData) fixtureB.getBody().getUserData();

            System.out.println("Va cham");
            Gdx.app.log("User data", datA.getName() + ", " + datB.getName());
            // the motor bike hitting a car, a street edge or the world box ends the game
            if (datA.getName() == "Motor_Bike" && datB.getName() == "Car" || datB.getName() == "Motor_Bike"
                    && datA.getName() == "Car" || datA.getName() == "Motor_Bike" && datB.getName() == "Street_Left" ||
                    datB.getName() == "Motor_Bike" && datA.getName() == "Street_Left" || datA.getName() == "Motor_Bike"
                    && datB.getName() == "Street_Right" || datB.getName() == "Motor_Bike" &&
                    datA.getName() == "Street_Right" || datA.getName() == "Motor_Bike" && datB.getName()
                    == "World_Box" || datB.getName() == "Motor_Bike" && datA.getName() == "World_Box") {
                isGameOver = true;
            }
        }
    }

    @Override
    public void endContact(Contact contact) {
        Fixture fixtureA = contact.getFixtureA();
        Fixture fixtureB = contact.getFixtureB();

        // Same filter as beginContact; the end of a contact changes no state.
        if (fixtureA.getBody().getUserData() instanceof UserData && fixtureB.getBody().getUserData() instanceof UserData) {
            System.out.println("Ket thuc va cham");
        }
    }

    @Override
    public void preSolve(Contact contact, Manifold oldManifold) {

    }

    @Override
    public void postSolve(Contact contact, ContactImpulse impulse) {

    }

}
