/*
 * Tests the video screens under Robolectric. Tapping a title on a level's list leads to the
 * player, either directly when the file is already on the device, or after a CustomDownload run
 * fetches it from the served bucket. A shared check confirms the player was given that file and
 * started. The last test checks that going back from the player opens the list for the level it
 * was given.
 */
package com.obtetec.navjeevni.sample;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;
import android.widget.VideoView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

public class VideosTest extends ScreenTestBase {

    /**
     * Content written or served as the video; the download test compares the saved file with it
     * byte for byte.
     */
    private static final byte[] VIDEO = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'};

    /**
     * Reads the player's VideoView through its Robolectric shadow: its URI must be the file's path
     * string and its state START, so the video was both set and started.
     */
    private static void assertPlays(VideoPlayer player, File file) {
        ShadowVideoView video = shadowOf((VideoView) player.findViewById(R.id.VideoView));
        assertEquals(file.toString(), video.getVideoURIString());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
    }

    @Test
    public void aVideoOnTheDevicePlaysFromItsTitle() throws Exception {
        File file = onDevice("levelone", "videos", "Level 1 Video 2.mp4");
        // Files.write does not create directories, so the folders above the file are made first.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), VIDEO);

        FindVideo videos = start(FindVideo.class, "konsa_level", "levelone", "username_kya_hai", "asha");
        tap(videos, R.id.tv2);
        assertPlays(follow(videos, VideoPlayer.class), file);
    }

    @Test
    public void aVideoNotOnTheDeviceIsDownloadedAndThenPlays() throws Exception {
        serveBucket(Collections.singletonMap("buddingbeaver/levelthree/videos/Level 3 Video 9.mp4", VIDEO));
        FindVideo videos = start(FindVideo.class, "konsa_level", "levelthree", "username_kya_hai", "asha");
        tap(videos, R.id.tv9);
        Intent download = started(videos, CustomDownload.class);
        assertEquals("videos", download.getStringExtra("konsa_page"));
        CustomDownload downloading = Robolectric.buildActivity(CustomDownload.class, download).setup().get();
        waitUntilFinished(downloading);

        File file = onDevice("levelthree", "videos", "Level 3 Video 9.mp4");
        assertArrayEquals(VIDEO, Files.readAllBytes(file.toPath()));
        assertPlays(follow(downloading, VideoPlayer.class), file);
    }

    @Test
    public void backFromThePlayerReturnsToTheSameLevelsVideos() {
        VideoPlayer player = start(VideoPlayer.class, "filename", "/nowhere.mp4",
                "keyname", "Level 2 Video 1", "konsa_level", "leveltwo", "konsa_page", "videos");
        player.onBackPressed();
        FindVideo videos = follow(player, FindVideo.class);
        // The eighth title showing the level-two string shows the list was built for "leveltwo",
        // the level passed to the player.
        assertEquals(videos.getString(R.string.level2_video8), ((TextView) videos.findViewById(R.id.tv8)).getText().toString());
    }
}
