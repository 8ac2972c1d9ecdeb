/*
 * A Body2 whose update does nothing; createHero attaches it in place of a plain Body2.
 */
package com.bradario.dungeon.entity;

import com.bradario.dungeon.entity.component.Body2;

class NoOpBehavior extends Body2 {

    @Override
    public void onUpdate() {
    }
}
