/*
 * Provides the HTTP stack as Koin singletons: one OkHttpClient, a Retrofit wired to it, and the
 * ApiService that Retrofit generates. Resolving ApiService builds the other two first.
 */
package app.di

import api.ApiService
import okhttp3.OkHttpClient
import org.koin.core.module.Module
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.scalars.ScalarsConverterFactory
import java.util.concurrent.TimeUnit

object NetworkModule {
    val module: Module = module {
        single<OkHttpClient> {
            val builder = OkHttpClient.Builder().apply {
                connectTimeout(60, TimeUnit.SECONDS)
                writeTimeout(60, TimeUnit.SECONDS)
                readTimeout(60, TimeUnit.SECONDS)
            }
            builder.build()
        }

        single<Retrofit> {
            Retrofit.Builder().apply {
                baseUrl("https://qr.nspk.ru/proxyapp/")
                // With only the scalars converter, ApiService bodies and results are limited to
                // strings, primitives and their boxed types.
                addConverterFactory(ScalarsConverterFactory.create())
                callFactory(get<OkHttpClient>())
            }.build()
        }

        single<ApiService> {
            get<Retrofit>().create(ApiService::class.java)
        }
    }
}
