package helpers

/** The SIM slot roles: ordinal 0 the voice (first) SIM, 1 the data (second) SIM. */
typealias SimSlot = SimInfoHelper.SimSlot
