/*
 * Registers the display texts for the active skills (as_mine, as_grenade, as_teleport,
 * as_kryo_grenade, as_drone). It calls the inherited addTranslation once per key, each time with a
 * Translator.russian text and a Translator.english text, and the entries land in the GameContext
 * passed to the constructor.
 */
package com.bradario.dungeon.items;

import com.bradario.dungeon.game.core.GameContext;
import com.bradario.dungeon.lang.Translator;

public class ActiveSkillTexts extends TranslationDatabase {
    public ActiveSkillTexts(GameContext context) {
        super(context);

        addTranslation("as_mine", Translator.russian, "Бомба", Translator.english, "炸弹");
        addTranslation("as_grenade", Translator.russian, "Граната", Translator.english, "手榴弹");
        addTranslation("as_teleport", Translator.russian, "Телепорт", Translator.english, "远距离传送");
        addTranslation("as_kryo_grenade", Translator.russian, "Мороженка", Translator.english, "冰淇淋");
        addTranslation("as_drone", Translator.russian, "Дрон", Translator.english, "无人机");
    }
}
