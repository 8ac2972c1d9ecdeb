/*
 * Shows a stat's name centred in the bonus frame, split across two lines.
 */
package com.bradario.dungeon.ui.widget;

import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.game.Stat;
import com.bradario.dungeon.scene.ui.factory.UiFactory;
import com.bradario.dungeon.pooling.SwitchableLabel;

public class NameWidget extends BonusWidget {
    public SwitchableLabel name = UiFactory.createLabel("");

    public NameWidget(Stat stat) {
        super(173, 173);
        name.setAlignment(Align.center);
        name.setPosition(icon.getX(Align.center), icon.getY(Align.center), Align.center);

        // Only the first two words are used, one per line: "Max Health Bonus" shows as "Max" over
        // "Health". The name needs at least one space to supply index 1.
        String[] splitName = stat.name.split(" ");
        name.setText(splitName[0] + "\n" + splitName[1]);

        addActor(name);
    }

}
