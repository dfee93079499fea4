/*
 * Fetches a push token from the Firebase or RuStore client for a services type and wraps it in a
 * success or failure result. retrievePushTokenResult checks the type against a supported set
 * before it calls the retriever lambda, so any lambda can be passed in. TokenServicesImpl holds
 * the default retriever built from a Context, and its companion holds the supported set.
 */
package ru.talrolor.notification

import android.app.Application
import android.content.Context
import com.lansatec.core.services.api.ServicesApiType
import com.google.firebase.messaging.FirebaseMessaging
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.pushtoken.PushTokenRetrievalFailureReason
import com.torletor.platform.pushtoken.PushTokenRetrievalResult
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.tasks.await
import ru.rustore.sdk.pushclient.RuStorePushClient

// Токен в сторонние сервисы
fun createDefaultTokenRetriever(context: Context): suspend (ServicesApiType) -> String? = { type ->
    when (type.ordinal) {
        // Firebase
        0 -> {
            // This branch is picked by ordinal 0, not by name, so reordering the ServicesApiType
            // entries changes which provider is asked.
            val token = FirebaseMessaging.getInstance().token
            // await suspends until the task completes and rethrows its failure; neither this
            // lambda nor retrievePushTokenResult catches it.
            token.await()
        }

        // RuStore
        3 -> {
            // A context whose applicationContext is not an Application would throw
            // ClassCastException here.
            val application = context.applicationContext as Application
            // The holder is initialised only when its flag is still false, and this happens before
            // getToken is called.
            if (!RuStorePushClientHolder.initialized.get()) {
                RuStorePushClientHolder.init(application)
            }

            RuStorePushClient.getToken().await()
        }

        else -> null
    }
}

suspend fun retrievePushTokenResult(
    type: ServicesApiType,
    supportedServices: Set<ServicesApiType>,
    tokenRetriever: suspend (ServicesApiType) -> String?,
): PushTokenRetrievalResult {
    // An unsupported type fails at once and never invokes the retriever.
    if (type !in supportedServices) {
        return PushTokenRetrievalResult.Failure(type, PushTokenRetrievalFailureReason.UnsupportedServicesApiType, null)
    }
    val token = tokenRetriever(type)
    // Null, which the retriever's else branch returns, and an empty string both map to EmptyToken;
    // a blank token such as " " still counts as Success.
    return if (token.isNullOrEmpty()) {
        PushTokenRetrievalResult.Failure(type, PushTokenRetrievalFailureReason.EmptyToken, null)
    } else {
        PushTokenRetrievalResult.Success(type, token)
    }
}

class TokenServicesImpl(
    logger: LentaLogger,
    tokens: MutableSharedFlow<String>,
    context: Context,
) {
    val tokenRetriever: suspend (ServicesApiType) -> String? = createDefaultTokenRetriever(context)

    companion object {
        val SUPPORTED_SERVICES: Set<ServicesApiType> = setOf(ServicesApiType.GOOGLE_PLAY, ServicesApiType.RU_STORE)
    }
}
