package com.bradario.dungeon.entity.component.base;

import com.bradario.dungeon.entity.component.Health;
import com.bradario.dungeon.entity.state.HeroManager;
import com.bradario.dungeon.game.entity.Enemy;

/**
 * Tower defence (mode 2): the waves go for the tower as well as the hero; each monster that
 * reaches it takes its damage off the tower's health, and the level is lost (no boss
 * killed) when the tower falls.
 */
public class MainTower extends MainBuilding {
    public MainTower(HeroManager level) {
        super(level);
    }

    @Override
    public void update(float delta) {
        // The health of the level's own object, which stands for the tower.
        Health health = owner.getBehavior(Health.class);
        for (Enemy monster : monsters) {
            // A monster that reaches the tower deals its damage once and dies, so it cannot hit
            // again.
            if (!monster.isDead() && monster.owner.overlaps(health.getArea())) {
                health.damage(monster.model.createDamage().getValue());
                monster.kill();
            }
        }
        // Ends the level before the base update runs this frame.
        if (health.isDead()) setState(4);
        super.update(delta);
    }
}
