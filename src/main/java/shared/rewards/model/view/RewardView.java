package shared.rewards.model.view;

import cards.core.data.RewardData;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.debug.LabelStyles;
import com.bradario.dungeon.game.rewards.RewardItem;
import com.bradario.dungeon.pooling.SpriteImage;
import com.bradario.dungeon.util.GameUtils;

/**
 * Shows one reward card: its icon, tinted with the item grade's colour, fitted into the view, and
 * its amount when it is a stack (or a skill's level count).
 */
public class RewardView extends Group {

    public RewardView(RewardData data) {
        // Default card size is 120 by 120.
        this(data, 120, 120);
    }

    public RewardView(RewardData data, float width, float height) {
        setSize(width, height);
        RewardItem item = GameUtils.createRewardItem(data);
        SpriteImage icon = new SpriteImage(item.icon);
        icon.scaleToFit(width, height);
        icon.setColor(item.color);
        icon.setPosition(width / 2, height / 2, Align.center);
        addActor(icon);
        // A skill's level count takes the amount's place: talentCount 3 shows 3 even when amount
        // is 1.
        long amount = item.talentCount > 0 ? item.talentCount : item.amount;
        // A non-stack with no level count gets no label.
        if (item.isStack || item.talentCount > 0) {
            Label label = new Label(GameUtils.formatCompactNumber(amount), LabelStyles.outline25Style);
            // Pinned 5 px in from the bottom-right corner.
            label.setPosition(width - 5, 5, Align.bottomRight);
            addActor(label);
        }
    }
}
