package exceptions

/** A licence verification that failed (billing.LicenseChecker.verify). */
class VerificationException(message: String) : Exception(message)
