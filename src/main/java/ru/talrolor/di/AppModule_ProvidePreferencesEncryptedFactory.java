/*
 * Creates the encrypted SharedPreferences in up to three attempts. The first failure always leads
 * to a retry, with a 50 ms pause first if it looks transient. After that, only key, storage or
 * keystore failures lead to a third attempt, made after wiping the stored file and the master key
 * entry. If the third attempt fails, an emptied plain private preferences file is returned, and
 * any other kind of failure is rethrown unchanged.
 */
package ru.talrolor.di;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import dagger.internal.Factory;
import dagger.internal.Provider;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyStore;

import javax.crypto.AEADBadTagException;

import kotlin.text.StringsKt;

import ru.talrolor.network.PreferencesEncryptedInitKt;
import ru.talrolor.network.EncryptedPreferencesCreator;

public final class AppModule_ProvidePreferencesEncryptedFactory implements Factory<SharedPreferences> {
  public final Provider<Context> contextProvider;

  public AppModule_ProvidePreferencesEncryptedFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    Context context = contextProvider.get();
    EncryptedPreferencesCreator createPreferences = new EncryptedPreferencesCreator(context);

    Throwable firstError;
    try {
      return PreferencesEncryptedInitKt.createEncryptedSharedPreferences(
          context, createPreferences);
    } catch (Throwable e) {
      firstError = e;
    }

    Throwable secondError;
    try {
      // The retry runs whatever the first failure was; only the pause depends on its type.
      if (isTransientKeystoreError(firstError)) {
        // Give the keystore a moment before retrying
        Thread.sleep(50L);
      }
      return PreferencesEncryptedInitKt.createEncryptedSharedPreferences(
          context, createPreferences);
    } catch (Throwable e) {
      secondError = e;
    }

    // The checks below classify the retry's failure, not the first one.
    Throwable error = secondError != null ? secondError : firstError;
    if (error == null) {
      error = new RuntimeException("Encrypted prefs init failed");
    }

    // Only key or storage corruption is recoverable; anything else is rethrown as is
    if (!hasCause(error, AEADBadTagException.class)
        && !hasCause(error, InvalidKeyException.class)
        && !hasCause(error, IOException.class)
        && !hasKeyStoreExceptionCause(error)) {
      throw sneakyThrow(error);
    }

    Log.w("EncryptedPrefsInit", "EncryptedSharedPreferences init failed, trying recovery", error);
    try {
      // Wiping the stored file and then the master key lets the last attempt create both afresh; a
      // failure in either step is ignored so that attempt still runs.
      context.deleteSharedPreferences("lentochka_prefs");
    } catch (Throwable ignored) {
    }
    try {
      KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
      // The Android keystore must be loaded, here with null parameters, before its aliases can be
      // queried.
      keyStore.load(null);
      if (keyStore.containsAlias("_androidx_security_master_key_")) {
        keyStore.deleteEntry("_androidx_security_master_key_");
      }
    } catch (Throwable ignored) {
    }

    try {
      return PreferencesEncryptedInitKt.createEncryptedSharedPreferences(
          context, createPreferences);
    } catch (Throwable e) {
      Log.e("EncryptedPrefsInit",
          "EncryptedSharedPreferences recovery failed, fallback to empty plain SharedPreferences", e);
      SharedPreferences fallbackPreferences =
          context.getSharedPreferences("lentochka_prefs_fallback_plain", Context.MODE_PRIVATE);
      // commit() clears synchronously, so the fallback is empty when returned each time this path
      // is taken.
      fallbackPreferences.edit().clear().commit();
      return fallbackPreferences;
    }
  }

  // An invalid key, or a keystore failure caused by memory pressure, may pass on a retry
  private static boolean isTransientKeystoreError(Throwable error) {
    if (hasCause(error, InvalidKeyException.class)) {
      return true;
    }
    if (!hasKeyStoreExceptionCause(error)) {
      return false;
    }
    // For a keystore failure only the innermost cause's message decides, compared
    // case-insensitively: a root message of "KEYSTORE OPERATION FAILED" counts as transient, while
    // a null message is treated as empty and does not.
    Throwable rootCause = error;
    while (rootCause.getCause() != null) {
      rootCause = rootCause.getCause();
    }
    String message = rootCause.getMessage();
    if (message == null) {
      message = "";
    }
    return StringsKt.contains(message, "Memory allocation failed", true)
        || StringsKt.contains(message, "Keystore operation failed", true);
  }

  private static boolean hasCause(Throwable error, Class<? extends Throwable> type) {
    // The walk starts at the error itself, so a match at the top level counts too.
    for (Throwable cause = error; cause != null; cause = cause.getCause()) {
      if (type.isInstance(cause)) {
        return true;
      }
    }
    return false;
  }

  private static boolean hasKeyStoreExceptionCause(Throwable error) {
    for (Throwable cause = error; cause != null; cause = cause.getCause()) {
      // Compared by exact class name, so subclasses are not matched, unlike the isInstance test in
      // hasCause.
      if (cause.getClass().getName().equals("android.security.KeyStoreException")) {
        return true;
      }
    }
    return false;
  }

  /**
   * Throws any Throwable, checked ones included, without wrapping; the cast is erased at runtime,
   * and the RuntimeException return type only lets the caller write throw.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  public static AppModule_ProvidePreferencesEncryptedFactory create(Provider<Context> contextProvider) {
    return new AppModule_ProvidePreferencesEncryptedFactory(contextProvider);
  }
}
