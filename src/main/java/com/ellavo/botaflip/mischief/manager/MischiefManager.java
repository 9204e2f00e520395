/*
 * Owns one instance of each screen and switches between them by replacing the base class's touch
 * listener and painter. onSqueakerLoaded shows the splash; from there, the screens call the tease
 * methods to move to the menu, level selection, the game or the end screen. The menu, select, game
 * and end screens receive dimension changes; the splash does not.
 */
package com.ellavo.botaflip.mischief.manager;

import android.app.Activity;

import com.ellavo.botaflip.enums.MusicWonderland;
import com.ellavo.botaflip.graphicz.BotaFlipArtGallery;
import com.ellavo.botaflip.mischief.Game;
import com.ellavo.botaflip.mischief.Menu;
import com.ellavo.botaflip.mischief.Select;
import com.ellavo.botaflip.mischief.Splash;
import com.ellavo.botaflip.mischief.TheEnd;
import com.ellavo.botaflip.mischief.manager.util.BotaFlipRemembrall;
import com.ellavo.botaflip.properties.BotaFlipProperties;
import com.ellavo.pan.mischief.manager.MischiefManaged;

public class MischiefManager extends MischiefManaged {

    private final Splash splash;
    private final Menu menu;
    private final Game game;
    private final Select select;
    private final TheEnd theEnd;
    private boolean startedTheEnd;

    public MischiefManager(Activity pActivity) {
        super(pActivity, new BotaFlipArtGallery(pActivity), new BotaFlipRemembrall(pActivity), new BotaFlipProperties(), MusicWonderland.values());
        this.game = new Game(this);
        this.splash = new Splash(pActivity, this);
        this.menu = new Menu(pActivity, this);
        this.select = new Select(this);
        this.theEnd = new TheEnd(this);

        setDimensionChangeListeners(menu, select, game, theEnd);
    }

    @Override
    public void onSqueakerLoaded() {
        teaseSplash();
    }

    @Override
    public BotaFlipArtGallery getArtGallery() {
        return (BotaFlipArtGallery) super.getArtGallery();
    }

    @Override
    public BotaFlipRemembrall getRemembrall() {
        return (BotaFlipRemembrall) super.getRemembrall();
    }

    public void playSound(MusicWonderland pWonderland) {
        super.playSound(pWonderland);
    }

    private void teaseSplash() {
        resetListener();
        this.setPainter(splash);
        splash.displayIntro();
    }

    public void teaseMenu() {
        this.setTouchListener(menu);
        this.setPainter(menu);
    }

    public void teaseSelect() {
        this.setTouchListener(select);
        this.setPainter(select);
        select.setPage();
    }

    public void teaseGame() {
        this.setTouchListener(game);
        // Reset before startGame: if that call moves on through teaseTheEnd, the flag becomes true
        // and the game painter must not replace the end screen.
        startedTheEnd = false;
        game.startGame();
        if (!startedTheEnd) {
            this.setPainter(game);
        }
    }

    public void teaseTheEnd() {
        startedTheEnd = true;
        // The touch listener and painter switch before the fireworks thread starts, so its first
        // repaint already draws this screen.
        this.setTouchListener(theEnd);
        this.setPainter(theEnd);
        theEnd.startFireworks();
    }

}
