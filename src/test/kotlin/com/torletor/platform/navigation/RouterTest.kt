package com.torletor.platform.navigation

import com.lansatec.core.log.LentaLogger
import com.torletor.platform.tab.TabCommand
import com.torletor.platform.tab.TabNavigator
import com.torletor.platform.tab.api.TabAndroidNavigation
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test

class RouterTest {

    private val calls = mutableListOf<String>()
    private val tabs = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(TabAndroidNavigation::class.java)) { _, method, args ->
        calls += "${method.name}${args.orEmpty().filter { it is String || it is Boolean }}"
        null
    } as TabAndroidNavigation
    private val logger = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(LentaLogger::class.java)) { _, method, _ ->
        calls += method.name
        null
    } as LentaLogger
    private val buffer = CommandBuffer(CompositeNavigator(setOf(TabNavigator(tabs))), logger) { it() }
    private val router = Router(buffer)

    @Test
    fun commandsWaitForTheNavigatorAndGuardsAndTransactionsAreKept() {
        router.navigate(TabCommand.SwitchToCartTab(promocode = "SALE"))
        router.navigate(TabCommand.SwitchToMainTab(clearTab = true))
        assertEquals(emptyList<String>(), calls)

        buffer.attach()
        assertEquals(listOf("switchToCartTab[SALE, false]", "switchToMainTab[true]"), calls)

        calls.clear()
        router.navigate(GuardedCommand(TabCommand.SwitchToProfileTab(), canDeliver = { false }, beforeExecute = { calls += "before" }))
        router.navigate(
            CommandTransaction(
                listOf(
                    TabCommand.SwitchToProfileTab(),
                    GuardedCommand(TabCommand.SwitchToCatalogTab(source = "deeplink"), { true }, { calls += "before" }, { calls += "after" }),
                    object : Command {},
                )
            )
        )
        assertEquals(
            listOf("switchToProfileTab[false]", "before", "switchToCatalogTab[deeplink, false]", "after", "logWarning"),
            calls,
        )
    }
}
