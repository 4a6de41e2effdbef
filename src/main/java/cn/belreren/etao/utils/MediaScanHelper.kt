/*
 * Asks the system media scanner to index one file so that gallery apps can see it. Creating an
 * instance connects at once, onMediaScannerConnected scans the file, and onScanCompleted
 * disconnects, so each instance serves a single scan.
 */
package cn.belreren.etao.utils

import android.content.Context
import android.media.MediaScannerConnection
import android.net.Uri
import java.io.File

/**
 * 媒体库刷新
 */
class MediaScanHelper(private val context: Context, private val file: File?) : MediaScannerConnection.MediaScannerConnectionClient {
    private var connection: MediaScannerConnection? = null

    init {
        connection = MediaScannerConnection(context, this)
        connection!!.connect()
    }

    override fun onMediaScannerConnected() {
        if (connection != null) {
            val path = file?.absolutePath
            // Passing a null MIME type lets the scanner infer the type from the file extension.
            connection!!.scanFile(path, null)
        }
    }

    override fun onScanCompleted(path: String?, uri: Uri?) {
        if (connection != null) {
            connection!!.disconnect()
        }
    }
}
