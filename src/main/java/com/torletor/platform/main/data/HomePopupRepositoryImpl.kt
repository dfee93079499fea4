/*
 * Fetches the popup to show on the home screen from the popups API and converts the generated
 * response model into the domain Popup, and tells the same API when a popup is hidden. Both
 * operations move onto the IO dispatcher, then hand networkCall a request lambda, a response
 * mapper, the logger and null, and return whatever NetworkResult it produces. Every request
 * carries the current time in milliseconds as a string timestamp, along with ApiOptions("MI").
 */
package com.torletor.platform.main.data

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.error.errors.BaseNetworkError
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.entity.popup.Popup
import com.torletor.platform.main.home.repository.HomePopupRepository
import com.torletor.platform.netclient.mappers.networkCall
import com.torletor.platform.netcliententity.NetworkResult
import kotlinx.coroutines.withContext
import org.openapitools.client.apis.PopupsApi
import org.openapitools.client.infrastructure.ApiOptions
import org.openapitools.client.models.HideRequest

/**
 * Keeps no state between calls, so getPopup and hidePopup can be called in any order; the only
 * things they share are the injected dispatchers, API client and logger.
 */
internal class HomePopupRepositoryImpl(
    private val dispatchers: AppDispatchers,
    private val popupsApi: PopupsApi,
    private val logger: LentaLogger
) : HomePopupRepository {

    override suspend fun getPopup(): NetworkResult<Popup, BaseNetworkError> = withContext(dispatchers.io) {
        // Any format other than "half", including an unknown one, maps to FULL. Each button is
        // copied field by field, and a button absent from the response stays null.
        networkCall(
            {
                @Suppress("UndocumentedPublicFunction")
                popupsApi.getPopup(timestamp = System.currentTimeMillis().toString(), apiOptions = ApiOptions("MI"))
            },
            { response ->
                Popup(
                    id = response.id,
                    name = response.name,
                    format = when (response.format) {
                        "half" -> Popup.Format.HALF
                        "expanded" -> Popup.Format.FULL
                        else -> Popup.Format.FULL
                    },
                    markingToken = response.markingToken,
                    markingAdvertiser = response.markingAdvertiser,
                    image = response.image,
                    title = response.title,
                    text = response.text,
                    button = response.button?.let {
                        // Both buttons go through the same four-field copy; for example, a
                        // response with only additionalButton set gives a Popup whose button is
                        // null and whose additionalButton holds that data.
                        Popup.Button(
                            link = it.link,
                            text = it.text,
                            color = it.color,
                            textColor = it.textColor
                        )
                    },
                    additionalButton = response.additionalButton?.let {
                        Popup.Button(
                            link = it.link,
                            text = it.text,
                            color = it.color,
                            textColor = it.textColor
                        )
                    }
                )
            },
            logger,
            null
        )
    }

    /**
     * The popup id is wrapped in a HideRequest, and the empty mapper discards the response body,
     * so a successful call yields Unit.
     */
    override suspend fun hidePopup(id: Long): NetworkResult<Unit, BaseNetworkError> = withContext(dispatchers.io) {
        networkCall(
            {
                @Suppress("UndocumentedPublicFunction")
                popupsApi.hidePopup(
                    timestamp = System.currentTimeMillis().toString(),
                    hideRequest = HideRequest(
                        id = id
                    ),
                    apiOptions = ApiOptions("MI")
                )
            },
            {},
            logger,
            null
        )
    }
}
