package com.bradario.dungeon.quest.model;

public enum UpdateMode {
    /**
     * INC stops adding once the goal is reached; SET always overwrites, even past the goal or
     * downward.
     */
    INC,//increase the progress on some value

    SET//set the new progress value
    ;
}
