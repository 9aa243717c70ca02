package callbacks

/** The callback an ad-network request reports to (a marker type; each network's code calls its own methods on it). */
interface AdCallback
