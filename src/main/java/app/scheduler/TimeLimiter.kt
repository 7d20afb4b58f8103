/*
 * Runs a timeout per StartStopToken. schedule posts a runnable that calls launcher.stopWork(token,
 * 3) after timeoutMs, which defaults to 90 minutes, and cancel withdraws that runnable. lock
 * guards the token-to-runnable map so both methods can be called from different threads.
 */
package app.scheduler

import androidx.work.RunnableScheduler as d0_2
import androidx.work.impl.StartStopToken as a0_2
import androidx.work.impl.WorkLauncher as p0_2
import java.util.concurrent.TimeUnit

class TimeLimiter @JvmOverloads constructor(
    private val scheduler: d0_2,
    private val launcher: p0_2,
    private val timeoutMs: Long = TimeUnit.MINUTES.toMillis(90),
) {
    private val lock = Any()
    private val scheduledTokens = mutableMapOf<a0_2, Runnable>()

    fun cancel(token: a0_2) {
        // The map is updated under the lock, and scheduler.cancel is called after the lock is
        // released.
        val runnable = synchronized(lock) { scheduledTokens.remove(token) }
        if (runnable != null) {
            scheduler.cancel(runnable)
        }
    }

    fun schedule(token: a0_2) {
        // hands the token back to the launcher once the timeout has run out
        val runnable = Runnable { launcher.stopWork(token, 3) }
        synchronized(lock) {
            // A second schedule for an equal token replaces the stored runnable, so cancel then
            // withdraws only the latest one.
            scheduledTokens[token] = runnable
        }
        scheduler.scheduleWithDelay(timeoutMs, runnable)
    }
}
