// Stand-in for the UserX upload network choice, which no registry serves.
package pro.userx.server.model.response

enum class SendingMethod { ANY, WIFI }
