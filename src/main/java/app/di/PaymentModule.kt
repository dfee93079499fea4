/*
 * Binds the payment repository interfaces to their implementations as Koin factories, so each
 * lookup builds a new instance with dependencies resolved by type.
 */
package app.di

import app.util.BankInfoRepositoryImpl
import app.util.CacheDataRepositoryImpl
import app.util.SyncDataRepository
import bank.repository.BankRepository
import bank.repository.RequestHandler
import bank.repository.ValueStore
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

internal object PaymentModule {
    val module: Module = module {
        factory<RequestHandler> {
            SyncDataRepository(
                get(),
                get(),
                get(),
                get(named(Manager.IO.toString().lowercase())),
                get(),
            )
        }

        factory<ValueStore> {
            CacheDataRepositoryImpl(get())
        }

        factory<BankRepository> {
            BankInfoRepositoryImpl(get(), get(), get())
        }
    }
}
