package com.ellavo.pan.graphicz;

public final class FontMetricz {

    /**
     * A character's index in this string is its glyph index. It selects both the cell in the font
     * texture and the entry in ELLAVO_SCII_WIDTHS, so all three must change together. indexOf finds
     * the first space at 0, so the later spaces are never matched.
     */
    public final static String ELLAVO_SCII = " !\"#$%&'()*+,-./0123456789:;<=>?@ABCDEFGHIJKLMNOPQRSTUVWXYZ[\\]^_`" +
            "abcdefghijklmnopqrstuvwxyz{|}~ ÁČĎÉĚÍŇÓŘŠŤÚŮÝŽ á" +
            "čďéěíňóřšťúůýž ÀÂÆÇËÈÊÏÎÔŒÜÙÛŸ àâæçëèêïîôœüùûÿ ÄÖÌÒÑäöìòñ";

    /**
     * Glyph cells per texture row. For example, 'A' at index 33 sits in column 1, row 2.
     */
    public static final int LETTERS_PER_TEXTURE = 16;
    static final double FONT_OFFSET = 0.03125;

    // width of each character of ELLAVO_SCII, in the same order
    public final static double[] ELLAVO_SCII_WIDTHS = new double[]{
            0.296875, 0.390625, 0.453125, 0.718750, 0.593750, 0.859375, 0.750000, 0.265625, 0.390625, 0.390625, 0.453125, 0.718750, 0.328125, 0.359375, 0.328125, 0.312500, // !"#$%&'()*+,-./
            0.593750, 0.593750, 0.593750, 0.593750, 0.593750, 0.593750, 0.593750, 0.593750, 0.593750, 0.593750, 0.343750, 0.343750, 0.718750, 0.718750, 0.718750, 0.500000, //0123456789:;<=>?
            0.859375, 0.671875, 0.656250, 0.625000, 0.718750, 0.593750, 0.593750, 0.703125, 0.718750, 0.312500, 0.312500, 0.671875, 0.546875, 0.859375, 0.718750, 0.734375, //@ABCDEFGHIJKLMNO
            0.625000, 0.734375, 0.656250, 0.625000, 0.593750, 0.703125, 0.671875, 0.953125, 0.656250, 0.625000, 0.625000, 0.390625, 0.312500, 0.390625, 0.718750, 0.296875, //PQRSTUVWXYZ[ ]^_
            0.437500, 0.578125, 0.609375, 0.515625, 0.609375, 0.578125, 0.375000, 0.609375, 0.609375, 0.296875, 0.296875, 0.578125, 0.296875, 0.890625, 0.609375, 0.593750, //`abcdefghijklmno
            0.609375, 0.609375, 0.421875, 0.515625, 0.406250, 0.609375, 0.562500, 0.796875, 0.546875, 0.562500, 0.500000, 0.609375, 0.312500, 0.609375, 0.718750, 0.296875, //pqrstuvwxyz{|}~
            0.671875, 0.625000, 0.718750, 0.593750, 0.593750, 0.312500, 0.718750, 0.734375, 0.656250, 0.625000, 0.593750, 0.703125, 0.703125, 0.625000, 0.625000, 0.296875, //ÁČĎÉĚÍŇÓŘŠŤÚŮÝŽ
            0.578125, 0.515625, 0.609375, 0.578125, 0.578125, 0.296875, 0.609375, 0.593750, 0.421875, 0.515625, 0.406250, 0.609375, 0.609375, 0.562500, 0.500000, 0.296875, //áčďéěíňóřšťúůýž
            0.671875, 0.671875, 0.937500, 0.625000, 0.593750, 0.593750, 0.593750, 0.312500, 0.312500, 0.734375, 1.000000, 0.703125, 0.703125, 0.703125, 0.625000, 0.296875, //ÀÂÆÇËÈÊÏÎÔŒÜÙÛŸ
            0.578125, 0.578125, 0.906250, 0.515625, 0.578125, 0.578125, 0.578125, 0.296875, 0.296875, 0.593750, 0.937500, 0.609375, 0.609375, 0.609375, 0.562500, 0.296875, //àâæçëèêïîôœüùûÿ
            0.671875, 0.734375, 0.312500, 0.734375, 0.718750, 0.578125, 0.593750, 0.296875, 0.593750, 0.609375 //ÄÖÌÒÑäöìòñ
    };

    private FontMetricz() {

    }

    /**
     * Control characters and anything not in ELLAVO_SCII map to index 0, the space.
     */
    static int computeCharPosition(int character) {
        if (character < 32) return 0;
        int charPos = ELLAVO_SCII.indexOf(character);
        if (charPos < 0) return 0;
        return charPos;
    }

    /**
     * Sums the same widths that drawText advances by; empty text gives 0.
     */
    public static double computeTextWidth(String text) {
        double ret = 0;
        for (int i = 0; i < text.length(); i++) {
            ret += ELLAVO_SCII_WIDTHS[computeCharPosition(text.charAt(i))];
        }
        return ret;
    }

}
