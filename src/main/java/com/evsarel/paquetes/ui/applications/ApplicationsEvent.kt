package com.evsarel.paquetes.ui.applications

/** What ApplicationsViewModel tells the list pages through its refreshListener. */
enum class ApplicationsEvent {
    /** Edited apps are being saved; the list reloads when they are. */
    Saving
}
