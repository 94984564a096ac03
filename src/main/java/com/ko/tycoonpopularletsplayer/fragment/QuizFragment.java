package com.ko.tycoonpopularletsplayer.fragment;

public final class QuizFragment extends BaseFragment {
    public static QuizFragment newInstance(boolean pro) {
        return new QuizFragment();
    }
    @Override
    public void onBackAction() {
    }
}
