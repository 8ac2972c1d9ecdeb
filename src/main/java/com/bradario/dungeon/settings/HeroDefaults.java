package com.bradario.dungeon.settings;

/** Values a new hero starts with. */
public class HeroDefaults {
    /** The skin the hero wears until another is chosen. */
    public static final String DEFAULT_NAME = "hero";
}
