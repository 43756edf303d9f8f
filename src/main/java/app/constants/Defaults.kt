package app.constants

/** The default marker that SharedState's no-argument constructor starts from. */
enum class Defaults { DEFAULT }
