/*
 * Bundles a SelectImplementation with the values and functions for one entry, plus g and h, which
 * are assigned later. a calls the optional f with the instance, d and a result; b acts on g
 * according to its type; c runs e.
 */
package pd

class d_2(
    @JvmField val i: SelectImplementation<*>,
    @JvmField val a: Any?,
    @JvmField val b: Function3<Any?, SelectInstance<*>, Any?, Unit>,
    @JvmField val c: Function3<Any?, Any?, Any?, Any?>,
    @JvmField val d: Any?,
    @JvmField val e: Any?,
    @JvmField val f: Function3<Any?, Any?, Any?, Any?>?
) {
    @JvmField
    var g: Any? = null

    @JvmField
    var h: Int = -1

    @Suppress("UNCHECKED_CAST")
    fun a(instance: SelectInstance<*>, internalResult: Any?): ((Throwable) -> Unit)? {
        // Yields null when f is null.
        return f?.invoke(instance, d, internalResult) as ((Throwable) -> Unit)?
    }

    fun b() {
        // Any other g, including null, is ignored.
        when (val g = this.g) {
            is nd.u_2<*> -> g.g(this.h, this.i.z)
            is id.g0_2 -> g.d()
        }
    }

    // The block takes no argument when d is the no-argument marker
    @Suppress("UNCHECKED_CAST")
    suspend fun c(result: Any?): Any? {
        if (d === ka.g_2.j) {
            return (e as suspend () -> Any?).invoke()
        }
        return (e as suspend (Any?) -> Any?).invoke(result)
    }
}
