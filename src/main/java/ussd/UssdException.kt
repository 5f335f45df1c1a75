/*
 * Lets code in the ussd package refer to exceptions.UssdException directly.
 */
package ussd

typealias UssdException = exceptions.UssdException
