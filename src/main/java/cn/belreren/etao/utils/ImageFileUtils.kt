/*
 * Decodes an image file at a quarter of its width and height and writes it as a full-quality JPEG
 * to a new timestamped file in a fixed folder on external storage, returning that file.
 */
package cn.belreren.etao.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Environment
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

/**
 * 图片文件控制
 */
object ImageFileUtils {

    @JvmStatic
    fun compressAndSave(filePath: String): File {
        // Names have one-second resolution, so two calls within the same second target the same
        // file, and the delete below lets the later call overwrite it.
        val fileName = SimpleDateFormat("yyyyMMddHHmmss").format(Date()) + ".jpg"
        val fileDir = File(Environment.getExternalStorageDirectory(), "Etao/temporary/images")

        if (!fileDir.exists()) {
            fileDir.mkdirs()
        }

        val imageFile = File(fileDir, fileName)
        if (imageFile.exists()) {
            imageFile.delete()
        }

        // If decoding fails the File is still returned without being written, so the caller may
        // receive a path that does not exist.
        val bmp = BitmapFactory.decodeFile(filePath, createSampleOptions(4)) ?: return imageFile

        try {
            val bos = BufferedOutputStream(FileOutputStream(imageFile))
            // Quality 100 means the size reduction comes only from sampling.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, bos)
            bos.flush()
            bos.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        return imageFile
    }

    /**
     * With inSampleSize 4 the decoder keeps every fourth pixel on each axis, so a 4000x3000 image
     * decodes as 1000x750, using about one sixteenth of the memory.
     */
    fun createSampleOptions(sampleSize: Int): BitmapFactory.Options {
        val options = BitmapFactory.Options()
        options.inPurgeable = true
        options.inSampleSize = sampleSize
        return options
    }

}
