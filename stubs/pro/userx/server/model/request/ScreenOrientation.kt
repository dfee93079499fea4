// Stand-in for the UserX screen orientation, which no registry serves.
package pro.userx.server.model.request

enum class ScreenOrientation { PORTRAIT, LANDSCAPE }
