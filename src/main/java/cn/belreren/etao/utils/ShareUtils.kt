/*
 * Writes bitmaps into a public DCIM folder, registers them with the media library and shares the
 * resulting Uris through the system chooser. Uris returned by saveShareImage can be collected into
 * the list that shareImages sends in one intent.
 */
package cn.belreren.etao.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import java.io.File
import java.io.FileOutputStream

/**
 * Sharing of downloaded pictures: they are saved to the album folder (DCIM/ETao, where the app
 * keeps saved pictures) and handed to the system share sheet.
 */
object ShareUtils {

    /**
     * Saves [bitmap] as the JPEG [fileName] in DCIM/ETao (replacing a file of that name), has the
     * media library scan it and returns a Uri other apps may read (a FileProvider Uri from Android N).
     * Call it off the main thread.
     */
    @JvmStatic
    fun saveShareImage(context: Context, bitmap: Bitmap, fileName: String): Uri {
        val dir = File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM + "/ETao")
        if (!dir.exists()) {
            dir.mkdirs()
        }
        val file = File(dir, fileName)
        if (file.exists()) {
            file.delete()
        }
        // Quality 100 gives the highest JPEG quality. use closes the stream even when compress or
        // flush throws.
        FileOutputStream(file).use { out ->
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
            out.flush()
        }
        MediaScanHelper(context.applicationContext, file)
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            AppUtils.getFileUri(context, file)
        } else {
            Uri.fromFile(file)
        }
    }

    /** Opens the share sheet for the pictures [uris]; does nothing without a context or pictures. */
    @JvmStatic
    fun shareImages(context: Context?, uris: ArrayList<Uri>?) {
        if (context == null || uris == null || uris.isEmpty()) {
            return
        }
        val intent = Intent(Intent.ACTION_SEND_MULTIPLE)
        intent.type = "image/*"
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
        // Lets the receiving app read the content Uris in this share.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        val chooser = Intent.createChooser(intent, "分享")
        if (context !is Activity) {
            // Starting an activity from a context that is not an Activity requires a new task.
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(chooser)
    }
}
