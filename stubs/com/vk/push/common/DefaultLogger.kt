// Stand-in for the VK push SDK, which no registry serves: a logger that keeps its tag.
package com.vk.push.common

open class DefaultLogger(val tag: String) : Logger {
    override fun createLogger(owner: Any): Logger =
        DefaultLogger(if (owner is String) owner else owner.javaClass.simpleName)
}
