// Stand-in for the VK push SDK, which no registry serves: lists the push host apps set up on the device.
package com.vk.push.core.domain.repository

interface PackagesRepository {
    fun getInitializedHostPackages(): List<String>
}
