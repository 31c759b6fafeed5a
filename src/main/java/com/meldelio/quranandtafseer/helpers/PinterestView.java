package com.meldelio.quranandtafseer.helpers;

/**
 * TranslationActivity only declares a field of this type and never assigns or uses it.
 */
public class PinterestView {
}
