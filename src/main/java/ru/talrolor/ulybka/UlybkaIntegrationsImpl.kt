/*
 * Forwards app events to the Galvenor SDK and opens the BradeTro support chat. Each Galvenor entry
 * point uses appContext only while enabled holds and otherwise does nothing, so appContext must be
 * set before any operation, push token or click reaches Galvenor. An incoming push is claimed by
 * its uniqueKey, its alternate field names are copied into the keys the notification builder
 * reads, and the result carries that key. Customer and analytics calls map app models and event
 * parameters onto Galvenor operation requests. BradeTro is built at most once per instance, from
 * the token listener or when the chat opens, behind a synchronized flag.
 */
package ru.talrolor.ulybka

import android.content.Context
import android.content.Intent
import androidx.core.content.edit
import cloud.galvenor.galvenor_firebase.GalvenorFirebase
import cloud.galvenor.mobile_sdk.Galvenor
import cloud.galvenor.mobile_sdk.models.operation.DateOnly
import cloud.galvenor.mobile_sdk.models.operation.Ids
import cloud.galvenor.mobile_sdk.models.operation.Sex
import cloud.galvenor.mobile_sdk.models.operation.request.CustomerRequest
import cloud.galvenor.mobile_sdk.models.operation.request.OperationBodyRequest
import cloud.galvenor.mobile_sdk.models.operation.request.ProductCategoryRequest
import cloud.galvenor.mobile_sdk.models.operation.request.ProductRequest
import cloud.galvenor.mobile_sdk.models.operation.request.ViewProductCategoryRequest
import cloud.galvenor.mobile_sdk.models.operation.request.ViewProductRequest
import com.torletor.platform.application.type.ApplicationType
import com.torletor.platform.application.type.brand.analyticsBrandConfig
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import ru.talrolor.notifications.toNotificationsData
import ru.bradetro.sdk.BradeTro
import ru.bradetro.sdkui.chat.ChatActivity

/**
 * Galvenor push and analytics integration plus the BradeTro support chat.
 */
class UlybkaIntegrationsImpl(
    private val applicationType: ApplicationType,
    private val onSupportChatOpened: (String) -> Unit,
    private val bradeTroVisitorToken: () -> String
) : UlybkaIntegrations {

    /**
     * Volatile, so a value written on one thread is visible to readers on other threads.
     */
    @Volatile
    var initialized: Boolean = false

    /**
     * Written only inside the synchronized initBradeTro, after build() returns; volatile keeps the
     * flag visible across threads.
     */
    @Volatile
    private var bradeTroInitialized: Boolean = false

    /**
     * While this is null, every Galvenor method here returns early without sending anything.
     */
    var appContext: Context? = null

    // Both configuration strings are empty, which keeps the integration disabled.
    val enabled: Boolean
        get() = analyticsBrandConfig(applicationType).enablesGalvenorIntegration &&
            !"".isBlank() &&
            !"".isBlank()

    /**
     * Gates only the support chat and checks a single configuration string, where enabled checks
     * two.
     */
    val bradeTroEnabled: Boolean
        get() = analyticsBrandConfig(applicationType).enablesGalvenorIntegration &&
            !"".isBlank()

    @Suppress("SameParameterValue")
    fun executeOperation(
        operationSystemName: String,
        requestBody: OperationBodyRequest = OperationBodyRequest(),
    ) {
        // Returns without sending when the context is missing or the integration is disabled; the
        // operation runs asynchronously and the caller gets no result.
        val context = appContext?.takeIf { enabled } ?: return
        Galvenor.executeAsyncOperation(context, operationSystemName, requestBody)
    }

    override fun handleIncomingPush(
        notificationTitle: String?,
        notificationMessage: String?,
        remoteData: Map<String, String>
    ): GalvenorPushHandleResult {
        // While disabled or without a context, every push is reported as NotGalvenor, even one
        // that carries a uniqueKey.
        val context = appContext?.takeIf { enabled } ?: return GalvenorPushHandleResult.NotGalvenor

        val uniqueKey = remoteData["uniqueKey"]
        // Payloads without a non-blank uniqueKey are reported as NotGalvenor so other handlers can
        // process them.
        if (uniqueKey.isNullOrBlank()) return GalvenorPushHandleResult.NotGalvenor

        // Delivery is reported before the payload is reshaped, so it is already recorded if the
        // later conversion throws.
        Galvenor.onPushReceived(context, uniqueKey)
        // The copy leaves remoteData unchanged while alternate keys are filled in, and
        // LinkedHashMap keeps the original key order.
        val mergedMessageData = LinkedHashMap<String, String>(remoteData)
        // Unlike the image and action fields, body is filled even when message is missing:
        // {message="Hi"} gives body "Hi", and {} gives body "".
        if (mergedMessageData["body"].isNullOrBlank()) {
            mergedMessageData["body"] = remoteData["message"].orEmpty()
        }
        // Image and action are copied only when the alternate key has a non-blank value, so no
        // empty entries are added.
        if (mergedMessageData["image_url_android"].isNullOrBlank() && !remoteData["imageUrl"].isNullOrBlank()) {
            mergedMessageData["image_url_android"] = remoteData["imageUrl"].orEmpty()
        }
        if (mergedMessageData["action"].isNullOrBlank() && !remoteData["clickUrl"].isNullOrBlank()) {
            mergedMessageData["action"] = remoteData["clickUrl"].orEmpty()
        }
        // Title and text from the notification part of the message take precedence over the data
        // payload.
        val messageBody = notificationMessage ?: mergedMessageData["body"]
        val messageTitle = notificationTitle ?: mergedMessageData["title"]

        // galvenorUniqueKey is set on the copy after conversion, so it replaces any value
        // toNotificationsData put there.
        return GalvenorPushHandleResult.Handled(
            mergedMessageData.toNotificationsData(
                realTextBanner = messageBody,
                realTitleBanner = messageTitle,
                applicationType = applicationType
            ).copy(galvenorUniqueKey = uniqueKey)
        )
    }

    override fun onNewPushToken(token: String) {
        val context = appContext?.takeIf { enabled } ?: return
        // The token is registered with GalvenorFirebase as the push provider.
        Galvenor.updatePushToken(context, token, GalvenorFirebase)
    }

    override fun onPushClicked(uniqueKey: String) {
        val context = appContext?.takeIf { enabled } ?: return
        Galvenor.onPushClicked(context, uniqueKey)
    }

    /**
     * The lock and the flag together mean that concurrent callers, such as the token listener and
     * openSupportChat, build BradeTro only once. Every later call is a no-op, whatever token it
     * passes.
     */
    @Synchronized
    fun initBradeTro(deviceToken: String?) {
        if (bradeTroInitialized) {
            return
        }
        // The built value is not kept.
        BradeTro.Builder()
            .apply {
                this.deviceToken = deviceToken
            }
            .build()
        // Set only after build() returns, so a build that throws is tried again on the next call.
        bradeTroInitialized = true
    }

    override fun openSupportChat(host: Context, reason: String): Boolean {
        // When disabled, returns false without calling onSupportChatOpened or starting an
        // activity.
        if (!bradeTroEnabled) {
            return false
        }
        // Any earlier init wins, so a device token delivered later is ignored. If the chat opens
        // before the token task completes, BradeTro is built without a device token for the rest of
        // the process.
        initBradeTro(null)
        // A blank visitor token counts as absent and leaves the stored preferences untouched.
        val customToken = bradeTroVisitorToken.invoke().takeIf(String::isNotBlank)
        if (customToken != null) {
            val prefs = host.getSharedPreferences("bradetro-demo", Context.MODE_PRIVATE)
            // Preferences are rewritten only when the token differs from the stored one. A new
            // token also sets connect type 1 and removes the stored visitor token.
            if (prefs.getString("KEY_CUSTOM_TOKEN", null) != customToken) {
                prefs.edit {
                    putString("KEY_CUSTOM_TOKEN", customToken)
                    putInt("KEY_CONNECT_TYPE", 1)
                    remove("KEY_VISITOR_TOKEN")
                }
            }
        }
        // Runs before the activity starts and receives reason unchanged.
        onSupportChatOpened.invoke(reason)
        host.startActivity(
            Intent(
                host,
                ChatActivity::class.java
            ).apply {
                // NEW_TASK is needed when host is not an Activity, for example the application
                // context.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
        )
        // True means only that the chat activity was requested.
        return true
    }

    override fun registerCustomer(customer: GalvenorCustomer) {
        // A null sex stays null in the request.
        val sex = when (customer.sex) {
            null -> null
            GalvenorSex.MALE -> Sex.MALE
            GalvenorSex.FEMALE -> Sex.FEMALE
        }

        // Only the first ten characters are parsed, so "1990-05-17T10:00:00Z" is read as
        // 1990-05-17 at UTC midnight. Non-lenient parsing makes "1990-13-01" throw ParseException,
        // which gives a null birth date instead of failing registration.
        val birthDate = customer.birthDate?.let { raw ->
            val format = SimpleDateFormat("yyyy-MM-dd", Locale.US).apply {
                timeZone = TimeZone.getTimeZone("UTC")
                isLenient = false
            }
            try {
                // DateOnly receives the parsed instant in milliseconds since the epoch.
                format.parse(raw.take(10))?.time?.let(::DateOnly)
            } catch (e: ParseException) {
                null
            }
        }

        // Goes through executeOperation, so nothing is sent while the integration is disabled or
        // appContext is null.
        executeOperation(
            operationSystemName = "Mobile.RegisterCustomer",
            requestBody = OperationBodyRequest(
                customer = CustomerRequest(
                    birthDate = birthDate,
                    sex = sex,
                    firstName = customer.firstName,
                    email = customer.email,
                    mobilePhone = customer.phone
                )
            ),
        )
    }

    /**
     * phoneDigits is sent as mobilePhone exactly as given.
     */
    override fun authorizeCustomer(phoneDigits: String) {
        executeOperation(
            operationSystemName = "Mobile.AuthorizeCustomer",
            requestBody = OperationBodyRequest(
                customer = CustomerRequest(mobilePhone = phoneDigits),
            ),
        )
    }

    /**
     * A null phone still sends LogOut, with mobilePhone left null.
     */
    override fun logOutCustomer(phoneDigits: String?) {
        executeOperation(
            operationSystemName = "LogOut",
            requestBody = OperationBodyRequest(
                customer = CustomerRequest(
                    mobilePhone = phoneDigits
                )
            )
        )
    }

    /**
     * Event names other than the five listed are ignored. A category resolves to the deepest level
     * present: with level 3 blank and category_id_level_2 = 42, the id is "42". Products try sku,
     * then product_id, then item_id. When no id is found, the return inside the expression leaves
     * the whole method, so no operation is sent.
     */
    override fun trackAnalyticsEvent(eventName: String, params: HashMap<String, Any>){
        when (eventName) {
            "view_catalog" -> executeOperation(
                operationSystemName = "Mobile.ViewCategory",
                requestBody = OperationBodyRequest(
                    viewProductCategory = ViewProductCategoryRequest(
                        productCategory = ProductCategoryRequest(
                            ids = Ids(
                                "offline" to (stringParam("category_id_level_3", params)
                                    ?: stringParam("category_id_level_2", params)
                                    ?: stringParam("category_id_level_1", params)
                                    ?: return)
                            )
                        )
                    )
                )
            )

            "view_product_page" -> executeOperation(
                operationSystemName = "Mobile.ViewProduct",
                requestBody = OperationBodyRequest(
                    viewProduct = ViewProductRequest(
                        product = ProductRequest(
                            ids = Ids(
                                "offline" to (stringParam("sku", params) ?: stringParam("product_id", params)
                                ?: stringParam("item_id", params)
                                ?: return)
                            )
                        )
                    )
                )
            )

            "view_cart" -> executeOperation(operationSystemName = "Cart")
            "view_checkout" -> executeOperation(operationSystemName = "Chekout")
            "main_page_shown" -> executeOperation(operationSystemName = "MainPage")

        }
    }
}
