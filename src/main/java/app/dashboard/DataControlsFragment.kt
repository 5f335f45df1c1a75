package app.dashboard

/** The firewall's controls, as the dashboard's first card names them. */
typealias DataControlsFragment = FirewallFragment
