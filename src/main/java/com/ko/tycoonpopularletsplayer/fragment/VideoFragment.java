package com.ko.tycoonpopularletsplayer.fragment;

public final class VideoFragment extends BaseFragment {
    public static VideoFragment newInstance() {
        return new VideoFragment();
    }
    @Override
    public void onBackAction() {
    }
}
