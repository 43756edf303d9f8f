package app.favorite

/** Kind 25: ties the search list to its screen ([host]), which the row menus reach through it. */
class SearchHost(@JvmField val host: Any, @JvmField val kind: Int)
