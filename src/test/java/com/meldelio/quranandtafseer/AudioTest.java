/*
 * Robolectric tests in which shadows stand in for DownloadManager, MediaPlayer and the main
 * looper's clock. The first test drives TranslationActivity from a missing download through
 * download, play, list following, seek, pause, resume and the end of playback. The second
 * exercises MyMediaPlayerService alone through its starts, pause, resume and completion broadcast.
 * play(ms) advances the shared clock, which moves the shadow players forward and fires their
 * callbacks.
 */
package com.meldelio.quranandtafseer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

import com.meldelio.quranandtafseer.activities.TranslationActivity;
import com.meldelio.quranandtafseer.helpers.MyMediaPlayerService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class AudioTest {

    /**
     * The registered length of the downloaded file; play(LENGTH_MS) at the end is sure to pass it
     * from any position.
     */
    private static final int LENGTH_MS = 60000;

    @Test
    public void downloadPlayFollowSeekPauseResumeAndEnd() throws Exception {
        ServiceController<MyMediaPlayerService> player = Screens.player();
        MyMediaPlayerService service = player.get();
        TranslationActivity activity = Screens.chapter(R.id.btn5, 1);
        ListView list = (ListView) activity.findViewById(R.id.quran_list);
        // the host lists the screen's own bind as a start
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        Menu toolbar = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
        MenuItem audio = toolbar.findItem(R.id.action_aud);

        // the buttons under the list: no download yet, then the downloads list
        activity.findViewById(R.id.btn_status).performClick();
        assertEquals("Download not found!", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.btn_downloads).performClick();
        assertEquals(DownloadManager.ACTION_VIEW_DOWNLOADS,
                shadowOf(activity).getNextStartedActivity().getAction());

        toolbar.performIdentifierAction(R.id.action_aud, 0);
        DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager.ShadowRequest request =
                shadowOf(shadowOf(manager).getRequest(0));
        assertEquals("http://download.quranicaudio.com/quran/nasser_bin_ali_alqatami/002.mp3",
                request.getUri().toString());
        assertTrue(request.getDestination().getPath().endsWith("/2. Al-Baqarah0.mp3"));
        // A disabled item keeps repeated taps from queuing the same download twice while one is
        // pending.
        assertFalse(audio.isEnabled());
        // the host records the request but reports no status for it
        activity.findViewById(R.id.btn_status).performClick();
        assertEquals("Download is nowhere in sight", ShadowToast.getTextOfLatestToast());

        // a failed download brings no file: the item downloads again
        activity.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        shadowOf(Looper.getMainLooper()).idle();
        toolbar.performIdentifierAction(R.id.action_aud, 0);
        // The completion broadcast found no file, so the next tap queued a second request.
        assertEquals(2, shadowOf(manager).getRequestCount());

        // the device's part: the file arrives and the system says so
        File file = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS), "2. Al-Baqarah0.mp3");
        assertTrue(file.createNewFile());
        // Registering a 60,000 ms length for this path lets the shadow player prepare the file;
        // without it prepare would have nothing to load.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()),
                new ShadowMediaPlayer.MediaInfo(LENGTH_MS, 0));
        activity.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(audio.isEnabled());

        // play: the service is started on the file, and the list follows the verses
        toolbar.performIdentifierAction(R.id.action_aud, 0);
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertTrue(start.getBooleanExtra(MyMediaPlayerService.START_PLAY, false));
        // The recorded start is not delivered to the service, so it is passed in by hand through
        // the controller.
        player.withIntent(start).startCommand(0, 1);
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        assertEquals(2, service.chapter);
        // At 5000 ms per row, 10,050 ms is past the start of row 2 at 10,000 ms, so row 2 is first
        // visible.
        play(10050);
        assertEquals(2, list.getFirstVisiblePosition());

        // tapping a verse seeks to its start
        list.performItemClick(null, 10, 10);
        play(150);
        assertEquals(10, list.getFirstVisiblePosition());
        assertTrue(service.getPosition() >= 50000);

        // pause keeps the place, play resumes from it
        toolbar.performIdentifierAction(R.id.action_aud, 0);
        assertTrue(service.Paused());
        int paused = service.getPosition();
        play(3000);
        // Three seconds of clock while paused leave the position unchanged.
        assertEquals(paused, service.getPosition());
        toolbar.performIdentifierAction(R.id.action_aud, 0);
        assertFalse(service.Paused());
        // Resuming goes through the bound service, so no new start intent is recorded.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        play(1000);
        assertTrue(service.getPosition() > paused);

        // the end of playback resets the item: the next tap plays from the start
        play(LENGTH_MS);
        // Running the full length passes the end; completion releases the player, so the position
        // reads 0.
        assertEquals(0, service.getPosition());
        toolbar.performIdentifierAction(R.id.action_aud, 0);
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()
                .getBooleanExtra(MyMediaPlayerService.START_PLAY, false));
    }

    @Test
    public void servicePausesResumesAndAnnouncesTheEnd() throws Exception {
        ServiceController<MyMediaPlayerService> player =
                org.robolectric.Robolectric.buildService(MyMediaPlayerService.class).create();
        MyMediaPlayerService service = player.get();
        final ArrayList<String> messages = new ArrayList<>();
        LocalBroadcastManager.getInstance(service).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                messages.add(intent.getStringExtra("message"));
            }
        }, new IntentFilter("audcomp-event"));
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "a.mp3");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()),
                new ShadowMediaPlayer.MediaInfo(5000, 0));
        service.setfilepath(file.getPath());

        // a start without START_PLAY plays nothing; pause has nothing to pause
        player.withIntent(new Intent()).startCommand(0, 1);
        // Nothing is playing yet, so pause leaves the flag false.
        service.pause();
        assertFalse(service.Paused());

        player.withIntent(new Intent().putExtra(MyMediaPlayerService.START_PLAY, true))
                .startCommand(0, 2);
        // The duration comes from the 5000 ms MediaInfo registered for the path.
        assertEquals(5000, service.getDuration());
        play(1000);
        service.pause();
        assertTrue(service.Paused());
        // Ten seconds while paused is more than the whole length, yet no completion arrives,
        // because paused time does not advance playback.
        play(10000);
        assertTrue(messages.isEmpty());
        service.resume();
        // 1000 ms played plus 4100 ms passes the 5000 ms length, so completion is announced
        // exactly once.
        play(4100);
        assertEquals(1, messages.size());
        assertEquals("completed", messages.get(0));
        // The release on completion also resets paused.
        assertFalse(service.Paused());
    }

    private static void play(long ms) {
        // idleFor moves the main looper's clock forward and runs every task due by then, including
        // the shadow player's progress and completion.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
