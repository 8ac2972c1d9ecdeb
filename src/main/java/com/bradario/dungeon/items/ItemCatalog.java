/*
 * Fills a translation table for item and key names when the object is built. The constructor hands
 * the game context to TranslationDatabase, then makes one addTranslation call per entry: a string
 * key followed by two language-and-text pairs using the Translator.russian and Translator.english
 * constants. Most name keys are followed by a partner key with the suffix "_desc" that carries the
 * description text. The class has no other members, so any stored state belongs to the superclass,
 * and every entry is in place as soon as the constructor returns.
 */
package com.bradario.dungeon.items;

import com.bradario.dungeon.game.core.GameContext;
import com.bradario.dungeon.lang.Translator;

/**
 * A subclass whose only job is to preload its parent's table. It adds no fields or methods, so
 * lookups go through whatever TranslationDatabase offers.
 */
public class ItemCatalog extends TranslationDatabase {
    /**
     * Takes the game context only to pass it up. The body performs no checks on it, so even a null
     * context reaches the superclass as given.
     */
    public ItemCatalog(GameContext context) {
        // Java requires this call to come first, so the parent constructor has finished before any
        // addTranslation call below writes into it.
        super(context);

        //weapons
        addTranslation("w_noobgun", Translator.russian, "нубган", Translator.english, "新手用枪");
        addTranslation("w_noobgun_desc", Translator.russian, "新手用枪", Translator.english, "新手用枪");
        addTranslation("w_autopistol", Translator.russian, "Z枪", Translator.english, "Z枪");
        addTranslation("w_autopistol_desc", Translator.russian, "自动活塞", Translator.english, "自动活塞");
        addTranslation("w_autorifle", Translator.russian, "Калаш", Translator.english, "自动枪");
        addTranslation("w_autorifle_desc", Translator.russian, "自动步枪", Translator.english, "自动步枪");
        addTranslation("w_grenade_launcher", Translator.russian, "гранатомет", Translator.english, "G-发射器");
        // Here the description text is the key without its prefix and suffix, "grenade_launcher",
        // given for both languages. The autorifle_i and sniper_rifle descriptions do the same,
        // while the rocket and lightning entries do it only in the english slot.
        addTranslation("w_grenade_launcher_desc", Translator.russian, "grenade_launcher", Translator.english, "grenade_launcher");
        addTranslation("w_autorifle_i", Translator.russian, "автомат", Translator.english, "自动步枪");
        addTranslation("w_autorifle_i_desc", Translator.russian, "autorifle_i", Translator.english, "autorifle_i");
        addTranslation("w_minigun", Translator.russian, "миниган", Translator.english, "机械枪");
        addTranslation("w_minigun_desc", Translator.russian, "迷你枪", Translator.english, "迷你枪");
        addTranslation("w_sniper_rifle", Translator.russian, "снайперка", Translator.english, "狙击步枪");
        addTranslation("w_sniper_rifle_desc", Translator.russian, "sniper_rifle", Translator.english, "sniper_rifle");
        addTranslation("w_scar", Translator.russian, "скар", Translator.english, "伤痕");
        // The russian text here is written with Unicode escapes. Java resolves them while reading
        // the source, so the value is stored like any other string literal.
        addTranslation("w_scar_desc", Translator.russian, "c\u043a\u0430\u0440", Translator.english, "伤痕");
        addTranslation("w_plazma_rifle", Translator.russian, "плазмарайфл", Translator.english, "普拉兹步枪");
        addTranslation("w_plazma_rifle_desc", Translator.russian, "плазмарайфл", Translator.english, "普拉兹步枪");
        addTranslation("w_viktor", Translator.russian, "виктор", Translator.english, "维克托");
        addTranslation("w_viktor_desc", Translator.russian, "виктор", Translator.english, "维克托");
        addTranslation("w_rocket_launcher", Translator.russian, "рокет лаунчер", Translator.english, "rocket_launcher");
        addTranslation("w_rocket_launcher_desc", Translator.russian, "рокетлаунчер", Translator.english, "rocket_launcher");
        addTranslation("w_autoshotgun", Translator.russian, "автошутган", Translator.english, "自动喷枪");
        addTranslation("w_autoshotgun_desc", Translator.russian, "автошутган", Translator.english, "自动喷枪");
        addTranslation("w_breadrang", Translator.russian, "хлебец", Translator.english, "面包圈");
        addTranslation("w_breadrang_desc", Translator.russian, "хлебец", Translator.english, "面包圈");
        addTranslation("w_plazma_pistol", Translator.russian, "плазмапистол", Translator.english, "普拉兹手枪");
        addTranslation("w_plazma_pistol_desc", Translator.russian, "плазмапистол", Translator.english, "普拉兹手枪");
        addTranslation("w_lightning_gun", Translator.russian, "лайтинг ган", Translator.english, "lightning_gun");
        addTranslation("w_lightning_gun_desc", Translator.russian, "лайтинг ган", Translator.english, "lightning_gun");
        addTranslation("w_shuriken", Translator.russian, "звезданинйа", Translator.english, "手里剑");
        addTranslation("w_shuriken_desc", Translator.russian, "звезданинйа", Translator.english, "手里剑");
        addTranslation("w_bow", Translator.russian, "боу", Translator.english, "弓");
        addTranslation("w_bow_desc", Translator.russian, "боу", Translator.english, "弓");
        addTranslation("w_slingshot", Translator.russian, "рогатуля", Translator.english, "弹弓");
        addTranslation("w_slingshot_desc", Translator.russian, "рогатка", Translator.english, "弹弓");

        // From here the keys use the prefixes r_, a_, b_, h_ and p_ as well as w_. The prefix is
        // simply part of the key string, and nothing in this class splits or interprets it.
        addTranslation("r_plastic", Translator.russian, "Пластик", Translator.english, "塑料");
        addTranslation("r_plastic_desc", Translator.russian, "塑料", Translator.english, "塑料");
        addTranslation("a_bone", Translator.russian, "Кость", Translator.english, "骨头");
        addTranslation("a_bone_desc", Translator.russian, "骨头", Translator.english, "骨头");
        addTranslation("b_grind", Translator.russian, "Гриндара", Translator.english, "磨碎");
        addTranslation("b_grind_desc", Translator.russian, "磨碎", Translator.english, "磨碎");
        addTranslation("h_armyhelmet", Translator.russian, "Нато", Translator.english, "军用头盔");
        addTranslation("h_armyhelmet_desc", Translator.russian, "军用头盔", Translator.english, "军用头盔");
        addTranslation("r_watches", Translator.russian, "Часики", Translator.english, "观看");
        addTranslation("r_watches_desc", Translator.russian, "Часики", Translator.english, "观看");
        addTranslation("a_spinner", Translator.russian, "Спинер", Translator.english, "投球手");
        addTranslation("a_spinner_desc", Translator.russian, "Спинер", Translator.english, "投球手");
        addTranslation("b_sox", Translator.russian, "Носки", Translator.english, "短袜");
        addTranslation("b_sox_desc", Translator.russian, "Носки", Translator.english, "短袜");
        addTranslation("h_horse", Translator.russian, "Лошадка", Translator.english, "马");
        addTranslation("h_horse_desc", Translator.russian, "Лошадка", Translator.english, "马");
        // A w_ key placed among the other prefixes shows that grouping in this constructor is
        // loose. Nothing here depends on the position of a call in the list.
        addTranslation("w_fireglove", Translator.russian, "Зажигалка", Translator.english, "消防手套");
        addTranslation("w_fireglove_desc", Translator.russian, "Зажигалка", Translator.english, "消防手套");
        addTranslation("a_dollar", Translator.russian, "Долар", Translator.english, "美元");
        addTranslation("a_dollar_desc", Translator.russian, "Долар", Translator.english, "美元");
        addTranslation("r_firering", Translator.russian, "Огненное", Translator.english, "火环");
        addTranslation("r_firering_desc", Translator.russian, "Огненное", Translator.english, "火环");
        addTranslation("h_flamehat", Translator.russian, "Шапуля", Translator.english, "火焰帽");
        addTranslation("h_flamehat_desc", Translator.russian, "Шапуля", Translator.english, "火焰帽");
        addTranslation("b_hooves", Translator.russian, "Копыта", Translator.english, "蹄子");
        addTranslation("b_hooves_desc", Translator.russian, "Копыта", Translator.english, "蹄子");
        addTranslation("p_pooka", Translator.russian, "Пука", Translator.english, "普卡牌手表");
        addTranslation("p_pooka_desc", Translator.russian, "Пука", Translator.english, "普卡牌手表");
        addTranslation("w_bone_bow", Translator.russian, "костяной лук", Translator.english, "骨弓");
        addTranslation("w_bone_bow_desc", Translator.russian, "костяной лук", Translator.english, "骨弓");
        addTranslation("a_cross", Translator.russian, "Крест", Translator.english, "交叉");
        addTranslation("a_cross_desc", Translator.russian, "Крест", Translator.english, "交叉");
        addTranslation("r_skulring", Translator.russian, "Черепок", Translator.english, "骷髅戒指");
        addTranslation("r_skulring_desc", Translator.russian, "Черепок", Translator.english, "骷髅戒指");
        addTranslation("h_suckinghelmet", Translator.russian, "Шлем", Translator.english, "金属帽子");
        addTranslation("h_suckinghelmet_desc", Translator.russian, "Шлем", Translator.english, "金属帽子");
        addTranslation("b_metalboots", Translator.russian, "Латные", Translator.english, "金属靴子");
        addTranslation("b_metalboots_desc", Translator.russian, "Латные", Translator.english, "金属靴子");
        addTranslation("p_skelety", Translator.russian, "Скелетик", Translator.english, "骨骼");
        addTranslation("p_skelety_desc", Translator.russian, "Скелетик", Translator.english, "骨骼");
        addTranslation("w_vektor", Translator.russian, "Черный Витя", Translator.english, "黑色维克多");
        addTranslation("w_vektor_desc", Translator.russian, "Черный Витя", Translator.english, "黑色维克多");
        addTranslation("a_dynamite", Translator.russian, "Динамит", Translator.english, "炸药");
        addTranslation("a_dynamite_desc", Translator.russian, "Динамит", Translator.english, "炸药");
        addTranslation("r_moon_ring", Translator.russian, "Месяц", Translator.english, "月球环");
        addTranslation("r_moon_ring_desc", Translator.russian, "Месяц", Translator.english, "月球环");
        addTranslation("h_mask", Translator.russian, "Маска", Translator.english, "面具");
        addTranslation("h_mask_desc", Translator.russian, "Маска", Translator.english, "面具");
        addTranslation("b_berts", Translator.russian, "Берцы", Translator.english, "泊位");
        addTranslation("b_berts_desc", Translator.russian, "Берцы", Translator.english, "泊位");
        addTranslation("p_roby", Translator.russian, "Роби", Translator.english, "罗比");
        addTranslation("p_roby_desc", Translator.russian, "Роби", Translator.english, "罗比");
        // These entries have no "_desc" partner.
        addTranslation("a_crowsun", Translator.english, "乌鸦", Translator.russian, "круасанище");
        addTranslation("b_gravityboots", Translator.english, "重力", Translator.russian, "гравитация");
        addTranslation("h_starhat", Translator.english, "明星", Translator.russian, "звездун");
        addTranslation("p_crangy", Translator.english, "小脑袋", Translator.russian, "мозговичок");
        addTranslation("r_lighttube", Translator.english, "发光管", Translator.russian, "поломан");
        addTranslation("w_laser", Translator.english, "太空激光", Translator.russian, "космолазер");

        //KEYS
        addTranslation("common_key", Translator.russian, "простой ключ", Translator.english, "公用钥匙");
        // Many description entries above repeat the item's name. These two instead carry a
        // separate phrase in each language.
        addTranslation("common_key_desc", Translator.russian, "открывает деревянный сундук", Translator.english, "打开一个木箱");
        addTranslation("rare_key", Translator.russian, "золотой ключ", Translator.english, "金钥匙");
        addTranslation("rare_key_desc", Translator.russian, "открывает золотой сундук", Translator.english, "打开一个金箱");

        // After the key block, entries return to the prefixed name-plus-"_desc" pattern, and each
        // pair here has identical text in the name and description calls.
        addTranslation("w_bubpistol", Translator.russian, "буббл", Translator.english, "气泡");
        addTranslation("w_bubpistol_desc", Translator.russian, "буббл", Translator.english, "气泡");
        addTranslation("a_fish", Translator.russian, "Рыбка", Translator.english, "鱼");
        addTranslation("a_fish_desc", Translator.russian, "Рыбка", Translator.english, "鱼");
        addTranslation("r_searing", Translator.russian, "гребешок", Translator.english, "灼热的");
        addTranslation("r_searing_desc", Translator.russian, "гребешок", Translator.english, "灼热的");
        addTranslation("h_seahat", Translator.russian, "Плавник", Translator.english, "海帽");
        addTranslation("h_seahat_desc", Translator.russian, "Плавник", Translator.english, "海帽");
        addTranslation("b_seaweed", Translator.russian, "Водоросли", Translator.english, "海草");
        addTranslation("b_seaweed_desc", Translator.russian, "Водоросли", Translator.english, "海草");
        // This is the constructor's last call. No step in the body reads earlier entries, so
        // adding an item means adding its name call and its "_desc" call anywhere before the
        // closing brace.
        addTranslation("p_rogalik", Translator.russian, "рогалик", Translator.english, "罗加里克");
        addTranslation("p_rogalik_desc", Translator.russian, "рогалик", Translator.english, "罗加里克");
    }
}
