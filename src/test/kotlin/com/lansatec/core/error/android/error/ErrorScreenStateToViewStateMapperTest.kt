package com.lansatec.core.error.android.error

import com.lansatec.core.error.android.mvi.ErrorScreenState
import com.torletor.platform.entity.app.AppVersion
import com.torletor.platform.toggle.TogglesRepository
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test

class ErrorScreenStateToViewStateMapperTest {

    private fun updateShown(versionCode: Int, inStore: String): Boolean {
        val toggles = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(TogglesRepository::class.java)) { _, method, _ ->
            when (method.name) {
                "updateAppIfFullScreenErrorEnabled" -> true
                "inStoreAppVersion" -> inStore
                else -> error("unexpected ${method.name}")
            }
        } as TogglesRepository
        return ErrorScreenStateToViewStateMapper(toggles, AppVersion(versionCode))(ErrorScreenState(false)).shouldShowAppUpdate
    }

    @Test
    fun updateIsOfferedWhenTheStoreHasANewerVersionCode() {
        assertEquals(true, updateShown(13381, "13390"))
        assertEquals(false, updateShown(13390, "13390"))
    }
}
