/*
 * Contract for storing mock entries keyed by path and method, switching each on or off, toggling a
 * global mock switch, and listing known endpoints.
 */
package com.torletor.platform.mockinterceptor

interface MockConfigRepository {
    fun getAllMocks(): List<MockEntry>

    fun getMockFor(
        path: String,
        method: String,
    ): MockEntry?

    fun setMockForEndpoint(entry: MockEntry)

    /**
     * The method is nullable here and in removeMock but required in getMockFor; implementations
     * decide what a null method selects.
     */
    fun setMockEnabledForEndpoint(
        path: String,
        method: String?,
        isEnabled: Boolean,
    )

    fun setGlobalMockEnabled(isEnabled: Boolean)

    fun isGlobalMockEnabled(): Boolean

    fun removeMock(
        path: String,
        method: String?,
    )

    fun removeAllMocks()

    fun getAllEndpoints(): List<ApiEndpointInfo>
}
