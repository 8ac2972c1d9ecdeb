/*
 * Plain mutable holder for a name, with the field left protected for subclasses.
 */
package com.bradario.dungeon.game;

public class NameHolder {
    protected String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
