/*
 * Sends analytics events and user profile attributes to AppMetrica. The SDK is activated once, in
 * the constructor, and only when the API key is not blank; isEnabled combines that result with a
 * toggle. logEvent lets the caller fill a parameter map, adds default values, converts the map to
 * JSON, and then either writes it to logcat or reports it to AppMetrica; it returns the parameters
 * that were sent. setUserProperties stores the cart and buyer ids that later logEvent calls
 * attach, so events logged before its first call carry neither.
 */
package com.torletor.platform.analytics

import android.app.Application
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.services.api.addresses.currentDeliveryType
import com.torletor.platform.toggle.TogglesRepository
import io.appmetrica.analytics.AppMetrica
import io.appmetrica.analytics.AppMetricaConfig
import io.appmetrica.analytics.profile.Attribute
import io.appmetrica.analytics.profile.UserProfile
import org.json.JSONObject

/**
 * Реализация аналитики через AppMetrica
 *
 * @param application приложение
 * @param apiKey апи-ключ для активации SDK
 * @param toggleRepository флаги
 * @param logger логгер
 */
internal class AppMetricaAnalyticsImpl(
    private val toggleRepository: TogglesRepository,
    private val logger: LentaLogger,
    application: Application,
    apiKey: String,
    private val addressesService: AddressesService,
    private val isLogcatEnabled: Boolean
) : AnalyticsTracker {

    /**
     * Set on each setUserProperties call (null is stored too) and passed to logEvent as the
     * default buyer id; null until then.
     */
    private var buyerId: String? = null
    /**
     * When non-null, logEvent writes it into every event as cart_id; set only by
     * setUserProperties.
     */
    private var cartId: String? = null

    /**
     * Evaluated once at construction. An empty or whitespace-only key skips activation and
     * activity auto-tracking, so isEnabled stays false whatever the toggle says.
     */
    private val isSdkActivated: Boolean = if (apiKey.isBlank()) {
        false
    } else {
        AppMetrica.activate(
            application.applicationContext,
            AppMetricaConfig.newConfigBuilder(apiKey).build()
        )
        AppMetrica.enableActivityAutoTracking(application)
        true
    }

    override val providerName: String = "appMetrica"

    /**
     * The toggle is read again on every access, so it can switch reporting on or off at runtime,
     * but only if the SDK was activated.
     */
    override val isEnabled: Boolean
        get() = isSdkActivated && toggleRepository.isAppMetricaEnabled()

    /**
     * Works in three steps: it fills a map through the caller's block, builds the JSON that is
     * sent, then reads that JSON back into the returned params. This method does not check
     * isEnabled itself.
     */
    override fun logEvent(eventName: String, block: (HashMap<String, Any?>) -> Unit): AnalyticsDispatchResult {
        val hashMap = HashMap<String, Any?>()
        block(hashMap)

        // Defaults are applied after the caller's block has run. The receiving-method default is
        // the name of the current delivery type from addressesService.
        putDefaultReceivingMethodIfAbsent(
            params = hashMap,
            defaultReceivingMethod = addressesService.currentDeliveryType().name
        )
        // buyerId is still null here if setUserProperties has not been called yet.
        putDefaultBuyerIdIfAbsent(params = hashMap, buyerId = buyerId)

        // Map -> JsonObject
        val jsonObject = JSONObject()
        jsonObject.remove("cart_id")
        // cart_id is put first. If the caller's map also has a "cart_id" key, JSONObject.put
        // replaces this value with the caller's.
        cartId?.let { jsonObject.put("cart_id", it) }
        var isOrderId = false
        // Entries with null values are skipped, so they appear neither in the sent JSON nor in the
        // returned params. Doubles and Strings go through roundOffDecimal, and enums become their
        // toAnalyticsString form.
        for (key in hashMap) {
            val value = key.value
            if (value != null) {
                jsonObject.put(
                    key.key,
                    when (value) {
                        is Double -> roundOffDecimal(value.toDouble())
                        is String -> roundOffDecimal(value)
                        is Enum<*> -> value.toAnalyticsString()
                        else -> value
                    }
                )
            }
            // The check uses the key only, so an order_id entry with a null value still selects
            // the unescaped JSON.
            if (key.key == "order_id") isOrderId = true
        }

        // Экранированные слэши раскрываются только для событий с order_id
        val json = jsonObject.toString().replace("\\/", "/")
        // JSONObject.toString escapes "/" as "\/". For order_id events the unescaped text is sent,
        // so {"url":"a\/b"} goes out as {"url":"a/b"}; all other events keep the escaped form.
        val eventJsonValue = if (isOrderId) {
            json
        } else jsonObject.toString()

        // Logging and reporting exclude each other: with logcat enabled, nothing reaches
        // AppMetrica.
        if (isLogcatEnabled) {
            // Emptiness is checked on the map after defaults were added, not on the JSON, which
            // may still contain cart_id.
            val formattedJson = if (hashMap.isEmpty()) "" else eventJsonValue
            logger.logDebug("AppMetricaAnalyticsImpl", "Event: $eventName $formattedJson")
        } else {
            AppMetrica.reportEvent(eventName, eventJsonValue)
        }

        // JSONObject -> Map, JSONObject.NULL становится null
        val parameters = LinkedHashMap<String, Any?>()
        // The returned params are built from the JSON, so they hold the converted values plus
        // cart_id, in the order jsonObject.keys() yields them.
        for (key in jsonObject.keys().asSequence()) {
            val value = jsonObject.opt(key)
            parameters[key] = if (value == JSONObject.NULL) null else value
        }

        return AnalyticsDispatchResult(
            providerName = providerName,
            event = eventName,
            params = parameters
        )
    }

    /**
     * Each flag is added only when non-null, so a null flag adds nothing for that attribute. A
     * profile is reported even when every flag is null.
     */
    override fun setUserLoyaltyProperties(doregFlag: Boolean?,
                                          zooClubFlag: Boolean?,
                                          barClubFlag: Boolean?,
                                          bonusGameFlag: Boolean?,
                                          subscriptionFlag: Boolean?,
                                          autoprolongationFlag: Boolean?,
                                          discoveryClubFlag: Boolean?) {
        val builder = UserProfile.newBuilder()

        doregFlag?.let { builder.apply(Attribute.customBoolean("loyalty_doreg_flg").withValue(it)) }
        zooClubFlag?.let { builder.apply(Attribute.customBoolean("zoo_club_flg").withValue(it)) }
        barClubFlag?.let { builder.apply(Attribute.customBoolean("bar_club_flg").withValue(it)) }
        bonusGameFlag?.let { builder.apply(Attribute.customBoolean("bonus_game_flg").withValue(it)) }
        subscriptionFlag?.let { builder.apply(Attribute.customBoolean("subscription_flg").withValue(it)) }
        autoprolongationFlag?.let { builder.apply(Attribute.customBoolean("autoprolongation_flg").withValue(it)) }
        discoveryClubFlag?.let { builder.apply(Attribute.customBoolean("discovery_club_flg").withValue(it)) }
        AppMetrica.reportUserProfile(builder.build())

    }

    /**
     * Sets the profile id, builds one profile update and reports it. Null name, email,
     * crmClientNumber and buyerId are sent as empty strings, while null launchNumber,
     * firstOpenDate, daysUsing, storeId and adid are left out.
     */
    override fun setUserProperties(profileId: String?,
                                   name: String?,
                                   email: String?,
                                   launchNumber: Int?,
                                   firstOpenDate: String?,
                                   daysUsing: Long?,
                                   pushPermission: Boolean,
                                   geoPermission: Boolean,
                                   cohortDay: Int,
                                   cohortWeek: Int,
                                   cohortMonth: Int,
                                   vpn: Boolean,
                                   storeId: String?,
                                   adid: String?,
                                   store: String,
                                   cartId: String?,
                                   reserved7: String?,
                                   reserved8: String?,
                                   crmClientNumber: String?,
                                   buyerId:String?,
                                   advPushBlock: Int,
                                   deviceId: String) {

        // profileId is passed through as given, including null.
        AppMetrica.setUserProfileID(profileId)

        val builder: UserProfile.Builder = UserProfile.newBuilder()
            .apply(Attribute.name().withValue(name.orEmpty()))
            .apply(Attribute.notificationsEnabled().withValue(pushPermission))
            .apply(Attribute.customString("name").withValue(name.orEmpty()))
            .apply(Attribute.customString("email").withValue(email.orEmpty()))
            .apply(Attribute.customNumber("cohort_day").withValue(cohortDay.toDouble()))
            .apply(Attribute.customNumber("cohort_week").withValue(cohortWeek.toDouble()))
            .apply(Attribute.customNumber("cohort_month").withValue(cohortMonth.toDouble()))
            .apply(Attribute.customBoolean("push_permission").withValue(pushPermission))
            .apply(Attribute.customBoolean("geo_permission").withValue(geoPermission))
            .apply(Attribute.customString("experiments").withValue(toggleRepository.getExperiments(true)))
            .apply(Attribute.customBoolean("hasGms").withValue(false))
            .apply(Attribute.customBoolean("vpn").withValue(vpn))
            .apply(Attribute.customString("STORE").withValue(store))
            .apply(Attribute.customNumber("adv_push_block").withValue(advPushBlock.toDouble()))
            .apply(Attribute.customString("device_id").withValue(deviceId))

                // launchNumber is reported only when present.
                launchNumber?.let { builder.apply(Attribute.customNumber("launch_number").withValue(it.toDouble())) }
        // A null firstOpenDate adds no first_open_date attribute.
        if (firstOpenDate != null) {
            builder.apply(Attribute.customString("first_open_date").withValue(firstOpenDate))
        }
        // daysUsing is likewise reported only when present.
        daysUsing?.let { builder.apply(Attribute.customNumber("days_using").withValue(it.toDouble())) }

        if (storeId != null) {
            builder.apply(Attribute.customString("store_id").withValue(storeId))
        }
        // These five store attributes are always sent as the literal text "null", whatever storeId
        // is.
        builder.apply(Attribute.customString("store_alias").withValue("null"))
        builder.apply(Attribute.customString("store_division").withValue("null"))
        builder.apply(Attribute.customString("store_region").withValue("null"))
        builder.apply(Attribute.customString("store_city").withValue("null"))
        builder.apply(Attribute.customString("store_city_area").withValue("null"))
        if (adid != null) {
            builder.apply(Attribute.customString("ADID").withValue(adid))
        }
        builder.apply(Attribute.customString("crm_client_number").withValue(crmClientNumber.orEmpty()))
        builder.apply(Attribute.customString("buyer").withValue(buyerId.orEmpty()))

        // Stored after the profile is built. Later logEvent calls then attach this cart id and use
        // this buyer id as their default, and a null argument clears the previous value.
        this.cartId = cartId
        this.buyerId = buyerId

        val currentProfile = builder.build()
        AppMetrica.reportUserProfile(currentProfile)
    }

}
