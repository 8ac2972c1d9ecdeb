/*
 * A quest task card of a given size. A full-size progress sprite sits behind a table split into a
 * half-width column, which holds the wrapped description above a wave bar, then a button panel and
 * a take button at a quarter each. Increment and finish buttons are pinned to the card's right
 * corners outside that table. applyState switches which parts are enabled for a quest state, and
 * the card starts in progress.
 */
package com.bradario.dungeon.quest.ui;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.game.widgets.WaveBar;
import com.bradario.dungeon.scene.ui.factory.UiFactory;
import com.bradario.dungeon.lang.Translator;
import com.bradario.dungeon.pooling.CaptionedImage;
import com.bradario.dungeon.pooling.Colors;
import com.bradario.dungeon.pooling.Container;
import com.bradario.dungeon.pooling.SpriteImage;
import com.bradario.dungeon.pooling.SwitchableLabel;
import com.bradario.dungeon.quest.model.QuestState;

public class TaskCard extends Container {

    public SwitchableLabel description = UiFactory.createSwitchableLabel("description");
    public CaptionedImage takeButton = UiFactory.createSizedButton(Translator.translate("take"), 180, 80);

    private Table root = new Table();
    public Table buttonPanel = new Table();
    public CaptionedImage incButton = UiFactory.createSizedButton("inc1", 80, 80);
    public CaptionedImage finButton = UiFactory.createSizedButton("fin", 80, 80);
    public WaveBar waveBar;
    public SpriteImage progressBar;

    public TaskCard(float width, float height) {
        setSize(width, height);
        progressBar = UiFactory.createSpriteImage(width, height);

        // The wave bar and the description cell share 40% of the card width: an 800 wide card
        // gives 320 for both, inside a 400 wide column.
        float waveBarWidth = width * 0.4f;
        // Fully qualified because Colors already names the pooling class in this file.
        waveBar = new WaveBar("", com.bradario.dungeon.util.Colors.tan, "wave_bar", waveBarWidth, 30);
        description.setAlignment(Align.center);
        description.setWrap(true);

        Table descTable = new Table();
        descTable.add(description).size(waveBarWidth, 100).expand();
        descTable.row();
        descTable.add(waveBar).expand();

        root.align(Align.center);
        root.setSize(getWidth(), getHeight() * 0.90f);
        root.add(descTable).size(root.getWidth() * 0.5f, root.getHeight());
        root.add(buttonPanel).width(root.getWidth() * 0.25f);
        root.add(takeButton).width(root.getWidth() * 0.25f);

        UiFactory.attachTo(root, this);

        // Children draw in the order added, so the progress sprite stays behind the table and the
        // corner buttons draw last.
        addActor(progressBar);
        addActor(root);

        incButton.setPosition(getWidth(), getHeight(), Align.topRight);
        finButton.setPosition(getWidth(), 0, Align.bottomRight);
        addActor(incButton);
        addActor(finButton);
        applyState(QuestState.IN_PROGRESS);
    }

    /**
     * Values other than the three handled states leave the card unchanged. The completed branch
     * also disables touch on the take button, hides its image, relabels it, dims the panel and
     * disables the wave bar, and the other branches do not undo those changes.
     */
    public void applyState(int state) {
        if (state == QuestState.IN_PROGRESS) {
            progressBar.setEnabled(true);
            description.setEnabled(true);
            takeButton.setEnabled(false);
        } else if (state == QuestState.READY) {
            progressBar.setEnabled(true);
            description.setEnabled(true);
            takeButton.setEnabled(true);
        } else if (state == QuestState.REWARD_TAKEN) {
            progressBar.setEnabled(false);
            description.setEnabled(false);

            takeButton.setTouchable(Touchable.disabled);
            takeButton.image.setVisible(false);
            takeButton.setText(Translator.translate("completed"));

            buttonPanel.setColor(Colors.dim);
            waveBar.setEnabled(false);
        }
    }
}
