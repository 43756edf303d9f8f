/*
 * Draws a quarter-circle corner of radius r = interpolation × length inside the box (0,0)-(2r,2r).
 * The arc starts at (0, r) and sweeps 90° from 180°. The path end is then set to (r, 0), the point
 * ShapePathBuilder maps to place the next edge.
 */
package app.shape

import com.google.android.material.shape.CornerTreatment
import com.google.android.material.shape.ShapePath
import com.google.android.material.shape.ShapePath.PathArcOperation

class RoundedCornerTreatment internal constructor() : CornerTreatment() {
    public override fun getCornerPath(shapePath: ShapePath, angle: Float, interpolation: Float, length: Float) {
        shapePath.reset(0f, length * interpolation, 180f, 90f)
        val diameter = 2 * interpolation * length
        val arcShape =
            PathArcOperation(
                0F,
                0F,
                diameter,
                diameter
            )
        arcShape.startAngle = 180f
        arcShape.sweepAngle = 90f
        // addArc also records the arc's shadow operation.
        shapePath.addArc(arcShape.left, arcShape.top, arcShape.right, arcShape.bottom, arcShape.startAngle, arcShape.sweepAngle)
        shapePath.currentShadowAngle = 270f
        val shadowX = 0 + diameter / 2f
        val shadowY = 0 + diameter / 2f
        // cos 270° is close to zero and sin 270° is -1. For example, r = 4 gives endX of about 4
        // and endY of 0.
        shapePath.endX =  shadowX + (diameter - 0) / 2
            .toFloat() * Math.cos(Math.toRadians(270.0))
            .toFloat()
        shapePath.endY = shadowY + (diameter -0 ) / 2f * Math.sin(Math.toRadians(270.0)).toFloat()
    }
}
