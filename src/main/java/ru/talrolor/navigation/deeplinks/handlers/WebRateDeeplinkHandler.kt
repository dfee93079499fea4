/*
 * Turns deep links for web pages, the app store and order or app rating into navigation commands,
 * or starts an activity directly and returns no command. `handle` switches on the link type, and
 * most branches build a command from the URI and the handler params. EVALUATE goes through
 * `handleEvaluateDeeplink`, which first builds a plain tab switch as its fallback. When a rating
 * toggle is on, it parses the URI path, asks `loadOrderForEvaluate` for an order and, if one
 * arrives, opens full-screen order rating in that tab. `startActivity` handles the
 * external-browser case for web links.
 */
package ru.talrolor.navigation.deeplinks.handlers

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.lansatec.cardnumberone.api.analytics.CardOneSource
import com.lansatec.cardnumberone.api.analytics.toAnalyticsNaming
import com.lansatec.core.log.LentaLogger
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.auth.AuthCommand
import com.torletor.platform.navigation.Command
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.preferences.PreferencesApi
import com.torletor.platform.profile.ProfileCommand
import com.torletor.platform.profile.about_service.AboutServiceArguments
import com.torletor.platform.rate.RateCommand
import com.torletor.platform.rate.analytics.RateSource
import com.torletor.platform.rate.api.data.entity.FeedbackOption
import com.torletor.platform.rate.api.data.entity.OrderRate
import com.torletor.platform.rate.api.repository.RateRepository
import com.torletor.platform.rate.app.analytics.RateAppSource
import com.torletor.platform.rate.startrateorder.OpenRateOrderArguments
import com.torletor.platform.store.navigation.ToStoreNavigation
import com.torletor.platform.tab.TabCommand
import com.torletor.platform.toggle.TogglesRepository
import ru.talrolor.navigation.core.state.TabId
import ru.talrolor.navigation.deeplinks.DeepLink
import ru.talrolor.navigation.deeplinks.DeeplinkData
import ru.talrolor.navigation.deeplinks.DeeplinkFeatureHandler
import ru.talrolor.navigation.deeplinks.DeeplinkHandlerParams
import ru.talrolor.navigation.deeplinks.DeeplinkRoutingSupport

class WebRateDeeplinkHandler(
    private val applicationContext: Context,
    private val preferencesApi: PreferencesApi,
    private val togglesRepository: TogglesRepository,
    private val rateRepository: RateRepository,
    private val logger: LentaLogger,
    private val toStoreNavigator: ToStoreNavigation,
    deeplinkRouting: DeeplinkRoutingSupport
) : DeeplinkFeatureHandler {

    /**
     * Lists the link types this handler accepts; types outside this set reach the final `else` and
     * get a null command.
     */
    override val supportedTypes: Set<DeepLink.Type> = setOf(
        DeepLink.Type.LANDING,
        DeepLink.Type.WEB,
        DeepLink.Type.WEB_INTERNAL,
        DeepLink.Type.WEBVIEWLANDING,
        DeepLink.Type.STORE,
        DeepLink.Type.EVALUATE,
        DeepLink.Type.RATE,
        DeepLink.Type.RATENPS,
        DeepLink.Type.ORDERRATE
    )

    override suspend fun handle(
        type: DeepLink.Type,
        data: DeeplinkData,
        params: DeeplinkHandlerParams
    ): Command? {
        val uri = data.uri
        val tabId = params.tabId
        val clearBackStack = params.clearBackStack
        val useExtWebBrowser = params.useExtWebBrowser
        return when (type) {
            DeepLink.Type.LANDING,
            DeepLink.Type.WEB,
            DeepLink.Type.WEBVIEWLANDING -> {
                // With the external browser, the URI is opened here as a side effect and null is
                // returned, so no in-app navigation happens.
                if (useExtWebBrowser) {
                    startActivity(uri)
                    null
                } else {
                    AuthCommand.OpenWeb("", uri.toString(), null)
                }
            }
            // Internal web links ignore `useExtWebBrowser` and always open in-app.
            DeepLink.Type.WEB_INTERNAL -> {
                AuthCommand.OpenWeb("", uri.toString(), null)
            }
            DeepLink.Type.EVALUATE -> {
                handleEvaluateDeeplink(uri, tabId, clearBackStack)
            }
            DeepLink.Type.RATE -> {
                // An authorized user goes to the profile tab with the about-service screen; anyone
                // else is sent to the main tab instead.
                if (preferencesApi.getIsAuthorized()) {
                    DeeplinkRoutingSupport.tabCommand(TabId.PROFILE, clearBackStack) {
                        listOf(
                            ProfileCommand.OpenAboutService(AboutServiceArguments(true, false))
                        )
                    }
                } else {
                    TabCommand.SwitchToMainTab(clearBackStack)
                }
            }
            DeepLink.Type.RATENPS -> {
                // With no tab in the params, the rate-app screen opens on the home tab.
                DeeplinkRoutingSupport.tabCommand(tabId ?: TabId.HOME, clearBackStack) {
                    listOf(ProfileCommand.OpenRateApp(RateAppSource.DEEPLINK))
                }
            }
            DeepLink.Type.ORDERRATE -> {
                // The last path segment is the order ID, so a path ending in /42 opens the rating
                // sheet for order 42; a URI with no path segments returns null.
                uri
                    .pathSegments
                    ?.lastOrNull()
                    ?.let { orderId ->
                        DeeplinkRoutingSupport.tabCommand(tabId ?: TabId.HOME, clearBackStack) {
                            listOf(RateCommand.OpenRateOrderBottomSheetByOrderId(orderId = orderId))
                        }
                    }
            }
            DeepLink.Type.STORE -> {
                // Only `ActivityNotFoundException` is logged and swallowed; any other failure is
                // rethrown. When no exception is rethrown, the main tab is selected whether or not
                // the store opened.
                runCatching {
                    toStoreNavigator.navigateToStore()
                }.onFailure { exception ->
                    when (exception) {
                        is ActivityNotFoundException -> logger.logError(exception)
                        else -> throw exception
                    }
                }
                TabCommand.SwitchToMainTab(clearBackStack)
            }
            else -> null
        }
    }

    suspend fun handleEvaluateDeeplink(
        uri: Uri,
        tabId: TabId?,
        clearBackStack: Boolean
    ): TabCommand {
        // TabId entries in declaration order: home, catalog, card one, cart, profile
        val navCommand = when ((tabId ?: TabId.HOME).ordinal) {
            // Every branch passes an empty continuation list, so this command only switches tabs;
            // a missing tab falls back to home.
            0 -> TabCommand.SwitchToMainTab(clearBackStack, emptyList())
            1 -> TabCommand.SwitchToCatalogTab(source = "DEEPLINK", continueNavigationCommand = emptyList(), clearTab = clearBackStack)
            2 -> TabCommand.SwitchToCardOneTab(
                CardOneSource.DEEPLINK.toAnalyticsNaming(),
                emptyList(),
                clearBackStack
            )
            3 -> TabCommand.SwitchToCartTab(clearBackStack, null, emptyList())
            4 -> TabCommand.SwitchToProfileTab(clearBackStack, emptyList())
            else -> throw NoWhenBranchMatchedException()
        }
        // With both rating toggles off, no order is loaded and the plain tab switch is returned.
        if (!togglesRepository.newOrderRate() && !togglesRepository.newPurchaseRate()) return navCommand
        // The first path segment gives the kind and the rest, rejoined with "/", gives the ID:
        // "order/12/34" yields ID "12/34" and delivery type `delivery`.
        val orderId = uri.pathSegments
            ?.drop(1)
            ?.joinToString(separator = "/", transform = { it })
        // Any first segment other than "order" or "check" leaves the type null, which makes
        // `loadOrderForEvaluate` fetch the generic order.
        val deliveryType = when (uri.pathSegments.firstOrNull()) {
            "order" -> DeliveryType.delivery
            "check" -> DeliveryType.shop
            else -> null
        }
        // Any `Exception` from loading is logged and becomes null; other throwables are rethrown.
        return runCatching {
            // `isOfflinePurchase` comes from the parsed path prefix ("check"), not from the loaded
            // order's own type.
            loadOrderForEvaluate(orderId, deliveryType)?.let {
                DeeplinkRoutingSupport.tabCommand(tabId ?: TabId.HOME, clearBackStack) {
                    listOf(
                        RateCommand.OpenRateOrderFullScreen(
                            OpenRateOrderArguments(
                                source = RateSource.DEEPLINK,
                                orderId = it.id,
                                goodsPictures = it.goodsPictures,
                                deliveryDate = it.date,
                                goodsCount = it.goodsCount,
                                paySum = it.price,
                                deliveryType = it.type,
                                isOfflinePurchase = deliveryType == DeliveryType.shop,
                                feedbackOptions = it.feedbackOptions.filterIsInstance<FeedbackOption>(),
                                locationFormat = it.locationFormat
                            )
                        )
                    )
                }
            }
        }.getOrElse { error ->
            when (error) {
                is Exception -> logger.logError(error)
                else -> throw error
            }
            // Null here, or from `loadOrderForEvaluate`, makes the elvis return the plain tab
            // switch, so the user still lands on a tab.
            null
        } ?: navCommand
    }

    /**
     * Returns null for a network error or an empty result, which callers treat as "no order to
     * rate".
     */
    suspend fun loadOrderForEvaluate(
        orderId: String?,
        deliveryType: DeliveryType?
    ): OrderRate? {
        // The generic order-for-rate request is used when either part is missing, or when the ID
        // equals the type's name: "check/shop" parses to type `shop` and ID "shop", so it takes
        // this branch.
        return if (orderId == null ||
            deliveryType == null ||
            deliveryType.name == orderId
        ) {
            val result = rateRepository.getOrderForRate()
            when (result) {
                is NetworkResult.Success -> result.data
                is NetworkResult.Error -> null
            }
        } else {
            // Otherwise the order is requested by type name and ID, and only the first returned
            // order is used.
            val result = rateRepository.getOrderForRateWithResult(
                deliveryType.name,
                listOf(orderId)
            )
            when (result) {
                is NetworkResult.Success -> result.data.firstOrNull()
                is NetworkResult.Error -> null
            }
        }
    }

    fun startActivity(uri: Uri) {
        // `FLAG_ACTIVITY_NEW_TASK` is required because the activity is started from the
        // application context rather than from an activity.
        val intent = Intent(Intent.ACTION_VIEW, uri)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        try {
            applicationContext.startActivity(intent)
        } catch (e: SecurityException) {
            logger.logError(e)
            val chooser = Intent.createChooser(intent, null)
            // The chooser is a new intent, so it needs the new-task flag again.
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            applicationContext.startActivity(chooser)
        }
    }
}
