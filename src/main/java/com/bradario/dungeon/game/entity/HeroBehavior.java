package com.bradario.dungeon.game.entity;

import com.badlogic.gdx.graphics.Color;
import com.bradario.dungeon.debug.Behavior;
import com.bradario.dungeon.debug.GameCore;
import com.bradario.dungeon.debug.GameObject;
import com.bradario.dungeon.entity.component.GameContext;
import com.bradario.dungeon.game.DamageText;
import com.bradario.dungeon.game.FloatingText;
import com.bradario.dungeon.game.GameManager;
import com.bradario.dungeon.hero.Hero;

/**
 * The hero in battle: hits on it go through the hero's dodge and defence rules and take its HP;
 * at zero it dies (its death animation plays) and tells every object (DEATH message).
 * In the debug menu's god mode no hit lands.
 */
public class HeroBehavior extends Behavior {
    public static final int DEATH = 100;
    public GameObject gameObject;
    private boolean dead;

    public Hero getHero() {
        return GameManager.getInstance().getHero();
    }

    @Override
    public void onAdd() {
        gameObject = owner;
    }

    @Override
    public void onStart() {
        // A hero who is already dead on entering counts as dead from the start.
        dead = getHero().isDead();
    }

    public boolean isDead() {
        return dead || getHero().isDead();
    }

    public void damage(DamageText damage) {
        // God mode blocks every hit, dodge rolls included.
        if (isDead() || GameCore.godMode) return;
        Hero hero = getHero();
        float x = owner.position.x, y = owner.position.y + owner.size.y / 2;
        // A dodge shows its text and skips defence and HP.
        if (hero.rollDodge()) {
            FloatingText.obtain("dodge", Color.SKY, x, y);
            return;
        }
        hero.applyDefense(damage);
        // Defence adjusts the damage first, and HP stops at 0.
        hero.setCurrentHp(Math.max(0, hero.getCurrentHp() - damage.getValue()));
        FloatingText.obtain(damage.getText(), Color.ORANGE, x, y);
        if (hero.isDead()) die();
    }

    public void die() {
        dead = true;
        MoveController move = owner.getBehavior(MoveController.class);
        if (move != null) {
            // Stopped and disabled so the dead body stays put.
            move.stop();
            move.setEnabled(false);
        }
        GameContext body = owner.getBehavior(GameContext.class);
        if (body != null) body.setAnimation("death", false);
        // Sent last, after movement stops and the death animation starts.
        owner.sendMessage(DEATH, this);
    }
}
