package ru.talrolor.navigation.deeplinks.routing

import android.net.Uri
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.preferences.PreferencesApi
import ru.talrolor.navigation.deeplinks.DeepLink.Type
import ru.talrolor.navigation.deeplinks.shouldOpenInExternalBrowser

/**
 * Deeplink types that can be processed even when address selection is incomplete.
 */
private val deeplinkTypesAllowedBeforeAddressSelection: Set<Type> = setOf(
    Type.GAME, Type.CHAT,
)

internal val selfSufficientHomeDeeplinkTypes: Set<Type> = setOf(
    Type.MAIN,
    Type.MAINWITHSCROLL,
)

/**
 * Deeplink types allowed without completed address selection.
 */
private val deeplinkTypesAllowedWithoutAddress: Set<Type> = setOf(
    Type.ZOOCLUB,
)

private val lentaPayPushDeeplinkTypes: Set<Type> = setOf(
    Type.LENTAPAYCHOOSEBANK,
    Type.LENTAPAYSUBSCRIPTIONSUCCESS,
    Type.LENTAPAYSUBSCRIPTIONFAILED,
    Type.LENTAPAYSUBSCRIPTIONDISABLED,
    Type.LENTAPAYPAYMENTCONFIRM,
    Type.LENTAPAYPAYMENTSUCCESS,
    Type.LENTAPAYPAYMENTREJECT,
    Type.LENTAPAYPAYMENTCANCEL,
)

/**
 * Deeplink types allowed for unauthorized users while address selection is incomplete.
 */
private val deeplinkTypesAllowedForUnauthorized: Set<Type> =
    setOf(
        Type.PREVIOUS_ORDERS,
        Type.FAVORITES,
    ) + lentaPayPushDeeplinkTypes

/**
 * Checks whether deeplink navigation is allowed for the current address selection state.
 */
fun isDeeplinkNavigationAllowed(
    brandConfigProvider: BrandConfigProvider,
    preferencesApi: PreferencesApi,
    uri: Uri?,
): Boolean {
    // The gate applies only when the link stays in the app, the brand supports a start page, and
    // address selection is not passed. Otherwise navigation is always allowed.
    if ((uri == null || !uri.shouldOpenInExternalBrowser())
        && brandConfigProvider.startPage().supportsStartPage
        && !preferencesApi.isPassedAddressSelection
    ) {
        val isAuthorized = preferencesApi.getIsAuthorized()

        // In that state a null uri is always blocked. The unauthorized set is allowed only while
        // the user is not authorized.
        val isBlocked = uri == null || !(
            isDeeplinkOpenedOverStartPage(uri) ||
            uri.matchesAnyOf(deeplinkTypesAllowedWithoutAddress) ||
            (!isAuthorized && uri.matchesAnyOf(deeplinkTypesAllowedForUnauthorized))
            )
        if (isBlocked) return false
    }
    return true
}

/**
 * Checks whether the deeplink is opened over the start page.
 */
internal fun isDeeplinkOpenedOverStartPage(uri: Uri?): Boolean {
    if (uri == null) return false
    // Action detail links carrying a page id are opened over the start page
    if (uri.toString().contains("action/detail") &&
        !uri.getQueryParameter("PAGE_ID".lowercase()).isNullOrEmpty()
    ) {
        // The page id is read under the lowercase name page_id. An empty value does not count.
        return true
    }
    return uri.matchesAnyOf(deeplinkTypesAllowedBeforeAddressSelection)
}

/**
 * Compares only the host, ignoring case, with each type's value. Scheme, path and query are not
 * checked.
 */
internal fun Uri.matchesAnyOf(types: Set<Type>): Boolean =
    types.any { host.equals(it.value, ignoreCase = true) }
