package com.bradario.dungeon.entity.component.factory;

import com.bradario.dungeon.entity.behavior.boss.SpaceBossBehavior;
import com.bradario.dungeon.entity.component.Monster;
import com.bradario.dungeon.entity.component.pet.PetBehavior;
import com.bradario.dungeon.game.GameManager;
import com.bradario.dungeon.game.entity.Enemy;
import com.bradario.dungeon.h.a.b.cityboss.CityBossBehavior;
import com.bradario.dungeon.h.a.b.dungeonboss.DungeonBossBehavior;
import com.bradario.dungeon.hero.Item;
import com.bradario.dungeon.hero.MonsterModel;

/**
 * Picks the behaviour a unit runs on: a boss model gets its boss (space, city or dungeon, by
 * name), any other model a plain enemy or wave monster; a pet fights with a share of the hero's
 * damage.
 */
public class ComponentFactory {
    /**
     * Read when each pet is made: hero damage 40 gives a pet 20, and later changes to the hero's
     * damage don't reach an existing pet.
     */
    public static float PET_DAMAGE_SHARE = 0.5f;

    /**
     * Always a plain monster, whatever the id.
     */
    public static Monster createMonsterBehavior(MonsterModel model) {
        return new Monster(model);
    }

    public static Enemy createEnemyBehavior(MonsterModel model) {
        String id = model.getId();
        // The choice goes by id prefix, not by isBoss; an id with none of these prefixes runs as a
        // plain Monster.
        if (id.startsWith("space_boss")) return new SpaceBossBehavior(model);
        if (id.startsWith("city_boss")) return new CityBossBehavior(model);
        if (id.startsWith("dungeon_boss")) return new DungeonBossBehavior(model);
        return new Monster(model);
    }

    public static PetBehavior createPetBehavior(Item item) {
        return new PetBehavior(item, GameManager.getInstance().getHero().getDamage() * PET_DAMAGE_SHARE);
    }
}
