/*
 * Holds one entry of the surah list: number, three names, type and verse count, set once in the
 * constructor.
 */
package com.meldelio.quranandtafseer.models;

/**
 * One surah of the list, copied from MetaDataStrClass by SurahListFrag.
 */
public class Surah {
    private int chapterNum, versecnt;
    private String ar_name, en_name, tl_name, type;

    /**
     * In MetaDataClass rows the verse count comes second, but here it is the last argument.
     */
    public Surah(int chapterNum, String ar_name, String en_name, String tl_name, String type,
                 int versecnt) {
        this.chapterNum = chapterNum;
        this.ar_name = ar_name;
        this.en_name = en_name;
        this.tl_name = tl_name;
        this.type = type;
        this.versecnt = versecnt;
    }

    public int getChapterNum() {
        return chapterNum;
    }

    public String getAr_name() {
        return ar_name;
    }

    public String getEn_name() {
        return en_name;
    }

    public String getTl_name() {
        return tl_name;
    }

    public int getVersecnt() {
        return versecnt;
    }
}
