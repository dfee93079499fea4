/*
 * Implements the receive-method repository by sending gateway requests and turning each
 * GatewayResult into an AddressResult. Every public method builds one GatewayOperation, runs it
 * through the client of the matching API object, and maps the outcome the same way. A successful
 * response is converted to the domain type. HTTP errors, undecodable bodies, WAF blocks,
 * unauthorized responses and transport failures become addressError values with a category and,
 * where known, the status code. Only deliveryMode and storesMain write to the shared
 * AddressStorage, and only after a successful conversion, so a failed call leaves the stored
 * market type and zone unchanged.
 */
package com.torletor.kmp.address.data

import com.gateway.api.v1.AddRequest
import com.gateway.api.v1.AddResponse
import com.gateway.api.v1.CheckRequest
import com.gateway.api.v1.CheckResponse
import com.gateway.api.v1.DeleteResponse
import com.gateway.api.v1.DeliveryAreaResponse
import com.gateway.api.v1.DeliveryModeResponse
import com.gateway.api.v1.MainStoreResponse
import com.torletor.kmp.address.api.kmp.AddressErrorCategory
import com.torletor.kmp.address.api.kmp.AddressResult
import com.torletor.kmp.address.api.kmp.ReceiveMethodRepository
import com.torletor.kmp.address.api.platform.AddressStorage
import com.torletor.kmp.address.mapper.addressError
import com.torletor.kmp.gateway.HttpMethod
import com.torletor.kmp.gateway.client.GatewayClient
import com.torletor.kmp.gateway.client.GatewayContent
import com.torletor.kmp.gateway.client.GatewayOperation
import com.torletor.kmp.gateway.client.GatewayParam
import com.torletor.kmp.gateway.client.GatewayResult
import com.torletor.kmp.gateway.v1.DeliveryApi
import com.torletor.kmp.gateway.v1.StoresApi
import com.torletor.kmp.gateway.v1.UsersAddressesApi
import com.torletor.kmp.network.NetworkFault
import com.torletor.kmp.receivemethod.data.DeliveryModeResult
import com.torletor.kmp.receivemethod.data.DeliveryZone
import com.torletor.kmp.receivemethod.data.LatLng
import com.torletor.kmp.receivemethod.data.StoresMainResult
import com.torletor.kmp.receivemethod.data.UserAddress
import com.torletor.kmp.receivemethod.data.UserAddressCheck
import com.torletor.kmp.receivemethod.mapper.toDomain
import java.util.concurrent.CancellationException
import kotlinx.serialization.serializer

/** Реализация [ReceiveMethodRepository] поверх [GatewayClient]. */
class ReceiveMethodRepositoryImpl(
    private val usersAddressesApi: UsersAddressesApi,
    private val deliveryApi: DeliveryApi,
    private val storesApi: StoresApi,
    private val storage: AddressStorage,
) : ReceiveMethodRepository {

    /**
     * Sends the coordinates as a JSON CheckRequest body. The when is applied to the execute result
     * directly, so the whole method is a single expression with no side effects.
     */
    override suspend fun checkUserAddress(lng: LatLng): AddressResult<UserAddressCheck> = when (
        val r = usersAddressesApi.client.execute(
            operation = GatewayOperation(HttpMethod.POST, "/users/address/check", "userAddressCheck", "GR"),
            path = emptyList(),
            query = emptyList(),
            body = GatewayContent.Json(
                value = CheckRequest(latitude = lng.latitude, longitude = lng.longitude),
                serializer = serializer(),
            ),
            headers = emptyMap(),
            decode = usersAddressesApi.client.decoderFor<CheckResponse>(),
        )
    ) {
        is GatewayResult.Success -> try {
            AddressResult.Success(r.value.toDomain())
        } catch (e: CancellationException) {
            // Coroutine cancellation must propagate to the caller. Without this catch, the broader
            // Exception handler below would turn a cancelled call into INVALID_RESPONSE.
            throw e
        } catch (e: Exception) {
            // The status code is taken from r.response, so the error still carries the code that
            // the gateway returned.
            addressError(AddressErrorCategory.INVALID_RESPONSE, r.response.statusCode)
        }
        is GatewayResult.HttpError -> httpError(r.response.statusCode, r.fault)
        is GatewayResult.Undecodable -> addressError(AddressErrorCategory.INVALID_RESPONSE, r.response.statusCode)
        is GatewayResult.BlockedByWaf -> addressError(AddressErrorCategory.WAF, r.response.statusCode)
        is GatewayResult.Unauthorized -> addressError(AddressErrorCategory.AUTHORIZATION, r.response.statusCode)
        is GatewayResult.Failed -> addressError(failureCategory(r.reason))
    }

    /**
     * Fetches the delivery mode and, on success only, records the active store's marketType and
     * the selected zone name in storage before returning the same result.
     */
    override suspend fun deliveryMode(): AddressResult<DeliveryModeResult> {
        val r = deliveryApi.client.execute(
            operation = GatewayOperation(HttpMethod.GET, "/delivery/mode", "deliveryMode", "GR"),
            path = emptyList(),
            query = emptyList(),
            body = null,
            headers = emptyMap(),
            decode = deliveryApi.client.decoderFor<DeliveryModeResponse>(),
        )
        // The mapped result is held in a local value instead of being returned at once, so the
        // storage side effects below can run on it.
        val decoded: AddressResult<DeliveryModeResult> = when (r) {
            is GatewayResult.Success -> try {
                AddressResult.Success(r.value.toDomain())
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                addressError(AddressErrorCategory.INVALID_RESPONSE, r.response.statusCode)
            }
            is GatewayResult.HttpError -> httpError(r.response.statusCode, r.fault)
            is GatewayResult.Undecodable -> addressError(AddressErrorCategory.INVALID_RESPONSE, r.response.statusCode)
            is GatewayResult.BlockedByWaf -> addressError(AddressErrorCategory.WAF, r.response.statusCode)
            is GatewayResult.Unauthorized -> addressError(AddressErrorCategory.AUTHORIZATION, r.response.statusCode)
            is GatewayResult.Failed -> addressError(failureCategory(r.reason))
        }
        // Only a successful result updates storage. Any error category returns without touching
        // marketType or selectedZone.
        if (decoded is AddressResult.Success) {
            val mode = decoded.value
            // Takes the first store whose isSelected is exactly true, and otherwise the first
            // store. For stores [A(false), B(true)] B is used; for [A(false), B(false)] A is used.
            val active = mode.userStores.firstOrNull { it.isSelected == true } ?: mode.userStores.firstOrNull()
            // With an empty userStores list nothing is written, so the previously stored
            // marketType stays in place.
            active?.let { storage.marketType = it.marketType }
            // Unlike marketType, the zone is always written. If no zone is selected, selectedZone
            // is set to null and any earlier value is cleared.
            val zone = mode.zones.firstOrNull { it.isSelected }
            storage.selectedZone = zone?.name
        }
        // The caller gets the same result that drove the storage update, whether it is a success
        // or an error.
        return decoded
    }

    /**
     * Requests the delivery zones inside the rectangle whose corners are from and to. This method
     * has no storage side effects.
     */
    override suspend fun deliveryZones(
        from: LatLng,
        to: LatLng,
    ): AddressResult<List<DeliveryZone>> {
        // from supplies the minimum bounds and to supplies the maximum bounds. Callers must pass
        // the south-west corner as from; the values are sent as given and never reordered.
        val r = deliveryApi.client.execute(
            operation = GatewayOperation(HttpMethod.GET, "/delivery/area", "deliveryArea", "GR"),
            path = emptyList(),
            query = listOf(
                GatewayParam("minLatitude", from.latitude, serializer<Double?>()),
                GatewayParam("maxLatitude", to.latitude, serializer<Double?>()),
                GatewayParam("minLongitude", from.longitude, serializer<Double?>()),
                GatewayParam("maxLongitude", to.longitude, serializer<Double?>()),
            ),
            body = null,
            headers = emptyMap(),
            decode = deliveryApi.client.decoderFor<DeliveryAreaResponse>(),
        )
        // An empty zone list is still a success as long as the response decodes.
        return when (r) {
            is GatewayResult.Success -> try {
                AddressResult.Success(r.value.toDomain())
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                addressError(AddressErrorCategory.INVALID_RESPONSE, r.response.statusCode)
            }
            is GatewayResult.HttpError -> httpError(r.response.statusCode, r.fault)
            is GatewayResult.Undecodable -> addressError(AddressErrorCategory.INVALID_RESPONSE, r.response.statusCode)
            is GatewayResult.BlockedByWaf -> addressError(AddressErrorCategory.WAF, r.response.statusCode)
            is GatewayResult.Unauthorized -> addressError(AddressErrorCategory.AUTHORIZATION, r.response.statusCode)
            is GatewayResult.Failed -> addressError(failureCategory(r.reason))
        }
    }

    /**
     * Fetches the main store data and, on success, writes its market type and selected zone into
     * storage, in the same pattern as deliveryMode.
     */
    override suspend fun storesMain(): AddressResult<StoresMainResult> {
        val r = storesApi.client.execute(
            operation = GatewayOperation(HttpMethod.GET, "/stores/main", "storesMain", "GR"),
            path = emptyList(),
            query = emptyList(),
            body = null,
            headers = emptyMap(),
            decode = storesApi.client.decoderFor<MainStoreResponse>(),
        )
        // The result is kept so that storage is written only when the response converted without
        // error.
        val decoded: AddressResult<StoresMainResult> = when (r) {
            is GatewayResult.Success -> try {
                AddressResult.Success(r.value.toDomain())
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                addressError(AddressErrorCategory.INVALID_RESPONSE, r.response.statusCode)
            }
            is GatewayResult.HttpError -> httpError(r.response.statusCode, r.fault)
            is GatewayResult.Undecodable -> addressError(AddressErrorCategory.INVALID_RESPONSE, r.response.statusCode)
            is GatewayResult.BlockedByWaf -> addressError(AddressErrorCategory.WAF, r.response.statusCode)
            is GatewayResult.Unauthorized -> addressError(AddressErrorCategory.AUTHORIZATION, r.response.statusCode)
            is GatewayResult.Failed -> addressError(failureCategory(r.reason))
        }
        // Here marketType is always overwritten from userSelectedStore. deliveryMode instead skips
        // the write when it finds no store.
        if (decoded is AddressResult.Success) {
            val main = decoded.value
            // Сохраняем marketType из userSelectedStore.
            storage.marketType = main.userSelectedStore.marketType
            // Сохраняем выбранную зону из allZones (может отсутствовать → null).
            val selectedZone = main.allZones.firstOrNull { it.isSelected }
            // With no zone marked selected, the stored zone is cleared to null.
            storage.selectedZone = selectedZone?.name
        }
        // Returns the result unchanged after the storage writes.
        return decoded
    }

    /**
     * Builds AddRequest mostly from positional arguments, so their order must match the
     * constructor's parameters. Missing town, house number, coordinates and zone type are sent as
     * empty strings. A null latLng therefore sends "" for both latitude and longitude.
     */
    override suspend fun addUserAddress(address: UserAddress): AddressResult<Long> = when (
        val r = usersAddressesApi.client.execute(
            operation = GatewayOperation(HttpMethod.POST, "/users/address", "userAddressAdd", "GR"),
            path = emptyList(),
            query = emptyList(),
            body = GatewayContent.Json(
                value = AddRequest(
                    address.townTitle ?: "",
                    address.houseNumber ?: "",
                    address.latLng?.latitude?.toString() ?: "",
                    address.latLng?.longitude?.toString() ?: "",
                    address.zoneType ?: "",
                    address.townId,
                    address.districtId?.toString(),
                    address.district,
                    address.flatNumber,
                    address.streetTitle,
                    address.houseFrame,
                    address.houseBuilding,
                    address.entranceNumber,
                    address.flatFloor,
                    address.phone,
                    address.information,
                    address.isVacationHome,
                    address.isOffice,
                    address.passRequired,
                    address.selected,
                    intercom = address.intercom,
                    editable = address.editable,
                ),
                serializer = serializer(),
            ),
            headers = emptyMap(),
            decode = usersAddressesApi.client.decoderFor<AddResponse>(),
        )
    ) {
        is GatewayResult.Success -> try {
            // Any exception raised while turning the returned id into a Long is reported as
            // INVALID_RESPONSE instead of escaping the method.
            AddressResult.Success(r.value.id.toLong())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            addressError(AddressErrorCategory.INVALID_RESPONSE, r.response.statusCode)
        }
        is GatewayResult.HttpError -> httpError(r.response.statusCode, r.fault)
        is GatewayResult.Undecodable -> addressError(AddressErrorCategory.INVALID_RESPONSE, r.response.statusCode)
        is GatewayResult.BlockedByWaf -> addressError(AddressErrorCategory.WAF, r.response.statusCode)
        is GatewayResult.Unauthorized -> addressError(AddressErrorCategory.AUTHORIZATION, r.response.statusCode)
        is GatewayResult.Failed -> addressError(failureCategory(r.reason))
    }

    /**
     * The id path parameter fills the {id} placeholder in the operation path.
     */
    override suspend fun deleteUserAddress(id: Long): AddressResult<Unit> = when (
        val r = usersAddressesApi.client.execute(
            operation = GatewayOperation(HttpMethod.DELETE, "/users/address/{id}", "userAddressDelete", "GR"),
            path = listOf(GatewayParam("id", id, serializer<Long>())),
            query = emptyList(),
            body = null,
            headers = emptyMap(),
            decode = usersAddressesApi.client.decoderFor<DeleteResponse>(),
        )
    ) {
        is GatewayResult.Success -> try {
            // The decoded DeleteResponse is discarded, and a successful status alone yields Unit.
            AddressResult.Success(Unit)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            addressError(AddressErrorCategory.INVALID_RESPONSE, r.response.statusCode)
        }
        is GatewayResult.HttpError -> httpError(r.response.statusCode, r.fault)
        is GatewayResult.Undecodable -> addressError(AddressErrorCategory.INVALID_RESPONSE, r.response.statusCode)
        is GatewayResult.BlockedByWaf -> addressError(AddressErrorCategory.WAF, r.response.statusCode)
        is GatewayResult.Unauthorized -> addressError(AddressErrorCategory.AUTHORIZATION, r.response.statusCode)
        is GatewayResult.Failed -> addressError(failureCategory(r.reason))
    }

    /** Сопоставляет HTTP-ошибку шлюза с категорией ошибки адреса. */
    private fun httpError(statusCode: Int, fault: NetworkFault?) = when (fault) {
        is NetworkFault.Gateway ->
            addressError(AddressErrorCategory.HTTP, statusCode, fault.fault.code.ifEmpty { null })
        is NetworkFault.Monolith ->
            addressError(AddressErrorCategory.HTTP, statusCode, fault.fault.code.toString())
        // Gateway faults pass their code on, with an empty code treated as no code. Monolith codes
        // are converted to text. A null fault, BadRequest and NoResponse give a plain HTTP error
        // with only the status code.
        null, NetworkFault.BadRequest, NetworkFault.NoResponse -> addressError(AddressErrorCategory.HTTP, statusCode)
        is NetworkFault.Unauthorized -> addressError(AddressErrorCategory.AUTHORIZATION, statusCode)
        // A WAF fault inside an HTTP error maps to the same WAF category as a direct BlockedByWaf
        // result. Callers therefore see the same category on both paths.
        NetworkFault.BlockedByWaf -> addressError(AddressErrorCategory.WAF, statusCode)
        // An unreadable fault body is classed as an invalid response, not as an HTTP error.
        NetworkFault.Unreadable -> addressError(AddressErrorCategory.INVALID_RESPONSE, statusCode)
    }

    /** Категория ошибки по причине сбоя запроса, в порядке объявления причин. */
    private fun failureCategory(reason: Enum<*>): AddressErrorCategory = when (reason.ordinal) {
        // The mapping depends on the declaration order of the reason's enum: the constant at
        // ordinal 0 becomes TIMEOUT, 1 becomes NO_CONNECTION, and so on. Reordering that enum
        // silently changes the categories.
        0 -> AddressErrorCategory.TIMEOUT
        1 -> AddressErrorCategory.NO_CONNECTION
        2 -> AddressErrorCategory.CANCELLED
        // Any ordinal above 3 throws NoWhenBranchMatchedException out of the calling repository
        // method rather than returning an error result.
        3 -> AddressErrorCategory.UNKNOWN
        else -> throw NoWhenBranchMatchedException()
    }
}
