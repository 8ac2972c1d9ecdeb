/*
 * Teleports the hero DISTANCE pixels in the direction it faces. It shows a puff at the old spot
 * and works out the new x, clamped into the map when one is loaded. It then moves the hero's body
 * there, shows a puff at the new spot and finishes. There is no skill, so it costs no mana.
 */
package com.bradario.dungeon.entity.component.skill;

import com.bradario.dungeon.debug.GameObject;
import com.bradario.dungeon.entity.components.physics.BodyComponent;
import com.bradario.dungeon.entity.state.DungeonSetup;
import com.bradario.dungeon.game.PoofEffect;

/**
 * Teleport skill: the hero vanishes in a puff and appears the distance ahead, inside the map.
 */
public class TeleportSkill extends SkillEffect {
    public static float DISTANCE = 400f;

    public TeleportSkill() {
        super(null);
    }

    @Override
    protected void cast(GameObject hero) {
        PoofEffect.obtain(hero.position.x, hero.position.y);
        float x = hero.position.x + facing(hero) * DISTANCE;
        // e.g. a hero at x 200 facing left would land at -200, which is clamped to 0.
        if (DungeonSetup.map != null) x = Math.max(0, Math.min(DungeonSetup.mapWidth(), x));
        hero.getBehavior(BodyComponent.class).setPosition(x, hero.position.y);
        PoofEffect.obtain(x, hero.position.y);
        done();
    }
}
