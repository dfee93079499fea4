package com.torletor.testing

import com.google.firebase.crashlytics.FirebaseCrashlytics
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Crash reporting, which has no Firebase app here (the build has no Firebase project): what the app
 * reports is dropped. Tests that start the whole app use it with
 * `@Config(shadows = [ShadowCrashlytics::class], instrumentedPackages = ["com.google.firebase.crashlytics", "sandbox.<TestClass>"])`:
 * the app keeps static state across its starts in one Robolectric sandbox, and the second, unmatched
 * package name gives each such test class a sandbox of its own.
 */
@Implements(FirebaseCrashlytics::class)
class ShadowCrashlytics {
    @Implementation
    fun recordException(throwable: Throwable) = Unit

    companion object {
        @JvmStatic
        @Implementation
        fun getInstance(): FirebaseCrashlytics =
            FirebaseCrashlytics::class.java.declaredConstructors.first { it.parameterCount == 1 }.apply { isAccessible = true }.newInstance(null) as FirebaseCrashlytics
    }
}
