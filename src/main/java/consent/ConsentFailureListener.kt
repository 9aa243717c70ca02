package consent

/**
 * The listener of a failed consent-information update, built (kind, consent manager, consent
 * callbacks): app.ads2.CallbackAdapter handles that failure.
 */
typealias ConsentFailureListener = app.ads2.CallbackAdapter
