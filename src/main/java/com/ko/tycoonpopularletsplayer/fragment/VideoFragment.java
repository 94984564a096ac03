/*
 * Builds a VideoView in code that streams VIDEO_PATH followed by VIDEO_NAME, with the standard
 * media controller for pausing and seeking, and starts playback as soon as the view is created.
 * Back returns to the home screen.
 */
package com.ko.tycoonpopularletsplayer.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.MediaController;
import android.widget.VideoView;

import com.ko.tycoonpopularletsplayer.activity.MainActivity;
import com.ko.tycoonpopularletsplayer.controllers.StatusAndActionBarController;

/**
 * Plays a let's-play video from VIDEO_PATH.
 */
public final class VideoFragment extends BaseFragment {
    /**
     * Ends with a slash so that the video name appends directly.
     */
    public static String VIDEO_PATH = "http://127.0.0.1:8080/";
    private static final String VIDEO_NAME = "letsplay.mp4";

    public static VideoFragment newInstance() {
        return new VideoFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        StatusAndActionBarController.hideActionBar(getActivity());
        VideoView videoView = new VideoView(getActivity());
        videoView.setMediaController(new MediaController(getActivity()));
        // The URI is built when the view is created, so a change to the public VIDEO_PATH affects
        // only fragments created after it.
        videoView.setVideoURI(Uri.parse(VIDEO_PATH + VIDEO_NAME));
        videoView.start();
        return videoView;
    }

    @Override
    public void onBackAction() {
        ((MainActivity) getActivity()).getMainFragmentManager().selectHomeFrag();
    }
}
