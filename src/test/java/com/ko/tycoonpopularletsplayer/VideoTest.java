/*
 * Opens the video box from home and checks that the fragment area shows a VideoView that was
 * started on "letsplay.mp4" under the configured base path.
 */
package com.ko.tycoonpopularletsplayer;

import android.widget.VideoView;

import com.ko.tycoonpopularletsplayer.activity.MainActivity;
import com.ko.tycoonpopularletsplayer.fragment.VideoFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowVideoView;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class VideoTest extends AppTestCase {

    @Test
    public void videoBoxPlaysTheLetsPlayFromTheSetting() {
        // Robolectric's VideoView shadow only records the URI and state, so nothing needs to
        // listen at this address.
        VideoFragment.VIDEO_PATH = "http://127.0.0.1:8765/";
        MainActivity activity = startMain();
        click(activity, R.id.game_video_box);
        VideoView video = (VideoView) activity.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_place).getView();
        assertEquals("http://127.0.0.1:8765/letsplay.mp4", shadowOf(video).getVideoURIString());
        // START means start() was called on the view.
        assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
    }
}
