/*
 * Exposes one named getter and setter per stored app value, such as high scores, unlocked hats,
 * level and tutorial flags, tokens, bet, credit and winnings. Each value is tied to one fixed key
 * in the store that BasePreferences opens. Some getters carry a built-in default of 0, false or
 * null, and the others take the caller's default as a parameter. A single shared instance, created
 * on the first getInstance call, serves every caller.
 */
package com.ko.tycoonpopularletsplayer.preferences;

import android.content.Context;

public final class UserPreferences extends BasePreferences {
    /**
     * The key strings are what gets persisted. Changing one, even in case or spelling, makes the
     * getter miss the value stored under the old string and return its default.
     */
    public static final String CIRCULAR_GAME_HIGH_SCORES = "circular_game_high_scores";
    /**
     * Names the store that BasePreferences opens for every read and write; a different value would
     * point all accessors at a separate, empty store.
     */
    public static final String USER_PREFERENCES = "preferences";
    private static final String PROGRESS_2048 = "progress_2048";
    public static final String TEAM_TOKEN = "team_token";
    public static final String KEYS_QUANTITY = "keys_quantity";
    /**
     * Bet and winnings are stored as ints under their keys, while credit is stored as a string.
     * Each key must keep its type, because reading it as another type throws.
     */
    private static final String CURRENT_BET = "mCurrentBet";
    public static final String CREDIT = "mCredit";
    // Shooting levels
    public static final String LEVEL_ONE = "ONE";
    public static final String LEVEL_TWO = "TWO";
    public static final String LEVEL_THREE = "THREE";
    public static final String LEVEL_FOUR = "FOUR";
    public static final String LEVEL_FIVE = "FIVE";
    public static final String LEVEL_SIX = "SIX";
    public static final String LEVEL_SEVEN = "SEVEN";
    public static final String LEVEL_EIGHT = "EIGHT";
    public static final String LEVEL_NINE = "NINE";
    public static final String LEVEL_TEN = "TEN";
    // RankSoldier
    public static final String SOLDIER_ONE = "soldier_10000";
    public static final String SOLDIER_TWO = "soldier_20000";
    public static final String SOLDIER_THREE = "soldier_30000";
    public static final String SOLDIER_FOUR = "soldier_40000";
    // Defines preferences key
    public static final String SERVER_TOKEN_USER = "server_token_user";
    private static final String WINNINGS = "mWinnings";
    // Accessorize Game
    private static final String ACCESSORIZE_TOP_HAT = "top_hat";
    private static final String ACCESSORIZE_UNICORN = "unicorn_hat";
    private static final String ACCESSORIZE_BLACK_HAT = "black_hat";
    private static final String ACCESSORIZE_PARTY = "party_hat";
    private static final String ACCESSORIZE_PICACHU = "picachu_hat";
    private static final String ACCESSORIZE_YELLOW_HAIRBOW = "yellow_hairbow_hat";
    private static final String ACCESSORIZE_BLUE_HAIRBOW = "blue_hairbow";
    private static final String ACCESSORIZE_RED_CAP = "red_cap";
    private static final String ACCESSORIZE_GLASSES = "glasses_hat";
    // keys game preferences
    private static final String GAME_PREFERENCES_CURRENT_QUESTION = "current_question";
    // Defines preferences key
    private static final String CASINO_ATTENDANCE = "casino_attendance";
    private static final String TUTORIAL_DIALOG_ACCESSORIZE = "tutrorial_dialog_accessorize";
    private static final String COMBATS_TUTORIAL_DIALOG = "combats_tutorial_dialog";
    private static final String SPOT_ON_HIGH_SCORE = "SPOT_ON_HIGH_SCORE";
    private static final String SHOW_ONCE_GREETINGS = "once_greetings";
    private static final String SOUND = "sound";
    // Ranks
    public static final String RANK_SILVER_ONE = "SILVER I";
    public static final String RANK_SILER_TWO = "SILVER II";
    public static final String RANK_SILVER_THREE = "SILVER III";
    public static final String RANK_SILVER_FOUR = "SILVER IV";
    public static final String RANK_SILVER_ELITE = "SILVER ELITE";
    public static final String RANK_SILVER_ELITE_MASTER = "SILVER ELITE MASTER";
    public static final String RANK_GOLD_NOVA_ONE = "GOLD NOVA I";
    public static final String RANK_GOLD_NOVA_TWO = "GOLD NOVA II";
    public static final String RANK_GOLD_NOVA_THREE = "GOLD NOVA III";
    public static final String RANK_GOLD_NOVA_MASTER = "GOLD NOVA MASTER";
    public static final String RANK_MASTER_GUARDIAN_ONE = "MASTER GUARDIAN I";
    public static final String RANK__MASTER_GUARDIAN_TWO = "MASTER GUARDIAN II";
    public static final String RANK_MASTER_GUARDIAN_ELITE = "MASTER GUARDIAN ELITE";
    public static final String RANK_DIST_MASTER_GUARDIAN = "DIST MASTER GUARDIAN";
    public static final String RANK_LEGENDARY_EAGLE = "LEGENDARY EAGLE";
    public static final String RANK_LEGENDARY_EAGLE_MASTER = "LEGENDARY EAGLE MASTER";
    public static final String RANK_SUPREME_MASTER_FIRST_CLASS = "SUPREME MASTER FIRST CLASS";
    public static final String RANK_GLOBAL_ELITE = "GLOBAL ELITE";

    /**
     * Cached on the first getInstance call and returned on every later call.
     */
    private static UserPreferences instance;

    /**
     * Private, so getInstance is the only way to obtain an object.
     */
    private UserPreferences(Context ctx) {
        super(ctx);
    }

    /**
     * Only the first call's Context is kept. If the first call passes context A and a later one
     * passes context B, every read and write still goes through A.
     */
    public static UserPreferences getInstance(Context ctx) {
        if (instance == null) {
            instance = new UserPreferences(ctx);
        }
        return instance;
    }

    // Getters & Setters
    public int getCircularGameHighScores() {
        // Returns 0 until a score is stored. The setter overwrites without comparing, so keeping
        // the highest value is up to the caller.
        return super.readIntPref(CIRCULAR_GAME_HIGH_SCORES, 0);
    }

    public void setCircularGameHighScores(int value) {
        super.writeIntPref(CIRCULAR_GAME_HIGH_SCORES, value);
    }

    // Soldiers
    public boolean getSoldierOne() {
        return super.readBooleanPref(SOLDIER_ONE, false);
    }

    public boolean getSoldierTwo() {
        return super.readBooleanPref(SOLDIER_TWO, false);
    }

    public boolean getSoldierThree() {
        return super.readBooleanPref(SOLDIER_THREE, false);
    }

    public boolean getSoldierFour() {
        return super.readBooleanPref(SOLDIER_FOUR, false);
    }

    public void setSoldierOne(boolean value) {
        super.writeBooleanPref(SOLDIER_ONE, value);
    }

    public void setSoldierTwo(boolean value) {
        super.writeBooleanPref(SOLDIER_TWO, value);
    }

    public void setSoldierThree(boolean value) {
        super.writeBooleanPref(SOLDIER_THREE, value);
    }

    public void setSoldierFour(boolean value) {
        super.writeBooleanPref(SOLDIER_FOUR, value);
    }

    public String getTeamToken() {
        // Returns null when no token was stored, so callers must check before use.
        return super.readStringPref(TEAM_TOKEN, null);
    }

    public void setTeamToken(String token) {
        // Under the Android editor contract, storing null removes the key, after which
        // getTeamToken returns null again.
        super.writeStringPref(TEAM_TOKEN, token);
    }

    public String getServerTokenUser() {
        return super.readStringPref(SERVER_TOKEN_USER, null);
    }

    public void setServerTokenUser(String serverTokenUser) {
        super.writeStringPref(SERVER_TOKEN_USER, serverTokenUser);
    }

    public int getKeysQuantity() {
        // Defaults to 0. setKeysQuantity stores any int as given, with no range check.
        return super.readIntPref(KEYS_QUANTITY, 0);
    }

    public void setKeysQuantity(int keys) {
        super.writeIntPref(KEYS_QUANTITY, keys);
    }

    public void setSpotOnHighScore(int value) {
        // Overwrites the stored value unconditionally, just like setCircularGameHighScores.
        super.writeIntPref(SPOT_ON_HIGH_SCORE, value);
    }

    public int getSpotOnHighScore() {
        return super.readIntPref(SPOT_ON_HIGH_SCORE, 0);
    }

    // Accessorize Game Preferences
    // Top_hat
    public boolean getTopHat(boolean value) {
        // Hat getters take the default as their argument. getTopHat(false) returns false until
        // setTopHat has stored a value, and from then on it returns that value whatever the
        // argument.
        return super.readBooleanPref(ACCESSORIZE_TOP_HAT, value);
    }

    public void setTopHat(boolean value) {
        super.writeBooleanPref(ACCESSORIZE_TOP_HAT, value);
    }

    // Unicorn_hat
    public boolean getUnicorn(boolean value) {
        return super.readBooleanPref(ACCESSORIZE_UNICORN, value);
    }

    public void setUnicorn(boolean value) {
        super.writeBooleanPref(ACCESSORIZE_UNICORN, value);
    }

    // Black_hat
    public boolean getBlackHat(boolean value) {
        return super.readBooleanPref(ACCESSORIZE_BLACK_HAT, value);
    }

    public void setBlackHat(boolean value) {
        super.writeBooleanPref(ACCESSORIZE_BLACK_HAT, value);
    }

    // Party_hat
    public boolean getParty(boolean value) {
        return super.readBooleanPref(ACCESSORIZE_PARTY, value);
    }

    public void setParty(boolean value) {
        super.writeBooleanPref(ACCESSORIZE_PARTY, value);
    }

    // Picachu_hat
    public boolean getPicachu(boolean value) {
        return super.readBooleanPref(ACCESSORIZE_PICACHU, value);
    }

    public void setPicachu(boolean value) {
        super.writeBooleanPref(ACCESSORIZE_PICACHU, value);
    }

    // Yellow_hairbow_hat
    public boolean getYellowHairbow(boolean value) {
        return super.readBooleanPref(ACCESSORIZE_YELLOW_HAIRBOW, value);
    }

    public void setYellowHairbow(boolean value) {
        super.writeBooleanPref(ACCESSORIZE_YELLOW_HAIRBOW, value);
    }

    // Blue_hairbow
    public boolean getBlueHairbow(boolean value) {
        return super.readBooleanPref(ACCESSORIZE_BLUE_HAIRBOW, value);
    }

    public void setBlueHairbow(boolean value) {
        super.writeBooleanPref(ACCESSORIZE_BLUE_HAIRBOW, value);
    }

    // Red_cap
    public boolean getRedCap(boolean value) {
        return super.readBooleanPref(ACCESSORIZE_RED_CAP, value);
    }

    public void setRedCap(boolean value) {
        super.writeBooleanPref(ACCESSORIZE_RED_CAP, value);
    }

    // Glasses_hat
    public boolean getGlasses(boolean value) {
        return super.readBooleanPref(ACCESSORIZE_GLASSES, value);
    }

    public void setGlasses(boolean value) {
        super.writeBooleanPref(ACCESSORIZE_GLASSES, value);
    }

    // User's preferences
    public int getProgress2048(int value) {
        // Returns the caller's default until progress is first saved, e.g. getProgress2048(0)
        // gives 0 on a fresh store.
        return super.readIntPref(PROGRESS_2048, value);
    }

    public void setProgress2048(int value) {
        super.writeIntPref(PROGRESS_2048, value);
    }

    public int getCasinoAttendance(int value) {
        // The argument is only the fallback; it is never written back.
        return super.readIntPref(CASINO_ATTENDANCE, value);
    }

    public void setCasinoAttendance(int value) {
        super.writeIntPref(CASINO_ATTENDANCE, value);
    }

    // Levels
    public boolean getLevelOneShooting(boolean value) {
        // Level flags follow the same pattern: the argument is the answer only for a level that
        // was never written.
        return super.readBooleanPref(LEVEL_ONE, value);
    }

    public boolean getLevelTwoShooting(boolean value) {
        return super.readBooleanPref(LEVEL_TWO, value);
    }

    public boolean getLevelThreeShooting(boolean value) {
        return super.readBooleanPref(LEVEL_THREE, value);
    }

    public boolean getLevelFourShooting(boolean value) {
        return super.readBooleanPref(LEVEL_FOUR, value);
    }

    public boolean getLevelFiveShooting(boolean value) {
        return super.readBooleanPref(LEVEL_FIVE, value);
    }

    public boolean getLevelSixShooting(boolean value) {
        return super.readBooleanPref(LEVEL_SIX, value);
    }

    public boolean getLevelSevenShooting(boolean value) {
        return super.readBooleanPref(LEVEL_SEVEN, value);
    }

    public boolean getLevelEightShooting(boolean value) {
        return super.readBooleanPref(LEVEL_EIGHT, value);
    }

    public boolean getLevelNineShooting(boolean value) {
        return super.readBooleanPref(LEVEL_NINE, value);
    }

    public boolean getLevelTenShooting(boolean value) {
        return super.readBooleanPref(LEVEL_TEN, value);
    }

    public void setLevelOneShooting(boolean value) {
        // Each setter writes only its own level key, so unlocking level two leaves level one as it
        // was.
        super.writeBooleanPref(LEVEL_ONE, value);
    }

    public void setLevelTwoShooting(boolean value) {
        super.writeBooleanPref(LEVEL_TWO, value);
    }

    public void setLevelThreeShooting(boolean value) {
        super.writeBooleanPref(LEVEL_THREE, value);
    }

    public void setLevelFourShooting(boolean value) {
        super.writeBooleanPref(LEVEL_FOUR, value);
    }

    public void setLevelFiveShooting(boolean value) {
        super.writeBooleanPref(LEVEL_FIVE, value);
    }

    public void setLevelSixShooting(boolean value) {
        super.writeBooleanPref(LEVEL_SIX, value);
    }

    public void setLevelSevenShooting(boolean value) {
        super.writeBooleanPref(LEVEL_SEVEN, value);
    }

    public void setLevelEightShooting(boolean value) {
        super.writeBooleanPref(LEVEL_EIGHT, value);
    }

    public void setLevelNineShooting(boolean value) {
        super.writeBooleanPref(LEVEL_NINE, value);
    }

    public void setLevelTenShooting(boolean value) {
        super.writeBooleanPref(LEVEL_TEN, value);
    }

    // User's Tutorial preferences
    public void setAccessorizeTutorialDialog(boolean value) {
        super.writeBooleanPref(TUTORIAL_DIALOG_ACCESSORIZE, value);
    }

    public boolean getAccessorizeTutorialDialog(boolean value) {
        // Tutorial and greeting flags are read with a caller default, so
        // getShowOnceGreetings(true) returns true until setShowOnceGreetings(false) has been
        // stored.
        return super.readBooleanPref(TUTORIAL_DIALOG_ACCESSORIZE, value);
    }

    public void setCombatsTutorialDialog(boolean value) {
        super.writeBooleanPref(COMBATS_TUTORIAL_DIALOG, value);
    }

    public boolean getCombatsTutorialDialog(boolean value) {
        return super.readBooleanPref(COMBATS_TUTORIAL_DIALOG, value);
    }

    public void setShowOnceGreetings(boolean value) {
        super.writeBooleanPref(SHOW_ONCE_GREETINGS, value);
    }

    public boolean getShowOnceGreetings(boolean value) {
        return super.readBooleanPref(SHOW_ONCE_GREETINGS, value);
    }

    // GamePreferences current question
    public void setCurrentQuestion(int value) {
        super.writeIntPref(GAME_PREFERENCES_CURRENT_QUESTION, value);
    }

    public int getCurrentQuestion(int value) {
        // Returns the saved question number, or the given value on a fresh store.
        return super.readIntPref(GAME_PREFERENCES_CURRENT_QUESTION, value);
    }

    // Gets;;;
    public int getCurrentBet(int value) {
        // The argument is the fallback when no bet is stored, e.g. getCurrentBet(1) returns 1 on a
        // fresh store.
        return super.readIntPref(CURRENT_BET, value);
    }

    public String getCredit(String value) {
        // Credit comes back as the stored string or the given default; any numeric parsing is left
        // to the caller.
        return super.readStringPref(CREDIT, value);
    }

    public int getWinnings(int value) {
        return super.readIntPref(WINNINGS, value);
    }

    // sets;;;
    public void setCurrentBet(int value) {
        super.writeIntPref(CURRENT_BET, value);
    }

    public void setCredit(String value) {
        // Writes credit as a string, which matches the string reader in getCredit.
        super.writeStringPref(CREDIT, value);
    }

    public void setWinnings(int value) {
        super.writeIntPref(WINNINGS, value);
    }

    public boolean getSound(boolean value) {
        // Returns the value stored under the sound key, or the given default if nothing was
        // stored.
        return super.readBooleanPref(SOUND, value);
    }

}
