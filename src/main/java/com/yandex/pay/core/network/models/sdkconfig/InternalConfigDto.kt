/*
 * Holds internal SDK configuration decoded with kotlinx.serialization: WebView payment settings,
 * banner values and feature switches, each read from the snake_case JSON key named in its
 * @SerialName. The class has no behavior of its own, so callers decide what each value, or its
 * absence, means.
 */
package com.yandex.pay.core.network.models.sdkconfig

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class InternalConfigDto(
    @SerialName("force_webview_payment")
    val forceWebViewPayment: Boolean? = null,
    @SerialName("webview_user_agent")
    val webViewUserAgent: String? = null,
    @SerialName("webview_client_id")
    val webViewClientId: String? = null,
    @SerialName("webview_contract_version")
    val webViewContractVersion: String? = null,
    @SerialName("banner_trial_period")
    val bannerTrialPeriod: Long? = null,
    @SerialName("banner_plus_price")
    val bannerPlusPrice: Long? = null,
    @SerialName("banner_bonus_points")
    val bannerBonusPoints: Long? = null,
    @SerialName("banner_without_card_cashback")
    val bannerWithoutCardCashback: String? = null,
    @SerialName("banner_other_cashback")
    val bannerOtherCashback: String? = null,

    @SerialName("feature_flex_cart_available")
    val featureFlexCartAvailable: Boolean? = null,
    @SerialName("feature_flex_cashback_available")
    val featureFlexCashbackAvailable: Boolean? = null,
    @SerialName("feature_flex_payment_form_available")
    val featureFlexPaymentFormAvailable: Boolean? = null,
    @SerialName("feature_flex_card_binding_available")
    val featureFlexCardBindingAvailable: Boolean? = null,
    @SerialName("feature_bank_sdk_initialization_timeout_s")
    val featureBankSdkInitializationTimeoutS: Long? = null,
    @SerialName("user_bank_payment_tokens_enabled")
    val featureBankPaymentTokensEnabled: Boolean? = null,
    @SerialName("feature_trial_and_toggle")
    val featureTrialAndToggle: Boolean? = null,
    @SerialName("feature_user_discount_split")
    val featureUserDiscountSplit: Boolean? = null,
    @SerialName("feature_cashback_v2_enabled")
    val featureCashbackV2Enabled: Boolean? = null,
    @SerialName("feature_billing_contacts_enabled")
    val featureBillingContactsEnabled: Boolean? = null,
)
