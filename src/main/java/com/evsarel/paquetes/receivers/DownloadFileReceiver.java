/*
 * Acts only on the app's own update download; every other finished download is ignored. The check
 * needs both a matching id and a downloaded file, so a failed download posts nothing.
 */
package com.evsarel.paquetes.receivers;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;

import base.BaseDownloadReceiver;

import helpers.NotificationHelper;

import managers.UpdateChecker;

/**
 * Download finished: when it is the update's download and its file arrived, tells the user, through the notification
 * that opens the update sheet, that the new version can be installed.
 */
public final class DownloadFileReceiver extends BaseDownloadReceiver {
    public UpdateChecker updateChecker;
    public NotificationHelper notificationHelper;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Runs first because the base receiver injects updateChecker and notificationHelper, which
        // are used below.
        super.onReceive(context, intent);
        Long downloadId = updateChecker.getDownloadId();
        // A missing extra reads as -1, which matches no recorded id; downloadId is unboxed for the
        // comparison only after the null check.
        if (downloadId != null && downloadId == intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L)
                && updateChecker.isDownloaded(downloadId)) {
            notificationHelper.showUpdateNotification("Actualización descargada", "Toque para instalar la nueva versión");
        }
    }
}
