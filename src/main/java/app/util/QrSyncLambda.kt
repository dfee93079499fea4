/*
 * Syncs a cached member list with a conditional fetch carrying the stored ETag, and returns true
 * when the cache ends up current. A success stores the body, the new ETag and the logos; a 304
 * keeps the old copy.
 */
package app.util

import android.util.Log
import java.net.HttpURLConnection

internal class QrSyncLambda(
    private val repository: SyncDataRepository
) {
    suspend operator fun invoke() = try {
        val eTag = repository.dataSource.getCache(1)
        val response = repository.repository.fetchQrMembers("https://qr.nspk.ru/proxyapp/c2bmembers.json", eTag = eTag)

        val commitResult = response.raw().run {
            when {
                isSuccessful -> {
                    // The body is written before its ETag, so if this throws, the old tag stays.
                    repository.dataSource.putCache(2, response.body())
                    repository.dataSource.putCache(1, headers["ETag"])
                    repository.cacheLogosType2()
                    true
                }
                // the cached list is still current
                code == HttpURLConnection.HTTP_NOT_MODIFIED -> true
                else -> false
            }
        }

        commitResult
    }catch (t: Throwable) {
        Log.w("SyncDataRepository", "Failed to sync qr data", t)
        false
    }
}
