// Stand-in for the VK push SDK, which no registry serves: keeps the device id.
package com.vk.push.core

interface DeviceIdRepository
