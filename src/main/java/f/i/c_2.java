package f.i;

import f.j;

import java.util.concurrent.atomic.AtomicReference;

public final class c_2 implements j {

    /**
     * Immutable state: a is the unsubscribed flag, b the current subscription. Each change builds
     * a new instance, so one CAS swaps both together.
     */
    private static final class a_2 {
        final boolean a;
        final j b;

        a_2(boolean u, j s) {
            this.a = u;
            this.b = s;
        }

        a_2 a() {
            return new a_2(true, b);
        }

        a_2 a(j s) {
            return new a_2(a, s);
        }
    }

    /**
     * Starts live, holding an empty subscription so b is never null.
     */
    final AtomicReference<a_2> a = new AtomicReference<a_2>(new a_2(false, d_2.a()));

    /**
     * Sets the underlying subscription.
     * <p>
     * If this subscription has been unsubscribed, setting a new subscription will cause it to
     * be unsubscribed immediately and further replacements will not happen.
     *
     * @param s
     */
    public void a(j s) {
        if (s == null) {
            throw new IllegalArgumentException("Subscription can not be null");
        }
        // Retry until the CAS wins. A lost race means another set or unsubscribe changed the state
        // first.
        for (; ; ) {
            a_2 current = a.get();
            if (current.a) {
                // Once unsubscribed, new subscriptions are cancelled at once instead of stored.
                s.c_();
                return;
            } else {
                a_2 newState = current.a(s);
                // On success the replaced subscription is unsubscribed, so only the latest stays
                // live.
                if (a.compareAndSet(current, newState)) {
                    // we set the state and we are done
                    current.b.c_();
                    return;
                }
            }
        }
    }

    /**
     * Returns whether this subscription has been unsubscribed.
     */
    @Override
    public boolean b() {
        return a.get().a;
    }

    /**
     * Unsubscribes the underlying subscription and marks this subscription as unsubscribed,
     * making further unsubscriptions no-op.
     */
    @Override
    public void c_() {
        for (; ; ) {
            a_2 current = a.get();
            if (current.a) {
                return;
            } else {
                // The held subscription is kept in the new state; only the flag changes.
                if (a.compareAndSet(current, current.a())) {
                    // we have now set to unsubscribed and do the actual unsubscribe outside of CAS
                    current.b.c_();
                    return;
                }
            }
        }
    }

}
