package app.constraints

/**
 * The state of constraints.
 */
sealed class ConstraintState {
    /**
     * An [ConstraintState] representing when the constraints have been met.
     */
    object ConstraintsMet : ConstraintState()

    /**
     * An [ConstraintState] representing that constraints have not been met.
     *
     * @param reason Specifies the reason for why the constraints were not met.
     */
    data class ConstraintsNotMet(
        val reason: Int
    ) : ConstraintState()
}
