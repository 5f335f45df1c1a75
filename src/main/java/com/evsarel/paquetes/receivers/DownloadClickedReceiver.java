/*
 * Handles a click on a download notification. After the base receiver runs, it reads the clicked
 * download ids and checks whether they contain the id the update checker holds. On a match it
 * opens the main activity at the update dialog. A missing id array or a null update id ends the
 * call quietly.
 */
package com.evsarel.paquetes.receivers;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;

import base.BaseDownloadReceiver;

import managers.UpdateChecker;

import com.evsarel.paquetes.ui.MainActivity;

public final class DownloadClickedReceiver extends BaseDownloadReceiver {
    /**
     * Must be assigned before a broadcast arrives, because onReceive dereferences it with no null
     * check.
     */
    public UpdateChecker updateChecker;

    @Override
    public void onReceive(Context context, Intent intent) {
        Number downloadId;
        super.onReceive(context, intent);
        long[] clickedIds = intent.getLongArrayExtra(DownloadManager.EXTRA_NOTIFICATION_CLICK_DOWNLOAD_IDS);
        if (clickedIds != null) {
            // A null id means no update download to match.
            if ((downloadId = this.updateChecker.getDownloadId()) != null) {
                long updateId = downloadId.longValue();
                int length = clickedIds.length;
                int index = 0;
                // Look for the update download among the clicked downloads
                while (true) {
                    if (index >= length) {
                        // Minus one marks "not found". For example, update id 7 against clicked
                        // ids [3, 5] walks index up to 2, which equals the length, so index
                        // becomes -1.
                        index = -1;
                        break;
                    } else if (updateId == clickedIds[index]) {
                        break;
                    } else {
                        index++;
                    }
                }
                // Opens the dialog only when the update download was among those clicked.
                if (index >= 0) {
                    Intent openUpdate = new Intent(context, MainActivity.class);
                    openUpdate.setAction(MainActivity.ACTION_OPEN_FRAGMENT);
                    openUpdate.putExtra(MainActivity.EXTRA_FRAGMENT, MainActivity.FRAGMENT_UPDATE_DIALOG);
                    // Needed when starting an activity from a receiver context.
                    openUpdate.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(openUpdate);
                }
            }
        }
    }
}
