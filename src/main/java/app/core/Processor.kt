package app.core

/** The work processor handed to SharedState's (source, processor, executor) constructor. */
interface Processor
