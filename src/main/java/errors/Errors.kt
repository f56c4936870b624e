package errors

/** A failed call to the account or catalog service, carrying the message shown to the user. */
class ApiException @JvmOverloads constructor(message: String? = null, cause: Throwable? = null) :
    Exception(message, cause)

/** The stored session can no longer be refreshed: the user has to sign in again. */
class SessionExpiredException : Exception("Please sign in again")
