package com.evsarel.paquetes.receivers;

import android.content.Context;
import android.content.Intent;

import base.BaseDownloadReceiver;

import managers.UpdateChecker;

import com.evsarel.paquetes.ui.MainActivity;

public final class DownloadClickedReceiver extends BaseDownloadReceiver {
    public UpdateChecker updateChecker;

    @Override
    public void onReceive(Context context, Intent intent) {
        Number downloadId;
        // The base receiver's handling runs before the update check.
        super.onReceive(context, intent);
        long[] longArrayExtra = intent.getLongArrayExtra("extra_click_download_ids");
        if (longArrayExtra != null) {
            // A null id means no update download to match.
            if ((downloadId = this.updateChecker.getDownloadId()) != null) {
                long longValue = downloadId.longValue();
                int length = longArrayExtra.length;
                int i = 0;
                // Look for the update download among the clicked downloads
                while (true) {
                    if (i >= length) {
                        // -1 means none of the clicked ids is the update download.
                        i = -1;
                        break;
                    } else if (longValue == longArrayExtra[i]) {
                        break;
                    } else {
                        i++;
                    }
                }
                if (i >= 0) {
                    Intent intent2 = new Intent(context, MainActivity.class);
                    intent2.setAction("action_open_fragment");
                    intent2.putExtra("extra_fragment", "fragment_update_dialog");
                    // FLAG_ACTIVITY_NEW_TASK, needed when starting an activity from a receiver
                    // context.
                    intent2.addFlags(268435456);
                    context.startActivity(intent2);
                }
            }
        }
    }
}
