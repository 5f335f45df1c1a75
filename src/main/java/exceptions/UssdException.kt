package exceptions

/** A failed USSD request; [code] is the index of its message in USSDHelper.errorMessages. */
class UssdException(val code: Int, message: String) : Exception(message)
