/*
 * Holds game entities and schedules their frames. Each GameObject has a position, a size and a
 * list of Behavior components, and static arrays hold all live objects plus the queued messages.
 * create() appends to the static objects list, reusing a pooled instance by name when asked, and
 * addBehavior flags the object for start. tickAll drives each frame: it dispatches queued
 * messages, runs updateBehaviors on started objects, starts newly flagged ones and removes those
 * marked by markForRemoval. Messages sent during a tick are delivered at the start of the next
 * tickAll.
 */
package com.bradario.dungeon.debug;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.bradario.dungeon.pooling.Pools;

public class GameObject implements Entity, Pools.Poolable {
    /**
     * These are unordered arrays: removeIndex moves the last element into the freed slot, so
     * object order changes on removal.
     */
    public static Array<GameObject> objects = new Array<>(false, 50);
    static Array<Message> messages = new Array<>();
    static Array<GameObject> startQueue = new Array<>(false, 50);
    // Cache for objects marked to remove
    static Array<Integer> removeIndices = new Array<>(false, 50);
    /**
     * Reused across calls to debugInfo, so the next call overwrites the builder it returned.
     */
    private static StringBuilder debugBuilder = new StringBuilder(100);
    private static String goCountLabel = "\n*go count: ";
    private static String msgCountLabel = "\n*msg count: ";
    private static String forRemoveLabel = "\n*forRemove: ";
    private static String forStartLabel = "\n*forStart: ";
    public Vector2 position = new Vector2();
    public Vector2 size = new Vector2();
    public float rotation = 0f;
    public Rectangle bounds = new Rectangle();
    public Array<Behavior> behaviors = new Array<>();
    /**
     * Maps a behavior's class, and each superclass below Behavior, to that behavior, so
     * getBehavior works with a base type. A later behavior of the same class replaces the map
     * entry, while behaviors keeps both.
     */
    public ObjectMap<Class, Behavior> behaviorMap = new ObjectMap<>();
    public String name;
    /**
     * Set again whenever a behavior is added, so the next tickAll calls start() on this object.
     */
    public boolean needStart = true;
    public boolean fromPool = false;
    public boolean usePooling = false;
    private boolean needRemove = false;

    private GameObject(String name) {
        this.name = name;
    }

    public static GameObject create(String name) {
        return create(name, false);
    }

    /**
     * Tries Pools.obtain(name) only when pooling is requested. A recycled object gets resetState,
     * fromPool=true and one updateBehaviors(0) pass; a null result falls back to a new object.
     * Either way needRemove is cleared and the object is appended to objects.
     */
    public static GameObject create(String name, boolean usePooling) {
        GameObject object = null;
        if (usePooling) {
            object = Pools.obtain(name);
        }
        if (object == null) {
            object = new GameObject(name);
        } else {
            object.resetState();
            object.fromPool = true;
            object.updateBehaviors(0);
        }
        object.needRemove = false;

        object.usePooling = usePooling;
        objects.add(object);
        return object;
    }

    /**
     * Linear scan that returns the first object whose name equals the argument, or null. name
     * itself must not be null.
     */
    public static GameObject findByName(String name) {
        for (int i = 0; i < objects.size; i++) {
            GameObject obj = objects.get(i);
            if (name.equals(obj.name)) {
                return obj;
            }
        }
        return null;
    }

    /**
     * Calls release on each object but leaves them in objects; resetAll and disposeAll also clear
     * the list.
     */
    public static void releaseAll() {
        for (int i = 0; i < objects.size; i++) {
            objects.get(i).release();
        }
    }

    /**
     * Runs Behavior.update on enabled behaviors only, whereas tickAll runs updateBehaviors.
     */
    public static void updateAll(float delta) {
        for (int i = 0; i < objects.size; i++) {
            GameObject obj = objects.get(i);
            obj.update(delta);
        }
    }

    public static StringBuilder debugInfo() {

        debugBuilder.setLength(0);

        debugBuilder.append(goCountLabel);
        debugBuilder.append(objects.size);

        debugBuilder.append(msgCountLabel);
        debugBuilder.append(messages.size);

        debugBuilder.append(forRemoveLabel);
        debugBuilder.append(removeIndices.size);

        debugBuilder.append(forStartLabel);
        debugBuilder.append(startQueue.size);

        return debugBuilder;
    }

    /**
     * Order matters: messages first, then one pass that updates started objects and collects those
     * needing start or removal, then start, then removal. An object still waiting to start is not
     * updated this tick. One that is both new and marked is started and then released within the
     * same call.
     */
    public static void tickAll(float delta) {
        dispatchMessages();

        // We use this array to avoid concurrency problems
        // when new objects spawns in start() method
        for (int i = 0; i < objects.size; i++) {
            GameObject go = objects.get(i);
            // objects.size is read again on every pass, so objects created by behavior updates
            // during this loop are also visited and queued for start.
            if (go.needStart) {
                startQueue.add(go);
            } else {
                go.updateBehaviors(delta);
            }
            if (go.needRemove) {
                removeIndices.add(i);
            }
        }

        if (startQueue.size != 0) {
            // Objects spawned from start() are appended to objects but not to startQueue, so they
            // start on the next tickAll.
            for (int i = 0; i < startQueue.size; i++) {
                startQueue.get(i).start();
            }
            startQueue.clear();
        }

        int rms = removeIndices.size;
        if (rms != 0) {
            // Indices were collected in ascending order and are removed from the highest down,
            // because the unordered removeIndex moves the last element into the hole. With
            // A,B,C,D,E and B,E marked, removing 4 then 1 leaves A,D,C. Ascending order would move
            // E to slot 1, and index 4 would then be out of range.
            for (int i = rms - 1; i >= 0; i--) {
                int index = removeIndices.get(i);
                // release runs before removeIndex, so the onRelease hooks and the pool return
                // happen while the object is still listed.
                objects.get(index).release();
                objects.removeIndex(index);
            }
            removeIndices.clear();
        }
    }

    public static boolean anyNeedRemove() {
        for (int i = 0; i < objects.size; i++) {
            GameObject go = objects.get(i);
            if (go.needRemove) {
                return true;
            }
        }
        return false;
    }

    public static void lateUpdateAll() {
        for (int i = 0; i < objects.size; i++) {
            GameObject go = objects.get(i);
            go.lateUpdate();
        }
    }

    public static void debugRenderAll(ShapeRenderer shapeRenderer) {
        for (int i = 0; i < objects.size; i++) {
            GameObject go = objects.get(i);
            go.debugRender(shapeRenderer);
        }
    }

    public static void suspendAll() {
        for (int i = 0; i < objects.size; i++) {
            GameObject go = objects.get(i);
            go.suspend();
        }
    }

    /**
     * Releases every object, then empties objects and the pending messages.
     */
    public static void resetAll() {
        releaseAll();
        objects.clear();
        messages.clear();
    }

    public static void disposeAll() {
        for (int i = 0; i < objects.size; i++) {
            objects.get(i).release();
        }
        objects.clear();
    }

    public static void resumeAll() {
        for (int i = 0; i < objects.size; i++) {
            GameObject go = objects.get(i);
            go.resume();
        }
    }

    /**
     * Calls start() for all GameObjects.
     */
    public static void startAll() {
        for (int i = 0; i < objects.size; i++) {
            objects.get(i).start();
        }
    }

    /**
     * Every queued message goes to every object in send order, including objects not started yet;
     * the list is then cleared.
     */
    private static void dispatchMessages() {
        for (Message message : messages) {
            for (int j = 0; j < objects.size; j++) {
                objects.get(j).receiveMessage(message.type, message.data);
            }
        }
        messages.clear();
    }

    /**
     * True only between the first start() and markForRemoval.
     */
    public boolean isActive() {
        return !needStart && !needRemove;
    }

    public boolean isRemoving() {
        return needRemove;
    }

    public void update(float delta) {
        for (int i = 0; i < behaviors.size; i++) {
            Behavior comp = behaviors.get(i);
            if (comp.enabled) {
                comp.update(delta);
            }
        }
    }

    public void lateUpdate() {
        for (int i = 0; i < behaviors.size; i++) {
            Behavior comp = behaviors.get(i);
            if (comp.enabled) {
                comp.lateUpdate();
            }
        }
    }

    /**
     * Enabled behaviors get updateAlways and disabled ones get updateInactive, so every behavior
     * is called on each tick.
     */
    public void updateBehaviors(float delta) {
        for (int i = 0; i < behaviors.size; i++) {
            Behavior comp = behaviors.get(i);
            if (comp.enabled) {
                comp.updateAlways(delta);
            } else {
                comp.updateInactive(delta);
            }
        }
    }

    public void debugRender(ShapeRenderer shapeRenderer) {
        for (int i = 0; i < behaviors.size; i++) {
            Behavior comp = behaviors.get(i);
            if (comp.enabled) {
                comp.debugRender(shapeRenderer);
            }
        }
    }

    public float getWidth() {
        return size.x;
    }

    public float getHeight() {
        return size.y;
    }

    public void setSize(float width, float height) {
        size.set(width, height);
    }

    public Rectangle getBounds() {
        // Centres a rectangle of the object's size on its position: position (10,20) and size
        // (4,6) give x=8, y=17, w=4, h=6. The three bounds methods share one bounds instance, so
        // the next call overwrites the returned rectangle.
        return bounds.set(position.x - size.x / 2f, position.y - size.y / 2f, size.x, size.y);
    }

    /**
     * Scales the size around the centre: scale 2 on the example above gives x=6, y=14, w=8, h=12.
     */
    public Rectangle getBoundsScaled(float scale) {
        return bounds.set(position.x - scale * size.x / 2f, position.y - scale * size.y / 2f,
            scale * size.x, scale * size.y);
    }

    /**
     * Works like getBoundsScaled, but centres the rectangle at position plus (dx, dy).
     */
    public Rectangle getBoundsAt(float scale, float dx, float dy) {
        return bounds.set(position.x + dx - scale * size.x / 2f, position.y + dy - scale * size.y / 2f,
            scale * size.x, scale * size.y);
    }

    public boolean overlaps(GameObject other) {
        // Each object fills its own bounds field, so the two rectangles do not overwrite each
        // other.
        return getBounds().overlaps(other.getBounds());
    }

    public boolean overlaps(Rectangle other) {
        return getBounds().overlaps(other);
    }

    /**
     * Clears needStart first, then runs onStart only on behaviors still flagged, so behaviors
     * added later start without restarting the others.
     */
    public void start() {
        needStart = false;
        for (int i = 0; i < behaviors.size; i++) {
            Behavior comp = behaviors.get(i);
            if (comp.needStart) {
                comp.onStart();
                comp.needStart = false;
            }
        }
    }

    public void resume() {
        // Objects that have not started yet get no onResume.
        if (needStart) {
            return;
        }
        for (int i = 0; i < behaviors.size; i++) {
            Behavior comp = behaviors.get(i);
            comp.onResume();
        }
    }

    public void suspend() {
        for (int i = 0; i < behaviors.size; i++) {
            Behavior comp = behaviors.get(i);
            comp.onSuspend();
        }
    }

    /**
     * Applied to recycled pooled objects: it calls onReset on each behavior and moves the object
     * to a fixed position with zero rotation. Size and behaviors are kept.
     */
    public void resetState() {
        for (int i = 0; i < behaviors.size; i++) {
            Behavior comp = behaviors.get(i);
            comp.onReset();
        }

        position.set(-1000f, 1000f);
        rotation = 0f;
    }

    /**
     * Calls onRelease on each behavior, then returns the object to the pool under its name if it
     * was created with pooling. It does not remove the object from objects.
     */
    public void release() {
        for (int i = 0; i < behaviors.size; i++) {
            Behavior comp = behaviors.get(i);
            comp.onRelease();
        }

        if (usePooling) {
            Pools.free(name, this);
        }
    }

    /**
     * Mark GameObject to remove<br>
     * and it will be removed during the next tickAll()<br>
     * which also calls its release() method.
     */
    public void markForRemoval() {
        needRemove = true;
    }

    /**
     * Queued in the shared list and delivered at the start of the next tickAll to all objects, the
     * sender included.
     */
    public void sendMessage(int type, Object data) {
        Message m = Message.obtain(type, data);
        messages.add(m);
    }

    @Override
    public void reset() {
        for (int i = 0; i < behaviors.size; i++) {
            Behavior comp = behaviors.get(i);
            comp.reset();
        }
    }

    public void receiveMessage(int type, Object data) {
        for (int i = 0; i < behaviors.size; i++) {
            Behavior comp = behaviors.get(i);
            comp.onMessage(type, data);
        }
    }

    public void onCollisionBegin(GameObject other, Object data) {
        for (int i = 0; i < behaviors.size; i++) {
            Behavior comp = behaviors.get(i);
            if (comp.enabled) {
                comp.onCollisionBegin(other, data);
            }

        }
    }

    public void onCollisionEnd(GameObject other, Object data) {
        for (int i = 0; i < behaviors.size; i++) {
            Behavior comp = behaviors.get(i);
            if (comp.enabled) {
                comp.onCollisionEnd(other, data);
            }
        }
    }

    /**
     * Sets owner before onAdd so the hook can reach it, and flags the object so the next tickAll
     * runs onStart. The map walk registers a behavior such as Fire extends Weapon extends Behavior
     * under both Fire and Weapon, stopping before Behavior.
     */
    public <T extends Behavior> T addBehavior(T behavior) {
        needStart = true;
        behavior.owner = this;
        behavior.onAdd();
        // add for iteration purposes
        behaviors.add(behavior);
        // also edit the map
        Class currentClass = behavior.getClass();
        do {
            behaviorMap.put(currentClass, behavior);
            // Exit if behavior class extends Behavior
            if (currentClass.getSuperclass().equals(Behavior.class)) {
                break;
            }
            currentClass = currentClass.getSuperclass();
        } while (currentClass != null);
        return behavior;
    }

    /**
     * Null is ignored, so removeBehavior(Class) does nothing for a type that is not registered.
     * Only the first identical instance is removed from behaviors, every class key up the chain is
     * removed from the map, and onRemove runs last.
     */
    public void removeBehavior(Behavior behavior) {
        if (behavior == null) {
            return;
        }
        // remove object in behaviorArray, object is one, first occurrence is removed
        behaviors.removeValue(behavior, true);
        // remove Class key in map
        Class currentClass = behavior.getClass();
        do {
            behaviorMap.remove(currentClass);
            // Exit if behavior class extends Behavior
            if (currentClass.getSuperclass().equals(Behavior.class)) {
                break;
            }
            currentClass = currentClass.getSuperclass();
        } while (currentClass != null);
        // call the method
        behavior.onRemove();
    }

    public <T extends Behavior> void removeBehavior(Class<T> clazz) {
        removeBehavior(getBehavior(clazz));
    }

    /**
     * Reads the map, so a base class registered by addBehavior also works. Returns null when
     * nothing is registered under that class.
     */
    public <T> T getBehavior(Class<T> clazz) {
        return (T) behaviorMap.get(clazz);
    }

    @Override
    public String toString() {
        return "GameObject{" +
            "name='" + name + '\'' +
            ", position=" + position +
            ", size=" + size +
            ", rotation=" + rotation +
            ", rectangle=" + bounds +
            ", behaviorArray=" + behaviors +
            ", needRemove=" + needRemove +
            ", needStart=" + needStart +
            ", fromPool=" + fromPool +
            ", usePooling=" + usePooling +
            '}';
    }
}
