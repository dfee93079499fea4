/*
 * Turns GetStore effects into store lookups by alias taken from the repository's UTM data. An
 * effect passes the filter only if the UTM map holds a non-empty value under the lowercased
 * "ALIAS" key. The alias is then read again, sent to the addresses service, and a Success effect
 * with the domain-mapped store is emitted.
 */
package com.torletor.platform.actionpreview.actionpreview.mvi.middleware

import com.torletor.platform.action_preview.toDomain
import com.torletor.platform.actionpreview.ActionPreviewUTMRepository
import com.torletor.platform.actionpreview.actionpreview.mvi.ActionPreviewEffect
import com.torletor.platform.actionpreview.actionpreview.mvi.ActionPreviewEffect.StoreInformation.GetStore
import com.torletor.platform.actionpreview.actionpreview.mvi.ActionPreviewEffect.StoreInformation.Success
import com.torletor.platform.actionpreview.actionpreview.mvi.ActionPreviewState
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.services.api.addresses.AddressesService
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

internal class GetStoreInformationMiddleware(
    val actionPreviewUTMRepository: ActionPreviewUTMRepository,
    val addressesService: AddressesService
) : (Flow<ActionPreviewEffect>, Flow<ActionPreviewState>) -> Flow<ActionPreviewEffect> {

    override fun invoke(
        actions: Flow<ActionPreviewEffect>,
        state: Flow<ActionPreviewState>
    ): Flow<ActionPreviewEffect> = actions.filterIsInstance<GetStore>()
        .filterNot {
            val data: Map<String, String> = actionPreviewUTMRepository.utmData.value.orEmpty()
            // Store alias is looked up by its lowercase key in the UTM data
            val storeAlias = data["ALIAS".lowercase(Locale.ROOT)]
            // Returning true drops the effect, so a missing or empty alias never reaches the
            // service.
            storeAlias.isNullOrEmpty()
        }
        .transformLatest {
            emitAll(
                flow {
                    // The map is read again when the request runs, so it can differ from the value
                    // the filter checked.
                    val data: Map<String, String> = actionPreviewUTMRepository.utmData.value.orEmpty()
                    val storeAlias = data["ALIAS".lowercase(Locale.ROOT)]
                    val result = addressesService.getStoreByAlias(storeAlias.orEmpty())
                    // Any result other than NetworkResult.Success emits nothing, so failures
                    // produce no effect downstream.
                    if (result is NetworkResult.Success) {
                        emit(Success(result.data.toDomain()))
                    }
                }
            )
        }
}
