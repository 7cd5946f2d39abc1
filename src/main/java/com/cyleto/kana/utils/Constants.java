/*
 * Holds the shared string keys and values for passing data between activities, the practice type
 * and section names saved in the practice table, and color ints parsed once when the class loads.
 * ShowHistoryActivity reads the MESSAGE keys from its launching Intent and uses those values to
 * query and delete history rows.
 */
package com.cyleto.kana.utils;

import android.graphics.Color;

/**
 * This class defines constants used in the Application.
 * 
 */
public class Constants {
	 /**
     * Message Constants
     */
	
	public static final String MESSAGE_PRACTICE_TYPE = "com.cyleto.kana.PRACTICE_TYPE";
    public static final String MESSAGE_KANA_SECTION = "com.cyleto.kana.KANA_SECTION";
    public static final String MESSAGE_ALPHABET_TYPE = "com.cyleto.kana.ALPHABET_TYPE";
    /**
     * The value is a fully qualified activity class name, which Class.forName resolves for Up
     * navigation.
     */
    public static final String MESSAGE_PARENT_ACTIV = "com.cyleto.kana.PARENT_ACTIVITY";
    
    /**
     * Practice types, kana sections and alphabet names
     */
    public static final String KATAKANA_TO_ROMAJI = "Katakana To Romaji";
    /**
     * ShowHistoryActivity picks the alphabet with a case-sensitive contains("H"), so "Hiragana To
     * Romaji" and "Romaji To Hiragana" map to hiragana, while the two Katakana types contain no
     * "H".
     */
    public static final String HIRAGANA_TO_ROMAJI = "Hiragana To Romaji";
    public static final String ROMAJI_TO_HIRAGANA = "Romaji To Hiragana";
    public static final String ROMAJI_TO_KATAKANA = "Romaji To Katakana";
    /**
     * A section equal to ALL makes history queries and deletes filter by practice type alone.
     */
    public static final String ALL = "ALL"; 
    public static final String KANA_SECTION_BASE = "Base"; 
    public static final String KANA_SECTION_DAKUTEN = "Dakuten"; 
    public static final String KANA_SECTION_COMBO = "Combo"; 
    public static final String ALPHABET_HIRAGANA = "Hiragana"; 
    public static final String ALPHABET_KATAKANA = "Katakana"; 
    
    /**
     * Colors
     */
    public static final int grayDark = Color.parseColor("#b8b8b8");
    public static final int grayLight = Color.parseColor("#f1f1f2");
    public static final int grayBtn = Color.parseColor("#d6d6d6");
    /**
     * Eight hex digits are read as alpha first, so ff makes this color opaque.
     */
    public static final int greenDark = Color.parseColor("#ff669900");
    public static final int greenLight = Color.parseColor("#d1f8c7");
    public static final int greenBtn = Color.parseColor("#ff99cc00");
    public static final int redDark = Color.parseColor("#f34b4f");
    public static final int redLight = Color.parseColor("#f9c5c5");
    public static final int yellowDark = Color.parseColor("#f4d943");
    public static final int yellowLight = Color.parseColor("#f8f391");
    public static final int blueDark = Color.parseColor("#4499ca");
    public static final int blueLight = Color.parseColor("#d9e8f8");
	/**
	 * Private Constructor for Constant class
	 * To avoid instance of the constant class.
	 */
    private Constants(){
    }
		

}
