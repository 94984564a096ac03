package com.ko.tycoonpopularletsplayer.fragment;

public final class Game2048Fragment extends BaseFragment {
    public static Game2048Fragment newInstance() {
        return new Game2048Fragment();
    }
    @Override
    public void onBackAction() {
    }
}
