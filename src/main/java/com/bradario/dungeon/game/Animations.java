/*
 * Builds endlessly repeating scene2d actions that make an actor pulse; each call returns a new
 * action meant for one actor.
 */
package com.bradario.dungeon.game;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.forever;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveBy;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

public class Animations {
    /**
     * Each loop runs three things in parallel: a squash to 0.9 by 1.2 and back, a 5-unit rise and
     * fall, and a 1 second delay. A cycle therefore lasts 1 second, with 0.7 s of motion followed
     * by 0.3 s at rest.
     */
    public static Action createPulse() {
        return forever(
                parallel(
                        sequence(
                                scaleTo(0.9f, 1.2f, 0.35f),
                                scaleTo(1, 1, 0.35f)
                        ),
                        sequence(
                                moveBy(0, 5, 0.35f),
                                moveBy(0, -5, 0.35f)),
                        delay(1f)
                )
        );
    }

    public static Action createPulseTimed(float time) {
        // The two halves split the period evenly. For example, time 1 gives 0.5 s shrinking to 80%
        // and 0.5 s growing back.
        float halfTime = time / 2;
        return Actions.forever(sequence(
                Actions.scaleTo(0.80f, 0.80f, halfTime),
                Actions.scaleTo(1, 1, halfTime)
        ));
    }
}
