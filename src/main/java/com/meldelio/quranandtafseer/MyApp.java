/*
 * Application subclass with no members, so it keeps the base Application behaviour unchanged.
 */
package com.meldelio.quranandtafseer;

import android.app.Application;

public class MyApp extends Application
{
}
