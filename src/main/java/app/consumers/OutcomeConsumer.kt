package app.consumers

/** Receives one outcome. */
fun interface OutcomeConsumer {
    fun accept(outcome: Any?)
}
