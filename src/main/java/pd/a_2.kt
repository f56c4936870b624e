package pd

/**
 * Stateless, so the shared instance H serves every timeout clause.
 */
class a_2 : Function3<b_2, SelectInstance<*>, Any?, Unit> {
    override fun invoke(selectable: b_2, instance: SelectInstance<*>, ignoredParam: Any?) {
        // A non-positive timeout stores the result directly
        if (selectable.a <= 0L) {
            (instance as SelectImplementation<*>).D = Unit
            return
        }

        // Otherwise the action is scheduled after the timeout on the select's context
        val timeoutAction = nd.h_2(instance, 1, selectable)

        val select = instance as SelectImplementation<*>

        // The handle returned by scheduling is kept in the select's B.
        select.B = cb.a_2
            .x(select.z)
            .e(selectable.a, timeoutAction, select.z)
    }

    companion object {
        @JvmField
        val H = a_2()
    }
}
