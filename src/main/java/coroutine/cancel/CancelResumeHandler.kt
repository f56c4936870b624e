/*
 * Job completion handler that cancels its continuation, first settling a reusable dispatched state
 * through compare-and-set loops so a claimed continuation takes the cause directly.
 */
package coroutine.cancel

import kotlinx.coroutines.CancellableContinuationImpl
import kotlinx.coroutines.JobNode
import kotlinx.coroutines.internal.DispatchedContinuation

class CancelResumeHandler(val continuation: CancellableContinuationImpl<*>) :
  JobNode() {

  override fun invoke(cause: Throwable?) {
    val cancelCause = continuation.getContinuationCancellationCause(job)


    var invoked = false
    if (continuation.isReusable()) {
      val dispatched = continuation.delegate as DispatchedContinuation<*>
      val cond = DispatchedContinuation.reusableUpdater
      while (true) {

        val state = cond[dispatched]
        val REUSABLE_CLAIMED = DispatchedContinuation.REUSABLE_CLAIMED
        // A claimed slot is swapped for the cause; on success the handler returns without
        // cancelling.
        if (state === REUSABLE_CLAIMED) {
          // Hand the cancellation cause over to the claimed continuation
          var readyToDispose: Boolean
          read@ while (true) {
            if (cond.compareAndSet(dispatched, REUSABLE_CLAIMED, cancelCause)) {
              readyToDispose = true
              break@read
            }

            if (cond[dispatched] !== REUSABLE_CLAIMED) {
              readyToDispose = false
              break@read
            }
          }

          if (!readyToDispose) {
            continue
          }
        } else if (state !is Throwable) {
          // Invalidate the reusable state
          var cleared = true
          // Any other non-Throwable state is cleared to null, then the continuation is cancelled
          // normally; a concurrent change restarts the outer loop.
          while (!cond.compareAndSet(dispatched, state, null)) {
            if (cond[dispatched] !== state) {
              cleared = false
              break
            }
          }

          if (cleared) {
            break
          }
          continue
        }

        // Reached after the claimed swap or when a Throwable is already stored; no cancel follows.
        invoked = true
        break
      }
    }

    if (invoked) {
      return
    }

    continuation.cancel(cancelCause)


    val reusable = continuation.isReusable()


    // Reusable continuations stay attached to the parent; others detach after cancelling.
    if (reusable) {
      return
    }

    continuation.detachChild()

  }
}
