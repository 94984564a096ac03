/*
 * Maps a rank label to a drawable resource id from the app's R class, so callers can show an image
 * for that rank. The mapping is a fixed switch that falls back to the first mission image.
 */
package com.ko.tycoonpopularletsplayer.utils;

import com.ko.tycoonpopularletsplayer.R;

public class RankUtil {

    /**
     * Matching is exact and case-sensitive, so "silver i" or "SILVER I " with a trailing space
     * falls through to the default. A null key makes the String switch throw NullPointerException.
     */
    public static int getDrawableIdByKey(String rankKey) {
        // Preset so that keys with no case still return a usable id, the same one as "SILVER I".
        int rankImageId = R.drawable.mission_one;
        switch (rankKey) {
            case "SILVER I":
                rankImageId = R.drawable.mission_one;
                break;
            case "SILVER II":
                rankImageId = R.drawable.mission_two;
                break;
            case "SILVER III":
                rankImageId = R.drawable.mission_three;
                break;
            case "SILVER IV":
                rankImageId = R.drawable.mission_four;
                break;
            case "SILVER ELITE":
                rankImageId = R.drawable.mission_four_one;
                break;
            case "SILVER ELITE MASTER":
                rankImageId = R.drawable.mission_five;
                break;
            case "GOLD NOVA I":
                rankImageId = R.drawable.mission_five_one;
                break;
            case "GOLD NOVA II":
                rankImageId = R.drawable.mission_five_two;
                break;
            case "GOLD NOVA III":
                rankImageId = R.drawable.mission_five_three;
                break;
            case "GOLD NOVA MASTER":
                rankImageId = R.drawable.mission_six;
                break;
            case "MASTER GUARDIAN I":
                rankImageId = R.drawable.mission_six_one;
                break;
            case "MASTER GUARDIAN II":
                rankImageId = R.drawable.mission_seven;
                break;
            case "MASTER GUARDIAN ELITE":
                rankImageId = R.drawable.mission_eight;
                break;
            // The key is spelled as shown, and callers must pass this exact text to get this
            // image.
            case "DIST MASTER GUARDIAN":
                rankImageId = R.drawable.mission_nine;
                break;
            case "LEGENDARY EAGLE":
                rankImageId = R.drawable.mission_nine_one;
                break;
            case "LEGENDARY EAGLE MASTER":
                rankImageId = R.drawable.mission_ten;
                break;
            case "SUPREME MASTER FIRST CLASS":
                rankImageId = R.drawable.mission_eleven;
                break;
            case "GLOBAL ELITE":
                rankImageId = R.drawable.mission_twelve;
                break;
        }
        // For example, "GOLD NOVA II" returns R.drawable.mission_five_two, while "UNKNOWN" returns
        // R.drawable.mission_one.
        return rankImageId;
    }
}
