package validation

/** A WebSocket frame that breaks RFC 6455 (bad opcode, oversized control frame, bad UTF-8). */
class InvalidFrameException(message: String) : Exception(message)
