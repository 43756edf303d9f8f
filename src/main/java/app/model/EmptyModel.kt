package app.model

/** The empty model that SharedState's no-argument constructor starts from. */
object EmptyModel
