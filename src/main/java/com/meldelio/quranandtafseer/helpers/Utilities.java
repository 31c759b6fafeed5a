package com.meldelio.quranandtafseer.helpers;

/**
 * TranslationActivity creates one and calls nothing on it.
 */
public class Utilities {
}
