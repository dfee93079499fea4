/*
 * Declares providers of SupportViewState for the start page, authorization, profile, order, order
 * rating and FAQ screens; only the order variant takes a SupportMethodsSource.
 */
package com.torletor.platform.support.data

import com.torletor.platform.support.analytics.SupportMethodsSource
import com.torletor.platform.support.ui.SupportViewState

interface SupportMethodsDataSource {
    fun startPageSupportMethodsState(): SupportViewState
    fun authSupportMethodsState(): SupportViewState
    fun profileSupportMethodsState(): SupportViewState
    fun orderSupportMethodsState(source: SupportMethodsSource): SupportViewState
    fun orderRateSupportMethodsState(): SupportViewState
    fun faqSupportMethodsState(): SupportViewState
}
