/*
 * Opens the app's database and recovers from one kind of failure: if
 * SQLiteCantOpenDatabaseException appears anywhere in the cause chain, it logs a warning, deletes
 * the database file and opens it again once; any other error is rethrown unchanged.
 */
package ru.talrolor.di;

import android.app.Application;
import android.database.sqlite.SQLiteCantOpenDatabaseException;
import android.util.Log;

import com.lansatec.database.LentaDatabase;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class DatabaseModule_ProvideLentaDatabaseFactory implements Factory<LentaDatabase> {
  public final Provider<Application> applicationProvider;

  public DatabaseModule_ProvideLentaDatabaseFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public LentaDatabase get() {
    Application application = applicationProvider.get();
    try {
      return LentaDatabase.Companion.createDatabase(application);
    } catch (Throwable e) {
      // If the database file cannot be opened, delete it and create the database again
      for (Throwable cause = e; cause != null; cause = cause.getCause()) {
        if (cause instanceof SQLiteCantOpenDatabaseException) {
          Log.w("LentaDatabase", "Room database open failed, recreating", e);
          application.deleteDatabase("lenta_database");
          // This second attempt has no catch, so a repeat failure propagates to the caller.
          return LentaDatabase.Companion.createDatabase(application);
        }
      }
      throw e;
    }
  }

  public static DatabaseModule_ProvideLentaDatabaseFactory create(Provider<Application> applicationProvider) {
    return new DatabaseModule_ProvideLentaDatabaseFactory(applicationProvider);
  }
}
