/*
 * Base for screens, keeping the MainGame they use; message(...) does nothing here.
 */
package org.alrelor.forestheroes.screen;

import org.alrelor.forestheroes.game.MainGame;

public class BaseScreen {
    public MainGame mGame;

    public BaseScreen(MainGame game) {
        this.mGame = game;
    }

    public void message(Object... info) {
    }
}
