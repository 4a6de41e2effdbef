/*
 * Shows one item at a time from a JSON list of FindContent passed in the intent, switching between
 * an ExoPlayer view for videos and an image view for pictures. initData builds the player, parses
 * the "data" extra, takes the start index from the "position" extra, and wires swipe and
 * long-press handlers on both views. Those handlers move the shared position and call
 * initLoadingDialogs to redraw. Saving branches on the current item: videos are fetched through
 * the Retrofit DownloadService and written to disk, while images are loaded as bitmaps on an io
 * thread and written as PNG files to DCIM. The player pauses and resumes with the activity and is
 * released in onDestroy.
 */
package cn.belreren.etao.ui.activity.home

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.support.v7.widget.Toolbar
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.belreren.etao.R
import cn.belreren.etao.bean.home.FindContent
import cn.belreren.etao.base.BaseActivity
import cn.belreren.etao.contract.SwipeTouchListener
import cn.belreren.etao.data.RetrofitManager
import cn.belreren.etao.network.common.DownloadService
import cn.belreren.etao.utils.AppUtils
import cn.belreren.etao.utils.DownloadUtils
import cn.belreren.etao.utils.ImageLoader2
import cn.belreren.etao.utils.NotificationHelper
import cn.belreren.etao.utils.ToastUtils
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ExtractorMediaSource
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.PrintWriter
import java.io.StringWriter
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.UUID

class FindImageActivity : BaseActivity() {


    /**
     * Created in initData and shared by the PlayerView and playVideo, so it is null before
     * initData runs.
     */
    private var player: SimpleExoPlayer? = null


    /**
     * Index into contents of the item on screen; swipe handlers only move it while the new value
     * stays between 0 and contents.size - 1.
     */
    private var position: Int = 0

    /**
     * Holds the play state that onResume gives back to the player.
     */
    private var playWhenPaused: Boolean = false

    /**
     * Current video download; downloadVideo starts a new one only when this is null or already
     * disposed.
     */
    private var downloadDisposable: Disposable? = null

    private var viewCache12: HashMap<Int, View>? = null

    // Looks views up by id once and keeps them for later calls
    fun findCachedView(viewId: Int): View? {
        if (viewCache12 == null) {
            viewCache12 = HashMap()
        }
        return viewCache12?.getOrPut(viewId, { findViewById<View>(viewId)!! })
    }

    /**
     * Subclassed so Gson can read the generic List<FindContent> type at runtime.
     */
    private class FindContentListToken : TypeToken<List<FindContent>>()

    private val api: DownloadService = RetrofitManager.getInstance().createService(DownloadService::class.java)

    private val contents = mutableListOf<FindContent>()

    override fun initData(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_find_detail)
        val trackSelector = DefaultTrackSelector(AdaptiveTrackSelection.Factory())
        player = ExoPlayerFactory.newSimpleInstance(getContext(), trackSelector)

        (findCachedView(R.id.pv_find) as PlayerView)
                .player = player

        /**
         * Appends the parsed list; the "position" index read next is used against it without a
         * range check.
         */
        contents += Gson().fromJson<List<FindContent>>(intent.getStringExtra("data"), FindContentListToken().type)
        position = intent.getIntExtra("position", 0)

        /**
         * Draws the starting item before any swipe happens.
         */
        initLoadingDialogs()
        playWhenPaused = player?.playWhenReady == true
        (findCachedView(R.id.iv_save) as ImageView).setOnClickListener {
            // The same save icon serves both kinds of item, choosing by the current item's isVideo
            // flag.
            if (contents[position].isVideo) {
                downloadVideo()
            } else {
                saveImage()
            }
        }

        (findCachedView(R.id.iv_find) as ImageView).setOnTouchListener(object : SwipeTouchListener(getContext()) {


            override fun onLongPress2() {
                saveImage()
            }

            override fun onSwipeRight() {
                // Example: with 3 items at position 0, a right swipe does nothing, while a left
                // swipe moves to 1 and the counter reads "2/3".
                if (position > 0) {
                    position--
                    initLoadingDialogs()
                }

            }

            override fun onSwipeLeft() {
                if (position < contents.size - 1) {
                    position++
                    initLoadingDialogs()
                }
            }
        })


        (findCachedView(R.id.pv_find) as PlayerView).setOnTouchListener(object : SwipeTouchListener(getContext()) {


            // Long press on the player view always takes the video path, whatever the item type.
            override fun onLongPress2() {
                downloadVideo()
            }

            override fun onSwipeRight() {

                if (position > 0) {
                    position--
                    initLoadingDialogs()
                }
            }

            override fun onSwipeLeft() {
                if (position < contents.size - 1) {
                    position++
                    initLoadingDialogs()
                }
            }

        })

    }

    override fun getToolbar(): Toolbar? {
        return findCachedView(R.id.tb_find_detail) as Toolbar?
    }


    override fun onPause() {
        super.onPause()
        // playWhenPaused is written on every pause, so a stopped player clears the earlier value.
        if (player != null) {
            playWhenPaused = player!!.playWhenReady
            player!!.playWhenReady = false
        }
    }

    override fun onResume() {
        super.onResume()
        if (player != null) {
            player!!.playWhenReady = playWhenPaused
        }
    }

    /**
     * Redraws for contents[position]: it shows one view and hides the other, either plays the
     * video or stops the player and loads the image, then sets the counter to the 1-based index
     * over the total, e.g. position 0 of 5 gives "1/5".
     */
    private fun initLoadingDialogs() {

        val content = contents[position]
        if (content.isVideo) {
            (findCachedView(R.id.pv_find) as PlayerView).visibility = View.VISIBLE
            (findCachedView(R.id.iv_find) as ImageView).visibility = View.GONE
            playVideo(content.path)
        } else {
            // Stops playback so a video left behind the now-hidden player does not keep running
            // while an image is shown.
            player?.playWhenReady = false
            (findCachedView(R.id.pv_find) as PlayerView).visibility = View.GONE
            (findCachedView(R.id.iv_find) as ImageView).visibility = View.VISIBLE

            ImageLoader2.loadImage(content.path, findCachedView(R.id.iv_find) as ImageView)
        }
        (findCachedView(R.id.tv_size) as TextView).text = "${position + 1}/${contents.size}"
    }

    /**
     * Builds an extractor-based media source for the path, with a user agent built from "ETAO",
     * prepares the shared player with it, which replaces any earlier source, and starts playback.
     */
    private fun playVideo(path: String?) {
        val dataSourceFactory = DefaultDataSourceFactory(getContext(),
                Util.getUserAgent(getContext(), "ETAO"))
        val mediaSourceFactory = ExtractorMediaSource.Factory(dataSourceFactory)
        val videoSource = mediaSourceFactory
                .createMediaSource(Uri.parse(path))

        player?.prepare(videoSource)
        player?.playWhenReady = true

    }


    override fun onDestroy() {
        super.onDestroy()
        player?.release()
    }


    private fun downloadVideo() {
        // "!= false" is true both when no download was ever started (null) and when the last one
        // is disposed; otherwise the user is told a download is in progress.
        if (downloadDisposable?.isDisposed != false) {
            val content = contents[position]
            val videoUrl = content.path
            downloadDisposable = api.downloadBytes(videoUrl)
                    .map { i ->
                        val name = if (videoUrl.contains(".mp4")) {
                            // The name keeps the leading slash from lastIndexOf; e.g.
                            // ".../a/clip.mp4" gives "/clip.mp4", while ".../a/v1" has no ".mp4"
                            // anywhere and gives "/v1.mp4".
                            videoUrl.substring(videoUrl.lastIndexOf("/"), videoUrl.length)
                        } else {
                            "${videoUrl.substring(videoUrl.lastIndexOf("/"), videoUrl.length)}.mp4"
                        }
                        // The result is the saved path; the subscriber treats an empty string as
                        // failure.
                        DownloadUtils.writeResponseBodyToDisk(getContext(), i, "/EDS/ETAO/video/", name)
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ s ->
                        if (TextUtils.isEmpty(s)) {
                            ToastUtils.showToast("下载失败！")
                        } else {
                            ToastUtils.showToast("下载完成！")
                            NotificationHelper.showDownloadComplete(getContext(), s)
                            // Asks the media scanner to index the new file so it shows up in
                            // gallery apps.
                            sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(File(s))))
                        }
                    }, DownloadErrorHandler)
        } else {
            ToastUtils.showLong("正在下载")
        }
    }

    /**
     * Errors are only logged with their message; the user gets no toast on this path.
     */
    private object DownloadErrorHandler : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            Log.e("DOWNLOAD VIDEO: ", throwable.message.toString())
        }

    }


    /**
     * Checks storage permission, then loads the bitmap and writes it on an io thread, then
     * switches to the main thread to trigger a media scan and a success toast.
     */
    private fun saveImage() {
        // The minute stamp is followed by a random part, so saves in the same minute each get
        // their own file; any existing file with that name is deleted first.
        val name = SimpleDateFormat("yyyyMMddHHmm").format(Date()) + "_" + UUID.randomUUID().toString() + ".png"
        val permissions = ArrayList<String>()
        permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Without the grant the permission is asked for and nothing is written; the user saves
        // again once it is given.
        AppUtils.requestPermissions(getContext() as Activity, permissions)
        if (!AppUtils.checkPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) return
        ToastUtils.showToast("开始下载")
        Observable.create<File> {

            // Runs inside Observable.create, which subscribeOn places on an io thread, so the
            // blocking bitmap load stays off the main thread.
            val bmp = ImageLoader2.loadBitmap(contents[position].path,
                    getContext(), Int.MIN_VALUE, Int.MIN_VALUE)
            // Files go to DCIM/ETao on external storage, and the folder is created on first use.
            val appDir = File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM + "/ETao")
            if (!appDir.exists()) {
                appDir.mkdirs()
            }
            val file = File(appDir, name)
            if (file.exists()) {
                file.delete()
            }
            try {
                val fos = FileOutputStream(file, true)
                // PNG is lossless, so Android ignores the quality argument of 80 here.
                bmp?.compress(Bitmap.CompressFormat.PNG, 80, fos)
                fos.flush()
                fos.close()

            } catch (e: IOException) {
                e.printStackTrace()
                it.onError(e)
            }

            it.onNext(file)


        }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ t ->
                    sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(t)))
                    ToastUtils.showToast("保存成功")
                }, SaveErrorHandler)


    }

    /**
     * Shows a generic failure toast; the stack trace is printed into a StringWriter.
     */
    private object SaveErrorHandler : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            val sw = StringWriter()
            throwable.printStackTrace(PrintWriter(sw))
            ToastUtils.showToast("保存失败")
        }

    }


}
