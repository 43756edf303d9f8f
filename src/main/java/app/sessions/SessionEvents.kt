/*
 * Holds one JSON encoder that writes a SessionEvent as two fields; for instance, type start and id
 * s1 give {"event_type":"start","session_id":"s1"}.
 */
package app.sessions

import com.google.firebase.encoders.DataEncoder
import com.google.firebase.encoders.ObjectEncoder
import com.google.firebase.encoders.json.JsonDataEncoderBuilder

object SessionEvents {
    @JvmField
    val SESSION_EVENT_ENCODER: DataEncoder = JsonDataEncoderBuilder()
        .registerEncoder(SessionEvent::class.java, ObjectEncoder<SessionEvent> { event, context ->
            context.add("event_type", event.eventType).add("session_id", event.sessionId)
        })
        .build()
}
