/*
 * Holds three fixed lists of kana base names, one per practice section, and hands each out through
 * a static getter that has no other logic.
 */
package com.cyleto.kana.utils;

/**
 * Names of the kana images of each section. A name plus "_h", "_k" or "_r" is the name of its
 * hiragana, katakana or romaji drawable.
 */
public class InitImageNameArray {

	/**
	 * Base section: 46 names, five per vowel row, then ya, yu, yo, then wa and wo, and "n" last.
	 */
	private static final String[] BASE = { "a", "i", "u", "e", "o", "ka", "ki", "ku", "ke", "ko",
			"sa", "shi", "su", "se", "so", "ta", "chi", "tsu", "te", "to", "na", "ni", "nu", "ne", "no",
			"ha", "hi", "hu", "he", "ho", "ma", "mi", "mu", "me", "mo", "ya", "yu", "yo", "ra", "ri",
			"ru", "re", "ro", "wa", "wo", "n" };

	/**
	 * Dakuten section: 25 names, the g, z, d, b and p rows of five each.
	 */
	private static final String[] DAKUTEN = { "ga", "gi", "gu", "ge", "go", "za", "ji", "zu", "ze",
			"zo", "da", "dzi", "dzu", "de", "do", "ba", "bi", "bu", "be", "bo", "pa", "pi", "pu", "pe",
			"po" };

	/**
	 * Combo section: 36 names in twelve rows of three.
	 */
	private static final String[] COMBO = { "kya", "kyu", "kyo", "sha", "shu", "sho", "cha", "chu",
			"cho", "nya", "nyu", "nyo", "hya", "hyu", "hyo", "mya", "myu", "myo", "rya", "ryu", "ryo",
			"gya", "gyu", "gyo", "ja", "ju", "jo", "dzya", "dzyu", "dzyo", "bya", "byu", "byo", "pya",
			"pyu", "pyo" };

	/**
	 * Each getter returns the shared array itself, so an element written by one caller changes
	 * what every later caller reads.
	 */
	public static String[] getBaseArray() {
		return BASE;
	}

	public static String[] getDakutenArray() {
		return DAKUTEN;
	}

	public static String[] getComboArray() {
		return COMBO;
	}
}
