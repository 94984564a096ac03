package com.ko.tycoonpopularletsplayer.model.arcanoid.components;

/**
 * Score, lives and whether the arcanoid game is on, won or lost.
 */
public final class GameState {
    public enum State { PLAYING, WON, LOST }

    public static final int LIVES = 3;

    private int score;
    private int lives = LIVES;
    private State state = State.PLAYING;

    public int getScore() {
        return score;
    }

    public void addScore(int points) {
        score += points;
    }

    public int getLives() {
        return lives;
    }

    /**
     * Takes a life; the last one loses the game.
     */
    public void loseLife() {
        lives--;
        if (lives <= 0) {
            state = State.LOST;
        }
    }

    public State getState() {
        return state;
    }

    public void setState(State state) {
        this.state = state;
    }
}
