/*
 * Starts the game, waits for the start screen, then inside game.gl clicks the actor whose name
 * equals Translator.russian and walks every visible Label on the middle stage. For each label it
 * asserts that every character of the text, line breaks aside, has a glyph in that label's own
 * font. It gathers the label texts so that the final check, that the translated
 * personal-information text is shown, can print them all if it fails. The game is exited in
 * finally, whether or not an assertion fails.
 */
package com.bradario.dungeon.ui;

import static com.bradario.dungeon.ui.RunningGame.click;
import static com.bradario.dungeon.ui.RunningGame.find;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.bradario.dungeon.DungeonGame;
import com.bradario.dungeon.debug.GameCore;
import com.bradario.dungeon.lang.Translator;
import com.bradario.dungeon.screens.StartScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A new player picks Russian on the start screen: every letter of the privacy dialog's Russian
 * texts has a glyph in the font that its label draws with.
 */
@RunWith(RobolectricTestRunner.class)
public class RussianTextTest {
    @Test
    public void theRussianStartScreenHasAGlyphForEveryLetter() throws Exception {
        RunningGame game = new RunningGame();
        try {
            game.await("the start screen", () -> DungeonGame.instance.getScreen() instanceof StartScreen);
            String shown = game.gl(() -> {
                click(find(Actor.class, a -> Translator.russian.equals(a.getName())));
                StringBuilder all = new StringBuilder();
                // The predicate returns false for every actor, so it serves only to visit the
                // labels; the checks and the collecting are side effects.
                find(GameCore.instance.stageMid.getRoot(), a -> {
                    if (!(a instanceof Label) || !a.isVisible()) return false;
                    BitmapFont font = ((Label) a).getStyle().font;
                    // Line breaks are stripped because they are layout rather than drawn
                    // characters, so a font need not hold a glyph for them.
                    for (char c : ((Label) a).getText().toString().replace("\n", "").toCharArray()) {
                        // BitmapFontData.getGlyph gives null for a character the font lacks, so
                        // this fails and names both the character and the font.
                        assertNotNull("no glyph for '" + c + "' in " + font, font.getData().getGlyph(c));
                    }
                    // The text is kept whole, one label per line, so the failure message below
                    // shows what was actually on screen.
                    all.append(((Label) a).getText()).append('\n');
                    return false;
                });
                return all.toString();
            });
            assertTrue(shown, shown.contains(Translator.translate("use_of_personal_information")));
        } finally {
            RunningGame.exit();
        }
    }
}
