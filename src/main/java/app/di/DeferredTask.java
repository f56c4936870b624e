/*
 * Handles an event by kind: kind 0 ignores it, and any other kind requires target to be an ib.l_2,
 * sets its d to true under that object's lock, then calls its g with the event.
 */
package app.di;

public final class DeferredTask implements hb.a_2 {
  public final int kind;

  public final Object target;

  public DeferredTask(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }

  public final void a(hb.e_2 event) {
    switch (kind) {
      case 0:
        return;
      default:
        {
          ib.l_2 target = (ib.l_2) this.target;
          int[] staticTable = ib.l_2.p;
          synchronized (target) {
            target.d = true;
          }
          ((ib.l_2) this.target).g(event);
          return;
        }
    }
  }
}
