/*
 * Holds at most one MediaPlayer. play() releases any previous player, prepares the current file
 * synchronously and starts it. Bound clients must call setfilepath before sending the START_PLAY
 * start; pause and resume then switch the player and the paused flag together. On completion the
 * player is released before the end is announced. Position and duration read 0 whenever no player
 * exists.
 */
package com.meldelio.quranandtafseer.helpers;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import java.io.IOException;

/**
 * Plays a chapter's downloaded audio. Bound clients set the file with setfilepath; starting the
 * service with START_PLAY plays it from the start. When playback ends it sends the local broadcast
 * "audcomp-event".
 */
public class MyMediaPlayerService extends Service implements MediaPlayer.OnCompletionListener {

    public static final String START_PLAY = "START_PLAY";
    /** The chapter open in TranslationActivity. */
    public int chapter;
    private final IBinder mBinder = new LocalBinder();
    private MediaPlayer mPlayer;
    private String filepath;
    private boolean paused;

    public class LocalBinder extends Binder {
        public MyMediaPlayerService getService() {
            return MyMediaPlayerService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A start without the extra, or a restart with a null intent, leaves any current playback
        // untouched.
        if (intent != null && intent.getBooleanExtra(START_PLAY, false)) {
            play();
        }
        return START_NOT_STICKY;
    }

    private void play() {
        // Releasing first means a second START_PLAY restarts from 0 instead of running two
        // players, and it also clears paused.
        release();
        mPlayer = new MediaPlayer();
        mPlayer.setOnCompletionListener(this);
        try {
            mPlayer.setDataSource(filepath);
            // prepare blocks until the file is ready. On an IOException no player is left, so
            // getPosition and getDuration return 0.
            mPlayer.prepare();
            mPlayer.start();
        } catch (IOException e) {
            Log.e("PLAYER", "cannot play " + filepath, e);
            release();
        }
    }

    private void release() {
        paused = false;
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
    }

    public void setfilepath(String path) {
        filepath = path;
    }

    public boolean Paused() {
        return paused;
    }

    public void pause() {
        // paused becomes true only when something is actually playing, so pausing an idle or
        // finished service leaves Paused() false.
        if (mPlayer != null && mPlayer.isPlaying()) {
            mPlayer.pause();
            paused = true;
        }
    }

    public void resume() {
        // Works only after a pause. After completion the player is gone, and only a new START_PLAY
        // plays again.
        if (mPlayer != null && paused) {
            mPlayer.start();
            paused = false;
        }
    }

    public void mSeek(int ms) {
        if (mPlayer != null) {
            mPlayer.seekTo(ms);
        }
    }

    public int getPosition() {
        return mPlayer == null ? 0 : mPlayer.getCurrentPosition();
    }

    public int getDuration() {
        return mPlayer == null ? 0 : mPlayer.getDuration();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Because the player is released before the broadcast, receivers already see position 0
        // and Paused() false.
        release();
        Intent intent = new Intent("audcomp-event");
        intent.putExtra("message", "completed");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    @Override
    public void onDestroy() {
        release();
        super.onDestroy();
    }
}
