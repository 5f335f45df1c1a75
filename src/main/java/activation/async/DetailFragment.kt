package activation.async

/** The purchase success screen as EventsObserver adds it once a purchase is confirmed. */
class DetailFragment : PurchaseSuccessFragment()
