/*
 * Static helpers used across the game. They cover weighted random picks and percent rolls,
 * nearest-hit tests of a line segment against a polygon's edges, number, time and path formatting,
 * UI helpers (nine-patches, font metrics, actor removal, better/worse colors), building a bullet's
 * physics body, and turning reward data into a display item. The ray methods share the maxDistance
 * sentinel to signal a miss. formatCompactNumber reuses one static StringBuilder, so it expects
 * one caller at a time.
 */
package com.bradario.dungeon.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.OrderedMap;
import com.bradario.dungeon.data.DataLoader;
import com.bradario.dungeon.loading.templates.ItemType;
import com.bradario.dungeon.data.definitions.SkillData;
import com.bradario.dungeon.debug.GameObject;
import com.bradario.dungeon.entity.behaviors.BulletInfo;
import com.bradario.dungeon.entity.components.physics.BodyComponent;
import com.bradario.dungeon.game.Stat;
import com.bradario.dungeon.hero.StatNames;
import com.bradario.dungeon.hero.ThingQuality;
import com.bradario.dungeon.game.rewards.RewardItem;
import com.bradario.dungeon.physics.BodyBuilder;
import com.bradario.dungeon.pooling.Container;
import cards.core.data.RewardData;

public class GameUtils {
    /**
     * Shared four-corner polygon (eight floats), sized to match the exact eight values that
     * setPolygonRect writes.
     */
    public static final Polygon scratchPolygon = new Polygon(new float[8]);
    /**
     * Grades 1 to 4 mapped to colors, filled once by the static block below; an OrderedMap keeps
     * them in insertion order.
     */
    public static OrderedMap<Integer, Color> gradeColors = new OrderedMap<>();
    /**
     * Returned by the ray methods when no edge is crossed, so callers test a hit with a comparison
     * against this value.
     */
    public static float maxDistance = 1e9f;
    /**
     * Written into the ray methods' output point on a miss.
     */
    public static Vector2 maxDistancePoint = new Vector2(maxDistance, maxDistance);

    static {
        gradeColors.put(1, Colors.white2);
        gradeColors.put(2, Colors.orange);
        gradeColors.put(3, Colors.pink);
        gradeColors.put(4, Colors.coral);
    }

    private static String logTag = "ONE_GUN";
    private static Vector2 scratchVectorA = new Vector2();
    private static Vector2 scratchVectorB = new Vector2();
    private static StringBuilder scratchBuilder = new StringBuilder();

    /**
     * Passing -1 for width or height keeps the region's own middle size; otherwise the middle
     * becomes the total minus both pads, e.g. width 100 with pads 10 and 10 gives a middle of 80.
     */
    public static NinePatch createNinePatch(TextureRegion region, int padLeft, int padRight, int padTop, int padBottom, float width, float height) {
        NinePatch ninePatch = new NinePatch(region, padLeft, padRight, padTop, padBottom);
        if (width != -1) {
            ninePatch.setMiddleWidth(width - (padLeft + padRight));
        }
        if (height != -1) {
            ninePatch.setMiddleHeight(height - (padTop + padBottom));
        }
        return ninePatch;
    }

    /**
     * Picks uniformly from the arguments through libGDX Array.random, which gives null when none
     * are passed.
     */
    public static <T> T randomElement(T... elements) {
        return new Array<>(elements).random();
    }

    // Picks random keys until one passes its percent chance.
    public static String randomWeightedKey(ObjectMap<String, Float> objectMap) {
        // Values are percents: a key is drawn uniformly and then kept with chance value/100, so
        // keys win in proportion to their values, e.g. {a: 50, b: 25} returns a twice as often as
        // b. Any value of 100 or more always passes, and a map whose values are all 0 or below
        // never returns.
        Array<String> keys = objectMap.keys().toArray();
        String key;
        while (true) {
            key = keys.random();
            float value = objectMap.get(key);
            if (randomPercent() < value) return key;
        }
    }

    /**
     * Joins the values with a trailing space after each and logs them under logTag.
     */
    public static void logValues(Object... values) {
        String res = "";
        for (Object v : values) {
            res += v + " ";
        }
        Gdx.app.log(logTag, res);
    }

    /**
     * Keeps everything up to and including the last '/', e.g. "a/b/c.png" gives "a/b/"; with no
     * '/' the result is empty.
     */
    public static String getDirectory(String filePath) {
        return filePath.substring(0, filePath.lastIndexOf("/") + 1);
    }

    /**
     * Treats the ray as the finite segment from rayStart to rayEnd and tests it against every edge
     * of the closed polygon, using the transformed vertices so the polygon's position, rotation
     * and scale apply. Returns the distance from rayStart to the nearest crossing, or maxDistance
     * if none.
     */
    public static float rayDistanceToPolygon(Vector2 rayStart, Vector2 rayEnd, Polygon polygon) {
        final float[] vertices = polygon.getTransformedVertices();

        // x4 and y4 start at the last vertex, so the first pass tests the closing edge from the
        // last vertex back to the first.
        float x1 = rayStart.x, y1 = rayStart.y,
                x2 = rayEnd.x, y2 = rayEnd.y,
                x3, y3, x4 = vertices[vertices.length - 2], y4 = vertices[vertices.length - 1];

        float distance = maxDistance;

        for (int i = 0, n = vertices.length; i < n; i += 2) {
            x3 = x4;
            y3 = y4;
            x4 = vertices[i];
            y4 = vertices[i + 1];

            // a = p3 → p4
            // b = p1 → p2
            // c = p3 → p1

            float denom = (y4 - y3) * (x2 - x1) - (x4 - x3) * (y2 - y1);
            // A zero denominator means the edge is parallel or collinear with the ray, so it is
            // skipped even if the two overlap.
            if (denom != 0.0f) {
                final float ua = ((x4 - x3) * (y1 - y3) - (y4 - y3) * (x1 - x3)) / denom;
                // ua is the position along the ray and ub the position along the edge; both must
                // lie in [0, 1] for the segments to cross.
                if (ua >= 0 && ua <= 1) {
                    final float ub = ((x2 - x1) * (y1 - y3) - (y2 - y1) * (x1 - x3)) / denom;
                    if (ub >= 0 && ub <= 1) {
                        final float x = x1 + (x2 - x1) * ua;
                        final float y = y1 + (y2 - y1) * ua;
                        // Example: ray (0,0) to (10,0) against the edge (4,-1) to (4,1) gives ua
                        // 0.4, hit (4,0) and distance 4.
                        final float v = Vector2.len(x - rayStart.x, y - rayStart.y);
                        if (v < distance) {
                            distance = v;
                        }
                    }
                }
            }
        }
        return distance;
    }

    /**
     * Same edge test as rayDistanceToPolygon, but it also writes the nearest crossing into point.
     */
    public static float rayHitPointOnPolygon(Vector2 rayStart, Vector2 rayEnd, Polygon polygon, Vector2 point) {
        final float[] vertices = polygon.getTransformedVertices();

        float x1 = rayStart.x, y1 = rayStart.y,
                x2 = rayEnd.x, y2 = rayEnd.y,
                x3, y3, x4 = vertices[vertices.length - 2], y4 = vertices[vertices.length - 1];

        float distance = maxDistance;
        // Resetting point first means a miss leaves the sentinel in it rather than the caller's
        // old value.
        point.set(maxDistancePoint);

        for (int i = 0, n = vertices.length; i < n; i += 2) {
            x3 = x4;
            y3 = y4;
            x4 = vertices[i];
            y4 = vertices[i + 1];

            // a = p3 → p4
            // b = p1 → p2
            // c = p3 → p1

            float denom = (y4 - y3) * (x2 - x1) - (x4 - x3) * (y2 - y1);
            if (denom != 0.0f) {
                final float ua = ((x4 - x3) * (y1 - y3) - (y4 - y3) * (x1 - x3)) / denom;
                if (ua >= 0 && ua <= 1) {
                    final float ub = ((x2 - x1) * (y1 - y3) - (y2 - y1) * (x1 - x3)) / denom;
                    if (ub >= 0 && ub <= 1) {
                        final float x = x1 + (x2 - x1) * ua;
                        final float y = y1 + (y2 - y1) * ua;
                        float v = Vector2.len(x - rayStart.x, y - rayStart.y);
                        if (v < distance) {
                            point.set(x, y);
                            distance = v;
                        }
                    }
                }
            }
        }

        return distance;
    }

    /**
     * Picks one of the two ranges with equal odds and then a uniform value inside it, e.g. (-5,
     * -2, 2, 5) never yields a value between -2 and 2.
     */
    public static float randomEither(float min1, float max1, float min2, float max2) {
        return MathUtils.randomBoolean() ?
                MathUtils.random(min1, max1) :
                MathUtils.random(min2, max2);
    }

    /**
     * BulletInfo is added first because the body's box is sized from its actor's width and height.
     * The body is dynamic, does not rotate, and collides according to the given category and mask
     * bits.
     */
    public static BulletInfo createPhysicsActor(GameObject bullet, String atlasRegionName, short cat, short mask) {
        BulletInfo bulletInfo = new BulletInfo(atlasRegionName);
        bullet.addBehavior(bulletInfo);

        Actor actor = bulletInfo.getActor();

        BodyBuilder bodyBuilder = BodyBuilder.create();
        bodyBuilder.setBox(actor.getWidth() / 2, actor.getHeight() / 2);
        bodyBuilder.setBodyType(BodyDef.BodyType.DynamicBody);
        bodyBuilder.setFixedRotation(true);
        bodyBuilder.setMaterial(1, 1, 0.01f);
        bodyBuilder.setCategoryBits(cat);
        bodyBuilder.setMaskBits(mask);
        Body b = bodyBuilder.build();

        bullet.addBehavior(new BodyComponent(b));

        return bulletInfo;
    }

    /**
     * Uniform float in [0, 100), the scale every chance in this class uses.
     */
    public static float randomPercent() {
        return MathUtils.random(0, 100f);
    }

    /**
     * Integer-key twin of randomWeightedKey, with the same percent rules and the same endless loop
     * when every value is 0 or below.
     */
    public static Integer randomWeightedIntKey(ObjectMap<Integer, Float> objectMap) {
        Array<Integer> keys = objectMap.keys().toArray();
        Integer key;
        while (true) {
            key = keys.random();
            float value = objectMap.get(key);
            if (randomPercent() < value) return key;
        }
    }

    /**
     * chance is a percent: 25 is true about a quarter of the time, 0 or below never, and 100 or
     * more always.
     */
    public static boolean rollChance(float chance) {
        return randomPercent() < chance;
    }

    public static void addActorListener(Actor actor, final Container parent) {
        actor.addListener(new HideClickListener(parent));
    }

    /**
     * Moves capHeight halfway toward lineHeight, e.g. lineHeight 30 and capHeight 20 give 25. It
     * changes the font's data in place and returns the same font.
     */
    public static BitmapFont adjustFontCapHeight(BitmapFont bitmapFont) {
        BitmapFont.BitmapFontData fontData = bitmapFont.getData();
        float capHeight = fontData.lineHeight - ((fontData.lineHeight - fontData.capHeight) / 2);
        fontData.capHeight = capHeight;
        return bitmapFont;
    }

    /**
     * Writes the rectangle's corners into the polygon's own vertex array, starting at (x, y) and
     * going counter-clockwise when y points up. The array must hold at least eight floats, as
     * scratchPolygon does, and setting it back makes the polygon recompute its transformed
     * vertices.
     */
    public static Polygon setPolygonRect(Rectangle rectangle, Polygon polygon) {
        float[] arr = polygon.getVertices();
        arr[0] = rectangle.x;
        arr[1] = rectangle.y;
        arr[2] = rectangle.x + rectangle.width;
        arr[3] = rectangle.y;
        arr[4] = rectangle.x + rectangle.width;
        arr[5] = rectangle.y + rectangle.height;
        arr[6] = rectangle.x;
        arr[7] = rectangle.y + rectangle.height;
        polygon.setVertices(arr);
        return polygon;
    }

    /**
     * Removes the actor that findActor returns for the name, and does nothing if there is none.
     */
    public static void removeActorNamed(Container parent, String name) {
        Actor actor = parent.findActor(name);
        if (actor != null) actor.remove();
    }

    // Replaces each trailing group of three zeros, counted from the right, with "k".
    public static String formatCompactNumber(long value) {
        scratchBuilder.setLength(0);
        scratchBuilder.append(value);
        // Reversing lets the \G anchor group zeros from the least significant digit: 2000000 gives
        // "2kk", 1500000 gives "1500k", 1000 gives "1k" and -5000 gives "-5k".
        scratchBuilder.reverse();
        String compacted = scratchBuilder.toString().replaceAll("\\G000", "k");
        scratchBuilder.setLength(0);
        scratchBuilder.append(compacted);
        scratchBuilder.reverse();
        return scratchBuilder.toString();
    }

    public static String formatTime(int seconds) {
        // Minutes are not capped at 59 or 99, e.g. 3725 seconds gives "62:05".
        return String.format("%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * Starts from defaults (icon "bitcoin", grade 0, white) and overrides them according to
     * rewardData.type. A type or id that matches no branch keeps the defaults, and isStack is set
     * only when count exceeds 1.
     */
    public static RewardItem createRewardItem(RewardData rewardData) {
        RewardItem item = new RewardItem();
        item.icon = "bitcoin";
        item.grade = 0;
        item.color = Color.WHITE;
        item.amount = rewardData.count;
        item.isStack = item.amount > 1;
        if (rewardData.type.equals("material")) {
            if (rewardData.id.equals("bitcoin"))
                item.icon = "bitcoin_icon";
            else if (rewardData.id.equals("hash"))
                item.icon = "hash_icon";
            else if (rewardData.id.equals("experience"))
                item.icon = "exp_icon";
        } else if (rewardData.type.equals("item")) {
            ItemType itemType = DataLoader.load(ItemType.class, rewardData.id);
            item.icon = itemType.iconName;
            ThingQuality quality = new ThingQuality();
            // The grade defaults to 1 when "item_grade" is absent, and it must be set on the
            // quality before uiColor is read.
            item.grade = rewardData.getInt("item_grade", 1);
            quality.setGrade(item.grade);
            item.color = quality.uiColor;
        } else if (rewardData.type.equals("talant")) {
            SkillData skillData = DataLoader.load(SkillData.class, rewardData.id);
            item.icon = skillData.iconName;
            item.talentCount = rewardData.count;
        } else if (rewardData.type.equals("chest_key")) {
            if (rewardData.id.equals("common_key"))
                item.icon = "common_key";
            else if (rewardData.id.equals("rare_key"))
                item.icon = "rare_key";
        }
        return item;
    }

    public static String getMapName(String mapPath) {
        // "maps/level1.tmx" gives "level1". The path must contain ".tmx" after its last '/', or
        // substring throws.
        return mapPath.substring(mapPath.lastIndexOf("/") + 1, mapPath.lastIndexOf(".tmx"));
    }

    public static Color getStatColor(Stat current, Stat base) {
        // Timed stats count a lower value as better.
        return getCompareColor(current.getCurrentValue(), base.getCurrentValue(), StatNames.isTimedStat(current));
    }

    public static Color getStatColorByName(float currStat, float baseStat, String name) {
        return getCompareColor(currStat, baseStat,
                StatNames.isTimedKey(name));
    }

    /**
     * White when the values are equal; otherwise green when better and red when worse. isLowerStat
     * reverses the direction, e.g. 1.5 against 2 with isLowerStat true gives green.
     */
    public static Color getCompareColor(float currStat, float baseStat, boolean isLowerStat) {
        boolean isBetter;
        if (currStat == baseStat) return Color.WHITE;
        if (isLowerStat) {
            isBetter = currStat < baseStat;
        } else {
            isBetter = currStat > baseStat;
        }

        return isBetter ? Color.GREEN : Color.RED;
    }

    public static float arithmeticSum(float a0, float delta, float n) {
        // Sum of n terms starting at a0 and growing by delta, e.g. a0 2, delta 3, n 4 gives (4 +
        // 9) * 4 / 2 = 26 = 2 + 5 + 8 + 11.
        return (a0 * 2f + delta * (n - 1f)) * n / 2;
    }

    public static float roundToDecimals(float f, int i) {
        // Rounds to i decimals: i=2 gives steps of 0.01, i=0 whole numbers.
        float m = (float) Math.pow(10, i);
        // Example: 1.236 with i 2 becomes round(123.6) = 124, then 124 / 100 = 1.24.
        // Math.round(float) returns an int, so large values of f * m clamp.
        return Math.round(f * m) / m;
    }
}
