/*
 * The first-launch screen. show lays a back and a front image on the back stage and opens the
 * language selector on the middle stage. Picking a language calls showPrivacyDialog, which builds
 * a privacy dialog whose link label, checkbox and accept button are wired to listeners in this
 * package. Those listeners reach the screen's package-private settings, selector and dialog
 * fields. hide resets the core.
 */
package com.bradario.dungeon.screens;

import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.debug.GameCore;
import com.bradario.dungeon.game.GameManager;
import com.bradario.dungeon.game.ui.BaseWindow;
import com.bradario.dungeon.scene.ui.factory.UiFactory;
import com.bradario.dungeon.game.lang.LanguageSelector;
import com.bradario.dungeon.lang.Translator;
import com.bradario.dungeon.pooling.CaptionedImage;
import com.bradario.dungeon.pooling.GameStage;
import com.bradario.dungeon.pooling.SpriteImage;
import com.bradario.dungeon.game.settings.ConfirmCheckBox;

public class StartScreen extends ScreenAdapter {

    private SpriteImage backImage = new SpriteImage("menu_back");
    private SpriteImage frontImage = new SpriteImage("menu_front");

    /**
     * Shared GameManager instance that the listeners write settings into.
     */
    GameManager settings = GameManager.getInstance();
    LanguageSelector languageSelect;
    private PrivacyDialog privacyDialog;

    public StartScreen() {
        languageSelect = new LanguageSelectListener(this);
    }

    @Override
    public void hide() {
        GameCore.instance.reset();
    }

    @Override
    public void show() {
        layoutBackground();
        showLanguageSelect();
    }

    /**
     * Shows the privacy dialog after the language is picked.
     */
    final void showPrivacyDialog() {
        // A new dialog is built on every call and centred on the middle stage.
        privacyDialog = new PrivacyDialog();
        privacyDialog.setPosition(GameStage.centerX, GameStage.centerY, Align.center);
        GameCore.instance.stageMid.addActor(privacyDialog);
        privacyDialog.show();
    }


    private void layoutBackground() {
        // Both images are scaled to the world size, and the front one is then placed with its
        // bottom-left corner 100 below the stage's bottom edge.
        backImage.fitScale(GameStage.worldWidth, GameStage.worldHeight);
        frontImage.fitScale(GameStage.worldWidth, GameStage.worldHeight);

        frontImage.setPosition(0, -100, Align.bottomLeft);
        // The back image is added first so the front image draws over it.
        GameCore.instance.stageBack.addActor(backImage);
        GameCore.instance.stageBack.addActor(frontImage);
    }

    private void showLanguageSelect() {
        languageSelect.setPosition(GameStage.centerX, GameStage.centerY, Align.center);
        GameCore.instance.stageMid.addActor(languageSelect);
        languageSelect.show();
    }

    /**
     * Dialog asking the player to accept the privacy policy.
     */
    public class PrivacyDialog extends BaseWindow {

        /**
         * Gives the listeners access to the enclosing screen; PrivacyAcceptListener reaches the
         * settings through it.
         */
        final StartScreen owner = StartScreen.this;

        private Label privacyText = UiFactory.createLabel(Translator.translate("privacy_policy_text"));
        private Label confidentialityText = UiFactory.createLabel(Translator.translate("confidentiality"));

        ConfirmCheckBox acceptCheckBox;
        CaptionedImage acceptButton;
        private Table content = new Table();

        public PrivacyDialog() {
            super(650, 750);

            acceptCheckBox = new ConfirmCheckBox(getWidth() - 100, 100, Translator.translate("privacy_policy_accept"));
            acceptButton = UiFactory.createActionButton(Translator.translate("accept"));

            setCloseVisible(false);
            setTitle(Translator.translate("use_of_personal_information"));
            // Content is 50 smaller than the window each way, 600 by 700, and the policy text
            // wraps to that 600 width.
            content.setSize(getWidth() - 50, getHeight() - 50);
            privacyText.setAlignment(Align.center);
            privacyText.setWrap(true);

            Table confTable = new Table();
            confTable.add(confidentialityText);
            confTable.row();
            // A 4 high black bar as wide as the label, placed under it in the table's second row.
            SpriteImage divider = UiFactory.createDivider(confidentialityText.getWidth(), 4);
            divider.withColor(0, 0, 0, 1);
            confTable.add(divider);


            content.add(privacyText).width(content.getWidth()).padBottom(50).row();
            content.add(confTable).padBottom(50).row();
            content.add(acceptCheckBox).padBottom(50).row();
            content.add(acceptButton);
            // Packed to its preferred size before centring, so the centre position uses the final
            // size.
            content.pack();

            content.setPosition(getHalfWidth(), getHalfHeight(), Align.center);
            addActor(content);
            // The accept button starts visible only if the checkbox is already checked;
            // PrivacyCheckListener updates it on later clicks.
            acceptButton.setVisible(acceptCheckBox.isChecked());

            bindListeners();
            // The dialog is hidden on construction, and showPrivacyDialog shows it after adding it
            // to the stage.
            hide();
        }

        private void bindListeners() {
            confidentialityText.addListener(new PrivacyLinkListener(this));

            acceptCheckBox.addClickListener(new PrivacyCheckListener(this));

            acceptButton.addListener(new PrivacyAcceptListener(this));
        }
    }
}
