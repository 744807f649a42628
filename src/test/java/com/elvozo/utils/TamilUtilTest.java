package com.elvozo.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TamilUtilTest {

    private static String bamini(String tamil) {
        return TamilUtil.convertToTamil(0, tamil);
    }

    @Test
    public void lettersBecomeBaminiInTheOrderThatTheFontDrawsThem() {
        // Vowel, consonants, ் and a sign written after its consonant.
        assertEquals("mk;kh", bamini("அம்மா"));
        // Signs written before their consonant.
        assertEquals("Njd;", bamini("தேன்"));
        assertEquals("ifapy;", bamini("கையில்"));
        // Split signs, whether the sign comes as one character or as its two halves.
        assertEquals("nfhL", bamini("கொடு"));
        assertEquals("nfhL", bamini("\u0B95\u0BC6\u0BBE\u0B9F\u0BC1"));
        assertEquals("Ngh", bamini("போ"));
        assertEquals("ngsj;jk;", bamini("பௌத்தம்"));
        // ு and ூ joined to their consonant, and after one that the font has no such glyph for.
        assertEquals("Kjy;", bamini("முதல்"));
        assertEquals("G+", bamini("பூ"));
        assertEquals("[{", bamini("ஜு"));
        // Everything that is not Tamil stays.
        assertEquals("<b>m</b> 12, Hi!", bamini("<b>அ</b> 12, Hi!"));
    }
}
