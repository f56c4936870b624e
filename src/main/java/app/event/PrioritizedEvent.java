/*
 * Pairs a non-null payload with a priority and compares both by value. hashCode and toString also
 * keep three more slots that are always null here: each adds a fixed 0 to the hash and prints as
 * null.
 */
package app.event;

public final class PrioritizedEvent {
    public final Object payload;
    public final EventPriority priority;

    /**
     * Only payload is checked. A null priority is stored, but equals and hashCode then throw
     * NullPointerException.
     */
    public PrioritizedEvent(Object payload, EventPriority priority) {
        if (payload == null) {
            throw new NullPointerException("Null payload");
        } else {
            this.payload = payload;
            this.priority = priority;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof PrioritizedEvent)) {
            return false;
        } else {
            PrioritizedEvent other = (PrioritizedEvent) o;
            return this.payload.equals(other.payload) && this.priority.equals(other.priority);
        }
    }

    @Override
    public int hashCode() {
        // Each slot is folded in by multiplying by 1000003 and XORing its hash. The zero slots
        // still change the result through their multiplications.
        int h = 1;
        h *= 1000003;
        h ^= 0; // code is always null
        h *= 1000003;
        h ^= payload.hashCode();
        h *= 1000003;
        h ^= priority.hashCode();
        h  *=1000003;
        h ^= 0; // productData is always null
        h *=1000003;
        h ^= 0; // eventContext is always null

        return h;
    }

    @Override
    public String toString() {
        return "Event{" + "code=null" + ", payload=" + payload + ", priority=" + priority + ", productData=null" + ", eventContext=null" + "}";
    }
}
