/*
 * Holds state for an app usage details screen: the calendar helper and network usage manager it is
 * given, a live data slot for app usages paired with a period, a counter and an app uid.
 */
package com.evsarel.paquetes.ui.usage;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.common.model.AppUsage;

import helpers.DateCalendarUtils;

import java.util.List;

import kotlin.Pair;

import managers.NetworkUsageManager;

public final class UsageAppDetailsViewModel extends AndroidViewModel {

    public final DateCalendarUtils dateCalendarUtils;
    public final NetworkUsageManager networkUsageManager;
    public final MutableLiveData<Pair<List<AppUsage>, DateCalendarUtils.Period>> resultLiveData;
    public int loadCount;
    /** The app whose traffic is loaded. */
    public int uid;

    public UsageAppDetailsViewModel(Application application,
            DateCalendarUtils dateCalendarUtils, NetworkUsageManager networkUsageManager) {
        super(application);

        this.dateCalendarUtils = dateCalendarUtils;
        this.networkUsageManager = networkUsageManager;
        // The holder starts with no value, so observers receive nothing until a result is posted
        // to it.
        resultLiveData = new MutableLiveData<>();
    }
}
