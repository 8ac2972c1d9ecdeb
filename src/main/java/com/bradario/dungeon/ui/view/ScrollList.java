/*
 * Shows a grid of clickable item actors inside a vertical scroll pane over a background, with a
 * label behind them that shows a message only when the list is empty. The column count is fixed at
 * construction from the width left after 40 is reserved for the scroll knob. addItem tags each
 * actor with its position and starts a new row when one fills up. ItemClickListener reports taps
 * to the listener set here. clearItems and setEmptyText both reset the scroll to the top.
 */
package com.bradario.dungeon.ui.view;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.bradario.dungeon.scene.ui.factory.UiFactory;
import com.bradario.dungeon.pooling.Container;
import com.bradario.dungeon.pooling.SpriteImage;
import com.bradario.dungeon.pooling.SwitchableLabel;

public class ScrollList extends Container {
    public Table content = new Table();
    SelectionListener listener;
    private SwitchableLabel emptyLabel = UiFactory.createTitleLabel("No items");
    /**
     * Field initialisers run after super(width, height), so getWidth and getHeight already return
     * the container size here.
     */
    private SpriteImage background = UiFactory.createBackground(getWidth(), getHeight());
    private ScrollPane scroll;
    private Array<Actor> items=new Array<>();
    private int columns =2;
    private static float KNOB_SIZE =40;

    public ScrollList(float width, float height,int cellWidth) {
        super(width, height);
        float contentWidth = width - KNOB_SIZE;
        // For example, width 400 with cellWidth 100 leaves 360 for cells, and 360 / 100 truncates
        // to 3 columns. addItem takes the remainder by columns, so width minus 40 must be at least
        // cellWidth.
        columns = (int) (contentWidth/cellWidth);
        UiFactory.centerOn(background, this);

        content.align(Align.top);
        content.setSize(contentWidth, background.getHeight() - 20);
        content.setPosition(background.getX(Align.left), background.getY(Align.center), Align.left);

        scroll = new ScrollPane(content);
        scroll.setSize(background.getWidth(), background.getHeight());
        scroll.setPosition(background.getX(Align.center), background.getY(Align.center), Align.center);
        scroll.setOverscroll(false, false);
        // A negative fling time means a drag never goes on scrolling after release. Together with
        // no overscroll and no smooth scrolling, the pane moves only as far as it is dragged.
        scroll.setFlingTime(-1);
        scroll.setSmoothScrolling(false);
        scroll.setFadeScrollBars(false);
        ScrollPane.ScrollPaneStyle style = scroll.getStyle();
        // The one-argument ScrollPane constructor gives the pane its own style, and that style is
        // changed in place here to add the knob.
        style.vScrollKnob=UiFactory.createKnob(KNOB_SIZE,KNOB_SIZE);

        emptyLabel.setAlignment(Align.center);
        emptyLabel.setWidth(getWidth() / 2);
        emptyLabel.setWrap(true);
        emptyLabel.setPosition(background.getX(Align.center), background.getY(Align.center) + 80, Align.center);

        // The label is added before the pane, so the pane and its items draw over it.
        addActor(emptyLabel);
        addActor(scroll);
    }

    public void addItem(Actor itemImg) {
        // The index is the item's position when it is added. With 3 columns, items 0 to 2 fill the
        // first row, and content.row() runs after index 2.
        final int index = items.size;
        itemImg.addListener(new ItemClickListener(this,index));
        items.add(itemImg);
        content.add(itemImg).pad(5);
        if((index+1)%columns==0){
            content.row();
        }
    }

    /**
     * Items added after a clear are numbered from 0 again.
     */
    public void clearItems() {
        items.clear();
        content.clear();
        scroll.setScrollY(0);
    }
    public Array<Actor> getItems() {
        return items;
    }

    /**
     * Call this after the items are added. The label shows the text only when the list is empty;
     * otherwise it is set to an empty string.
     */
    public void setEmptyText(String text) {
        scroll.setScrollY(0);
        emptyLabel.setText(items.size != 0 ? "" : text);
        show();
    }

    public void setListener(SelectionListener listener) {
        this.listener = listener;
    }

    /**
     * The base onSelect throws a NullPointerException, so any listener passed to setListener needs
     * to override it.
     */
    public static class SelectionListener {
        public void onSelect(int index) {
            throw null;
        }
    }
}
