// Stand-in for the UserX screen kinds, which no registry serves.
package pro.userx.server.model.request

enum class DeviceScreenType { ACTIVITY, FRAGMENT, DRAWER_LAYOUT, MENU, MODAL }
