/*
 * Builds a shape's outline from a ShapeAppearanceModel. Each of the four corners is drawn in its
 * own local frame, then rotated and moved onto a corner of the bounds, and straight edges join
 * each corner's end to the next corner's start. getPath fills every corner path and transform
 * first, because each edge needs the next corner's start point; it then walks the corners
 * clockwise from the top right. Edges that cross a corner are collected in edgePath and merged
 * into the result by union at the end. All matrices, paths and point arrays are reused scratch
 * state, so calls on one builder must not overlap.
 */
package app.shape

import android.graphics.Matrix
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import java.util.ArrayList
import com.google.android.material.shape.CornerSize
import com.google.android.material.shape.CornerTreatment
import com.google.android.material.shape.ShapeAppearancePathProvider.PathListener
import com.google.android.material.shape.ShapePath

class ShapePathBuilder {
    /**
     * Indexed 0 top right, 1 bottom right, 2 bottom left and 3 top left, in the same order as
     * cornerTransforms and edgeTransforms.
     */
    val cornerPaths: Array<ShapePath> = Array(4) { ShapePath() }

    val cornerTransforms = Array(4){Matrix()}
    val edgeTransforms = Array(4){Matrix()}
    val pointF = PointF()
    val edgePath = Path()
    val overlappedEdgePath = Path()
    val boundsPath = Path()
    val clipEnabled = true
    val tempPath = Path()
    val edgeShapePath = ShapePath()

    val pointsOfEdge = FloatArray(2)
    val boundsOfEdge = FloatArray(2)

    fun getPath(
        shapeAppearanceModel: ShapeAppearanceModel,
        interpolation: Float,
        bounds: RectF,
        pathListener: PathListener?,
        path: Path
    ) {
        // The caller's path is cleared first, so none of its earlier content survives into the
        // result.
        path.rewind()
        edgePath.rewind()
        boundsPath.rewind()
        boundsPath.addRect(bounds, Path.Direction.CW)
        for (index in 0..3) {
            setCornerCalculation(index, interpolation, shapeAppearanceModel, bounds)
        }
        appendCornerPath(bounds, pathListener, path, boundsPath)
        path.close()
        edgePath.close()
        if (!edgePath.isEmpty) {
            path.op(edgePath, Path.Op.UNION)
        }
    }

    private fun setCornerCalculation(
        index: Int,
        interpolation: Float,
        model: ShapeAppearanceModel,
        bounds: RectF){
        val corner =
            when (index) {
                1 -> model.bottomRightCornerSize
                2 -> model.bottomLeftCornerSize
                3 -> model.topLeftCornerSize
                else -> model.topRightCornerSize
            }

        val treatment =
            when (index) {
                1 -> model.bottomRightCorner
                2 -> model.bottomLeftCorner
                3 -> model.topLeftCorner
                else -> model.topRightCorner
            }

        calculate(interpolation,bounds,index,treatment,corner)

    }

    /**
     * Replaces pathToClip with its intersection with the given corner's path. It reports whether
     * the intersection's bounds still have any area.
     */
    fun overlapsEdge(pathToClip: Path, edgeIndex: Int): Boolean {
        tempPath.reset()
        cornerPaths[edgeIndex].applyToPath(cornerTransforms[edgeIndex], tempPath)
        val bounds = RectF()
        pathToClip.computeBounds(bounds, true)
        tempPath.computeBounds(bounds, true)
        pathToClip.op(tempPath, Path.Op.INTERSECT)
        pathToClip.computeBounds(bounds, true)
        return (!bounds.isEmpty
                || bounds.width() > 1 && bounds.height() > 1.0f)
    }

    private fun calculate(
        interpolation: Float,
        bounds: RectF,
        index: Int,
        treatment: CornerTreatment,
        corner: CornerSize
    ) {
        treatment.getCornerPath(cornerPaths[index], 90f, interpolation, corner.getCornerSize(bounds))
        // Rotation in degrees for this corner: index 0 gets 90, 1 gets 180, 2 gets 270 and 3 gets
        // 0.
        val edgeAngle = ((index + 1) % 4 * 90).toFloat()
        val transform = cornerTransforms[index]
        transform.reset()

        when (index) {
            1 -> pointF.set(bounds.right, bounds.bottom)
            2 -> pointF.set(bounds.left, bounds.bottom)
            3 -> pointF.set(bounds.left, bounds.top)
            else -> pointF.set(bounds.right, bounds.top)
        }

        // Example: take a rounded corner with r = 4 at index 0 of bounds (0,0,100,50). It is
        // rotated 90° and moved to (100,0), so its local start (0,4) lands at (96,0) and its end
        // (4,0) lands at (100,4).
        transform.setTranslate(pointF.x, pointF.y)
        transform.preRotate(edgeAngle)

        // Transform the end point of the corner curve for the next edge.
        pointsOfEdge[0] = cornerPaths[index].endX
        pointsOfEdge[1] = cornerPaths[index].endY
        cornerTransforms[index].mapPoints(pointsOfEdge)

        // Generate the transform to position the edge in the correct place.
        val edgeTransform: Matrix = edgeTransforms[index]
        edgeTransform.reset()
        // Edges are drawn along +x from the origin. This frame starts the edge at the corner's end
        // and turns it in the corner's direction.
        edgeTransform.setTranslate(pointsOfEdge[0], pointsOfEdge[1])
        edgeTransform.preRotate(edgeAngle)
    }

    private fun appendCornerPath(
        bounds: RectF,
        pathListener: PathListener?,
        path: Path,
        boundsPath: Path
    ) {
        for (index in 0..3) {
            appendCornerPath(index, bounds, pathListener, path, boundsPath)
        }
    }
    private fun appendCornerPath(
        index: Int, bounds: RectF, pathListener: PathListener?, path: Path, boundsPath: Path
    ) {
        // Transform the start point to the appropriate coordinate system.
        pointsOfEdge[0] = cornerPaths[index].startX
        pointsOfEdge[1] = cornerPaths[index].startY
        cornerTransforms[index].mapPoints(pointsOfEdge)
        // Only the first corner starts a new contour. Each later corner is joined by a line from
        // where the previous edge ended.
        if (index == 0) {
            path.moveTo(pointsOfEdge[0], pointsOfEdge[1])
        } else {
            path.lineTo(pointsOfEdge[0], pointsOfEdge[1])
        }
        // Generate the corner path.
        cornerPaths[index].applyToPath(cornerTransforms[index], path)
        if (pathListener != null) {
            val cornerPath = cornerPaths[index]
            val transform = cornerTransforms[index]
            // The listener (a MaterialShapeDrawable's) keeps a copy of the corner's shadow.
            pathListener.onCornerPathCreated(cornerPath, transform, index)
        }

        // This wraps to 0 for the top-left corner, so the last edge closes back to the first
        // corner.
        val nextIndex : Int = (index +1 ) % 4

        // Distance from the end of this corner to the start of the next one.
        pointsOfEdge[0] = cornerPaths[index].endX
        pointsOfEdge[1] = cornerPaths[index].endY
        cornerTransforms[index].mapPoints(pointsOfEdge)
        boundsOfEdge[0] = cornerPaths[nextIndex].startX
        boundsOfEdge[1] = cornerPaths[nextIndex].startY
        cornerTransforms[nextIndex].mapPoints(boundsOfEdge)

        // The gap is shortened by 0.001 and clamped at 0, so corners that touch or overlap give a
        // zero-length edge. Continuing the example, index 1 starts at (100,46), so edge 0 runs
        // from (100,4) with length 41.999.
        val edgeLength = maxOf(
            Math.hypot(
                (pointsOfEdge[0] - boundsOfEdge[0]).toDouble(),
                (pointsOfEdge[1] - boundsOfEdge[1]).toDouble()
            ).toFloat() - 0.001f,
            0f
        )

        pointsOfEdge[0] = cornerPaths[index].endX
        pointsOfEdge[1] = cornerPaths[index].endY
        cornerTransforms[index].mapPoints(pointsOfEdge)

        if (index == 1 || index == 3) {
            Math.abs(bounds.centerX() - pointsOfEdge[0])
        } else {
            Math.abs(bounds.centerY() - pointsOfEdge[1])
        }

                // The edge is a single straight segment in its local frame, running from the
                // origin to (edgeLength, 0).
                edgeShapePath.reset(0f, 0f, 270f, 0f)
                val treatment =
                            edgeShapePath

                edgeShapePath.lineTo(edgeLength, 0f)

                overlappedEdgePath.reset()
                edgeShapePath.applyToPath(edgeTransforms[index], overlappedEdgePath)

                // clipEnabled is always true, so this branch is taken whenever overlapsEdge
                // reports a meeting with this corner or the next one.
                if (clipEnabled && (overlapsEdge(overlappedEdgePath,index) || overlapsEdge(overlappedEdgePath, nextIndex))
                ) {
                    overlappedEdgePath.op(
                        overlappedEdgePath, boundsPath, Path.Op.DIFFERENCE)
                    pointsOfEdge[0] = treatment.startX
                    pointsOfEdge[1] = treatment.startY

                    // Transform the path to the appropriate coordinate system.
                    edgeTransforms[index].mapPoints(pointsOfEdge)

                    // Concatenate this edge path with the other edge paths.
                    edgePath.moveTo(pointsOfEdge[0], pointsOfEdge[1])
                    // The edge is drawn into edgePath with its own moveTo instead of continuing
                    // the main contour; getPath unions it in later.
                    treatment.applyToPath(edgeTransforms[index], edgePath)
                } else {
                    // Concatenate this edge path with the other paths.
                    treatment.applyToPath(edgeTransforms[index], path)
                }
                if (pathListener != null) {
                    val transform = edgeTransforms[index]
                    pathListener.onEdgePathCreated(treatment, transform, index)
                }


    }

}
