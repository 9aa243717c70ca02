package http

/** An HTTP message (a request or a response). */
interface Message
