/*
 * Stand-in for the JcPlayer library's player view, which no registry serves: a small working
 * player on android.media.MediaPlayer with the members the app calls. initPlaylist() takes the
 * playlist and shows its first title with a play/pause button, pause() pauses and kill() releases
 * the player.
 */
package com.example.jean.jcplayer.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvibex.fartringtones.PlayerAudio;
import com.zenvibex.fartringtones.PlayerListener;
import com.zenvibex.fartringtones.PlayerStatus;

import java.io.IOException;
import java.util.List;

public class JcPlayerView extends LinearLayout {
    public final TextView titleText;
    public final Button playButton;
    public PlayerAudio audio;
    public PlayerListener listener;
    public MediaPlayer player;

    public JcPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        titleText = new TextView(context);
        playButton = new Button(context);
        playButton.setText("Play");
        playButton.setVisibility(GONE);
        playButton.setOnClickListener(v -> togglePlay());
        addView(titleText);
        addView(playButton);
    }

    public void initPlaylist(List<PlayerAudio> playlist, PlayerListener listener) {
        this.audio = playlist.get(0);
        this.listener = listener;
        titleText.setText(audio.title);
        playButton.setVisibility(VISIBLE);
    }

    public void togglePlay() {
        if (player == null) {
            prepare();
        } else if (player.isPlaying()) {
            pause();
        } else {
            player.start();
            playButton.setText("Pause");
            listener.onContinueAudio(new PlayerStatus());
        }
    }

    public void prepare() {
        player = new MediaPlayer();
        player.setOnPreparedListener(mp -> {
            listener.onPreparedAudio(new PlayerStatus());
            mp.start();
            playButton.setText("Pause");
            listener.onPlaying(new PlayerStatus());
        });
        player.setOnCompletionListener(mp -> {
            playButton.setText("Play");
            listener.onCompletedAll();
        });
        player.setOnErrorListener((mp, what, extra) -> {
            kill();
            playButton.setText("Play");
            listener.onError(new IOException("MediaPlayer error " + what));
            return true;
        });
        try {
            player.setDataSource(audio.url);
            player.prepareAsync();
        } catch (IOException | RuntimeException e) {
            kill();
            listener.onError(e);
        }
    }

    public void pause() {
        if (player != null && player.isPlaying()) {
            player.pause();
            playButton.setText("Play");
            listener.onPaused(new PlayerStatus());
        }
    }

    public void kill() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
