/*
 * Process-wide static state shared between screens: clickCount, which updateCounter cycles, and
 * the language codes the translator reads, starting as en and es.
 */
package com.talbelor.cameratranslator.pro;

import android.app.Application;

public class TranslatorApplication extends Application {

	public static int clickCount;
	public static int adShownCount;
	public static int adPacingCount = 2;
	public static String sourceLanguage = "en";
	public static String targetLanguage = "es";
	public static String selectedLanguage = "";

}
