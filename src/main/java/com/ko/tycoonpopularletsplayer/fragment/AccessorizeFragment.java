package com.ko.tycoonpopularletsplayer.fragment;

public final class AccessorizeFragment extends BaseFragment {
    public static AccessorizeFragment newInstance() {
        return new AccessorizeFragment();
    }
    @Override
    public void onBackAction() {
    }
}
