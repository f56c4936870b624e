package app.config

import java.util.concurrent.atomic.AtomicBoolean

/** Network switches that the HTTP client's provider reads when it builds the client. */
object NetworkFlags {
    /** DNS over HTTPS (through NativeConfig's DoH host); off unless turned on. */
    @JvmField
    val dohEnabled = AtomicBoolean(false)
}
