/*
 * Dagger component implementing LentaPayApi, fed by a LentaPayDependencies component dependency.
 */
package com.torletor.platform.lentapay.di

import com.torletor.platform.lentapay.LentaPayApi
import dagger.Component

@Component(dependencies = [LentaPayDependencies::class])
abstract class LentaPayComponent : LentaPayApi
