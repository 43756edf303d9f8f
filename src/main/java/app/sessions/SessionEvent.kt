package app.sessions

/** A session lifecycle event (firebase-sessions), sent to the transport as JSON. */
class SessionEvent(val eventType: String, val sessionId: String)
