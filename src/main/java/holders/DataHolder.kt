package holders

/** The state a coroutine context fold threads through (kotlinx.coroutines' internal ThreadState). */
class DataHolder
