// Stand-in for the VK push SDK, which no registry serves: a push message handed to the app.
package com.vk.push.common.messaging

class RemoteMessage
