// Stand-in for the VK push SDK, which no registry serves: keeps push metadata.
package com.vk.push.core.domain.repository

interface MetadataRepository
