package app.permissions

/** Something that can ask for runtime permissions on behalf of a screen. */
interface PermissionHost
