/*
 * Adds a marketing partner key, chosen by the current delivery type, to outgoing requests. Gateway
 * nearest-interval calls and any URL with a jrpc path segment get it only as a header. Other
 * requests, unless listed in exceptionsUrl or on the gateway under /v1/ or /v2/, also get it
 * inside the JSON Head object. The JSON comes from a request query parameter, or else from the
 * first form field, which is then resent as a POST form with a single request field. All remaining
 * requests pass through unchanged.
 */
package ru.talrolor.monitoring

import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.netclient.DeliveryTypeProvider
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.Response

internal class MarketingPartnerKeyInterceptor(
    private val deliveryTypeProvider: DeliveryTypeProvider,
    private val exceptionsUrl: List<String>,
    private val apiGatewayUrl: String,
) : Interceptor {
    companion object {

        /**
         * Puts the key into the root's Head object, replacing any existing MarketingPartnerKey,
         * and re-encodes the JSON. A root without Head is re-encoded as is, and a
         * SerializationException while parsing returns the input unchanged. Example: {"Head":{}}
         * with the key "\"X\"" becomes {"Head":{"MarketingPartnerKey":"X"}}.
         */
        @JvmStatic
        fun updateJsonRequest(
            requestString: String,
            marketingPartnerKey: String
        ): String {
            val json = Json

            val updatedRequest = try {
                val requestObject = json.parseToJsonElement(requestString).jsonObject
                val head = requestObject["Head"]
                val updatedObject = if (head != null) {
                    val updatedHead = head.jsonObject.toMutableMap()
                    // The key must be valid JSON text, which is why callers pass it wrapped in
                    // quotes.
                    updatedHead["MarketingPartnerKey"] = json.parseToJsonElement(
                        marketingPartnerKey
                    )
                    val updatedRoot = requestObject.toMutableMap()
                    updatedRoot["Head"] = JsonObject(updatedHead)
                    JsonObject(updatedRoot)
                } else {
                    requestObject
                }
                json.encodeToString(JsonObject.serializer(), updatedObject)
            } catch (ex: SerializationException) {
                requestString
            }

            return updatedRequest
        }
    }

    override fun intercept(
        chain: Interceptor.Chain
    ): Response {
        // Quoted so it parses as a JSON string; the quotes are stripped wherever it is sent as a
        // header.
        val marketingPartnerKey = if (deliveryTypeProvider.get() == DeliveryType.delivery)
            "\"MARKETING_PARTNER_KEY_DELIVERY\""
        else "\"MARKETING_PARTNER_KEY_PICKUP\""

        var request = chain.request()
        val url = request.url

        val urlString = url.toString()

        // && binds tighter than ||, so this reads as (gateway URL and nearest-interval path) or
        // any jrpc segment.
        if(urlString.contains(apiGatewayUrl) && urlString.contains("delivery/interval/nearest") || url.pathSegments.contains("jrpc")){
            request = request.newBuilder().header("MarketingPartnerKey",marketingPartnerKey.replace("\"","")).build()
        }else if (!exceptionsUrl.contains(urlString) &&
            (!urlString.contains(apiGatewayUrl) || !urlString.contains("/v1/") && !urlString.contains("/v2/"))
        ) {
            // Reached only when the path has no jrpc segment, so the choice rests on whether a
            // request query parameter exists.
            if (!url.pathSegments.contains("jrpc") && url.queryParameter("request") == null) {

                val requestBody: FormBody? =
                    (request
                        .body as?
                            FormBody
                            )
                // A body that is not a FormBody is treated as "{}", which has no Head and so is
                // sent on as {}.
                val updatedRequest = updateJsonRequest(
                    requestString = requestBody
                        ?.value(0)
                        ?: "{}",
                    marketingPartnerKey
                )
                val newBodyBuilder = request.newBuilder()
                newBodyBuilder.header("MarketingPartnerKey",marketingPartnerKey.replace("\"",""))

                newBodyBuilder.method("POST",
                    FormBody.Builder()
                        .add("request", updatedRequest)
                        .build()
                )
                request = newBodyBuilder.build()
            }else{
                val query = url.queryParameter("request")
                query?.let {
                    val updatedQueryString = updateJsonRequest(query, marketingPartnerKey)
                    val updatedUrl = url.newBuilder().apply {
                        removeAllQueryParameters("request")
                        addQueryParameter("request", updatedQueryString)
                    }.build()

                    request = request.newBuilder()
                        .url(
                            updatedUrl
                        )
                        .build()
                }
            }
        }
        return chain.proceed(request)
    }
}
