/*
 * Inline video player built on ExoPlayer's PlayerView, with its own play/pause button, progress
 * bar, elapsed/total time text, full-screen button and download button. videoPath must be set
 * through the constructor or setPath before prepare(). prepare() must run before setPlayWhenReady,
 * which throws while no player exists. After the first frame renders, a one-second RxJava timer
 * re-arms itself to refresh progress, and a separate 2.5-second timer hides the control bar after
 * each interaction.
 */
package cn.belreren.etao.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.belreren.etao.R;
import cn.belreren.etao.network.common.DownloadService;
import cn.belreren.etao.data.RetrofitManager;
import cn.belreren.etao.sys.AppGlobals;
import cn.belreren.etao.ui.activity.product.ProductVideoActivity;
import cn.belreren.etao.utils.AppUtils;
import cn.belreren.etao.utils.DownloadUtils;
import cn.belreren.etao.utils.ImageLoader2;
import cn.belreren.etao.utils.MediaScanHelper;
import cn.belreren.etao.utils.NotificationHelper;
import cn.belreren.etao.utils.ToastUtils;

import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

public class CustomExoPlayerView extends FrameLayout implements View.OnClickListener {
    private SimpleExoPlayer player;
    private Context context;
    private PlayerView playerView;
    private ImageView pauseButton;
    private ImageView fullScreenButton;
    private ImageView downloadButton;
    private ImageView coverImage;
    private ProgressBar progressBar;
    private TextView timeText;
    private ConstraintLayout actionLayout;
    private String videoPath;
    private Disposable hideDisposable;
    private Disposable progressDisposable;
    /**
     * Playback position in milliseconds; null until setPosition or getPosition fills it.
     */
    private Long position = null;
    /**
     * Total length as mm:ss, filled when the first frame renders and appended to every progress
     * update.
     */
    private String durationText = "";
    private DownloadService apiService;

    /**
     * True when this view is shown full-screen; reaching the end or pressing the full-screen
     * button then finishes the hosting activity.
     */
    private boolean zoomed = false;

    public CustomExoPlayerView(Context context) {
        super(context);
        initViews(context);
    }

    public CustomExoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public CustomExoPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public CustomExoPlayerView(Context context, String videoPath) {
        super(context);
        this.videoPath = videoPath;
        initViews(context);
    }

    private String resolveVideoPath(ResponseBody body) throws Exception {
        String fileName = "";
        // File name runs from the last slash, kept as a leading slash, to the end, with .mp4 added
        // when the path contains no .mp4 anywhere: a path ending /v/clip becomes /clip.mp4. The
        // returned saved path is what onDownloadComplete receives.
        if (videoPath.contains(".mp4")) {
            fileName = videoPath.substring(videoPath.lastIndexOf("/"), videoPath.length());
        } else {
            fileName = videoPath.substring(videoPath.lastIndexOf("/"), videoPath.length()) + ".mp4";
        }
        return DownloadUtils.writeResponseBodyToDisk(context, body, "/EDS/ETAO/video/", fileName);
    }

    private void initViews(Context context) {
        this.context = context;
        this.apiService = RetrofitManager.Companion.getInstance().createService(DownloadService.class);
        inflate(this.context, R.layout.layout_custom_exoplayer, this);
        coverImage = findViewById(R.id.iv_cover);
        playerView = findViewById(R.id.pv_video);
        progressBar = findViewById(R.id.pb_video);
        pauseButton = findViewById(R.id.iv_pause);
        fullScreenButton = findViewById(R.id.iv_whole_screen);
        timeText = findViewById(R.id.tv_time);
        actionLayout = findViewById(R.id.rl_video_action);
        downloadButton = findViewById(R.id.iv_download_video);
        // One click listener, this view, serves all four controls; onClick tells them apart by id.
        pauseButton.setOnClickListener(this);
        playerView.setOnClickListener(this);
        fullScreenButton.setOnClickListener(this);
        downloadButton.setOnClickListener(this);
    }


    /**
     * Runs on the main thread after the file is written: a toast, a notification that opens the
     * file, and a MediaScanHelper built with the application context from AppGlobals.
     */
    private void onDownloadComplete(String filePath) throws Exception {
        ToastUtils.INSTANCE.showToast("下载完成！");
        NotificationHelper.showDownloadComplete(context, filePath);
        MediaScanHelper msh = new MediaScanHelper(AppGlobals.context, new File(filePath));
    }

    /**
     * The Long tick value is ignored; the signature only lets this serve as an RxJava Consumer
     * method reference.
     */
    private void hideControls(Long x) throws Exception {
        actionLayout.setVisibility(GONE);
    }

    /**
     * One-shot timer: updateProgress calls this again at its end, so the refresh repeats every
     * second until the disposable stored here is disposed.
     */
    private void scheduleProgressUpdate() {
        progressDisposable = Observable.timer(1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::updateProgress);
    }

    private void updateProgress(Long x) throws Exception {
        // Progress and its maximum are both whole seconds; 125,400 ms becomes 125 s, shown as
        // 02:05. Minutes are not folded into hours, so 100 minutes prints as 100.
        long currentPosition = player.getCurrentPosition() / 1000;
        progressBar.setProgress((int) currentPosition);
        int minutes = (int) (currentPosition / 60);
        int seconds = (int) (currentPosition - (minutes * 60));
        String minuteText = "" + minutes;
        String secondText = "" + seconds;
        if (minutes < 10) {
            minuteText = "0" + minuteText;
        }
        if (seconds < 10) {
            secondText = "0" + secondText;
        }
        timeText.setText(minuteText + ":" + secondText + "/" + durationText);
        scheduleProgressUpdate();
    }

    private void startDownload() {
        // The map step writes the response to disk and returns the saved path; only the result is
        // observed on the main thread, and failures print a stack trace.
        apiService.downloadBytes(videoPath)
                .map(this::resolveVideoPath)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onDownloadComplete, Throwable::printStackTrace);
    }

    private void scheduleHide() {
        // Disposing the previous timer first means only the newest one fires, so each interaction
        // restarts the 2.5-second countdown.
        if (hideDisposable != null) {
            hideDisposable.dispose();
        }
        hideDisposable = Observable.timer(2500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::hideControls);
    }

    public void prepare() {
        // Turns off the built-in controller so only this layout's controls appear.
        playerView.setUseController(false);
        AdaptiveTrackSelection.Factory videoTrackSelectionFactory =
                new AdaptiveTrackSelection.Factory();
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
        // The player and media source are built from videoPath as it stands now; a later setPath
        // does not change them.
        player = ExoPlayerFactory.newSimpleInstance(context, trackSelector);
        playerView.setPlayer(player);
        DefaultDataSourceFactory dataSourceFactory =
                new DefaultDataSourceFactory(
                        context,
                        Util.getUserAgent(context, "ETao"));
        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
        ExtractorMediaSource videoSource =
                new ExtractorMediaSource.Factory(dataSourceFactory)
                        .createMediaSource(Uri.parse(videoPath));
        // Buffering starts here, but playback begins automatically only on Wi-Fi; the pause
        // button's tag records whether it did, and autoplay also starts the hide timer.
        player.prepare(videoSource);
        //自动播放
        if (AppUtils.isWifiConnected(context)) {
            player.setPlayWhenReady(true);
            pauseButton.setTag(true);
            scheduleHide();
        } else {
            pauseButton.setTag(false);
        }
        player.addListener(new Player.EventListener() {
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                // At the end of playback a zoomed view closes its activity; an inline one resets
                // the button icon and brings the cover back with a snapshot image loaded from the
                // video URL.
                if (playbackState == 4) {//播放结束
                    if (zoomed) {
                        ((AppCompatActivity) context).finish();
                    } else {
                        pauseButton.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_pause));
                        coverImage.setVisibility(VISIBLE);
                        ImageLoader2.loadImage(videoPath + "?x-oss-process=video/snapshot,t_1000,f_jpg", coverImage);
                    }
                } else if (playbackState == 3) {//可以播放
                    coverImage.setVisibility(GONE);
                }
            }
        });
        player.addVideoListener(new VideoListener() {
            @Override
            public void onRenderedFirstFrame() {
                // Duration in whole seconds becomes the progress maximum, matching the seconds
                // updateProgress writes; 95,000 ms gives max 95 and 01:35.
                long duration = player.getDuration() / 1000;
                progressBar.setMax((int) duration);
                int minutes = (int) (duration / 60);
                int seconds = (int) (duration - (minutes * 60));
                String minuteText = "" + minutes;
                String secondText = "" + seconds;
                if (minutes < 10) {
                    minuteText = "0" + minuteText;
                }
                if (seconds < 10) {
                    secondText = "0" + secondText;
                }
                durationText = minuteText + ":" + secondText;
                timeText.setText("00:00/" + durationText);
                // An earlier progress loop is disposed before a new one starts, so repeated
                // first-frame callbacks never leave two loops running.
                if (progressDisposable != null) {
                    progressDisposable.dispose();
                }
                scheduleProgressUpdate();
            }

            @Override
            public void onSurfaceSizeChanged(int width, int height) {

            }

            @Override
            public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {

                playerView.setResizeMode(1);
            }
        });
    }

    public void setPosition(Long position) {
        // Takes seconds and stores milliseconds: 12 becomes 12,000.
        this.position = position * 1000;
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        if (player == null) {
            throw new NullPointerException("player can not init");
        }
        player.setPlayWhenReady(playWhenReady);
        // The stored position is applied after the play flag, so playback resumes from it rather
        // than from the start.
        if (position != null) {
            player.seekTo(position);
        }
    }

    public void release() {
        if (player != null) {
            player.release();
        }
        if (hideDisposable != null) {
            hideDisposable.dispose();
        }
        if (progressDisposable != null) {
            progressDisposable.dispose();
        }
    }

    public Long getPosition() {
        if (player != null) {
            // Refreshes from the live player when one exists and converts to seconds, e.g. 65,900
            // ms returns 65; with no player and no stored value it returns 0.
            position = player.getCurrentPosition();
        }
        return position == null ? 0L : position / 1000;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_download_video:
                ToastUtils.INSTANCE.showToast("开始下载视频，请稍后！");
                startDownload();
                break;
            case R.id.iv_pause:
                coverImage.setVisibility(GONE);
                // d is the play flag before the toggle; the icon is picked from it and the flag is
                // then inverted.
                boolean d = player.getPlayWhenReady();
                pauseButton.setImageDrawable(d ? ContextCompat.getDrawable(context, R.drawable.ic_pause) : ContextCompat.getDrawable(context, R.drawable.ic_play));
                player.setPlayWhenReady(!d);
                // If playback had ended, flipping the flag alone would not replay, so it seeks to
                // 0 and plays again.
                if (player.getPlaybackState() == 4) {
                    player.seekTo(0L);
                    player.setPlayWhenReady(true);
                    pauseButton.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_play));
                }
                actionLayout.setVisibility(VISIBLE);
                scheduleHide();
                break;
            case R.id.pv_video:
                // A live hide timer means the controls are showing, so the tap hides them at once;
                // a timer that already fired reports itself disposed, so the next tap shows them
                // again.
                if (hideDisposable != null && !hideDisposable.isDisposed()) {
                    actionLayout.setVisibility(GONE);
                    if (hideDisposable != null) {
                        hideDisposable.dispose();
                    }
                } else {
                    actionLayout.setVisibility(VISIBLE);
                    scheduleHide();
                }
                break;
            case R.id.iv_whole_screen:
                // The zoomed branch casts context to AppCompatActivity; the inline branch opens
                // ProductVideoActivity with the path and the current position in seconds under
                // "time".
                if (zoomed) {
                    ((AppCompatActivity) context).finish();
                } else {
                    Intent intent = new Intent(context, ProductVideoActivity.class);
                    intent.putExtra("path", videoPath);
                    intent.putExtra("time", getPosition());
                    this.context.startActivity(intent);
                }
                break;
        }
    }

    public void setPath(String videoPath) {
        // Only takes effect if called before prepare(), which reads videoPath to build the media
        // source.
        this.videoPath = videoPath;
    }

    public void setZoom(boolean zoomed) {
        this.zoomed = zoomed;
        // The icon switches to ic_zoom whatever value is passed.
        fullScreenButton.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_zoom));
    }
}
