package com.facebook.appevents

import app.shape.CornerArcTreatment
import app.shape.DefaultCallbacks
import app.shape.RoundedCornerTreatment
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.CornerTreatment

/** Material's MaterialShapeUtils factories (not public there), making the app's own treatments. */
object ShapeUtils {
    /** A cut corner for CornerFamily.CUT, otherwise a rounded one. */
    fun createCornerTreatment(cornerFamily: Int): CornerTreatment =
        if (cornerFamily == CornerFamily.CUT) CornerArcTreatment() else RoundedCornerTreatment()

    /** A straight edge. */
    fun createDefaultEdgeTreatment() = DefaultCallbacks()
}
