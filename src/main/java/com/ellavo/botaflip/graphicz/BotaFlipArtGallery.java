/*
 * Loads and holds the textures the game screens draw: the level blocks, small and large bota
 * variants, the font, the menu art, the selection box and two arrows. load() must run before any
 * getter, because every array and texture field stays null until then. Getters index the arrays
 * directly, so an index outside the loaded range throws ArrayIndexOutOfBoundsException.
 */
package com.ellavo.botaflip.graphicz;

import android.app.Activity;

import com.ellavo.botaflip.R;
import com.ellavo.pan.graphicz.ArtGallery;
import com.ellavo.pan.graphicz.sprite.Texture;

public class BotaFlipArtGallery implements ArtGallery {

    private final Activity activity;

    public BotaFlipArtGallery(Activity activity) {
        this.activity = activity;
    }

    /**
     * Thirty-one blocks, indices 0 to 30; Game reads up to index HIGHEST_LEVEL, so the array needs
     * HIGHEST_LEVEL + 1 entries.
     */
    private Block blocks[];
    /**
     * Small sprites drawn during play, indexed by the saved bota choice; eight entries, matching
     * the eight unlock thresholds in Select.
     */
    private Texture bota[];
    /**
     * Large versions of the same bota at the same indices, drawn on the menu.
     */
    private Texture botaHuge[];
    private Texture fontTexture;
    private Texture menu;
    private Texture selectBox;
    private Texture arrowLeft;
    private Texture arrowRight;

    @Override
    public void load() {
        // Blocks built without a third argument use their image height as the landing height; the
        // three built with one use the given value instead.
        blocks = new Block[]{
                new Block(activity, R.drawable.v01),
                new Block(activity, R.drawable.v02, 644),
                new Block(activity, R.drawable.v03),
                new Block(activity, R.drawable.v04),
                new Block(activity, R.drawable.v05),
                new Block(activity, R.drawable.v06),
                new Block(activity, R.drawable.v07),
                new Block(activity, R.drawable.v08),
                new Block(activity, R.drawable.v09),
                new Block(activity, R.drawable.v10),
                new Block(activity, R.drawable.v11),
                new Block(activity, R.drawable.v12),
                new Block(activity, R.drawable.v13),
                new Block(activity, R.drawable.v14),
                new Block(activity, R.drawable.v15),
                new Block(activity, R.drawable.v16),
                new Block(activity, R.drawable.v17),
                new Block(activity, R.drawable.v18),
                new Block(activity, R.drawable.v19),
                new Block(activity, R.drawable.v20),
                new Block(activity, R.drawable.v21),
                new Block(activity, R.drawable.v22),
                new Block(activity, R.drawable.v23),
                new Block(activity, R.drawable.v24),
                new Block(activity, R.drawable.v25),
                new Block(activity, R.drawable.v26),
                new Block(activity, R.drawable.v27),
                new Block(activity, R.drawable.v28, 648),
                new Block(activity, R.drawable.v29),
                new Block(activity, R.drawable.v30),
                new Block(activity, R.drawable.v31, 346),
        };
        bota = new Texture[]{
                new Texture(activity, R.drawable.bota),
                new Texture(activity, R.drawable.bota2),
                new Texture(activity, R.drawable.bota3),
                new Texture(activity, R.drawable.bota4),
                new Texture(activity, R.drawable.bota5),
                new Texture(activity, R.drawable.bota6),
                new Texture(activity, R.drawable.bota7),
                new Texture(activity, R.drawable.bota8),
        };
        botaHuge = new Texture[]{
                new Texture(activity, R.drawable.bota1),
                new Texture(activity, R.drawable.bota2rare),
                new Texture(activity, R.drawable.bota3epic),
                new Texture(activity, R.drawable.bota4legendary),
                new Texture(activity, R.drawable.bota5x),
                new Texture(activity, R.drawable.bota6x),
                new Texture(activity, R.drawable.bota7x),
                new Texture(activity, R.drawable.bota8x),
        };
        fontTexture = new Texture(activity, R.drawable.font);
        menu = new Texture(activity, R.drawable.menubez);
        selectBox = new Texture(activity, R.drawable.selectx);
        arrowLeft = new Texture(activity, R.drawable.al);
        arrowRight = new Texture(activity, R.drawable.ar);
    }

    public Texture getFontTexture() {
        return fontTexture;
    }

    /**
     * num is the saved bota choice, so it must lie in 0..7.
     */
    public Texture getBota(int num) {
        return bota[num];
    }

    /**
     * Uses the same index as getBota, so the menu shows the large version of the bota used in
     * play.
     */
    public Texture getBotaHuge(int num) {
        return botaHuge[num];
    }

    /**
     * Game asks for levelNumber - 1 and levelNumber when painting, and for levelNumber and
     * levelNumber + 1 when setting up a level.
     */
    public Block getSprite(int num) {
        return blocks[num];
    }

    public Texture getSelectBox() {
        return selectBox;
    }

    public Texture getMenu() {
        return menu;
    }

    public Texture getArrowLeft() {
        return arrowLeft;
    }

    public Texture getArrowRight() {
        return arrowRight;
    }
}
