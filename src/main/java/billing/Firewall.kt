package billing

/** The purchase history, as the date periods read it (managers.HistoryRepository). */
typealias Firewall = managers.ProviderHolder
