/*
 * Builds the header for an outgoing REST call from the method name, a fresh request id, device and
 * client data from the network config, and the experiments from the toggle repository. Session
 * token and status are left null, and pageView is passed through as given.
 */
package com.torletor.platform.netclient.wrapper

import com.torletor.platform.netclient.NetClientConfig
import com.torletor.platform.toggle.TogglesRepository
import java.util.UUID
import kotlinx.serialization.Serializable

@Serializable
internal object RestHeaderFactory {

    /**
     * Drops the dashes from a random UUID, which leaves 32 hex characters.
     */
    private fun buildRequestId(): String { // example: 2b3c3cb4b2634728b219ec8c9dba9a13
        val randomUuid = UUID.randomUUID().toString()
        return randomUuid.replace(oldValue = "-", newValue = "")
    }

    fun buildRestHeader(
        methodName: String,
        netClientConfig: NetClientConfig,
        togglesRepository: TogglesRepository,
        pageView: String? = null
    ): RestHeaderDto {
        return RestHeaderDto(
            method = methodName,
            requestId = buildRequestId(),
            deviceId = netClientConfig.deviceId,
            adjustDeviceId = netClientConfig.adjustDeviceId.orEmpty(),
            client = netClientConfig.client,
            advertisingId = netClientConfig.advertisingId,
            experiments = togglesRepository.getExperiments(false),
            sessionToken = null,
            status = null,
            pageView = pageView
        )
    }
}
