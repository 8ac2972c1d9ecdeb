/*
 * Supplies fixed type and fallback sprite names for skill upgrades.
 */
package com.bradario.dungeon.hero;

public class SkillBase extends Upgrade {
    public String getTypeName() {
        return "skill";
    }

    public String getSpriteName() {
        return "sprite";
    }
}
