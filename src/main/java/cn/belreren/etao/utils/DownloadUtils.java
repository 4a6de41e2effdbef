/*
 * Saves an OkHttp response body as a file under a folder of external storage, then passes the file
 * to MediaScanHelper. It returns the file's absolute path, or an empty string when any exception
 * is thrown along the way.
 */
package cn.belreren.etao.utils;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

public class DownloadUtils {

    public static String writeResponseBodyToDisk(Context context, ResponseBody body, String
            folder, String fileName) {
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            File externalStorage = Environment.getExternalStorageDirectory();
            File parentFile = new File(externalStorage, folder);
            // Missing parent folders are created, so a nested folder path such as a/b works.
            if (!parentFile.exists()) {
                parentFile.mkdirs();
            }
            File futureStudioIconFile = new File(parentFile, fileName);
            // An existing file with the same name is deleted first, so the download replaces it.
            if (futureStudioIconFile.exists()) {
                futureStudioIconFile.delete();
            }
            // Copies in 1 KB chunks. Read returns -1 at end of stream, and each pass writes only
            // the count actually read.
            byte[] fileReader = new byte[1024];
            inputStream = body.byteStream();
            outputStream = new FileOutputStream(futureStudioIconFile);
            while (true) {
                int read = inputStream.read(fileReader);
                if (read == -1) {
                    break;
                }
                outputStream.write(fileReader, 0, read);
            }
            outputStream.flush();
            new MediaScanHelper(context, futureStudioIconFile);
            return futureStudioIconFile.getAbsolutePath();
        } catch (IOException e) {
            Log.i("DownloadUtils", "writeResponseBodyToDisk: ", e);
            return "";
        } catch (Exception e) {
            Log.i("DownloadUtils", "writeResponseBodyToDisk: ", e);
            return "";
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
                Log.i("DownloadUtils", "close stream error", e);
            }
        }
    }

}
