/*
 * Sends app analytics events to the Adjust SDK. At construction it picks a table that maps
 * internal event names to Adjust event tokens, then configures and starts the SDK. logEvent builds
 * a parameter map from the caller's lambda and collects known keys under either spelling. It
 * reshapes the parameters for four event names, drops any event without a token, adds cart and
 * card ids, and then either tracks the event or only logs it. The attribution network reported by
 * the SDK is stored in AdjustNetworkAttributeRepository, and setUserProperties forwards only the
 * push token.
 */
package com.torletor.platform.analytics.adjust

import android.app.Application
import com.lansatec.core.log.LentaLogger
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAttribution
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.AdjustEvent
import com.adjust.sdk.LogLevel
import com.adjust.sdk.oaid.AdjustOaid
import com.torletor.platform.analytics.AnalyticsDispatchResult
import com.torletor.platform.analytics.AnalyticsTracker
import com.torletor.platform.analytics.putDefaultReceivingMethodIfAbsent
import com.torletor.platform.application.type.ApplicationType
import com.torletor.platform.application.type.brand.analyticsBrandConfig
import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.entity.order.Order
import com.torletor.platform.entity.StoreType
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.services.api.addresses.currentDeliveryType
import com.torletor.platform.toggle.TogglesRepository
import com.torletor.platform.user.AdjustNetworkAttributeRepository
import com.torletor.platform.user.CachedUserRepository
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@Suppress(
    "TooManyFunctions",
    "LongParameterList",
)
/**
 * Implements AnalyticsTracker on top of the process-wide Adjust singleton, so constructing it
 * starts the SDK as a side effect. Property initializers and the init block run in declaration
 * order, which is why eventNames is already filled when init logs it.
 */
class AdjustAnalyticsImpl(
    private val toggleRepository: TogglesRepository,
    private val logger: LentaLogger,
    private val application: Application,
    adjustApiKey: String,
    defaultAdjustTrackerToken: String?,
    private val cartCache: CartCache,
    private val userCache: CachedUserRepository,
    private val addressesService: AddressesService,
    private val adjustNetworkAttributeRepository: AdjustNetworkAttributeRepository,
    eventNameProvider: AdjustEventNameProvider,
    private val isLogcatEnabled: Boolean,
    storeType: StoreType,
    applicationType: ApplicationType,
) : AnalyticsTracker {

    /**
     * The first matching branch wins: the alternative app token comes first, then the APPGALLERY
     * rule, then the per-application table. A name missing from the chosen table later yields ""
     * from getEventName, and logEvent drops the event. For example, with ULYBKA_RADUGI,
     * "add_to_cart" has no entry, so logEvent returns null.
     */
    private val eventNames: Map<String, String> = when {
        // Compares the provider's key, not the adjustApiKey constructor argument, so the two must
        // agree for this table to match the key the SDK is started with.
        eventNameProvider.adjustApiKey == ALTERNATIVE_ADJUST_APP_TOKEN -> {
            mapOf(
                "open_app" to "knfsmo",
                "add_to_cart" to "dfu0dc",
                "af_complete_registration" to "wvi60a",
                "af_initiated_checkout" to "7b7jvh",
                "view_checkout" to "7b7jvh",
                "af_rate" to "5vk4oo",
                "search_for_item" to "nufexv",
                "add_to_favorites" to "uv36ib",
                "main_page_shown" to "rfc7gj",
                "stories_shown" to "qg0rl5",
                "complete_purchase" to "hfixg6",
                "all_reviews_write_review" to "5vk4oo",
                "view_cart" to "6kzfjg",
                "view_catalog" to "hq44r3",
                "view_profile" to "iib3mt",
                "view_product_page" to "ks00im",
                "lentagame_ris_webview_opened" to "5stc7p",
                "lentagame_ris_webview_success" to "pik8o0",
            )
        }
        // All three conditions must hold: APPGALLERY store, the provider's flag, and the LENTA
        // application type. Any other combination falls through to the per-application tables.
        eventNameProvider.storeType == StoreType.APPGALLERY &&
            eventNameProvider.isHuaweiAdjustNewTokensEnabled &&
            eventNameProvider.applicationType == ApplicationType.LENTA -> {
            // "view_checkout" and "af_initiated_checkout" share one token here, so the SDK cannot
            // tell them apart once they are sent.
            mapOf(
                "open_app" to "fsr5wq",
                "af_rate" to "1rbimx",
                "add_to_cart" to "5513b3",
                "search_for_item" to "whjyj0",
                "view_product_page" to "j21pcb",
                "lentagame_ris_webview_opened" to "cuv3el",
                "lentagame_ris_webview_success" to "q0t549",
                "af_complete_registration" to "ep8c7z",
                "view_checkout" to "4tnda9",
                "af_initiated_checkout" to "4tnda9",
                "add_to_favorites" to "gb4jm7",
                "main_page_shown" to "y17lfd",
                "stories_shown" to "hfexzo",
                "view_cart" to "2z0plu",
                "view_catalog" to "h4krqz",
                "view_profile" to "ck1r48",
            ) + mapOf("partner_banner_shown" to "3pibsd")
        }
        else -> {
            // The when expression has no else branch, so the compiler requires every
            // ApplicationType value to be listed. A new value needs its own branch here.
            when (eventNameProvider.applicationType) {
                ApplicationType.LENTA,
                ApplicationType.RETAIL,
                ApplicationType.RETAIL_REVIZOR,
                ApplicationType.UTKONOS,
                ApplicationType.MONETKA,
                -> {
                    mapOf(
                        "open_app" to "ecaa36",
                        "af_rate" to "7f56c1",
                        "add_to_cart" to "sn4pra",
                        "search_for_item" to "mbm921",
                        "view_checkout" to "wu0bqf",
                        "view_product_page" to "ho0yk1",
                        "lentagame_ris_webview_success" to "botjo8",
                        "lentagame_ris_webview_opened" to "6qavxg",
                        "af_complete_registration" to "9npb65",
                    ) + mapOf("partner_banner_shown" to "3pibsd")
                }
                ApplicationType.OBI,
                ApplicationType.REMI,
                -> {
                    mapOf(
                        "open_app" to "ywrnw6",
                        "af_rate" to "3uqz5g",
                        "add_to_cart" to "zaewr7",
                        "search_for_item" to "qmtjwg",
                        "view_checkout" to "g5ez40",
                        "view_product_page" to "gnpqc5",
                        "lentagame_ris_webview_success" to "ucktm7",
                        "lentagame_ris_webview_opened" to "8i6y4e",
                        "af_complete_registration" to "r08qgu",
                    ) + mapOf("partner_banner_shown" to "3pibsd")
                }
                ApplicationType.ULYBKA_RADUGI -> {
                    mapOf(
                        "open_app" to "mk7q9s",
                        "af_complete_registration" to "mctodp",
                        "partner_banner_shown" to "3pibsd",
                    )
                }
            }
        }
    }

    /**
     * Every listener and option must be set on adjustConfig before Adjust.initSdk, because the
     * config is handed over at that call.
     */
    init {
        AdjustOaid.readOaid(application.applicationContext)
        val adjustConfig = AdjustConfig(
            application.applicationContext,
            adjustApiKey,
            AdjustConfig.ENVIRONMENT_PRODUCTION,
        )
        // Verbose SDK logging is set regardless of isLogcatEnabled or build type.
        adjustConfig.setLogLevel(LogLevel.VERBOSE)
        adjustConfig.enableSendingInBackground()

        // Joins the entries as "key:value" pairs separated by ", ", so the chosen table shows up
        // in the debug log.
        val eventOverrides = eventNames.entries.joinToString(
            transform = { "${it.key}:${it.value}" },
        )
        logger.logDebug(
            TAG,
            "Adjust init: apiKey=$adjustApiKey " +
                "storeType=$storeType applicationType=$applicationType " +
                "overrides=$eventOverrides",
        )

        adjustConfig.setOnAttributionChangedListener {
            logger.logDebug(TAG, "Adjust callback called and Attribution: $it")
        }
        adjustConfig.setOnEventTrackingSucceededListener {
            logger.logDebug(TAG, "Adjust Event success callback called and data: $it")
        }
        adjustConfig.setOnEventTrackingFailedListener {
            logger.logDebug(TAG, "Adjust Event failure callback called and data: $it")
        }
        adjustConfig.setOnSessionTrackingSucceededListener {
            logger.logDebug(TAG, "Adjust Session success callback called and data: $it")
        }
        adjustConfig.setOnSessionTrackingFailedListener {
            logger.logDebug(TAG, "Adjust Session failure callback called and data: $it")
        }
        // Returning true tells the SDK to go on and open the deferred deep link after the callback
        // logs it.
        adjustConfig.setOnDeferredDeeplinkResponseListener {
            logger.logDebug(TAG, "Adjust deep link callback called and Deep link URL: $it")
            true
        }
        // Stores the attribution's network, which may be null, into the repository on every
        // attribution change, so other code can read the latest value.
        adjustConfig.setOnAttributionChangedListener { attribution: AdjustAttribution ->
            val network = attribution.network
            logger.logDebug(TAG, "Adjust network variable: $network")
            adjustNetworkAttributeRepository.attribute = network
        }
        // APK and RuStore builds may use the default tracker
        if (
            storeType == StoreType.APK || storeType == StoreType.RUSTORE
        ) {
            // Only APK and RUSTORE builds reach this lookup. Even then, the default tracker is
            // applied only when the brand config for this application type asks for it.
            val analyticsBrandConfig = analyticsBrandConfig(applicationType)
            if (analyticsBrandConfig.usesApkRustoreDefaultAdjustTracker) {
                // defaultAdjustTrackerToken is nullable and is passed through as given.
                adjustConfig.setDefaultTracker(defaultAdjustTrackerToken)
            }
        }
        Adjust.initSdk(adjustConfig)
        // Registered on the application, so these callbacks see the lifecycle events of every
        // activity.
        application.registerActivityLifecycleCallbacks(AdjustLifecycleCallbacks())
    }

    /**
     * Returns "" for an unmapped name. Callers treat "" as "do not send".
     */
    fun getEventName(eventName: String): String = eventNames[eventName] ?: ""

    @Suppress("ComplexMethod", "CyclomaticComplexMethod", "LongMethod")
    override fun logEvent(
        eventName: String,
        configure: HashMap<String, Any?>.() -> Unit,
    ): AnalyticsDispatchResult? {
        // Applies the caller's builder lambda to a fresh map, so each call starts with no leftover
        // parameters.
        val inputMap = HashMap<String, Any?>().apply(configure)
        // Uses the name of the current delivery type as the default receiving method, which feeds
        // receivingMethod in the loop below.
        putDefaultReceivingMethodIfAbsent(
            params = inputMap,
            defaultReceivingMethod = addressesService.currentDeliveryType().name,
        )
        // The safe cast keeps revenue only when the value is a Double. An Int, Long or String
        // gives null, and no revenue is set.
        val afRevenue = inputMap["af_revenue"] as? Double
        var reviewsAmount: Any? = null
        var itemId: Any? = null
        var productPageSource: Any? = null
        var itemPrice: Any? = null
        var itemName: Any? = null
        var itemRating: Any? = null
        var category: Any? = null
        var subcategory: Any? = null
        var carouselName: Any? = null
        var reviewEnabledAttr: Any? = null
        var orderObject: Any? = null
        var searchRequest: Any? = null
        // Defaults to true, so a search event without a "results" key reports success.
        var searchSuccess = true
        var receivingMethod: Any? = null
        var quantity: Any? = null

        // The snake_case and camelCase spellings fill the same variable. If both are present,
        // whichever comes later in HashMap iteration order wins, and that order is unspecified.
        // Unknown keys are ignored here but kept in inputMap.
        for (entry in inputMap) {
            when (entry.key) {
                "review_enabled" -> reviewEnabledAttr = entry.value
                "reviewsAmount" -> reviewsAmount = entry.value
                "category" -> category = entry.value
                "subcategory" -> subcategory = entry.value
                "carousel_name" -> carouselName = entry.value
                "item_name",
                "itemName"
                -> itemName = entry.value
                "item_price",
                "itemPrice",
                -> itemPrice = entry.value
                "itemId",
                "item_id",
                -> itemId = entry.value
                "results" -> searchSuccess = (entry.value as Int) > 0
                "search_request" -> searchRequest = entry.value
                "item_rating",
                "itemRating",
                -> itemRating = entry.value
                "product_page_source" -> productPageSource = entry.value
                "order" -> orderObject = entry.value
                "receiving_method" -> receivingMethod = entry.value
                "quantity" -> quantity = entry.value
            }
        }

        // Four event names get a rebuilt map that holds only the listed attributes. Any other name
        // sends inputMap itself, with every caller key kept, including af_revenue.
        val (mappedEventName, resultData) = when (eventName) {
            "view_product_page" -> {
                // Missing review counts and ratings become 0, while other missing values stay null
                // in the map.
                val attrs = hashMapOf<String, Any?>(
                    "reviews_amount" to (reviewsAmount ?: 0),
                    "item_id" to itemId,
                    "product_page_source" to productPageSource,
                    "item_price" to itemPrice,
                    "item_name" to itemName,
                    "item_rating" to (itemRating ?: 0),
                    "category" to category,
                    "subcategory" to subcategory,
                    "receiving_method" to receivingMethod,
                    "carousel_name" to carouselName,
                    "review_enabled" to reviewEnabledAttr,
                )
                getEventName("view_product_page")
                    .also { logEventMapping("view_product_page", it) } to attrs
            }
            "af_initiated_checkout" -> {
                // Without an Order under "order", the name is "" and the event is dropped at the
                // empty-name check below.
                if (orderObject !is Order) {
                    "" to hashMapOf<String, Any?>()
                } else {
                    val productIds = ArrayList<Any>()
                    val prices = ArrayList<String>()
                    val productQuantity = ArrayList<String>()
                    // Formats in the device's default locale and time zone, so the same order can
                    // render different strings on different devices.
                    val formatter = SimpleDateFormat(
                        "yyyy-MM-dd HH:mm:ss",
                        Locale.getDefault(),
                    )
                    // Adds the two millisecond values. When both are null the sum is 0, and the
                    // date is the epoch instant shown in local time.
                    val deliveryDateTime =
                        (orderObject.deliveryDate?.time ?: 0L) + (orderObject.deliveryTimeTo?.time ?: 0L)
                    val date = formatter.format(Date(deliveryDateTime))
                    // The three lists stay index-aligned: position i in each one describes the
                    // same order item.
                    for (item in orderObject.orderItemList) {
                        productIds.add(item.id)
                        prices.add("${item.price}")
                        productQuantity.add(item.quantity.toString())
                    }
                    val attrs = hashMapOf<String, Any?>(
                        "af_content_id" to productIds,
                        "af_price" to prices,
                        "quantity" to productQuantity,
                        "af_order_id" to orderObject.id,
                        "af_date_a" to date,
                        "af_payment_info_available" to orderObject.paymentTypeId,
                        "af_coupon_code" to "false",
                        "receiving_method" to receivingMethod,
                    )
                    getEventName("af_initiated_checkout")
                        .also { logEventMapping("af_initiated_checkout", it) } to attrs
                }
            }
            "add_to_cart" -> {
                // The currency is always "RUB". A missing quantity becomes 0.
                val attrs = hashMapOf<String, Any?>(
                    "af_price" to itemPrice,
                    "af_content_type" to category,
                    "af_content_id" to itemId,
                    "af_currency" to "RUB",
                    "af_content" to itemName,
                    "af_quantity" to (quantity ?: 0),
                    "receiving_method" to receivingMethod,
                )
                getEventName("add_to_cart")
                    .also { logEventMapping("add_to_cart", it) } to attrs
            }
            "search_for_item" -> {
                // Both af_content_type and af_success carry searchSuccess. For example, "results"
                // = 0 gives false for both, and 3 gives true.
                val attrs = hashMapOf<String, Any?>(
                    "af_content_type" to searchSuccess,
                    "af_search_string" to searchRequest,
                    "af_success" to searchSuccess,
                    "receiving_method" to receivingMethod,
                )
                getEventName("search_for_item")
                    .also { logEventMapping("search_for_item", it) } to attrs
            }
            else -> {
                getEventName(eventName)
                    .also { logEventMapping(eventName, it) } to inputMap
            }
        }
        // Unmapped or rejected events stop here: nothing is tracked and null is returned.
        if (mappedEventName.isEmpty()) return null

        val finalEventName = mappedEventName
        val finalData = resultData

        // finalData is the same map object as resultData, and for unlisted events it is the
        // caller's inputMap. These ids are therefore written into that map and are included in the
        // returned params.
        cartCache.getCart()?.id?.let { value -> finalData["cart_id"] = value }
        userCache.user()?.cardNumber?.let { value -> finalData["buyer_id"] = value }

        val event = AdjustEvent(finalEventName)

        logger.logDebug(
            TAG,
            "Adjust track event: mappedId=$finalEventName params=$finalData",
        )
        // Compares tokens, not original names, so any event whose token equals the registration
        // token takes this branch. Only referral_id is sent, and a missing one is sent as the text
        // "null".
        if (finalEventName == getEventName("af_complete_registration")) {
            event.addCallbackParameter("referral_id", "${finalData["referral_id"]}")
            event.addPartnerParameter("referral_id", "${finalData["referral_id"]}")
        } else {
            // The whole parameter map is sent as one string value, keyed by the event token.
            event.addCallbackParameter(finalEventName, finalData.toString())
            event.addPartnerParameter(finalEventName, finalData.toString())
        }
        // Revenue is always reported in RUB.
        afRevenue?.let { value ->
            event.setRevenue(value, "RUB")
        }
        // With logcat mode on, the event is only logged and never tracked, yet a dispatch result
        // is still returned.
        if (isLogcatEnabled) {
            logger.logDebug(TAG, "Event: $finalEventName $finalData")
        } else {
            Adjust.trackEvent(event)
        }

        // toMap makes a read-only copy, so later changes to finalData do not show in the result.
        return AnalyticsDispatchResult(
            providerName = providerName,
            event = finalEventName,
            params = finalData.toMap(),
        )
    }

    /**
     * Of all the parameters, only pushNotificationToken is used. It is passed to the SDK, and
     * every other value is ignored.
     */
    override fun setUserProperties(
        age: String?,
        gender: String?,
        storeId: String?,
        storeFormat: Int?,
        storeFormatName: String?,
        reviewsAmount: Long?,
        isLentaProUser: Boolean,
        is334user: Boolean,
        type: Int,
        zone: Int,
        format: Int,
        isRtkRpUser: Boolean,
        regionId: String?,
        mhId: String?,
        cardLevel: String,
        storeType: String?,
        city: String?,
        pushNotificationToken: String?,
        clubMail: String?,
        email: String?,
        verificationState: Int,
        notificationAccess: String,
    ) {
        Adjust.setPushToken(pushNotificationToken, application.applicationContext)
    }

    /**
     * For unmapped names this logs an empty mapped value, which makes dropped events visible in
     * the debug log.
     */
    fun logEventMapping(original: String, mapped: String) {
        logger.logDebug(TAG, "Adjust event mapping: original=$original mapped=$mapped")
    }

    override fun setUserLoyaltyProperties(
        sbPay: Boolean?,
        apple: Boolean?,
        samsung: Boolean?,
        garmin: Boolean?,
        huawei: Boolean?,
        sbolPay: Boolean?,
        tinkoffPay: Boolean?,
    ) {
        // Not used by this tracker
    }

    override val providerName: String
        get() = "adjust"

    /**
     * Reads the toggle on every access, so enabling or disabling takes effect without rebuilding
     * the tracker.
     */
    override val isEnabled: Boolean
        get() = toggleRepository.isAdjustAnalyticsEnabled()

    companion object {
        private const val TAG = "AdjustAnalyticsImpl"
        // Matched against eventNameProvider.adjustApiKey to select the first event table.
        private const val ALTERNATIVE_ADJUST_APP_TOKEN = "YOUR_ADJUST_APP_TOKEN"
    }
}
