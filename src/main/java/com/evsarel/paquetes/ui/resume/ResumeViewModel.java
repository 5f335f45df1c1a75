/*
 * Turns one SIM's bags into what the resume screen shows. buildUserDataList and buildSummary work
 * only on the list passed in, and both count only bags that are activated and not expired.
 * preparePackages launches obtainAverages in the view model scope. That method asks
 * StatisticsManager for the daily average and then the daily remainder, and posts the pair to
 * averagesLiveData. obtainAverages is written in explicit continuation form: label records where
 * to resume, and values needed after a suspension are kept on the continuation. Work still running
 * stops when the view model scope is cancelled.
 */
package com.evsarel.paquetes.ui.resume;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import com.evsarel.paquetes.repositories.models.BytesBag;

import app.common.model.DataSize;
import app.purchase.UserPackage;
import app.repository.UserDataBytesRepository;
import app.resume.ObtainAveragesContinuation;
import app.sims.SimManager;

import helpers.SimInfoHelper;
import helpers.SimsHelper;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import managers.StatisticsManager;
import managers.SynchronizationManager;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * State of the resume screen for one SIM: its bags, the summary ring and the consumption averages.
 */
public final class ResumeViewModel extends AndroidViewModel {
    public final SimManager simManager;
    public final UserDataBytesRepository userDataBytesRepository;
    public final SynchronizationManager synchronizationManager;
    public final StatisticsManager statisticsManager;
    public final SimInfoHelper simInfoHelper;
    public final SimsHelper simsHelper;
    /** The SIM's bags as last read from users_data_bytes. */
    public List<UserPackage> packages = new ArrayList<>();
    /** The bags shown and the summary: percent left, bytes left and bytes spent. */
    public final MutableLiveData<Pair<List<BytesBag>, Triple<Integer, DataSize.DataValue, DataSize.DataValue>>> resultLiveData = new MutableLiveData<>();
    /** Average daily use since the oldest active bag started, and the bytes left per day until the bags expire. */
    public final MutableLiveData<Pair<DataSize, DataSize>> averagesLiveData = new MutableLiveData<>();

    /** Time span of the usage charts; the names are stored in the ui settings and the order follows R.array.filter_resume. */
    public enum Filter {
        /**
         * Names and order must stay fixed for stored names and positions to keep meaning the same
         * filter. UsageGeneralViewModel falls back to LAST_24H for an unknown name.
         */
        LAST_12H, LAST_24H, LAST_WEEK, LAST_MONTH, PERIOD
    }

    public ResumeViewModel(Application application, SimManager simManager, UserDataBytesRepository userDataBytesRepository,
                           SynchronizationManager synchronizationManager, StatisticsManager statisticsManager, SimInfoHelper simInfoHelper) {
        super(application);
        this.simManager = simManager;
        this.userDataBytesRepository = userDataBytesRepository;
        this.synchronizationManager = synchronizationManager;
        this.statisticsManager = statisticsManager;
        this.simInfoHelper = simInfoHelper;
        // SimsHelper is built here from simManager rather than injected.
        this.simsHelper = new SimsHelper(simManager);
    }

    /** Recomputes the averages for a new list of bags. */
    public final void preparePackages(List<UserPackage> list) {
        // Each call launches its own coroutine. Two quick calls run at the same time, and
        // whichever finishes last sets the posted averages.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> obtainAverages(list, continuation));
    }

    private static boolean isShown(UserPackage userPackage) {
        // The single test shared by the list, the summary and the averages.
        return userPackage.isActivated() && !userPackage.isExpired();
    }

    /** The active, unexpired bags in display order. */
    public final List<BytesBag> buildUserDataList(List<UserPackage> list) {
        // Filters first, then sorts by sort order. List.sort is stable, so bags with equal sort
        // order keep their input order.
        List<UserPackage> shown = new ArrayList<>();
        for (UserPackage userPackage : list) {
            if (isShown(userPackage)) {
                shown.add(userPackage);
            }
        }
        shown.sort(Comparator.comparingInt(UserPackage::getSortOrder));
        return new ArrayList<>(shown);
    }

    /** Percent of the initial bytes left, bytes left and bytes spent over the shown bags. */
    public final Triple<Integer, DataSize.DataValue, DataSize.DataValue> buildSummary(List<UserPackage> list) {
        long initial = 0L;
        long rest = 0L;
        for (UserPackage userPackage : list) {
            if (isShown(userPackage)) {
                // A bag's size is the larger of its initial and current bytes, so spent is never
                // negative and the percent never exceeds 100. For example, initialBytes 1000 and
                // bytes 1200 counts as 1200 total, 1200 left and 0 spent.
                initial += Math.max(userPackage.initialBytes, userPackage.bytes);
                rest += userPackage.bytes;
            }
        }
        // The percent is rounded down, and no shown bags gives 0 instead of dividing by zero. For
        // example, 750 left of 2000 gives 75000 / 2000 = 37.
        int percent = initial == 0L ? 0 : (int) (rest * 100 / initial);
        return new Triple<>(percent, new DataSize(rest).convert(null), new DataSize(initial - rest).convert(null));
    }

    /**
     * Suspending: asks the statistics for the average daily use since the oldest active bag
     * started and for the bytes left per day, then posts both.
     */
    public final Object obtainAverages(List<UserPackage> list, Continuation<? super Unit> completion) {
        ObtainAveragesContinuation continuation;
        // A resumed call comes back with this method's own continuation, marked by the sign bit of
        // label. The bit is cleared and the saved state is reused. Any other completion gets a
        // fresh continuation that wraps it.
        if (completion instanceof ObtainAveragesContinuation && (((ObtainAveragesContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            continuation = (ObtainAveragesContinuation) completion;
            continuation.label -= Integer.MIN_VALUE;
        } else {
            continuation = new ObtainAveragesContinuation(this, (Continuation) completion);
        }
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        Object result = continuation.result;
        switch (continuation.label) {
            case 0: {
                ResultKt.throwOnFailure(result);
                // The window starts at the earliest positive startTime, before now, among the
                // shown bags.
                long now = System.currentTimeMillis();
                long start = now;
                for (UserPackage userPackage : list) {
                    if (isShown(userPackage) && userPackage.startTime > 0L && userPackage.startTime < start) {
                        start = userPackage.startTime;
                    }
                }
                // With no such bag the window would be empty, so it falls back to one day. For
                // example, now 90000000 gives start 3600000.
                if (start >= now) {
                    start = now - TimeUnit.DAYS.toMillis(1);
                }
                // The list is kept on the continuation because this frame's locals are lost if
                // getAverage suspends.
                continuation.L$0 = list;
                continuation.label = 1;
                result = statisticsManager.getAverage(start, now, TimeUnit.DAYS, continuation);
                // On suspension the method returns, and it is called again later with label 1 and
                // the average in result.
                if (result == suspended) {
                    return suspended;
                }
                // falls through with the average
            }
            case 1: {
                // Reached by falling through from case 0 or on resume; either way, result holds
                // the average.
                ResultKt.throwOnFailure(result);
                List<UserPackage> bags = (List<UserPackage>) continuation.L$0;
                // The list is released once read, and the average is kept on the continuation for
                // the final post.
                continuation.L$0 = null;
                continuation.L$1 = result;
                continuation.label = 2;
                result = statisticsManager.getRemainder(TimeUnit.DAYS, bags, continuation);
                if (result == suspended) {
                    return suspended;
                }
                break;
            }
            // Resume after getRemainder suspended; result holds the remainder.
            case 2:
                ResultKt.throwOnFailure(result);
                break;
            default:
                // This method never sets any other label.
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        // Every path gets here with the average on the continuation and the remainder in result.
        // postValue allows this to run off the main thread.
        averagesLiveData.postValue(new Pair<>((DataSize) continuation.L$1, (DataSize) result));
        return Unit.INSTANCE;
    }
}
