package com.torletor.platform.support

import com.torletor.kmp.receivemethod.data.DeliveryModeData
import com.torletor.platform.entity.support.PartitionType
import com.torletor.platform.entity.support.SupportMethod
import com.torletor.platform.entity.support.SupportSettings
import com.torletor.platform.entity.support.defaultPartition
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.support.data.repository.mapper.SupportMethodsMapper
import com.torletor.platform.support.mvi.GetSupportMethodsMiddleware
import com.torletor.platform.support.mvi.SupportMethodsEffect
import com.torletor.platform.support.ui.SupportViewState
import com.torletor.platform.support.ui.SupportViewState.Method
import com.torletor.platform.toggle.TogglesRepository
import com.torletor.platform.user.SupportMessagesRepository
import com.torletor.testing.stub
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import ru.talrolor.ui.support.methods.integration.SupportMethodsDataSourceImpl

class SupportMethodsLoadTest {

    private data class Load(override val type: PartitionType) : SupportMethodsEffect

    private val unread = MutableStateFlow(3)

    private fun load(settings: SupportSettings, type: PartitionType): List<Any> = runBlocking {
        val dataSource = SupportMethodsDataSourceImpl(
            stub<AddressesService>(MutableStateFlow<DeliveryModeData?>(null)),
            stub<SupportMessagesRepository>(unread),
            stub<TogglesRepository>(settings),
        )
        val middleware = GetSupportMethodsMiddleware<Any, Unit, Load>(
            dataSource,
            object : GetSupportMethodsMiddleware.Adapter<Any, Load>({ it.filterIsInstance<Load>() }, { it }) {},
        )
        middleware(flowOf("other", Load(type)), flowOf(Unit)).toList()
    }

    @Test
    fun theProfileSheetShowsTheDeliveryProfileMethodsInTheirOrder() {
        val settings = SupportSettings(
            delivery = defaultPartition.copy(profile = listOf(SupportMethod.HELPDESK, SupportMethod.CALL, SupportMethod.TELEGRAM)),
        )

        val effects = load(settings, PartitionType.PROFILE)

        assertEquals(
            listOf(Method.Chat(unread, "profile"), Method.Call, Method.Telegram),
            (effects.single() as SupportViewState).methods,
        )
    }

    @Test
    fun anOrderStatusUsesTheRemoteOrderListAndDropsUnknownNames() {
        val settings = SupportMethodsMapper.map("""{"delivery":{"order":["helpdesk","whatsapp"],"profile":[]}}""")

        val effects = load(settings, PartitionType.ORDER_STATUS)

        assertEquals(listOf(Method.Chat(unread, "order_status")), (effects.single() as SupportViewState).methods)
        assertEquals(emptyList<SupportMethod>(), settings.delivery.profile)
        assertEquals(listOf(SupportMethod.TELEGRAM, SupportMethod.HELPDESK), settings.pickup.order)
    }
}
