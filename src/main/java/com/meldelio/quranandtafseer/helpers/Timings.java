package com.meldelio.quranandtafseer.helpers;

/**
 * PLACEHOLDER timings: the recordings' real verse start times are not available. Each table holds
 * one start time in ms per row of TranslationActivity's list (the bismillah header, where shown,
 * and every verse) plus one more, evenly spaced ROW_MS apart, so the list follows playback at a
 * steady pace.
 */
public class Timings {
    private static final int ROW_MS = 5000;

    /** Nasser bin Ali Al-Qatami; chapterIndex is zero-based. */
    public int[] Timings1(int chapterIndex) {
        return table(chapterIndex);
    }

    /** Abdur Rahman As Sudais; chapterIndex is zero-based. */
    public int[] Timings2(int chapterIndex) {
        return table(chapterIndex);
    }

    private int[] table(int chapterIndex) {
        int rows = new MetaDataClass().buildMetaDataClassList().get(chapterIndex).getAyas()
                + (chapterIndex == 0 || chapterIndex == 8 ? 0 : 1);
        int[] ts = new int[rows + 1];
        for (int i = 0; i < ts.length; i++) {
            ts[i] = i * ROW_MS;
        }
        return ts;
    }
}
