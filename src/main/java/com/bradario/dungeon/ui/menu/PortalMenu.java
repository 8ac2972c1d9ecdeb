/*
 * Builds the main menu scene: layered backdrop images, three portal buttons with skeleton
 * animations and labels, two menu buttons, a physics hero, and static bodies that fence the
 * walkable area. The constructor places the backdrop and sets Bounds.area from the front image.
 * show then adds the actors, places the portals relative to the front image's center, spawns the
 * hero and creates the borders. setPortalState switches a portal between its appearing animation
 * with a translated white label and a closed state with a gray "???" label.
 */
package com.bradario.dungeon.ui.menu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.debug.GameObject;
import com.bradario.dungeon.entity.EntityFactory;
import com.bradario.dungeon.entity.components.BoundsLimiter;
import com.bradario.dungeon.entity.component.Body2;
import com.bradario.dungeon.entity.component.GameContext;
import com.bradario.dungeon.entity.components.MenuWorld;
import com.bradario.dungeon.entity.components.control.ToggleBehavior;
import com.bradario.dungeon.entity.components.physics.BodyComponent;
import com.bradario.dungeon.entity.bounds.Bounds;
import com.bradario.dungeon.game.AssetPaths;
import com.bradario.dungeon.lang.Translator;
import com.bradario.dungeon.game.menu.MenuButton;
import com.bradario.dungeon.physics.PhysicsWorld;
import com.bradario.dungeon.pooling.GameStage;
import com.bradario.dungeon.pooling.SkeletonActor;
import com.bradario.dungeon.pooling.SpriteImage;
import com.bradario.dungeon.pooling.SwitchableLabel;
import com.bradario.dungeon.scene.ui.factory.UiFactory;
import com.bradario.dungeon.util.Colors;

public class PortalMenu {
    public SkeletonActor battlePortalSkeleton = SkeletonActor.obtain("skeletons/other/battle_portal");
    public SkeletonActor mapPortalSkeleton = SkeletonActor.obtain("skeletons/other/map_portal");
    public SkeletonActor hellPortalSkeleton = SkeletonActor.obtain("skeletons/other/hell_portal");

    public SpriteImage battleButton = new SpriteImage("menu_battle_btn");
    public SpriteImage hellButton = new SpriteImage("menu_hell_btn");
    public SpriteImage mapButton = new SpriteImage("menu_map_btn");

    public MenuButton eliteChestButton = new MenuButton("elite_chest", Translator.translate("chests"));
    public MenuButton collectorButton = MenuButton.create(AssetPaths.petCatyPath, Translator.translate("collector"));

    private SpriteImage backImage = new SpriteImage("menu_back");
    private SpriteImage frontImage = new SpriteImage("menu_front");
    private SpriteImage roadImage = new SpriteImage("menu_road");
    private MenuWorld worldView = new MenuWorld("menu_world");
    private SwitchableLabel battleLabel = UiFactory.createLabel(Translator
            .translate("battle"));
    public SwitchableLabel mapLabel = UiFactory.createStyledLabel(Translator
            .translate("map"), 1);

    private SwitchableLabel hellLabel = UiFactory.createStyledLabel(Translator
            .translate("hell"), 1);
    public GameObject hero;
    private int topOffset;

    {
        // Field initializers run before this block, so frontImage is already loaded. When the
        // stage is shorter than that image, the backdrop shifts down 75 units; for example,
        // worldHeight 600 with a 700-high image gives 75.
        topOffset = GameStage.worldHeight < frontImage.getHeight() ? 75 : 0;
    }

    public PortalMenu() {
        backImage.setName("back");
        // Because centerY reads frontImage's position, moving the backdrop down by topOffset moves
        // every portal, button and the road with it.
        backImage.setPosition(0, -topOffset, Align.bottomLeft);
        frontImage.setPosition(0, -topOffset, Align.bottomLeft);
        roadImage.setPosition(0, centerY() - 290, Align.bottomLeft);
        // The global area is set from the front image's width, with 10 units trimmed at the left
        // and right.
        Bounds.area.set(10, 0, frontImage.getWidth() - 10, 2000);
    }

    private void addBackground(GameStage stage) {
        // Add order sets draw order, so the world view draws above the back image and below the
        // front image and road.
        stage.addActor(backImage);
        stage.addActor(worldView.getActor());
        stage.addActor(frontImage);
        stage.addActor(roadImage);
    }

    private void layoutPortals(GameStage stage) {
        battleButton.setPosition(centerX() - 188, centerY() + 55, Align.center);
        // Skeletons and labels ignore touch so taps pass through to the button under them, since
        // they are added after it and draw on top.
        battlePortalSkeleton.setTouchable(Touchable.disabled);
        battlePortalSkeleton.setPosition(centerX() - 187, centerY() + 25, Align.center);
        battleLabel.setTouchable(Touchable.disabled);
        // The label's top edge is placed at the button's bottom center, so it hangs just under the
        // button.
        battleLabel.setPosition(battleButton.getX(Align.center), battleButton.getY(Align.bottom), Align.top);
        hellButton.setPosition(centerX() + 180, centerY() + 65, Align.center);
        hellPortalSkeleton.setTouchable(Touchable.disabled);
        hellPortalSkeleton.setPosition(centerX() + 188, centerY() - 10, Align.center);
        hellLabel.setTouchable(Touchable.disabled);
        hellLabel.setPosition(hellButton.getX(Align.center), hellButton.getY(Align.bottom), Align.top);
        mapButton.setPosition(centerX() - 5, centerY() - 29, Align.center);
        mapPortalSkeleton.setTouchable(Touchable.disabled);
        mapPortalSkeleton.setPosition(centerX() - 7, centerY() - 30, Align.center);
        mapLabel.setTouchable(Touchable.disabled);
        mapLabel.setPosition(mapButton.getX(Align.center), mapButton.getY(Align.bottom), Align.top);
        eliteChestButton.setPosition(centerX() - 300, centerY() - 160, Align.center);
        collectorButton.setPosition(centerX() + 300, centerY() - 160, Align.center);

        battleButton.setColor(Colors.clearBlack);
        hellButton.setColor(Colors.clearBlack);
        mapButton.setColor(Colors.clearBlack);
        stage.addActor(battleButton);
        stage.addActor(battlePortalSkeleton);
        stage.addActor(battleLabel);
        stage.addActor(hellButton);
        stage.addActor(hellPortalSkeleton);
        stage.addActor(hellLabel);
        stage.addActor(mapButton);
        stage.addActor(mapPortalSkeleton);
        stage.addActor(collectorButton);
        stage.addActor(eliteChestButton);
        stage.addActor(mapLabel);
    }

    private float centerX() {
        // Stage-space center of the front image: half its width plus its left edge. Likewise in Y,
        // a height of 720 with topOffset 75 gives 360 − 75 = 285.
        return frontImage.getWidth() / 2f + frontImage.getX(Align.bottomLeft);
    }

    private float centerY() {
        return frontImage.getHeight() / 2f + frontImage.getY(Align.bottomLeft);
    }

    /**
     * Each call creates a new hero and new physics bodies.
     */
    public void show(GameStage stage) {
        addBackground(stage);
        layoutPortals(stage);
        setupHero();
        createBorders();
    }

    private void createBorders() {
        PolygonShape roadGround = new PolygonShape();
        // setAsBox takes half-extents, so the ground is 1000 wide and 2 tall, centered
        // horizontally on the stage and 20 below the road image's center.
        roadGround.setAsBox(500, 1);
        EntityFactory.createGroundBody(roadGround)
                .setPosition(GameStage.centerX, roadImage.getY(Align.center) - 20);

        Bounds.polygon = createBoundsPolygon();

        PolygonShape borderRightShape = new PolygonShape();
        // A 4-wide, 1000-tall wall centered on y 0 at the right bound; the left wall mirrors it,
        // and the top wall is 1000 wide at worldHeight.
        borderRightShape.setAsBox(2f, 500f);

        EntityFactory.createStaticBody("borderRight", borderRightShape)
                .setPosition(Bounds.right(), 0);

        PolygonShape borderLeftShape = new PolygonShape();
        borderLeftShape.setAsBox(2f, 500f);

        EntityFactory.createStaticBody("borderLeft", borderLeftShape)
                .setPosition(Bounds.left(), 0);

        PolygonShape borderTopShape = new PolygonShape();
        borderTopShape.setAsBox(500f, 2f);

        EntityFactory.createStaticBody("borderTop", borderTopShape)
                .setPosition(0, GameStage.worldHeight);


    }

    private Polygon createBoundsPolygon() {
        // Eight meters converted to pixels. The four vertices run from the left bound to the right
        // bound, from 0 up to that height.
        float height = PhysicsWorld.pixelsPerMeter * 8;
        float[] vertices = {
                Bounds.left(), 0,
                Bounds.left(), height,
                Bounds.right(), height,
                Bounds.right(), 0
        };
        return new Polygon(vertices);
    }

    public void setMapOpen(boolean open) {
        setPortalState(open, mapPortalSkeleton, mapLabel, "map");
    }

    private void setPortalState(boolean open, SkeletonActor portal, SwitchableLabel label, String key) {
        if (open) {
            portal.setAnimation("appearing", false);
            // A new ShowListener is registered on the portal's animation state each time the
            // portal opens, after the non-looping appear animation starts.
            portal.getAnimationState().addListener(new ShowListener(this, portal));
            label.setColor(Color.WHITE);
            label.setText(Translator.translate(key));
        } else {
            // Closed state: the non-looping closed animation plus a dark gray "???" label that
            // hides the portal's name.
            portal.setAnimation("closed", false);
            label.setColor(Color.DARK_GRAY);
            label.setText("???");
        }
    }

    private void setupHero() {
        hero = EntityFactory.createHero();
        Body2 body = hero.getBehavior(Body2.class);
        BodyComponent bodyComponent = hero.getBehavior(BodyComponent.class);
        GameContext context = hero.getBehavior(GameContext.class);
        ToggleBehavior toggleBehavior = hero.getBehavior(ToggleBehavior.class);
        // The hero's toggle behavior is disabled and its body actor detached.
        toggleBehavior.setEnabled(false);
        body.actor.remove();
        // Placed half the hero actor's width right of the menu center, at 40% of the stage height
        // (e.g. 288 for a height of 720).
        bodyComponent.setPosition(centerX() + context.getActor().getWidth() / 2, GameStage.worldHeight * 0.4f);
        context.getActor().setAnimation("idle", true);
        hero.addBehavior(new BoundsLimiter(Bounds.left(), Bounds.right()));
        hero.addBehavior(worldView);
    }

}
