package com.torletor.kmp.brand

import com.torletor.kmp.brand.api.kmp.BrandChangeListener
import com.torletor.kmp.brand.api.kmp.BrandChangeResult
import com.torletor.kmp.brand.api.kmp.PreparedBrandChange
import com.torletor.kmp.brand.api.platform.BrandCapabilities
import com.torletor.kmp.brand.api.platform.BrandConfiguration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.talrolor.runtime.brand.AndroidBrandFeatureResolver

@RunWith(RobolectricTestRunner::class)
class BrandModuleTest {

    private val scope = CoroutineScope(Job())
    private val brand = BrandModule(BrandConfiguration("RETAIL", arrayListOf("RETAIL", "MONETKA", "OBI")), scope)
    private val results = mutableListOf<BrandChangeResult>()
    private var failPrepare = false

    init {
        brand.bind(BrandCapabilities(AndroidBrandFeatureResolver { error("no toggles here") }))
        brand.subscribe(object : BrandChangeListener {
            override suspend fun prepare(): PreparedBrandChange = object : PreparedBrandChange {
                override suspend fun complete(result: BrandChangeResult) {
                    results += result
                }
            }
        })
        brand.subscribe(object : BrandChangeListener {
            override suspend fun prepare(): PreparedBrandChange =
                if (failPrepare) throw IllegalStateException("session busy") else object : PreparedBrandChange {
                    override suspend fun complete(result: BrandChangeResult) = Unit
                }
        })
    }

    @Test
    fun unknownBrandsAreIgnoredAndAFailedPrepareKeepsTheBrandUntilARetry() = runBlocking {
        val states = brand.states()
        brand.change("NOWHERE")
        assertEquals("RETAIL", brand.currentBrand)

        failPrepare = true
        assertThrows(IllegalStateException::class.java) { runBlocking { brand.change("OBI") } }
        assertEquals("RETAIL", brand.currentBrand)
        assertEquals(listOf(BrandChangeResult(committed = false, succeeded = false)), results)

        failPrepare = false
        brand.change("OBI")
        assertEquals("OBI", states.next())
        assertEquals(BrandChangeResult(committed = true, succeeded = true), results.last())

        brand.close()
        assertNull(states.next())
    }
}
