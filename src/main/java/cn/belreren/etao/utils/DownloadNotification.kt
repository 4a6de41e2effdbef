/*
 * Drives one status-bar notification that shows download progress. create must come first: it
 * builds the builder that updateProgress and complete modify and repost, and before it those calls
 * do nothing. Every post uses one fixed id, so each post replaces the previous one and cancel
 * removes it.
 */
package cn.belreren.etao.utils

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.support.annotation.DrawableRes
import android.support.v4.app.NotificationCompat

/**
 * Progress notification of an apk download: [create] shows it, [updateProgress] moves the bar,
 * [complete] shows the final text and [cancel] removes it.
 */
class DownloadNotification(context: Context) {

    companion object {
        private const val CHANNEL_ID = "etao_download"
        private const val CHANNEL_NAME = "下载"
        /**
         * Another instance posts to this same id and replaces this notification.
         */
        private const val NOTIFICATION_ID = 0x1D0
    }

    private val appContext: Context = context.applicationContext ?: context
    private val manager = appContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    private var builder: NotificationCompat.Builder? = null
    /** Last shown percentage; progress is re-posted only when it changes, not on every read. */
    private var lastPercent = -1

    fun getBuilder(): NotificationCompat.Builder? = builder

    /** Builds and shows the notification with [title], [text] and the small [icon]. */
    fun create(title: String, text: String, @DrawableRes icon: Int): DownloadNotification {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels are required from Android O. Creating one again with the same id does not
            // add a second channel.
            manager.createNotificationChannel(NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_LOW))
        }
        // The bar starts indeterminate. setOnlyAlertOnce keeps reposts from alerting again, and
        // setOngoing stops the user from swiping the notification away mid-download.
        builder = NotificationCompat.Builder(appContext, CHANNEL_ID)
                .setSmallIcon(icon)
                .setContentTitle(title)
                .setContentText(text)
                .setOnlyAlertOnce(true)
                .setOngoing(true)
                .setProgress(100, 0, true)
        lastPercent = -1
        notifyBuilder()
        return this
    }

    fun updateProgress(max: Int, progress: Int, indeterminate: Boolean) {
        // The Long keeps progress × 100 from overflowing Int for large byte counts. Example: max
        // 2048 and progress 512 give 25; a max of zero or less gives 0.
        val percent = if (max > 0) (progress.toLong() * 100 / max).toInt() else 0
        // Determinate updates within the same percent are skipped, so byte-level callbacks post at
        // most about 101 times. Indeterminate updates always post.
        if (percent == lastPercent && !indeterminate) {
            return
        }
        lastPercent = percent
        builder?.setProgress(max, progress, indeterminate)
        notifyBuilder()
    }

    /** Ends the progress and shows [text]; the notification can then be swiped away. */
    fun complete(text: String) {
        builder?.setContentText(text)
                ?.setProgress(0, 0, false)
                ?.setOngoing(false)
                ?.setAutoCancel(true)
        notifyBuilder()
    }

    fun cancel() {
        manager.cancel(NOTIFICATION_ID)
    }

    private fun notifyBuilder() {
        builder?.let { manager.notify(NOTIFICATION_ID, it.build()) }
    }
}
