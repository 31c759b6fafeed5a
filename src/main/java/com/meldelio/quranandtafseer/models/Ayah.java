/*
 * Holds one verse read from the database, with getters and no setters; SearchResultAdapter shows
 * its chapter, verse, Arabic text and translation.
 */
package com.meldelio.quranandtafseer.models;

/**
 * One verse row of the quran table, in the column order of DataBaseHelper's queries.
 */
public class Ayah {
    private int id, chapter, verse, bookmark;
    private String translation, transliteration, notes, arabictext, cleanarabic;

    /**
     * The parameter order differs from the field declarations: bookmark comes after
     * transliteration, and callers must follow the parameter list, since every int and String here
     * is interchangeable to the compiler.
     */
    public Ayah(int id, int chapter, int verse, String translation, String transliteration,
                int bookmark, String notes, String arabictext, String cleanarabic) {
        this.id = id;
        this.chapter = chapter;
        this.verse = verse;
        this.translation = translation;
        this.transliteration = transliteration;
        this.bookmark = bookmark;
        this.notes = notes;
        this.arabictext = arabictext;
        this.cleanarabic = cleanarabic;
    }

    public int getId() {
        return id;
    }

    public int getChapter() {
        return chapter;
    }

    public int getVerse() {
        return verse;
    }

    public String getTranslation() {
        return translation;
    }

    public String getTransliteration() {
        return transliteration;
    }

    public int getBookmark() {
        return bookmark;
    }

    public String getNotes() {
        return notes;
    }

    public String getArabictext() {
        return arabictext;
    }

    public String getCleanarabic() {
        return cleanarabic;
    }
}
