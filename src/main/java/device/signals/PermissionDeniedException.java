/*
 * Signals that a required permission is missing, naming it in the message.
 */
package device.signals;

public final class PermissionDeniedException extends CollectionException {

    public PermissionDeniedException(Permission permission) {
        // The message is "Permission not granted: " followed by the permission name.
        super("Permission not granted: ".concat(permission.permissionName), "-1", -1);
    }
}
