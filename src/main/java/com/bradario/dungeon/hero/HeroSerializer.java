/*
 * Saves a Hero as a named-key map: level object, equipment, skill tree, the three upgrade levels
 * as plain ints and the skin name. Loading builds a default Hero, restores the upgrade levels and
 * recomputes their stats. It then swaps in the saved objects and equips each stored item again.
 */
package com.bradario.dungeon.hero;

import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.OrderedMap;
import com.bradario.dungeon.storage.MapSerializer;
import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;

class HeroSerializer extends MapSerializer<Hero> {
    @Override
    public void write(Kryo kryo, Output o, Hero object) {
        setMap(new OrderedMap<String, Object>());

        put("hero_level", object.heroLevel);
        put("equipment", object.equipment);
        put("passiveSkills", object.skillTree);
        // Only the level number of each upgrade is saved; the upgrade objects are rebuilt by read.
        put("damageUpgrade", object.damageUpgrade.getLevel());
        put("hpUpgrade", object.hpUpgrade.getLevel());
        put("mpUpgrade", object.mpUpgrade.getLevel());
        put("HERO_SKIN", object.name);

        writeMap(kryo, o);

    }

    @Override
    public Hero read(Kryo kryo, Input i, Class<Hero> aClass) {
        readMap(kryo, i);

        Hero hero = new Hero();
        hero.heroLevel = getOrDefault(HeroLevel.class, "hero_level", hero.heroLevel);
        // A missing upgrade level restarts that upgrade at level 1.
        hero.damageUpgrade.setLevel(getOrDefault(Integer.class, "damageUpgrade", 1));
        hero.hpUpgrade.setLevel(getOrDefault(Integer.class, "hpUpgrade", 1));
        hero.mpUpgrade.setLevel(getOrDefault(Integer.class, "mpUpgrade", 1));

        // Runs after all three levels are set and before the items are equipped, so the stats come
        // from the restored levels.
        hero.updateUpgradeStats();
        hero.name = getOrDefault(String.class, "HERO_SKIN", hero.name);
        hero.skillTree = getOrDefault(SkillTree.class, "passiveSkills", hero.skillTree);
        hero.equipment = getOrDefault(Equipment.class, "equipment", hero.equipment);
        // Each stored item goes back through hero.equipItem with its slot key, not only into the
        // restored map.
        for (ObjectMap.Entry<String, Item> entry : hero.equipment.getItems()) {
            hero.equipItem(entry.key, entry.value);
        }

        return hero;
    }
}
