/*
 * Loads, for a session, a map from each frontend feature id to its tags. A toggle chooses the
 * source: either a raw download from the CDN URL or the generated infrastructure API.
 * fetchForSession moves the work onto the IO dispatcher. Both paths build the map through
 * toIdTagsMap. Network, HTTP and parse errors are logged and returned as Failed with a reason
 * string instead of being thrown, while coroutine cancellation still propagates.
 */
package ru.talrolor.config.growthbook

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.kmp.toggle.session.DeprecatedIdsResult
import com.torletor.platform.netclient.mappers.networkCall
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.toggle.TogglesRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import org.openapitools.client.apis.InfrastructureApi
import org.openapitools.client.infrastructure.ApiOptions
import org.openapitools.client.models.GetFrontendFeaturesFeature
import org.openapitools.client.models.GetFrontendFeaturesResponse

class FrontendFeaturesRepositoryImpl(
    private val infrastructureApi: InfrastructureApi,
    private val frontendFeaturesCdnApi: FrontendFeaturesCdnApi,
    private val frontendFeaturesCdnUrl: String,
    private val dispatchers: AppDispatchers,
    private val logger: LentaLogger,
    private val togglesRepository: TogglesRepository,
) : DeprecatedTogglesSessionLoader {

    override suspend fun fetchForSession(): DeprecatedIdsResult = withContext(dispatchers.io) {
        loadFeaturesMap()
    }

    /**
     * Загружает тоглы из CDN, если включён эксперимент, иначе — из API.
     */
    private suspend fun loadFeaturesMap(): DeprecatedIdsResult {
        // The CDN branch always returns, so the API request below runs only when the experiment is
        // off, and a CDN failure does not fall back to the API.
        if (togglesRepository.expFetchDeprecatedTogglesFromCdn()) {
            return try {
                val response = frontendFeaturesCdnApi.getFrontendFeaturesCdnRaw(
                    frontendFeaturesCdnUrl,
                    ApiOptions("AGW"),
                )
                val rawResponse = response.raw()
                // The body is read once as text and reused for both parsing and logging; a missing
                // body becomes an empty string.
                val body = (if (rawResponse.isSuccessful) response.body() else response.errorBody())?.string().orEmpty()
                if (rawResponse.isSuccessful) {
                    try {
                        // Unknown keys are ignored so that extra fields in the CDN JSON do not
                        // make decoding fail.
                        val parsed = Json { ignoreUnknownKeys = true }
                            .decodeFromString(GetFrontendFeaturesResponse.serializer(), body)
                        DeprecatedIdsResult.Loaded(parsed.features.toIdTagsMap())
                    } catch (e: Exception) {
                        logger.logError(Throwable("Ошибка парсинга тоглов из нового CDN API. Body: '$body', Error: ${e.message}", e))
                        DeprecatedIdsResult.Failed(e.message ?: "cdn_parse_error")
                    }
                } else {
                    val code = rawResponse.code
                    logger.logError(Throwable("Ошибка HTTP $code при получении тоглов из нового CDN API. Body: '$body'"))
                    // The HTTP status goes into the reason; for example, a 404 response yields
                    // "cdn_http_404".
                    DeprecatedIdsResult.Failed("cdn_http_$code")
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                logger.logError(Throwable("Ошибка сети при получении тоглов из нового CDN API: ${e.message}", e))
                DeprecatedIdsResult.Failed(e.message ?: "cdn_network_error")
            }
        }

        return when (
            val response = withContext(dispatchers.io) {
                networkCall(
                    apiCall = { infrastructureApi.getFrontendFeatures(ApiOptions("AGW")) },
                    convert = { it },
                    logger = logger,
                )
            }
        ) {
            is NetworkResult.Success -> {
                DeprecatedIdsResult.Loaded(response.data!!.features.toIdTagsMap())
            }
            is NetworkResult.Error -> {
                val error = response.error
                logger.logError(Throwable("Ошибка при получении deprecated тоглов из API: $error", response.originalThrowable))
                // The reason string is whatever the error's toString produces.
                DeprecatedIdsResult.Failed(error.toString())
            }
        }
    }
}

/**
 * associate keeps the last entry for a repeated id, so features [a→[x], a→[y]] give {a=[y]}.
 */
private fun List<GetFrontendFeaturesFeature>.toIdTagsMap(): Map<String, List<String>> =
    associate { it.id to it.tags }
