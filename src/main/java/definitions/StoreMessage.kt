package definitions

import kotlinx.coroutines.CompletableDeferred

/** A message to DataStore's write actor (its Message type). */
abstract class StoreMessage

/** An update request; continuation is the deferred the waiting updateData call resumes from. */
class UpdateMessage(@JvmField val continuation: CompletableDeferred<*>) : StoreMessage()
