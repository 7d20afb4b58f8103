/*
 * Extension functions that build Android Matrix transforms for a part shown in a w×h view, plus
 * one that attaches a VideoTexture to a video part. computeFitMatrix maps sourceBounds through two
 * steps: an aspect-preserving squeeze, then a scale-type adjustment. computeTransformPoints
 * repeats those steps and adds translation, rotation and a user scale. It then writes the
 * transformed corners into cornerPoints and the transformed view rect into displayBounds.
 */
package app.text3

import android.graphics.Matrix
import android.widget.ImageView
import garvenix.graphics.VideoTexture

/**
 * Shared by computeTransformPoints, which resets it at the start of each call instead of
 * allocating a new matrix.
 */
val scratchMatrix: Matrix = Matrix()

fun PlanePart.computeFitMatrix(w: Float, h: Float) {
    val matrix = Matrix()

    sourceBounds.set(0f, 0f, w, h)

    matrix.reset()

    if (contentWidth.toFloat() / contentHeight > w / h) {
        // Example: w = h = 100, contentWidth 200, contentHeight 100 gives a y scale of 0.5.
        matrix.preScale(1f, contentHeight / h * (w / contentWidth), w / 2f, h / 2f)
    } else {
        // Example: w = h = 100, contentWidth 100, contentHeight 200 gives an x scale of 0.5.
        matrix.preScale(contentWidth / w * (h / contentHeight), 1f, w / 2f, h / 2f)
    }

    if (scaleType == ImageView.ScaleType.FIT_CENTER) {
        matrix.preScale(1f, 1f, w / 2f, h / 2f)
    } else if (scaleType == ImageView.ScaleType.CENTER_CROP) {
        // CENTER_CROP rescales uniformly by the reciprocal of the squeezed axis factor, so that
        // axis fills the view and the other overflows; content 200×100 in a 100×100 view gives s =
        // 100 / (100 × 0.5) = 2, so the final scales are x 2 and y 1.
        if (contentWidth.toFloat() / contentHeight >= w / h) {
            val s = h / (contentHeight * (w / contentWidth))
            matrix.preScale(s, s, w / 2f, h / 2f)
        } else {
            val s = w / (contentWidth * (h / contentHeight))
            matrix.preScale(s, s, w / 2f, h / 2f)
        }
    } else if (scaleType == ImageView.ScaleType.CENTER) {
        // Example: a 200×100 content in a 100×100 view gives s = 2, so x 2 and y 0.5 × 2 = 1,
        // which sizes the content in view pixels.
        val s = contentWidth / w
        matrix.preScale(s, s, w / 2f, h / 2f)
    }

    // sourceBounds ends as the view rect under the full transform, i.e. the content's area in view
    // coordinates.
    matrix.mapRect(sourceBounds)
}

fun PlanePart.computeTransformPoints(
    w: Float,
    h: Float,
    pivotCenter: Float
): FloatArray {
    displayBounds.set(0f, 0f, w, h)

    val matrix = scratchMatrix
    matrix.reset()

    // Corner x,y pairs in order: top-left, top-right, bottom-right, bottom-left.
    val corners = floatArrayOf(0f, 0f, w, 0f, w, h, 0f, h)

    // Each pre-call is applied to points before the ones added earlier, so points get the user
    // scale first, then the scale-type and aspect scaling, then rotation, and translation last;
    // the translation is a fraction of the view size.
    matrix.preTranslate(
        partTranslationX.toFloat() * w,
        partTranslationY.toFloat() * h
    )

    matrix.preRotate(rotationZ.toFloat(), w / 2f, h / 2f)

    val sc = contentWidth.toFloat() / contentHeight
    val vc = w / h

    if (sc > vc) {
        matrix.preScale(1f, contentHeight / h * (w / contentWidth), w / 2f, h / 2f)
    } else {
        matrix.preScale(contentWidth / w * (h / contentHeight), 1f, w / 2f, h / 2f)
    }


    if (scaleType == ImageView.ScaleType.FIT_CENTER) {
        contentWidth
    } else if (scaleType == ImageView.ScaleType.CENTER_CROP) {
        if (sc >= vc) {
            val s = h / (contentHeight * (w / contentWidth))
            matrix.preScale(s, s, w / 2f, h / 2f)
        } else {
            val s = w / (contentWidth * (h / contentHeight))
            matrix.preScale(s, s, w / 2f, h / 2f)
        }
    } else if (scaleType == ImageView.ScaleType.CENTER) {
        if (sc > vc) {
            val s = contentWidth / w
            matrix.preScale(s, s, w / 2f, h / 2f)
        } else {
            val s = contentHeight / h
            matrix.preScale(s, s, w / 2f, h / 2f)
        }
    }

    // The user scale, offset by pivotCenter, about the view centre.
    matrix.preScale(partScale + pivotCenter, partScale + pivotCenter, w / 2f, h / 2f)

    // The returned array is the part's own cornerPoints field, so a later call overwrites what an
    // earlier caller holds.
    matrix.mapPoints(cornerPoints, corners)
    matrix.mapRect(displayBounds)

    return cornerPoints
}

/**
 * Each texture callback starts a new thread that hands the surface to the part and stops grabbing,
 * then calls onFirstFrame on that thread.
 */
fun VideoPart.attachSurfaceCallback(onFirstFrame: (() -> Unit)? = null) {
    texture = VideoTexture("sintelTrailer") {
        Thread {
            setSurface(it)
            stopGrabbing()
            onFirstFrame?.invoke()
        }.start()
    }
}
