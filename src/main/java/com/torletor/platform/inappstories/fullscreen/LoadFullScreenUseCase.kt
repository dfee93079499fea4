/*
 * Single entry point that decides whether a fullscreen story should be shown.
 */
package com.torletor.platform.inappstories.fullscreen

interface LoadFullScreenUseCase {
    suspend operator fun invoke(): FullScreenLoadResult
}
