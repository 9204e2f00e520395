/*
 * Draws every sprite, text line and dot as one shared unit square on an OpenGL ES 1.x context.
 * Each call resets the texture and modelview matrices, binds a texture region, transforms the
 * square into place and draws it. setGL10 must receive the current context before any drawing.
 * Text goes through the stencil buffer: glyph shapes mark pixels, then a full-screen quad in the
 * chosen colour is painted only where marks exist.
 */
package com.ellavo.pan.graphicz;

import android.graphics.Color;

import com.ellavo.pan.enums.Direction;
import com.ellavo.pan.graphicz.dimension.TextDimension;
import com.ellavo.pan.graphicz.dimension.TileDimension;
import com.ellavo.pan.graphicz.dimension.propereties.TilePosition;
import com.ellavo.pan.graphicz.gui.Icon;
import com.ellavo.pan.graphicz.gui.TextLabel;
import com.ellavo.pan.graphicz.sprite.Square;
import com.ellavo.pan.graphicz.sprite.Texture;

import javax.microedition.khronos.opengles.GL10;

public class Graphicz {

    private final Square square;
    private final TileDimension tileDimension;
    private int color;
    private GL10 gl;

    public Graphicz(Square square, TileDimension tileDimension) {
        this.square = square;
        this.tileDimension = tileDimension;
    }

    public void setGL10(GL10 pGl) {
        gl = pGl;
    }

    public void paintSprite(Texture texture, TilePosition tilePosition, int column, int row) {
        paintTexture(texture, tileDimension, tilePosition, 0, Direction.RIGHT, column, row);
    }

    public void paintSprite(Texture texture, TilePosition tilePosition, int offsetY, Direction direction, int column, int row) {
        paintTexture(texture, tileDimension, tilePosition, offsetY, direction, column, row);
    }

    public void drawTextLabel(Texture fontTexture, TextLabel textLabel) {
        drawText(fontTexture, textLabel.getText(), textLabel.getTextDimension());
    }

    /**
     * Zde je navíc zadána specifická barva, která bude použita
     *
     * @param fontTexture Textura fontu.
     * @param color       Barva, kterou chceme použít.
     * @param text        Vykreslovaný text.
     * @param size        Velikost písma v buňkách mřížky; text je vodorovně na středu.
     * @param row         Text je umístěn na tomto řádku.
     */
    public void drawText(Texture fontTexture, int color, String text, int size, int row) {
        TextDimension textDimension = tileDimension.createTextDimension(size, row, text);
        setColor(color);
        drawText(fontTexture, text, textDimension);
    }

    public void drawTextPosition(Texture fontTexture, int color, String text, int size, int row, int offset) {
        TextDimension textDimension = tileDimension.createTextDimensionPosition(size, row, offset, text);
        setColor(color);
        drawText(fontTexture, text, textDimension);
    }

    public void drawTextPositionAbsolute(Texture fontTexture, int color, String text, int size, int row, int offset) {
        TextDimension textDimension = tileDimension.createTextDimensionPositionAbsolute(size, row, offset, text);
        setColor(color);
        drawText(fontTexture, text, textDimension);
    }

    /**
     * Each glyph index gives a cell in a 16-wide font grid; for example, 'A' at index 33 is column
     * 1, row 2. dx starts FONT_OFFSET to the left and advances by each glyph's width.
     */
    private void drawText(Texture fontTexture, String text, TextDimension textDimension) {
        prepareDrawingToStencil();
        double dx = -FontMetricz.FONT_OFFSET;
        for (int i = 0; i < text.length(); i++) {
            int charPos = FontMetricz.computeCharPosition(text.charAt(i));
            int column = charPos % FontMetricz.LETTERS_PER_TEXTURE;
            int row = charPos / FontMetricz.LETTERS_PER_TEXTURE;
            gl.glMatrixMode(GL10.GL_TEXTURE);
            gl.glLoadIdentity();
            fontTexture.bindTexture(gl, column, row);
            gl.glMatrixMode(GL10.GL_MODELVIEW);
            gl.glLoadIdentity();
            textDimension.position(gl, dx);
            square.draw(gl);
            dx += FontMetricz.ELLAVO_SCII_WIDTHS[charPos];
        }
        sprayColorAndRemoveStencil();
    }

    public void paintDot(float x, float y, int dotSize, float rotation, float radius, float r, float g, float b, float a) {
        gl.glMatrixMode(GL10.GL_TEXTURE);
        gl.glLoadIdentity();
        gl.glDisable(GL10.GL_TEXTURE_2D);
        gl.glColor4f(r, g, b, a);
        gl.glShadeModel(GL10.GL_FLAT);
        // prepareDrawingToStencil enables alpha testing and leaves it on, so here the test is set
        // to pass everything; otherwise faded dots at alpha 0.5 or below would be discarded.
        gl.glAlphaFunc(GL10.GL_ALWAYS, 0f);
        gl.glMatrixMode(GL10.GL_MODELVIEW);
        gl.glLoadIdentity();
        // Applied in this order, the transforms move the square to (x, y), turn it by rotation
        // degrees, push it radius units along that direction and scale it to dotSize. This places
        // it on a circle around (x, y).
        gl.glTranslatef(x, y, 0);
        gl.glRotatef(rotation, 0, 0, 1);
        gl.glTranslatef(radius, 0, 0);
        gl.glScalef(dotSize, dotSize, 1);
        square.draw(gl);
        // Restores texturing and opaque white, so later sprites draw untinted.
        gl.glEnable(GL10.GL_TEXTURE_2D);
        localSetColor(0xFFFFFFFF);
    }

    /**
     * @param texture Textura, z níž chci zobrazit jeden konkrétní sprite.
     * @param scale   Zvětšení na finální velikost. Např 32.
     * @param x       Souřadnice x monitoru.
     * @param y       Souřadnice y monitoru.
     */
    public void paintSprite(Texture texture, float scale, int x, int y) {
        gl.glMatrixMode(GL10.GL_TEXTURE);
        gl.glLoadIdentity();
        texture.bindTexture(gl);
        gl.glMatrixMode(GL10.GL_MODELVIEW);
        gl.glLoadIdentity();
        // Scaling before translating makes x and y count in scale units; for example, scale 32 and
        // x 2 put the sprite 64 units right. The last scale sizes the square to the texture's
        // original size.
        gl.glScalef(scale, scale, 1.0f);
        gl.glTranslatef(x, y, 0);
        gl.glScalef(texture.getOriginalWidth(), texture.getOriginalHeight(), 1.0f);
        square.draw(gl);
    }

    /**
     * @param texture      Textura, z níž chci zobrazit jeden konkrétní sprite.
     * @param scale        Zvětšení na finální velikost. Např 32.
     * @param x            Souřadnice x monitoru.
     * @param y            Souřadnice y monitoru.
     * @param rotationDeg  Otočení kolem středu spritu ve stupních.
     */
    public void paintSprite(Texture texture, float scale, int x, int y, int rotationDeg) {
        gl.glMatrixMode(GL10.GL_TEXTURE);
        gl.glLoadIdentity();
        texture.bindTexture(gl);
        gl.glMatrixMode(GL10.GL_MODELVIEW);
        gl.glLoadIdentity();
        gl.glScalef(scale, scale, 1.0f);
        gl.glTranslatef(x, y, 0);
        gl.glScalef(texture.getOriginalWidth(), texture.getOriginalHeight(), 1.0f);
        // Moving the centre to the origin, rotating and moving back turns the sprite about its own
        // centre instead of its corner.
        gl.glTranslatef(0.5f, 0.5f, 0);
        gl.glRotatef(rotationDeg, 0, 0, 1);
        gl.glTranslatef(-0.5f, -0.5f, 0);
        square.draw(gl);
    }

    private void paintTexture(Texture texture, TileDimension tileDimension, TilePosition tilePosition, int offsetY, Direction direction, int column, int row) {
        gl.glMatrixMode(GL10.GL_TEXTURE);
        gl.glLoadIdentity();
        texture.bindTexture(gl, tilePosition.getX(), tilePosition.getY() + offsetY, direction);
        gl.glMatrixMode(GL10.GL_MODELVIEW);
        gl.glLoadIdentity();
        tileDimension.position(gl, column, row);
        square.draw(gl);
    }

    private void fillTheWholeScreen() {
        gl.glMatrixMode(GL10.GL_TEXTURE);
        gl.glLoadIdentity();
        gl.glMatrixMode(GL10.GL_MODELVIEW);
        gl.glLoadIdentity();
        // Stretching the unit square to the tile width and height covers the whole drawing area.
        gl.glScalef(tileDimension.getWidth(), tileDimension.getHeight(), 1);
        square.draw(gl);
    }

    private void prepareDrawingToStencil() {
        gl.glEnable(GL10.GL_ALPHA_TEST);
        gl.glEnable(GL10.GL_STENCIL_TEST);
        // With colour writes off, glyphs only set the stencil to 1 where texel alpha exceeds 0.5.
        // The stencil is cleared first so marks from earlier text do not carry over.
        gl.glColorMask(false, false, false, false);
        gl.glStencilOp(GL10.GL_KEEP, GL10.GL_KEEP, GL10.GL_REPLACE);
        gl.glStencilFunc(GL10.GL_ALWAYS, 1, 0xFF);
        gl.glAlphaFunc(GL10.GL_GREATER, 0.5f);
        gl.glStencilMask(0xFF);
        gl.glClear(GL10.GL_STENCIL_BUFFER_BIT);
    }

    private void sprayColorAndRemoveStencil() {
        // Drawing is limited to stencil value 1 and stencil writes are frozen, so the full-screen
        // fill colours only glyph pixels.
        gl.glStencilFunc(GL10.GL_EQUAL, 1, 0xFF);
        gl.glStencilMask(0x00);
        gl.glColorMask(true, true, true, true);
        gl.glDisable(GL10.GL_TEXTURE_2D);
        localSetColor(color);
        gl.glShadeModel(GL10.GL_FLAT);
        fillTheWholeScreen();
        gl.glDisable(GL10.GL_STENCIL_TEST);
        gl.glEnable(GL10.GL_TEXTURE_2D);
        localSetColor(0xFFFFFFFF);
    }

    public void clearBackground(float r, float g, float b) {
        // Takes channels in the 0 to 1 range, unlike the packed int colours elsewhere, and always
        // clears with full opacity.
        gl.glClearColor(r, g, b, 1.0f);
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
    }

    private void setColor(int color) {
        // Kept in a field so sprayColorAndRemoveStencil can apply the same colour again after the
        // glyph pass.
        this.color = color;
        localSetColor(color);
    }

    private void localSetColor(int color) {
        // Android packs ARGB into an int with 0 to 255 per channel. Multiplying by 1/255 gives
        // GL's 0 to 1 range, so 255 becomes 1.0 and 128 about 0.502.
        gl.glColor4f(
                Color.red(color) * 0.003921569f,
                Color.green(color) * 0.003921569f,
                Color.blue(color) * 0.003921569f,
                Color.alpha(color) * 0.003921569f);
    }

    public void paintSignTexture(Texture signatureTexture, Icon icon) {
        gl.glMatrixMode(GL10.GL_TEXTURE);
        gl.glLoadIdentity();
        // Binds the icon's region of the signature texture from its sign tile, width and height,
        // then places the square by the icon's column, row and size.
        signatureTexture.bindTexture(gl, icon.getSignTile().getX(), icon.getSignTile().getY(), icon.getWidth(), icon.getHeight());
        gl.glMatrixMode(GL10.GL_MODELVIEW);
        gl.glLoadIdentity();
        tileDimension.positionLogoTexture(gl, icon.getColumn(), icon.getRow(), icon.getWidth(), icon.getHeight());
        square.draw(gl);
    }

}
