/*
 * Posts a high-importance notification saying a video download finished; tapping it opens the
 * downloaded file in a video viewer. On Android N and later, the file is exposed through a content
 * URI from AppUtils.getFileUri, and every activity able to view it is granted URI access. Older
 * versions use a plain file URI.
 */
package cn.belreren.etao.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import cn.belreren.etao.R;

import java.io.File;
import java.util.List;

public class NotificationHelper {
    public static void showDownloadComplete(Context context, String path) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On Android O and later a notification on an unregistered channel is not shown, so
            // the channel is created before the builder uses the same id.
            NotificationChannel channel = new NotificationChannel("DOWNLOAD_100000", "DOWNLOAD_NOTI", NotificationManager.IMPORTANCE_HIGH);
            if (manager != null) {
                manager.createNotificationChannel(channel);
            }
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "DOWNLOAD_100000")//参数是ChannelId
                .setSmallIcon(R.mipmap.icon_etao)//设置图标
                .setContentText("视频下载完毕");//设置内容
        Uri fileUri = null;
        Intent installIntent = new Intent(Intent.ACTION_VIEW);
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //SDK版本>=24时，获取文件Uri并授予读写权限
            fileUri = AppUtils.getFileUri(context, new File(path));
            // The query runs after setDataAndType, so it matches apps that can view this video.
            installIntent.setDataAndType(fileUri, "video/*");
            installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            List<ResolveInfo> resInfoList = context.getPackageManager().queryIntentActivities(installIntent, PackageManager.MATCH_DEFAULT_ONLY);
            for (ResolveInfo resolveInfo : resInfoList) {
                String packageName = resolveInfo.activityInfo.packageName;
                int flag = Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION;
                context.grantUriPermission(packageName, fileUri, flag);
            }
        } else {
            // Below API 24 a file URI can be handed to other apps directly, so no grant step is
            // needed.
            fileUri = Uri.fromFile(new File(path));
        }
        // Set again after the branch so both API paths end with the same data and type before the
        // PendingIntent wraps the intent.
        installIntent.setDataAndType(fileUri, "video/*");
// 当通知被点击的时候，直接打开文件
        PendingIntent pendingIntent = PendingIntent.getActivity(context,// 上下文
                0,// 标识请求 pendingintent 的整型数。如果以前被请求过，现在正为它取消或者取回额外数据。
                installIntent, // 一个将要启动的intent。这个意图（Intent）对象能够用getIntent()检索。
                PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(pendingIntent);
// 生成Notification对象并发送通知,id=100,点击后自动清除
        Notification notification = builder.build();

        // Assigning rather than OR-ing replaces any flags the builder set with just auto-cancel,
        // so a tap also dismisses the notification.
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        if (manager != null) {
            manager.notify(100, notification);
        }
    }
}
