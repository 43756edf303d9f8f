package app.remote

/** The remote source handed to SharedState's (source, processor, executor) constructor. */
interface RemoteSource
