package app.adjust

/** The picture values the Adjust panel sets on a PlanePart. */
enum class AdjustType {
    ADJUST_BRIGHTNESS, ADJUST_SATURATION, ADJUST_CONTRAST, ADJUST_EXPOSURE, ADJUST_WHITE_BALANCE
}
