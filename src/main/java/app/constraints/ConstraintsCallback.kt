package app.constraints

import androidx.work.impl.model.WorkSpec as v_2

/**
 * A [ConstraintsCallback] interface for receiving changes on the state of constraints.
 */
interface ConstraintsCallback {
    /**
     * Called when new information regarding the state of constraints is received.
     */
    fun onConstraintsStateChanged(workSpec: v_2, state: ConstraintState)
}
