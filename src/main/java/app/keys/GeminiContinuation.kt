package app.keys

/** A key object that is queued for reuse once released. */
interface GeminiContinuation
