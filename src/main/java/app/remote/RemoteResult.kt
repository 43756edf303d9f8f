package app.remote

/** A fetched result that TaskCallback's success continuation hands on unchanged. */
open class RemoteResult
