/*
 * Holds a shape's four corner treatments, four corner sizes and four edge treatments, each made
 * through ShapeUtils, for a shape model to be built from. All corners start rounded with size 0,
 * which draws them square until a size is set.
 */
package app.appearance

import app.shape.DefaultCallbacks
import com.facebook.appevents.ShapeUtils
import com.google.android.material.shape.AbsoluteCornerSize
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.CornerSize
import com.google.android.material.shape.CornerTreatment

/**
 * Builder fields of app.shape.ShapeAppearanceModel: rounded corners of size 0 and straight edges
 * until set. kind is the merged-class kind its callers pass.
 */
class ShapeAppearanceBuilder(val kind: Int) {
    var topLeftCorner: CornerTreatment = ShapeUtils.createCornerTreatment(CornerFamily.ROUNDED)
    var topRightCorner: CornerTreatment = ShapeUtils.createCornerTreatment(CornerFamily.ROUNDED)
    var bottomRightCorner: CornerTreatment = ShapeUtils.createCornerTreatment(CornerFamily.ROUNDED)
    var bottomLeftCorner: CornerTreatment = ShapeUtils.createCornerTreatment(CornerFamily.ROUNDED)
    var topLeftCornerSize: CornerSize = AbsoluteCornerSize(0f)
    var topRightCornerSize: CornerSize = AbsoluteCornerSize(0f)
    var bottomRightCornerSize: CornerSize = AbsoluteCornerSize(0f)
    var bottomLeftCornerSize: CornerSize = AbsoluteCornerSize(0f)
    var topEdge: DefaultCallbacks = ShapeUtils.createDefaultEdgeTreatment()
    var rightEdge: DefaultCallbacks = ShapeUtils.createDefaultEdgeTreatment()
    var bottomEdge: DefaultCallbacks = ShapeUtils.createDefaultEdgeTreatment()
    var leftEdge: DefaultCallbacks = ShapeUtils.createDefaultEdgeTreatment()

    /**
     * prepareCornerTreatment ignores its argument and returns -1 for every treatment. A caller
     * that copies a size only when it differs from -1 therefore keeps the size already set.
     */
    companion object {
        /**
         * The corner size a treatment carries for the builder to copy (Material's
         * compatCornerTreatmentSize): the app's treatments carry none, which is -1.
         */
        fun prepareCornerTreatment(treatment: CornerTreatment): Float = -1f
    }
}
