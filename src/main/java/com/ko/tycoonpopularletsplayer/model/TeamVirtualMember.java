/*
 * Data record for one virtual team member: whether it is bought, its integer price and a speech
 * text. All three are fixed at construction and exposed only through getters.
 */
package com.ko.tycoonpopularletsplayer.model;

public class TeamVirtualMember {
    private boolean isBought;
    private int price;
    private String textSpeech;

    public TeamVirtualMember(boolean isBought, int price, String textSpeech) {
        this.isBought = isBought;
        this.price = price;
        this.textSpeech = textSpeech;
    }

    public boolean isBought() {
        return isBought;
    }

    public int getPrice() {
        return price;
    }

    public String getTextSpeech() {
        return textSpeech;
    }
}
