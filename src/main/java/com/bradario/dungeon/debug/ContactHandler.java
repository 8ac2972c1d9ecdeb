/*
 * Box2D contact listener that turns each begin and end contact into a collision callback on both
 * GameObjects involved. Each side receives the other object and the Contact as data, so every
 * body's user data must be a GameObject.
 */
package com.bradario.dungeon.debug;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;
import com.bradario.dungeon.physics.ContactAdapter;

public class ContactHandler extends ContactAdapter {
    /**
     * Overwritten on every contact, so these fields only hold the pair from the latest callback.
     */
    private Body bodyA, bodyB;
    private GameObject objectA, objectB;

    public void cacheContact(Contact contact) {
        bodyA = contact.getFixtureA().getBody();
        bodyB = contact.getFixtureB().getBody();

        objectA = (GameObject) bodyA.getUserData();
        objectB = (GameObject) bodyB.getUserData();
    }

    @Override
    public void beginContact(Contact contact) {
        cacheContact(contact);
        objectA.onCollisionBegin(objectB, contact);
        objectB.onCollisionBegin(objectA, contact);
    }

    @Override
    public void endContact(Contact contact) {
        cacheContact(contact);
        objectA.onCollisionEnd(objectB, contact);
        objectB.onCollisionEnd(objectA, contact);
    }
}
