/*
 * Supplies Room with open helpers built on androidx's FrameworkSQLiteOpenHelper, copying context,
 * name, callback and the no-backup-directory choice from the configuration.
 */
package app.sqlite;

import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper;

public final class FrameworkSQLiteOpenHelperFactory implements SupportSQLiteOpenHelper.Factory {

    public FrameworkSQLiteOpenHelperFactory() {
    }

    @Override
    public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
        // A new helper is created on every call; nothing is cached across configurations.
        SupportSQLiteOpenHelper helper = new FrameworkSQLiteOpenHelper(configuration.context,
                configuration.name, configuration.callback, configuration.useNoBackupDirectory);
        return helper;
    }

}
