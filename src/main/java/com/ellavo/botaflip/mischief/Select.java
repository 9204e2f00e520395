/*
 * Shows two pages of four bota choices, each unlocked by a minimum number of finished runs, and
 * saves the tapped one before returning to the menu. Each page splits the screen width into four
 * columns; a locked column shows a label and how many more runs it needs. Taps in the lower strip
 * switch pages, and setPage opens on the second page once enough runs are finished.
 */
package com.ellavo.botaflip.mischief;

import android.graphics.Color;
import android.view.MotionEvent;

import com.ellavo.botaflip.CommonRoom;
import com.ellavo.botaflip.graphicz.BotaFlipArtGallery;
import com.ellavo.botaflip.mischief.manager.MischiefManager;
import com.ellavo.pan.api.TouchListener;
import com.ellavo.pan.graphicz.Graphicz;
import com.ellavo.pan.graphicz.TouchEvent;
import com.ellavo.pan.graphicz.dimension.TileDimension;
import com.ellavo.pan.graphicz.sprite.Texture;
import com.ellavo.pan.mischief.manager.api.DimensionChangeListener;
import com.ellavo.pan.mischief.manager.api.FullScreenPainter;

public class Select implements FullScreenPainter, TouchListener, DimensionChangeListener {

    private final MischiefManager mischiefManager;

    /**
     * Finished runs needed for each bota index, in increasing order.
     */
    private static final int awardList[] = {
            0, 5, 15, 30, 45, 60, 75, 100
    };

    private int totalWidth;
    private float ratio;
    private int pageNumber;


    public Select(MischiefManager mischiefManager) {
        this.mischiefManager = mischiefManager;
    }

    @Override
    public void onTouchEvent(TouchEvent e) {
        if (e.getAction() != MotionEvent.ACTION_UP) {
            return;
        }
        // Column from raw pixel x: on a 1000-pixel-wide screen, x 600 gives 600 * 4 / 1000 = 2.
        int pos = e.getX() * CommonRoom.BOTA_SELECT_COUNT / totalWidth;
        if (pos >= CommonRoom.BOTA_SELECT_COUNT) {
            pos = 3; // touch at the very right edge
        }
        // Taps below design y 650 act as page arrows: column 0 goes to page 0, column 3 to page 1,
        // middle columns only repaint.
        if (e.getY() / ratio > 650) {
            if (pos <= 0) {
                pageNumber = 0;
            } else if (pos >= 3) {
                pageNumber = 1;
            }
            mischiefManager.repaint();
            return;
        }
        // Example: column 2 on page 1 is bota 6, which needs 75 finished runs.
        int bota = pos + pageNumber * CommonRoom.BOTA_SELECT_COUNT;
        // A negative count means still locked, so the tap is ignored.
        if (countRemaining(bota) < 0) {
            return;
        }
        mischiefManager.getRemembrall().setBota(bota);
        mischiefManager.teaseMenu();
    }

    @Override
    public void onBackPressed() {
        mischiefManager.teaseMenu();
    }

    @Override
    public void paint(Graphicz graphicz) {
        BotaFlipArtGallery artGallery = mischiefManager.getArtGallery();
        Texture fontTexture = artGallery.getFontTexture();

        // Column width converted back to design units for positioning.
        int box = (int) (totalWidth / CommonRoom.BOTA_SELECT_COUNT / ratio);
        int boxText = 30;

        for (int i = 0; i < CommonRoom.BOTA_SELECT_COUNT; ++i) {
            int col = pageNumber * CommonRoom.BOTA_SELECT_COUNT + i;

            int remaining = countRemaining(col);
            int positionX = i * box;
            graphicz.paintSprite(artGallery.getSelectBox(), ratio, positionX + boxText, 300);
            if (remaining >= 0) {
                // Sprites on the second page are drawn 20 units lower.
                if (col < CommonRoom.BOTA_SELECT_COUNT) {
                    Texture t = artGallery.getBota(col);
                    graphicz.paintSprite(t, ratio, positionX + 100, 370);
                } else {
                    Texture t = artGallery.getBota(col);
                    graphicz.paintSprite(t, ratio, positionX + 100, 390);

                }

            } else {
                // Locked-column text is placed in screen pixels, so the design-space column offset
                // is scaled by ratio.
                int base = (int) (positionX * ratio) + 220;
                graphicz.drawTextPositionAbsolute(fontTexture, Color.BLACK, "dohr\u00e1n\u00ed", 1, 11, base);
                // Runs still needed; 12 finished against a threshold of 15 shows 3.
                graphicz.drawTextPositionAbsolute(fontTexture, Color.BLACK, String.valueOf(-remaining), 2, 9, base);
            }
        }
        if (pageNumber == 0) {
            graphicz.paintSprite(artGallery.getArrowRight(), ratio, CommonRoom.MENU_RIGHT - 120, 660);
        } else {
            graphicz.paintSprite(artGallery.getArrowLeft(), ratio, 20, 660);
        }
    }

    public void setPage() {
        // awardList[4] is 45, the first threshold on page 1.
        if (mischiefManager.getRemembrall().getFinishedCount() >= awardList[4]) {
            pageNumber = 1;
        } else {
            pageNumber = 0;
        }
    }

    private int countRemaining(int col) {
        // Zero or more when unlocked, negative by the shortfall otherwise.
        return (int) mischiefManager.getRemembrall().getFinishedCount() - awardList[col];
    }

    @Override
    public void onDimensionChange(TileDimension td) {
        ratio = (float) td.getHeight() / CommonRoom.HEIGHT;
        totalWidth = td.getWidth();
    }
}
