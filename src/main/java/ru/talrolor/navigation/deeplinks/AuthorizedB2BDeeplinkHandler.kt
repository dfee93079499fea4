/*
 * Turns an authorized B2B web view deep link into a command to open that web view. It does so only
 * if the link's url query parameter passes B2BUrlPolicy.validateStartUrl. The command also carries
 * the top back-stack screen name, trimmed, or null when it is blank.
 */
package ru.talrolor.navigation.deeplinks

import com.lansatec.core.error.android.api.CurrentScreenNameProvider
import com.torletor.platform.main.MainCommand
import com.torletor.platform.main.webview.authorizedb2b.AuthorizedB2BWebViewArguments
import com.torletor.platform.main.webview.authorizedb2b.B2BUrlPolicy
import com.torletor.platform.navigation.Command

import javax.inject.Provider

internal class AuthorizedB2BDeeplinkHandler(
    private val currentScreenNameProvider: Provider<CurrentScreenNameProvider>,
    private val b2bUrlPolicy: B2BUrlPolicy,
) : DeeplinkFeatureHandler {
    override val supportedTypes: Set<DeepLink.Type> = setOf(DeepLink.Type.AUTHORIZEDB2BWEBVIEW)


    override suspend fun handle(
        type: DeepLink.Type,
        data: DeeplinkData,
        params: DeeplinkHandlerParams,
    ): Command? {
        // Any type other than AUTHORIZEDB2BWEBVIEW yields null.
        return if (type in supportedTypes) {
            val different = data.uri.getQueryParameter("url")
            // The raw parameter may be absent. Whenever validateStartUrl returns null, no command
            // is produced and the validated value, not the raw one, is what gets opened.
            val url = b2bUrlPolicy.validateStartUrl(different)
            // Открываем только url, прошедший проверку
            if (url == null) return null
            MainCommand.OpenAuthorizedB2BWebView(
                AuthorizedB2BWebViewArguments(
                    url,
                    currentScreenNameProvider.get().topBackStackScreenName.trim()
                        .takeIf { it.isNotBlank() }
                )
            )
        } else {
            null
        }
    }
}
