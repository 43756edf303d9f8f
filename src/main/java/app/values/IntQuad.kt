package app.values

/** Four optional ints, as built by SharedState.build(). */
data class IntQuad(val first: Int?, val second: Int?, val third: Int?, val fourth: Int?)
