package com.bradario.dungeon.entity.component.hero;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.math.Vector2;
import com.bradario.dungeon.debug.Behavior;
import com.bradario.dungeon.entity.component.GameContext;
import com.bradario.dungeon.game.GameManager;
import com.bradario.dungeon.entity.components.Unit;
import com.bradario.dungeon.game.entity.HeroBehavior;
import com.bradario.dungeon.game.entity.MoveController;
import com.bradario.dungeon.physics.PhysicsWorld;
import com.bradario.dungeon.world.targeting.Targeting;

/**
 * The hero's aim and walk: it aims at the nearest living enemy within range and faces it, and
 * walks while the player holds left or right (arrow keys or A/D, or a touch on the screen's left
 * or right fifth).
 */
public class HeroAim extends Behavior {
    public static float RANGE = 900f;
    public Unit target;
    public final Vector2 aim = new Vector2(1, 0), gun = new Vector2();
    private final Vector2 move = new Vector2();

    @Override
    public void update(float delta) {
        HeroBehavior hero = owner.getBehavior(HeroBehavior.class);
        MoveController mover = owner.getBehavior(MoveController.class);
        if (hero != null && hero.isDead()) {
            target = null;
            return;
        }
        gun.set(owner.position).add(0, owner.getHeight() / 6);
        target = Targeting.nearestEnemy(gun, RANGE);
        if (target != null) aim.set(target.owner.position).sub(gun).nor();
        if (mover != null && mover.enabled) {
            int dir = walkInput();
            mover.move(move.set(dir * GameManager.getInstance().getInventory().getMoveSpeed() * PhysicsWorld.pixelsPerMeter, 0));
            if (target == null && dir != 0) aim.set(dir, 0);
        }
        GameContext body = owner.getBehavior(GameContext.class);
        if (body != null) body.setFlip(aim.x < 0);
    }

    private static int walkInput() {
        int dir = 0;
        if (Gdx.input == null) return 0;
        if (Gdx.input.isKeyPressed(Input.Keys.LEFT) || Gdx.input.isKeyPressed(Input.Keys.A)) dir--;
        if (Gdx.input.isKeyPressed(Input.Keys.RIGHT) || Gdx.input.isKeyPressed(Input.Keys.D)) dir++;
        if (dir == 0 && Gdx.input.isTouched()) {
            float x = Gdx.input.getX() / (float) Gdx.graphics.getWidth();
            dir = x < 0.2f ? -1 : x > 0.8f ? 1 : 0;
        }
        return dir;
    }
}
