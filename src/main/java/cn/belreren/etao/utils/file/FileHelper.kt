/*
 * Renames a file inside its own directory and overwrites any existing file that already has the
 * target name.
 */
package cn.belreren.etao.utils.file

import java.io.File

/**
 * File operations.
 */
object FileHelper {

    /**
     * Renames the file at [path] to [newName] in the same directory, replacing a file of that name.
     * Returns the renamed file, or null when [path] is no file or the rename fails.
     */
    fun renameTo(path: String, newName: String): File? {
        val file = File(path)
        if (!file.isFile) {
            return null
        }
        val target = File(file.parentFile, newName)
        // Renaming a file to its own name returns it unchanged. Without this check, the delete
        // below would remove the file itself.
        if (target.absolutePath == file.absolutePath) {
            return file
        }
        // An existing target is deleted first. If that delete fails, the source is left untouched
        // and the result is null.
        if (target.exists() && !target.delete()) {
            return null
        }
        // File.renameTo signals failure by returning false, not by throwing, so the result becomes
        // null.
        return if (file.renameTo(target)) target else null
    }
}
