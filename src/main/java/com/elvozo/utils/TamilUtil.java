package com.elvozo.utils;

/**
 * Turns Unicode Tamil into the encoding of the font that FontUtils.TAMIL sets.
 */
public class TamilUtil {

    private static final String LETTERS = "ஃஅஆஇஈஉஊஎஏஐஒஓஔகஙசஜஞடணதநனபமயரறலளழவஷஸஹாிீுூெேை்ௗ";
    private static final String[] BAMINI = {"/", "m", "M", ",", "<", "c", "C", "v", "V", "I", "x", "X", "xs",
            "f", "q", "r", "[", "Q", "l", "z", "j", "e", "d", "g", "k", "a", "u", "w", "y", "s", "o", "t", "\"", "]", "`",
            "h", "p", "P", "{", "_", "n", "N", "i", ";", "s"};

    /**
     * The consonants that the font draws with ு or ூ as one glyph, and those glyphs.
     */
    private static final String JOINED_CONSONANTS = "கசடணதநபமயரலவழளறன";
    private static final String[] WITH_U = {"F", "R", "L", "Z", "J", "E", "G", "K", "A", "U", "Y", "T", "O", "S", "W", "D"};
    private static final String[] WITH_UU = {"$", "R+", "\\", "Z}", "J}", "E}", "G+", "K}", "A+", "&", "Y}", "T+", "%", "Sh", "W}", "D}"};

    /**
     * Type 0, the only one, is Bamini: each letter becomes the ASCII character(s) of the Bamini
     * layout, in the order that the font draws them. Characters that are not Tamil stay as they are.
     */
    public static String convertToTamil(int type, String text) {
        // ொ, ோ and ௌ are drawn as a sign before the consonant and one after it: written apart, each
        // half follows the rules below.
        text = text.replace("\u0BCA", "\u0BC6\u0BBE").replace("\u0BCB", "\u0BC7\u0BBE").replace("\u0BCC", "\u0BC6\u0BD7");
        StringBuilder bamini = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char letter = text.charAt(i);
            char sign = i + 1 < text.length() ? text.charAt(i + 1) : 0;
            int joined = JOINED_CONSONANTS.indexOf(letter);
            if (joined >= 0 && (sign == 'ு' || sign == 'ூ')) {
                bamini.append(sign == 'ு' ? WITH_U[joined] : WITH_UU[joined]);
                i++;
            } else if (letter >= 'க' && letter <= 'ஹ' && "ெேை".indexOf(sign) >= 0) {
                bamini.append(toBamini(sign)).append(toBamini(letter));
                i++;
            } else {
                bamini.append(toBamini(letter));
            }
        }
        return bamini.toString();
    }

    private static String toBamini(char letter) {
        int index = LETTERS.indexOf(letter);
        return index >= 0 ? BAMINI[index] : String.valueOf(letter);
    }
}
