/*
 * Keeps the cached sub member list fresh through an ETag-conditional request. It returns true when
 * the list was replaced or the server reported it unchanged, and false for any other status or a
 * thrown error.
 */
package app.util

import android.util.Log
import java.net.HttpURLConnection

class SubSyncLambda(
    private val repository: SyncDataRepository
) {
    suspend operator fun invoke() = try {
        val eTag = repository.dataSource.getCache(4)
        val response = repository.repository.fetchSubMembers("https://sub.nspk.ru/proxyapp/c2bmembers.json", eTag = eTag)

        val commitResult = response.raw().run {
            when {
                isSuccessful -> {
                    repository.dataSource.putCache(5, response.body())
                    repository.dataSource.putCache(4, headers["ETag"])
                    // Logos are cached only after both entries are written; if this throws, the
                    // result is false even though the new data is stored.
                    repository.cacheLogosType5()
                    true
                }
                // the cached list is still current
                code == HttpURLConnection.HTTP_NOT_MODIFIED -> true
                else -> false
            }
        }

        commitResult
    }catch (t: Throwable) {
        Log.w("SyncDataRepository", "Failed to sync sub data", t)
        false
    }
}
