package com.bradario.dungeon.ui.menu;

/** The hero window under the name the tutorial's steps take it by. */
public class HeroWindow extends HeroMenu {
}
