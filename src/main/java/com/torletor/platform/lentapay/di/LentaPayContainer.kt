/*
 * Process-wide holder whose factory builds LentaPayApi through the generated
 * DaggerLentaPayComponent builder from the LentaPayDependencies it is given.
 */
package com.torletor.platform.lentapay.di

import com.lansatec.feature.api.DoubleCheckContainer
import com.torletor.platform.lentapay.LentaPayApi

object LentaPayContainer :
    DoubleCheckContainer<LentaPayApi, LentaPayDependencies>({ DaggerLentaPayComponent.builder().lentaPayDependencies(it).build() })
