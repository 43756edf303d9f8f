/*
 * Draws a corner as a straight cut from (0, r) to (r, 0), where r = length × interpolation; this
 * works because sin 90° is 1 and sin 0° is 0. For example, length 10 at interpolation 0.5 gives a
 * cut from (0, 5) to (5, 0).
 */
package app.shape

import com.google.android.material.shape.CornerTreatment
import com.google.android.material.shape.ShapePath

class CornerArcTreatment internal constructor() : CornerTreatment() {
    public override fun getCornerPath(shapePath: ShapePath, angle: Float, interpolation: Float, length: Float) {
        shapePath.reset(0f, length * interpolation, 180f, 90f)
        val sin = Math.sin(Math.toRadians(90.0))
        val d1 = interpolation.toDouble()
        val d2 = length.toDouble()
        val x = (sin * d1 * d2).toFloat()
        val y = (Math.sin(Math.toRadians(0.0)) * d1 * d2).toFloat()
        shapePath.lineTo(x, y)
    }
}
