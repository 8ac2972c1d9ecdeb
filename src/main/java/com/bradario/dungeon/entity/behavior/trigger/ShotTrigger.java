/*
 * Applies one hit of fixed damage to the body of its own object once that object touches the
 * ground or a border, then shows a blood effect at that spot and removes itself. onStart sets the
 * movement from speed and distance and caches the body, which update needs before it can act.
 */
package com.bradario.dungeon.entity.behavior.trigger;

import com.badlogic.gdx.math.Vector2;
import com.bradario.dungeon.debug.Behavior;
import com.bradario.dungeon.debug.GameObject;
import com.bradario.dungeon.game.BloodEffect;
import com.bradario.dungeon.game.DamageText;
import com.bradario.dungeon.entity.EntityTypes;
import com.bradario.dungeon.entity.component.Body2;
import com.bradario.dungeon.game.entity.MoveController;

public class ShotTrigger extends Behavior {
    private Vector2 direction = new Vector2();
    private float speed = 1f, distance = 1f, damage = 1f;
    private Body2 body = null;
    private boolean triggered = false;

    public ShotTrigger(float speed, float distance, float damage) {
        this.speed = speed;
        this.distance = distance;
        this.damage = damage;
    }

    @Override
    public void onCollisionBegin(GameObject object, Object data) {
        if (object.name.equals(EntityTypes.GROUND) || object.name.equals(EntityTypes.BORDER)) {
            triggered = true;
        }
    }


    @Override
    public void update(float delta) {
       if(triggered && body!=null){
           triggered = false;

           // DamageText.COMMON is one shared instance whose value is overwritten before each use.
           DamageText.COMMON.withValue(damage);
           body.applyDamage(DamageText.COMMON);

           Vector2 p = body.owner.position;
           BloodEffect.obtain(p.x, p.y);
           removeSelf();
       }
    }

    @Override
    public void onStart() {
        MoveController controller = owner.getBehavior(MoveController.class);
        // With speed 2 and distance 3, the move vector is (6, 3).
        direction.set(speed * distance, distance);
        controller.move(direction);
        body = owner.getBehavior(Body2.class);
    }
}
