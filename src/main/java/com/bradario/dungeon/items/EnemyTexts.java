/*
 * Registers display names and descriptions for enemies, grouped by area: hell, dungeon, city,
 * space and ocean. Each key gets one text under Translator.russian and one under
 * Translator.english. The constructor does all the work: each inherited addTranslation call builds
 * a language-to-text map and puts it into the entries of the GameContext passed in, so the texts
 * are in place once the object is constructed. Most enemies get a plain key for the name and a key
 * with a _desc suffix for the description.
 */
package com.bradario.dungeon.items;

import com.bradario.dungeon.game.core.GameContext;
import com.bradario.dungeon.lang.Translator;

public class EnemyTexts extends TranslationDatabase {

    /**
     * The context parameter is named store here and is handed straight to the superclass, which
     * keeps it for every later addTranslation call.
     */
    public EnemyTexts(GameContext store) {
        // This has to come before the calls below, because the superclass constructor sets the
        // field that addTranslation writes through.
        super(store);
        // HELL
        // Hell boss
        addTranslation("hell_boss_1", Translator.russian, "Корова", Translator.english, "Korova");
        // A description key appends _desc to the name key. Here, as for most enemies, the
        // description text in both languages is the same as the name.
        addTranslation("hell_boss_1_desc", Translator.russian, "Корова", Translator.english, "Korova");
        // golem
        addTranslation("golem", Translator.russian, "Голем", Translator.english, "Lava golem");
        addTranslation("golem_desc", Translator.russian, "Голем", Translator.english, "Lava golem");
        // cerber
        addTranslation("doggi", Translator.russian, "Цербер", Translator.english, "Doggi");
        addTranslation("doggi_desc", Translator.russian, "Цербер", Translator.english, "Doggi");
        // imp
        addTranslation("imp", Translator.russian, "Имп", Translator.english, "Imp");
        // The imp description is the only _desc entry whose Russian text differs from the name,
        // while its English text still repeats the name.
        addTranslation("imp_desc", Translator.russian, "волшебный териоморфный дух, согласно средневековым западноевропейским поверьям, служивший ведьмам, колдунам и другим практикующим магию.", Translator.english, "Imp");
        // bull
        addTranslation("bull", Translator.russian, "Бычара", Translator.english, "Bull");
        addTranslation("bull_desc", Translator.russian, "Бычара", Translator.english, "Bull");
        // fire
        addTranslation("fire", Translator.russian, "Огонек", Translator.english, "Fire");
        addTranslation("fire_desc", Translator.russian, "Огонек", Translator.english, "Fire");

        // DUNGEON
        // keeeper
        addTranslation("dungeon_boss_1", Translator.russian, "Хранитель костей", Translator.english, "Dungeon Kepper");
        // Bosses are keyed by an area prefix and a number, such as dungeon_boss_1, rather than by
        // a creature name.
        addTranslation("dungeon_boss_1_desc", Translator.russian, "Хранитель костей", Translator.english, "Dungeon Kepper");
        // skeletal
        addTranslation("skeletal", Translator.russian, "Скелет воин", Translator.english, "Skeleton");
        addTranslation("skeletal_desc", Translator.russian, "Скелет воин", Translator.english, "Skeleton");
        // skeletal mage
        addTranslation("skeletal_mage", Translator.russian, "Дохлый лич", Translator.english, "Lich");
        addTranslation("skeletal_mage_desc", Translator.russian, "Дохлый лич", Translator.english, "Lich");
        // ghost
        addTranslation("ghost", Translator.russian, "Призрак", Translator.english, "ghost");
        addTranslation("ghost_desc", Translator.russian, "Призрак", Translator.english, "ghost");
        // knight
        addTranslation("knight", Translator.russian, "Живая броня", Translator.english, "Live armory");
        addTranslation("knight_desc", Translator.russian, "Живая броня", Translator.english, "Live armory");
        // snail
        addTranslation("snail", Translator.russian, "Слизняк", Translator.english, "Great SLime");
        addTranslation("snail_desc", Translator.russian, "Слизняк", Translator.english, "Great SLime");

        // CITY
        // CITY boss
        addTranslation("city_boss_1", Translator.russian, "Биг робот", Translator.english, "Big brobot");
        addTranslation("city_boss_1_desc", Translator.russian, "Биг робот", Translator.english, "Big brobot");
        // burger
        addTranslation("burger", Translator.russian, "Бургер", Translator.english, "Burger");
        addTranslation("burger_desc", Translator.russian, "Бургер", Translator.english, "Burger");
        // cigarette
        addTranslation("cigarette", Translator.russian, "Сижка", Translator.english, "Cigarette");
        // robotsop
        addTranslation("robotsop_desc", Translator.russian, "Робостоп", Translator.english, "Trianglecop");
        // gopnik
        addTranslation("gopnik", Translator.russian, "Гопник", Translator.english, "Gopnik");
        addTranslation("gopnik_desc", Translator.russian, "Гопник", Translator.english, "Gopnik");
        // mad dog
        addTranslation("maddog", Translator.russian, "Помойный пес", Translator.english, "Mad dog");
        addTranslation("maddog_desc", Translator.russian, "Помойный пес", Translator.english, "Mad dog");
        addTranslation("maddog", Translator.russian, "Помойный пес", Translator.english, "Mad dog");
        addTranslation("maddog_desc", Translator.russian, "Помойный пес", Translator.english, "Mad dog");
        // robotsop
        addTranslation("robotsop", Translator.russian, "Робостоп", Translator.english, "Trianglecop");
        addTranslation("robotsop_desc", Translator.russian, "Робостоп", Translator.english, "Trianglecop");

        // SPACE
        // BRAIN
        addTranslation("space_boss_1", Translator.russian, "Мозг", Translator.english, "Mozgi");
        // space_boss_1 through space_boss_3 carry identical texts, so each of the three shows the
        // same name in either language.
        addTranslation("space_boss_2", Translator.russian, "Мозг", Translator.english, "Mozgi");
        addTranslation("space_boss_3", Translator.russian, "Мозг", Translator.english, "Mozgi");

        // OCEAN
        // FISH
        addTranslation("ocean_boss_1", Translator.russian, "Шипастая рыба", Translator.english, "Spike fish");
        // Every call in this constructor passes exactly two language/text pairs, which is four
        // values. All of them pass the even-count check in addTranslation, so none is logged as
        // invalid.
        addTranslation("ocean_boss_1_desc", Translator.russian, "Шипастая рыба", Translator.english, "Spike fish");
    }
}
