package history

/** The purchase history as the settings screen holds it (app.contract.HistoryRepository). */
interface HistoryRepository
