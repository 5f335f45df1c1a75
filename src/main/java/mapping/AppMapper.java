package mapping;

import android.content.pm.PackageInfo;

import app.purchase.App;

/** Fills App records from the installed packages (app.repository.BaseAppInfoMapper). */
public interface AppMapper {
    void applyBasicInfo(App target, PackageInfo source);

    void applyFullInfo(App target, PackageInfo source);
}
