/*
 * Fetches one image through RequestOptions while holding a semaphore permit, so fetches sharing
 * that semaphore are capped in number; the blocking fetch runs interruptibly.
 */
package app.image

import kotlinx.coroutines.runInterruptible
import kotlinx.coroutines.sync.Semaphore
import request.RequestOptions

class ThrottledImageFetcher(
    val source: ImageSourceHolder,
    val imageLoader: RequestOptions,
    val semaphore: Semaphore,
    val limit: Int
) : ImageFetcher {

    override suspend fun fetch(): DrawableResult {
        semaphore.acquire()
        try {
            return runInterruptible {
                imageLoader.fetch {
                    data(source.data)
                    placeholder(source.placeholder)
                    error(source.error)
                    transformations(source.transformations)
                }
            }
        } finally {
            // Released in finally so that a failed or cancelled fetch still returns its permit.
            semaphore.release()
        }
    }
}
