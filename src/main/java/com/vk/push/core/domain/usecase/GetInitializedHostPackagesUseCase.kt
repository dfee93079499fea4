/*
 * Passes the repository's initialized host package list through unchanged, adding no filtering or
 * ordering of its own.
 */
package com.vk.push.core.domain.usecase

import com.vk.push.core.domain.repository.PackagesRepository

internal class GetInitializedHostPackagesUseCase(
    private val packagesRepository: PackagesRepository
) {

    operator fun invoke(): List<String> {
        return packagesRepository.getInitializedHostPackages()
    }
}
