/*
 * Wraps the users-address gateway endpoints behind the CoreAddressRepository contract. Each
 * suspend method builds a GatewayOperation with path and query params and an optional JSON body,
 * then runs it through usersAddressesApi.client with a decoder for the expected response type. It
 * then turns the GatewayResult into an AddressResult: either a success value or an addressError
 * carrying a category, the HTTP status when there is one, and a fault code when there is one. The
 * same result-to-error mapping is written out in each of the four methods, so a change to how a
 * fault is categorised must be made in every copy. searchUserAddress and setUserAddress also write
 * to the injected selected-address data sources, but only after the server call succeeds.
 */
package com.torletor.kmp.address.data

import com.gateway.api.v1.ActionResponse
import com.gateway.api.v1.SearchResponse
import com.gateway.api.v1.SetRequest
import com.gateway.api.v1.UpdateRequest
import com.gateway.api.v1.UpdateResponse
import com.torletor.kmp.addpet.data.GatewayPetRepositoryDecoders.decoderFor
import com.torletor.kmp.address.api.kmp.AddressErrorCategory
import com.torletor.kmp.address.api.kmp.AddressResult
import com.torletor.kmp.address.api.kmp.CoreAddressRepository
import com.torletor.kmp.address.mapper.addressError
import com.torletor.kmp.gateway.HttpMethod
import com.torletor.kmp.gateway.client.GatewayContent
import com.torletor.kmp.gateway.client.GatewayOperation
import com.torletor.kmp.gateway.client.GatewayParam
import com.torletor.kmp.gateway.client.GatewayResult
import com.torletor.kmp.gateway.v1.UsersAddressesApi
import com.torletor.kmp.network.NetworkFailureReason
import com.torletor.kmp.network.NetworkFault
import com.torletor.kmp.receivemethod.data.DeliveryModeData
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.kmp.receivemethod.data.UserAddress
import com.torletor.kmp.receivemethod.data.UserAddresses
import com.torletor.kmp.receivemethod.mapper.toDomain
import java.util.concurrent.CancellationException
import kotlinx.serialization.serializer

/**
 * The two selected-address data sources are caches that this class only writes to, never reads.
 * pickupMethodsRepository is used only by setUserAddress, after an address has been set for a zone
 * other than pickup.
 */
class CoreAddressRepositoryImpl(
    private val usersAddressesApi: UsersAddressesApi,
    private val pickupMethodsRepository: PickupMethodsRepositoryImpl,
    private val selectedAddressDataSource: SelectedAddressDataSourceImpl,
    private val selectedAddressesDataSource: SelectedAddressesDataSourceImpl
) : CoreAddressRepository {

    override suspend fun getUserAddresses(zoneType: String?): AddressResult<UserAddresses> {
        val client = usersAddressesApi.client
        // marketType is always sent as null. Only zoneType varies between calls, and it may be
        // null too.
        val gatewayResult = client.execute(
            GatewayOperation(HttpMethod.GET, "/users/address/action", "userAddressAction", "GR"),
            emptyList(),
            listOf(
                GatewayParam("marketType", null, serializer<String?>()),
                GatewayParam("zoneType", zoneType, serializer<String?>())
            ),
            null,
            emptyMap(),
            decoderFor(ActionResponse::class.java, client)
        )
        // Every GatewayResult subtype must be handled here for the when to be exhaustive, so a new
        // subtype needs a new branch in all four methods.
        return when (gatewayResult) {
            is GatewayResult.Success ->
                try {
                    AddressResult.Success(gatewayResult.value.toDomain())
                } catch (e: CancellationException) {
                    // Cancellation is rethrown before the generic Exception catch. Otherwise a
                    // cancelled coroutine would be swallowed and reported as an address error. On
                    // the JVM, coroutine cancellation uses this exception type.
                    throw e
                } catch (e: Exception) {
                    // This error carries only the status code and no fault code, because the body
                    // arrived but could not be turned into the domain model.
                    addressError(AddressErrorCategory.INVALID_RESPONSE, gatewayResult.response.statusCode)
                }
            is GatewayResult.HttpError -> when (val fault = gatewayResult.fault) {
                is NetworkFault.Gateway ->
                    addressError(AddressErrorCategory.HTTP, gatewayResult.response.statusCode, fault.fault.code.takeIf { it.isNotEmpty() })
                is NetworkFault.Monolith ->
                    addressError(AddressErrorCategory.HTTP, gatewayResult.response.statusCode, fault.fault.code.toString())
                // A missing fault, a bad request and no response are all reported as plain HTTP
                // errors with the status code and no fault code. In the two branches above, a
                // Gateway fault code is passed only when it is non-empty (an empty code becomes
                // null), and a Monolith code is passed as its toString form.
                null,
                NetworkFault.BadRequest,
                NetworkFault.NoResponse ->
                    addressError(AddressErrorCategory.HTTP, gatewayResult.response.statusCode)
                is NetworkFault.Unauthorized ->
                    addressError(AddressErrorCategory.AUTHORIZATION, gatewayResult.response.statusCode)
                // A WAF block can arrive either as an HttpError fault or as its own GatewayResult
                // subtype, and both end in the WAF category.
                NetworkFault.BlockedByWaf ->
                    addressError(AddressErrorCategory.WAF, gatewayResult.response.statusCode)
                // An unreadable error body counts as an invalid response, the same as the
                // Undecodable result below.
                NetworkFault.Unreadable ->
                    addressError(AddressErrorCategory.INVALID_RESPONSE, gatewayResult.response.statusCode)
            }
            is GatewayResult.Undecodable ->
                addressError(AddressErrorCategory.INVALID_RESPONSE, gatewayResult.response.statusCode)
            is GatewayResult.BlockedByWaf ->
                addressError(AddressErrorCategory.WAF, gatewayResult.response.statusCode)
            is GatewayResult.Unauthorized ->
                addressError(AddressErrorCategory.AUTHORIZATION, gatewayResult.response.statusCode)
            is GatewayResult.Failed -> addressError(
                when (gatewayResult.reason) {
                    // A Failed result has no response object, so unlike every other branch this
                    // addressError call gets no status code, only the category chosen from the
                    // failure reason.
                    NetworkFailureReason.TIMEOUT -> AddressErrorCategory.TIMEOUT
                    NetworkFailureReason.NO_CONNECTION -> AddressErrorCategory.NO_CONNECTION
                    NetworkFailureReason.CANCELLED -> AddressErrorCategory.CANCELLED
                    // The reasons map one to one onto categories, so a new NetworkFailureReason
                    // makes this when non-exhaustive and must be mapped in all four methods.
                    NetworkFailureReason.UNKNOWN -> AddressErrorCategory.UNKNOWN
                }
            )
        }
    }

    /**
     * Sends the full editable address to the server. It returns Unit on success and does not
     * update any local data source.
     */
    override suspend fun modifyUserAddress(address: UserAddress): AddressResult<Unit> {
        // An address without an id is sent with id 0. The call is still made rather than refused
        // locally.
        val addressId = address.id?.toLong() ?: 0L
        // Coordinates go out as strings. When latLng is missing, both latitude and longitude
        // become empty strings rather than null.
        val request = UpdateRequest(
            houseNumber = address.houseNumber,
            flatNumber = address.flatNumber,
            entranceNumber = address.entranceNumber,
            flatFloor = address.flatFloor,
            information = address.information,
            isVacationHome = address.isVacationHome,
            townTitle = address.townTitle,
            district = address.district,
            streetTitle = address.streetTitle,
            houseFrame = address.houseFrame,
            houseBuilding = address.houseBuilding,
            isOffice = address.isOffice,
            passRequired = address.passRequired,
            zoneType = address.zoneType,
            intercom = address.intercom,
            latitude = address.latLng?.latitude?.toString() ?: "",
            longitude = address.latLng?.longitude?.toString() ?: "",
        )
        // The id is passed as a path param that fills the {id} placeholder. Query params are empty
        // because all the other data travels in the JSON body.
        val client = usersAddressesApi.client
        val gatewayResult = client.execute(
            GatewayOperation(HttpMethod.PUT, "/users/address/{id}", "userAddressUpdate", "GR"),
            listOf(GatewayParam("id", addressId, serializer<Long>())),
            emptyList(),
            GatewayContent.Json(request, serializer<UpdateRequest>()),
            emptyMap(),
            decoderFor(UpdateResponse::class.java, client)
        )
        // Same mapping as getUserAddresses, except that the success value is Unit.
        return when (gatewayResult) {
            is GatewayResult.Success ->
                try {
                    // The decoded UpdateResponse is read but discarded. Any exception raised while
                    // reading it turns into INVALID_RESPONSE.
                    gatewayResult.value
                    AddressResult.Success(Unit)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    addressError(AddressErrorCategory.INVALID_RESPONSE, gatewayResult.response.statusCode)
                }
            is GatewayResult.HttpError -> when (val fault = gatewayResult.fault) {
                is NetworkFault.Gateway ->
                    addressError(AddressErrorCategory.HTTP, gatewayResult.response.statusCode, fault.fault.code.takeIf { it.isNotEmpty() })
                is NetworkFault.Monolith ->
                    addressError(AddressErrorCategory.HTTP, gatewayResult.response.statusCode, fault.fault.code.toString())
                null,
                NetworkFault.BadRequest,
                NetworkFault.NoResponse ->
                    addressError(AddressErrorCategory.HTTP, gatewayResult.response.statusCode)
                is NetworkFault.Unauthorized ->
                    addressError(AddressErrorCategory.AUTHORIZATION, gatewayResult.response.statusCode)
                NetworkFault.BlockedByWaf ->
                    addressError(AddressErrorCategory.WAF, gatewayResult.response.statusCode)
                NetworkFault.Unreadable ->
                    addressError(AddressErrorCategory.INVALID_RESPONSE, gatewayResult.response.statusCode)
            }
            is GatewayResult.Undecodable ->
                addressError(AddressErrorCategory.INVALID_RESPONSE, gatewayResult.response.statusCode)
            is GatewayResult.BlockedByWaf ->
                addressError(AddressErrorCategory.WAF, gatewayResult.response.statusCode)
            is GatewayResult.Unauthorized ->
                addressError(AddressErrorCategory.AUTHORIZATION, gatewayResult.response.statusCode)
            is GatewayResult.Failed -> addressError(
                when (gatewayResult.reason) {
                    NetworkFailureReason.TIMEOUT -> AddressErrorCategory.TIMEOUT
                    NetworkFailureReason.NO_CONNECTION -> AddressErrorCategory.NO_CONNECTION
                    NetworkFailureReason.CANCELLED -> AddressErrorCategory.CANCELLED
                    NetworkFailureReason.UNKNOWN -> AddressErrorCategory.UNKNOWN
                }
            )
        }
    }

    /**
     * Lists the user's addresses starting at offset 0. The count, pickup and zone_types filters
     * are all sent as null.
     */
    override suspend fun searchUserAddress(): AddressResult<List<UserAddress>> {
        val client = usersAddressesApi.client
        val gatewayResult = client.execute(
            GatewayOperation(HttpMethod.GET, "/users/address", "userAddressSearch", "GR"),
            emptyList(),
            listOf(
                GatewayParam("offset", 0, serializer<Int?>()),
                GatewayParam("count", null, serializer<Int?>()),
                GatewayParam("pickup", null, serializer<Boolean?>()),
                GatewayParam("zone_types", null, serializer<List<String>?>())
            ),
            null,
            emptyMap(),
            decoderFor(SearchResponse::class.java, client)
        )
        return when (gatewayResult) {
            is GatewayResult.Success -> {
                val userAddresses = try {
                    gatewayResult.value.userAddressList.map { it.toDomain() }
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    // This return leaves the function directly, so the also block below never runs
                    // for an undecodable list.
                    return addressError(AddressErrorCategory.INVALID_RESPONSE, gatewayResult.response.statusCode)
                }
                // An empty userAddressList gives Success with an empty list, and that empty list
                // is still pushed to the data source below.
                AddressResult.Success(userAddresses)
            }
            is GatewayResult.HttpError -> when (val fault = gatewayResult.fault) {
                is NetworkFault.Gateway ->
                    addressError(AddressErrorCategory.HTTP, gatewayResult.response.statusCode, fault.fault.code.takeIf { it.isNotEmpty() })
                is NetworkFault.Monolith ->
                    addressError(AddressErrorCategory.HTTP, gatewayResult.response.statusCode, fault.fault.code.toString())
                null,
                NetworkFault.BadRequest,
                NetworkFault.NoResponse ->
                    addressError(AddressErrorCategory.HTTP, gatewayResult.response.statusCode)
                is NetworkFault.Unauthorized ->
                    addressError(AddressErrorCategory.AUTHORIZATION, gatewayResult.response.statusCode)
                NetworkFault.BlockedByWaf ->
                    addressError(AddressErrorCategory.WAF, gatewayResult.response.statusCode)
                NetworkFault.Unreadable ->
                    addressError(AddressErrorCategory.INVALID_RESPONSE, gatewayResult.response.statusCode)
            }
            is GatewayResult.Undecodable ->
                addressError(AddressErrorCategory.INVALID_RESPONSE, gatewayResult.response.statusCode)
            is GatewayResult.BlockedByWaf ->
                addressError(AddressErrorCategory.WAF, gatewayResult.response.statusCode)
            is GatewayResult.Unauthorized ->
                addressError(AddressErrorCategory.AUTHORIZATION, gatewayResult.response.statusCode)
            is GatewayResult.Failed -> addressError(
                when (gatewayResult.reason) {
                    NetworkFailureReason.TIMEOUT -> AddressErrorCategory.TIMEOUT
                    NetworkFailureReason.NO_CONNECTION -> AddressErrorCategory.NO_CONNECTION
                    NetworkFailureReason.CANCELLED -> AddressErrorCategory.CANCELLED
                    NetworkFailureReason.UNKNOWN -> AddressErrorCategory.UNKNOWN
                }
            )
        }.also { result ->
            if (result is AddressResult.Success) {
                // Only a successful result replaces the cached list. Errors leave whatever
                // selectedAddressesDataSource held before.
                selectedAddressesDataSource.updateUserAddress(result.value)
            }
        }
    }

    /**
     * Marks an address as the selected one for a zone on the server, records it locally, and for
     * non-pickup zones also sets delivery mode data. The returned value is the DeliveryType that
     * setDeliveryData succeeded with, or null.
     */
    override suspend fun setUserAddress(
        address: UserAddress,
        zoneType: String?,
    ): AddressResult<DeliveryType?> {
        // Unlike modifyUserAddress, a missing id is not replaced with 0. error throws
        // IllegalStateException to the caller instead of returning an AddressResult.Error.
        val addressId = address.id
            ?: error("User Address ID should not be null")

        val client = usersAddressesApi.client
        // The body carries the id converted to a Long and then sent as a string, together with the
        // zoneType as given. The decoded response is read only to check that it is readable.
        val gatewayResult = client.execute(
            GatewayOperation(HttpMethod.POST, "/users/address/set", "userAddressSet", "GR"),
            emptyList(),
            emptyList(),
            GatewayContent.Json(
                SetRequest(
                    addressId = addressId.toLong().toString(),
                    zoneType = zoneType
                ),
                serializer<SetRequest>()
            ),
            emptyMap(),
            decoderFor(SearchResponse::class.java, client)
        )
        // setResult is an AddressResult of Unit and is used only to decide whether to continue.
        // Its success value is never returned.
        val setResult = when (gatewayResult) {
            is GatewayResult.Success ->
                try {
                    gatewayResult.value
                    AddressResult.Success(Unit)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    addressError(AddressErrorCategory.INVALID_RESPONSE, gatewayResult.response.statusCode)
                }
            is GatewayResult.HttpError -> when (val fault = gatewayResult.fault) {
                is NetworkFault.Gateway ->
                    addressError(AddressErrorCategory.HTTP, gatewayResult.response.statusCode, fault.fault.code.takeIf { it.isNotEmpty() })
                is NetworkFault.Monolith ->
                    addressError(AddressErrorCategory.HTTP, gatewayResult.response.statusCode, fault.fault.code.toString())
                null,
                NetworkFault.BadRequest,
                NetworkFault.NoResponse ->
                    addressError(AddressErrorCategory.HTTP, gatewayResult.response.statusCode)
                is NetworkFault.Unauthorized ->
                    addressError(AddressErrorCategory.AUTHORIZATION, gatewayResult.response.statusCode)
                NetworkFault.BlockedByWaf ->
                    addressError(AddressErrorCategory.WAF, gatewayResult.response.statusCode)
                NetworkFault.Unreadable ->
                    addressError(AddressErrorCategory.INVALID_RESPONSE, gatewayResult.response.statusCode)
            }
            is GatewayResult.Undecodable ->
                addressError(AddressErrorCategory.INVALID_RESPONSE, gatewayResult.response.statusCode)
            is GatewayResult.BlockedByWaf ->
                addressError(AddressErrorCategory.WAF, gatewayResult.response.statusCode)
            is GatewayResult.Unauthorized ->
                addressError(AddressErrorCategory.AUTHORIZATION, gatewayResult.response.statusCode)
            is GatewayResult.Failed -> addressError(
                when (gatewayResult.reason) {
                    NetworkFailureReason.TIMEOUT -> AddressErrorCategory.TIMEOUT
                    NetworkFailureReason.NO_CONNECTION -> AddressErrorCategory.NO_CONNECTION
                    NetworkFailureReason.CANCELLED -> AddressErrorCategory.CANCELLED
                    NetworkFailureReason.UNKNOWN -> AddressErrorCategory.UNKNOWN
                }
            )
        }

        // Returning here on any error keeps both data sources and the delivery mode unchanged
        // unless the server accepted the selection.
        if (setResult is AddressResult.Error) return setResult
        // The stored copy takes the zoneType from this call, replacing the address's own value.
        // For example, calling with null stores a null zoneType.
        val selectedAddress = address.copy(zoneType = zoneType)

        // Both data sources receive the same copied address, and this happens before the delivery
        // step, so they are updated even if setDeliveryData later fails.
        selectedAddressDataSource.addressHadBeenSelected(selectedAddress)
        selectedAddressesDataSource.setUserAddress(selectedAddress)

        // Pickup leaves the delivery mode untouched.
        return if (zoneType == "pickup") {
            // For pickup, success is null, which is the same value returned when the delivery
            // update fails below.
            AddressResult.Success(null)
        } else {
            // The delivery mode reuses the selected address id, converted to a Long as in the
            // request body.
            val deliveryMode = DeliveryModeData(
                type = DeliveryType.delivery,
                addressId = addressId.toLong()
            )
            // The result of setDeliveryData is not checked for errors here. Only a success value
            // is passed through.
            val deliveryResult = pickupMethodsRepository.setDeliveryData(deliveryMode)
            // If setDeliveryData returns an error, the method still reports Success, with a null
            // value, because the address itself was already set.
            AddressResult.Success((deliveryResult as? AddressResult.Success)?.value)
        }
    }
}
