package app.storage

/** A work item's progress row: its work spec id and its serialized progress. */
class Record(val workSpecId: String, val progress: ByteArray)
