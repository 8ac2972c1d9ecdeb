/*
 * Registers the labels for player stats under ps_ keys, from damage and hit points through gold
 * and cooldown. Each label gets a Translator.russian text and a Translator.english text, stored in
 * the given GameContext through the inherited addTranslation.
 */
package com.bradario.dungeon.items;

import com.bradario.dungeon.game.core.GameContext;
import com.bradario.dungeon.lang.Translator;

public class PlayerStatTexts extends TranslationDatabase {
    public PlayerStatTexts(GameContext store) {
        // super has to run first because it stores the context that addTranslation writes into;
        // without it, store would be null when the calls below run.
        super(store);

        addTranslation("ps_damage", Translator.russian, "Урон", Translator.english, "伤害");
        addTranslation("ps_hp", Translator.russian, "Макс Здор", Translator.english, "最大血量");
        addTranslation("ps_mp", Translator.russian, "Макс Мана", Translator.english, "最大魔法值");
        addTranslation("ps_defense", Translator.russian, "Защита", Translator.english, "防御");
        addTranslation("ps_xp", Translator.russian, "Опыт", Translator.english, "经验");
        addTranslation("ps_gold", Translator.russian, "Биткоины", Translator.english, "比特币");
        addTranslation("ps_critical_dmg", Translator.russian, "Крита", Translator.english, "关键伤害");
        addTranslation("ps_headshot_dmg", Translator.russian, "В голову", Translator.english, "爆头");
        addTranslation("ps_cooldown", Translator.russian, "Откат", Translator.english, "冷却");
    }
}
