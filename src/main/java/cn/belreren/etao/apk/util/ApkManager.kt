/*
 * Resolves where update apks are stored and checks that a stored apk can be parsed before it is
 * installed. getApkPath builds on getDownloadDir, so both point at the same directory. The
 * directory is worked out again on each call rather than cached. install only inspects the file;
 * it never starts the installer itself.
 */
package cn.belreren.etao.apk.util

import android.content.Context
import android.os.Environment
import cn.belreren.etao.sys.AppGlobals
import java.io.File

/**
 * Where update apks are stored and whether a stored one can be installed.
 */
object ApkManager {

    /** Directory of downloaded update apks (app-specific, no storage permission needed). */
    fun getDownloadDir(context: Context): String {
        // getExternalFilesDir returns null when shared storage is unavailable, and then the
        // fallback is a folder inside internal storage.
        val dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: File(context.filesDir, "download")
        return dir.absolutePath
    }

    /** Path of the apk of [version], named as ApkUpdateService saves it ("etao-<version>"). */
    fun getApkPath(context: Context, version: String): String {
        // For example, version 1.2.0 gives a file in the download directory whose name ends in
        // -1.2.0, with no .apk extension.
        return File(getDownloadDir(context), String.format("etao-%s", version)).absolutePath
    }

    /**
     * Prepares the install of the apk at [apkPath]: true when the file is a complete apk archive.
     * The caller then announces it (INSTALL_BROADCAST with "filePath") so the screen on top starts
     * the system installer; false when there is no usable file, e.g. not downloaded yet.
     */
    fun install(apkPath: String): Boolean {
        val file = File(apkPath)
        // A missing path, a directory or a zero-length file fails here without asking
        // PackageManager.
        if (!file.isFile || file.length() == 0L) {
            return false
        }
        // getPackageArchiveInfo returns null when the file cannot be parsed as a package archive.
        // Flags 0 ask for no extra detail.
        return AppGlobals.context.packageManager.getPackageArchiveInfo(apkPath, 0) != null
    }
}
