package ru.talrolor.network

import com.torletor.platform.netclient.MonolitServers
import com.torletor.platform.preferences.PreferencesApi

class ServerManager(
    val preferences: PreferencesApi,
    val monolitServers: MonolitServers,
) {

    var serverName: ServerEnvironment = ServerEnvironment.entries
        .firstOrNull { it.name == preferences.environment } ?: ServerEnvironment.Production

    var customServerURL: String = preferences.customServerName

    fun getURL(): String =
        if (serverName == ServerEnvironment.Custom) customServerURL else monolitServers.servers[serverName.ordinal]

    fun getCustomServerUrl(): String = customServerURL

    enum class ServerEnvironment {
        Production, Integration, Stage, Test,
        Test01, Test02, Test03, Test04, Test05, Test06, Test07, Test08, Test09, Test10,
        Test11, Test12, Test13, Test14, Test15, Test16, Test17, Test18, Test19, Test20,
        Custom,
    }
}
