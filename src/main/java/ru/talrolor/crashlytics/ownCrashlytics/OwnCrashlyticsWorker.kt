/*
 * Background work that sends stored crash records as analytics events and then empties the store.
 * doWork runs on the IO dispatcher and reads all records. It reads the user card number, cart id
 * and delivery type once, then sends one AppCrash per record. The table is cleared only if no step
 * threw.
 */
package ru.talrolor.crashlytics.ownCrashlytics

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.lansatec.database.dao.CrashEventDao
import com.lorsatro.core.CoreAnalytics
import com.lorsatro.domains.common.ReceivingMethod
import com.lorsatro.domains.common.services.commonerrorservice.events.appcrash.AppCrash
import com.torletor.platform.cart.CartCache
import com.torletor.platform.preferences.PreferencesApi
import com.torletor.platform.user.CachedUserRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class OwnCrashlyticsWorker(
    context: Context,
    workerParameters: WorkerParameters,
    val crashEventDao: CrashEventDao,
    val coreAnalytics: CoreAnalytics,
    val cartCache: CartCache,
    val cachedUserRepository: CachedUserRepository,
    val preferencesApi: PreferencesApi
) : CoroutineWorker(context, workerParameters) {

    /**
     * Builds the worker from just a context and parameters, so the implementation has to provide
     * the other dependencies.
     */
    interface Factory {
        fun create(
            context: Context,
            workerParameters: WorkerParameters
        ): OwnCrashlyticsWorker
    }

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        try {
            // A null result from the DAO is treated as no records.
            val crashEvents = crashEventDao.getAll().orEmpty()

            if (crashEvents.isNotEmpty()) {
                // A missing user or cart becomes an empty string in every event.
                val user = cachedUserRepository.user()?.cardNumber
                val cart = cartCache.getCart()?.id
                val deliveryType = preferencesApi.deliveryType
                // Matches any run of carriage returns and line feeds. Each run becomes one space,
                // so "a\r\nb" becomes "a b".
                val regex = "[\\r\\n]+".toRegex().toPattern().toRegex()

                // The delivery type is matched to ReceivingMethod by enum name, and SHOP is used
                // when no name matches.
                crashEvents.forEach { crashEvent ->
                    AppCrash(
                        user ?: "",
                        cart ?: "",
                        crashEvent.crashMessage.replace(regex, " "),
                        ReceivingMethod.values()
                            .firstOrNull { it.name == deliveryType.name } ?:
                        ReceivingMethod.SHOP
                    ).sendAnalytics(coreAnalytics)
                }

                // Reached only when every send returned without throwing. A throw skips the clear,
                // and the records stay stored.
                crashEventDao.clearEvents()
            }

            Result.success()
        } catch (exception: Exception) {
            // An exception from reading, sending or clearing fails the work rather than asking for
            // a retry.
            Result.failure()
        }
    }
}
