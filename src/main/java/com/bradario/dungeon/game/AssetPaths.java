/*
 * Holds relative paths to skeletons, music, sounds, shaders and a UI skin, each built at class
 * initialisation by joining a directory prefix to a file name. Most fields are public static and
 * not final, so they can be reassigned. Every derived path is computed once from the prefix values
 * present at initialisation, so reassigning a directory later changes no path already built from
 * it.
 */
package com.bradario.dungeon.game;

public class AssetPaths {

    /**
     * Every subdirectory below appends to this prefix, so it must keep its trailing slash; without
     * it fxDir would become skeletonsfx/.
     */
    public static String skeletonDir = "skeletons/";
    /**
     * Each skeleton directory ends in a slash so a bare name can follow it; BloodEffect, for one,
     * loads fxDir plus blood with no file extension.
     */
    public static String fxDir = skeletonDir + "fx/";
    public static String heroDir = skeletonDir + "hero/";
    public static String monsterDir = skeletonDir + "monster/";
    public static String otherDir = skeletonDir + "other/";
    public static String petDir = skeletonDir + "pet/";
    public static String weaponDir = skeletonDir + "weapon/";
    public static String storyDir = skeletonDir + "story/";
    /**
     * Copies the string fxDir held at initialisation; assigning fxDir afterwards leaves spinePath
     * unchanged.
     */
    public static String spinePath = fxDir;
    // Skeletons whose slots carry collider shapes ("<path>.shapes.json") beside them.
    public static String physicsPath = monsterDir;

    /**
     * Music, sound and shader directories sit at the asset root, not under skeletonDir.
     */
    public static String musicDir = "music/";

    /**
     * Every sound field below reads this prefix, including the final ones and meowSound further
     * down.
     */
    public static String soundDir = "sounds/";

    public static String shaderDir = "shaders/";

    // Music
    public static String menuMusic = musicDir + "menu_music.mp3";
    /**
     * ZoneMusic keys these three zone tracks by hell, dungeon and city, and also uses the hell
     * track as its default.
     */
    public static String hellZoneMusic = musicDir + "hell_zone.mp3";
    public static String dungeonZoneMusic = musicDir + "dungeon_zone.mp3";
    public static String cityZoneMusic = musicDir + "city_zone.mp3";

    //Sound effects
    public static String explosionSound = soundDir + "explosion.mp3";
    /**
     * Every sound effect resolves to an mp3 directly under soundDir, e.g. grenadeShootSound is
     * sounds/grenade_shoot.mp3.
     */
    public static String grenadeShootSound = soundDir + "grenade_shoot.mp3";
    public static String magnumShootSound = soundDir + "magnum_shoot.mp3";
    public static String gunReloadSound = soundDir + "gun_reload.mp3";
    public static String rocketShootSound = soundDir + "rocket_shoot.mp3";
    public static String gettingDamageSound = soundDir + "getting_damage.mp3";
    public static String lightingSound = soundDir + "lighting.mp3";
    public static String collectSound = soundDir + "collect.mp3";
    public static String levelUpSound = soundDir + "levelup.mp3";
    public static String headshotSound = soundDir + "headshot_my_short.mp3";
    public static String laughSound = soundDir + "laugh.mp3";
    public static String bossKillSound = soundDir + "bosskill.mp3";
    public static String buySound = soundDir + "buy.mp3";
    public static String cantBuySound = soundDir + "cant_buy.mp3";
    public static String openWindowSound = soundDir + "open_window.mp3";
    public static String laserSound = soundDir + "laser.mp3";
    public static String minigunCutSound = soundDir + "minigun_cut.mp3";
    public static String shotgunCutSound = soundDir + "shotgun_cut.mp3";
    public static String autoShotgunSound = soundDir + "auto_shotgun.mp3";
    public static String sniperCutSound = soundDir + "sniper_cut.mp3";
    public static String firegunCutSound = soundDir + "firegun_cut.mp3";
    public static String autorifleCutSound = soundDir + "autorifle_cut.mp3";
    public static String autorifleICutSound = soundDir + "autorifle_i_cut.mp3";
    public static String bowShotSound = soundDir + "bow_shot.mp3";
    public static String lolheadSound = soundDir + "lolhead.mp3";
    public static String ponySound = soundDir + "pony.mp3";
    public static String hummerAttackSound = soundDir + "hummer_attack.mp3";
    public static String wingsSound = soundDir + "wings.mp3";
    public static String baronLaserSound = soundDir + "baron_laser.mp3";
    public static String baronPuffSound = soundDir + "baron_puff.mp3";
    public static String swordHitSound = soundDir + "sword_hit.mp3";
    public static String swordSwingSound = soundDir + "sword_swing.mp3";
    public static String shurikenHitSound = soundDir + "shuriken_hit.mp3";
    public static String shurikenFlySound = soundDir + "shuriken_fly.mp3";
    public static String brickBlowSound = soundDir + "brick_blow.mp3";
    public static String slingshotSound = soundDir + "slingshot.mp3";
    public static String footstepSound = soundDir + "footstep.mp3";
    public static String grabSound = soundDir + "grab.mp3";
    public static String drillSound = soundDir + "drill.mp3";
    public static String throwSound = soundDir + "throw.mp3";
    public static String wormRoarSound = soundDir + "worm_roar.mp3";
    public static String wormDieSound = soundDir + "worm_die.mp3";
    public static String wormBiteSound = soundDir + "worm_bite.mp3";
    public static String wormPrepareJumpSound = soundDir + "worm_prepare_jump.mp3";
    public static String heySound = soundDir + "hey.mp3";
    public static String myLaserSound = soundDir + "my_laser.mp3";
    public static String makaronaDropSound = soundDir + "makarona_drop.mp3";
    public static String stickySound = soundDir + "sticky.mp3";
    public static String makaronaShotSound = soundDir + "makarona_shot.mp3";
    public static String punchSound = soundDir + "punch.mp3";
    public static String fryingPanHitSound = soundDir + "frying_pan_hit.mp3";
    public static String kykarekySound = soundDir + "kykareky.mp3";
    public static String rageShotSound = soundDir + "rage_shot.mp3";
    public static String rockmanPunchSound = soundDir + "rockman_punch.mp3";
    public static String rockmanSwingSound = soundDir + "rockman_swing.mp3";
    public static String rockmanHitSound = soundDir + "rockman_hit.mp3";
    public static String silencedShootSound = soundDir + "silenced_shoot.mp3";
    public static String ponygunSound = soundDir + "ponygun.mp3";
    public static String fireBallSound = soundDir + "fire_ball.mp3";
    public static String fireBallHitSound = soundDir + "fire_ball_hit.mp3";
    public static String textSound = soundDir + "text.mp3";
    public static String bulletSound = soundDir + "boss_bullet.mp3";
    public static String bossSound = soundDir + "boss.mp3";
    public static String spikeSound = soundDir + "spike.mp3";
    public static String spikeHitSound = soundDir + "spike_hit.mp3";
    /**
     * These final sound paths cannot be reassigned. Because soundDir is not final, they are not
     * compile-time constants and are still computed at class initialisation.
     */
    public static final String switchSound = soundDir + "switch.mp3";
    public static final String positiveSound = soundDir + "positive.mp3";
    public static final String bubblePopSound = soundDir + "bubble_pop.mp3";
    public static final String bubblePopBossSound = soundDir + "bubble_pop_boss.mp3";

    // shaders
    public static String standardVertShader = shaderDir + "standart.vert";
    /**
     * Shader sources are plain file names under shaderDir; the rainbow effect has a vertex and a
     * fragment file, while coloring has only a fragment file here.
     */
    public static String coloringFragShader = shaderDir + "coloring.frag";
    public static String rainbowVertShader = shaderDir + "rainbow.vert";
    public static String rainbowFragShader = shaderDir + "rainbow.frag";


    // ui

    public static String comicUiSkinPath = "skins/comic-ui.json";
    /**
     * A sound path declared under the ui heading; it still resolves under soundDir.
     */
    public static final String meowSound = soundDir + "meow.mp3";
    /**
     * A pet skeleton path with no extension, in the same extensionless form that BloodEffect
     * passes to load.
     */
    public static String petCatyPath = petDir + "p_caty";

}
