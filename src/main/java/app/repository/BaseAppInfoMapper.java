/*
 * Builds App records from installed package info and classifies each package with four lists,
 * which are read from raw JSON resources when the mapper is constructed. applyFullInfo fills a
 * fresh record with the package name, closed defaults, a traffic type chosen from the free and
 * national lists, the label, the uid and any special-app overrides. applyBasicInfo refreshes
 * version, label, uid, internet and system fields on a record whose package name is already set,
 * and copies annotation lists from a matching special app. Both methods look up special apps
 * through findSpecialApp.
 */
package app.repository;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.evsarel.paquetes.R;
import com.evsarel.paquetes.repositories.models.SpecialApp;
import com.evsarel.paquetes.repositories.models.TrafficType;

import app.purchase.App;
import kotlin.collections.ArraysKt;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;

import com.google.gson.Gson;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import mapping.AppMapper;
import kotlin.io.ConstantsKt;
import kotlin.io.TextStreamsKt;

public abstract class BaseAppInfoMapper implements AppMapper {

    public final Context context;

    public final PackageManager packageManager;

    public final String[] nationalPackages;

    public final String[] freePackages;

    public final SpecialApp[] specialApps;

    public final SpecialApp[] appGroups;

    /**
     * Reads all four resources on the calling thread, so a missing resource or malformed JSON
     * makes construction fail.
     */
    public BaseAppInfoMapper(Context context, Gson gson) {
        this.context = context;
        this.packageManager = context.getPackageManager();

        // Aplicaciones nacionales
        InputStream nationalResource = context.getResources().openRawResource(R.raw.national_apps);
        String nationalJson = TextStreamsKt.readText(new BufferedReader(new InputStreamReader(nationalResource, Charsets.UTF_8), ConstantsKt.DEFAULT_BUFFER_SIZE));
        nationalPackages = (String[]) gson.fromJson(nationalJson, String[].class);

        // Aplicaciones gratis
        InputStream freeResource = context.getResources().openRawResource(R.raw.free_apps);
        String freeJson = TextStreamsKt.readText(new BufferedReader(new InputStreamReader(freeResource, Charsets.UTF_8), ConstantsKt.DEFAULT_BUFFER_SIZE));
        freePackages = (String[]) gson.fromJson(freeJson, String[].class);

        // Aplicaciones especiales
        InputStream specialResource = context.getResources().openRawResource(R.raw.special_apps);
        String specialJson = TextStreamsKt.readText(new BufferedReader(new InputStreamReader(specialResource, Charsets.UTF_8), ConstantsKt.DEFAULT_BUFFER_SIZE));
        // The same array type decodes both special apps and app groups, which share the SpecialApp
        // shape.
        Type specialAppArrayType = new SpecialAppListType().type;
        specialApps = (SpecialApp[]) gson.fromJson(specialJson, specialAppArrayType);

        // Grupos de aplicaciones
        InputStream appGroupsResource = context.getResources().openRawResource(R.raw.app_groups);
        String appGroupsJson = TextStreamsKt.readText(new BufferedReader(new InputStreamReader(appGroupsResource, Charsets.UTF_8), ConstantsKt.DEFAULT_BUFFER_SIZE));
        appGroups = (SpecialApp[]) gson.fromJson(appGroupsJson, specialAppArrayType);
    }

    public void applyBasicInfo(App target, PackageInfo source) {
        // getLongVersionCode exists from API 28; older releases fall back to the int versionCode.
        target.versionCode = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? source.getLongVersionCode() : source.versionCode;
        target.setLabel(source.applicationInfo.loadLabel(this.packageManager).toString());
        target.uid = source.applicationInfo.uid;
        // The name comes from target, not source, so it must already be set before this call.
        final String packageName = target.packageName;
        // A result of 0 is PackageManager.PERMISSION_GRANTED.
        target.internet = this.packageManager.checkPermission("android.permission.INTERNET", packageName) == 0;
        // Updated system apps count as system apps too.
        target.system = (source.applicationInfo.flags & (ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)) != 0;
        final SpecialApp specialApp = this.findSpecialApp(target.packageName);
        if (specialApp != null) {
            target.allowAnnotations = specialApp.getAllowAnnotations();
            target.blockedAnnotations = specialApp.getBlockedAnnotations();
        }
    }

    public void applyFullInfo(App target, PackageInfo source) {
        String packageName = source.packageName;
        target.setPackageName(packageName);

        // Starts from closed defaults; below, only the free list and a special app entry can turn
        // selected on.
        target.hidden = true;

        target.executable = this.packageManager.getLaunchIntentForPackage(source.packageName) != null;

        target.system = (source.applicationInfo.flags & (ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)) != 0;

        target.dataAllowed = false;

        target.internet = this.packageManager.checkPermission("android.permission.INTERNET", packageName) == 0;

        target.wifiAllowed = false;

        target.versionCode = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? source.getLongVersionCode() : source.versionCode;

        target.selected = false;

        TrafficType type;
        // The free list is checked first, so a package in both lists is Free; e.g. a name in
        // neither list ends up International and unselected.
        if (ArraysKt.contains(this.freePackages, packageName)) {
            target.selected = true;
            type = TrafficType.Free;
        } else if (ArraysKt.contains(this.nationalPackages, packageName)) {
            type = TrafficType.National;
        } else {
            type = TrafficType.International;
        }

        target.setTrafficType(type);
        target.setLabel(source.applicationInfo.loadLabel(this.packageManager).toString());

        target.uid = source.applicationInfo.uid;
        final SpecialApp specialApp = this.findSpecialApp(packageName);
        if (specialApp != null) {
            // A special app entry overrides the selection made from the free list, in either
            // direction.
            target.selected = specialApp.getAccess();
            target.allowAnnotations = specialApp.getAllowAnnotations();
            target.blockedAnnotations = specialApp.getBlockedAnnotations();
        }
    }

    /**
     * Linear scan that returns the first entry with an equal package name, or null when none
     * matches.
     */
    public final SpecialApp findSpecialApp(String packageName) {
        for (SpecialApp app : this.specialApps) {
            if (Intrinsics.areEqual(app.getPackageName(), packageName)) {
                return app;
            }
        }
        return null;
    }
}
