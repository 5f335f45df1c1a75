package com.evsarel.paquetes.receivers;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.evsarel.paquetes.workers.DbSynchronizationWorker;

/**
 * After a reboot the apps table and the icon cache are brought in step with the device (the
 * application's start has already let the kernel start the rest).
 */
public final class BootCompletedReceiver extends BroadcastReceiver {
    @Override
    @SuppressLint({"UnsafeProtectedBroadcastReceiver"})
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
            WorkManager.getInstance(context).enqueueUniqueWork(DbSynchronizationWorker.class.getName(),
                    ExistingWorkPolicy.KEEP, OneTimeWorkRequest.from(DbSynchronizationWorker.class));
        }
    }
}
