/*
 * Calls onSessionExpired with the request's epoch when a tagged request sent while the user was
 * authorized gets a 403 answer; the response is returned unchanged.
 */
package ru.talrolor.monitoring

import com.torletor.platform.netclient.RequestSessionEpoch
import com.torletor.platform.preferences.PreferencesApi
import okhttp3.Interceptor
import okhttp3.Response

internal class Response403Interceptor(
    private val preferencesApi: PreferencesApi,
    private val onSessionExpired: (RequestSessionEpoch) -> Unit
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val epoch = request.tag(RequestSessionEpoch::class.java)
        // Read before proceeding so the check reflects the state when the request went out, not
        // after the call.
        val wasAuthorizedBeforeResponse = preferencesApi.getIsAuthorized()
        val response = chain.proceed(request)
        if (response.code == 403 && wasAuthorizedBeforeResponse && epoch != null) {
            onSessionExpired(epoch)
        }
        return response
    }
}
