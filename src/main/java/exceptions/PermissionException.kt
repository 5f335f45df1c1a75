package exceptions

/** A runtime permission the operation needs is not granted. */
class PermissionException(val permission: String) : Exception("Missing permission: $permission")
