package app.widget

/** A guide a part in the preview has snapped to. */
enum class AlignEdge { CENTER_HORIZONTAL, CENTER_VERTICAL, ROTATE, TOP, BOTTOM, LEFT, RIGHT }

/** Which icon of the selection box a touch landed on. */
enum class IconHit { NONE, ROTATE, DELETE, SCALE }

/** What the finger on the preview is doing. */
enum class TouchAction { NONE, TOUCH, ROTATE }
