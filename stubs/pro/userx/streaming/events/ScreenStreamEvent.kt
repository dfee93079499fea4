// Stand-in for the UserX screen change event, which no registry serves.
package pro.userx.streaming.events

import pro.userx.server.model.request.DeviceScreenType

data class ScreenStreamEvent(val className: String?, val title: String?, val type: DeviceScreenType?, val manual: Boolean)
