// Stand-in for the RuStore SDK, which no registry serves: the push client's logger.
package ru.rustore.sdk.pushclient.common.logger

class DefaultLogger(tag: String) : com.vk.push.common.DefaultLogger(tag)
