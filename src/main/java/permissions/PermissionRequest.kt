package permissions

/**
 * Marks the method that needs the permissions of request [value]: once they are granted
 * (CursorUtil.handlePermissionResult) it is run again (EasyPermissions' AfterPermissionGranted).
 */
typealias PermissionRequest = pub.devrel.easypermissions.AfterPermissionGranted
