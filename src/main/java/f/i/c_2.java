package f.i;

import rx.Subscription;

import java.util.concurrent.atomic.AtomicReference;

public final class c_2 implements Subscription {

    /**
     * Immutable state: a is the unsubscribed flag, b the current subscription. Each change builds
     * a new instance, so one CAS swaps both together.
     */
    private static final class a_2 {
        final boolean a;
        final Subscription b;

        a_2(boolean u, Subscription s) {
            this.a = u;
            this.b = s;
        }

        a_2 a() {
            return new a_2(true, b);
        }

        a_2 a(Subscription s) {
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
    public void a(Subscription s) {
        if (s == null) {
            throw new IllegalArgumentException("Subscription can not be null");
        }
        // Retry until the CAS wins. A lost race means another set or unsubscribe changed the state
        // first.
        for (; ; ) {
            a_2 current = a.get();
            if (current.a) {
                // Once unsubscribed, new subscriptions are cancelled at once instead of stored.
                s.unsubscribe();
                return;
            } else {
                a_2 newState = current.a(s);
                // On success the replaced subscription is unsubscribed, so only the latest stays
                // live.
                if (a.compareAndSet(current, newState)) {
                    // we set the state and we are done
                    current.b.unsubscribe();
                    return;
                }
            }
        }
    }

    /**
     * Returns whether this subscription has been unsubscribed.
     */
    @Override
    public boolean isUnsubscribed() {
        return a.get().a;
    }

    /**
     * Unsubscribes the underlying subscription and marks this subscription as unsubscribed,
     * making further unsubscriptions no-op.
     */
    @Override
    public void unsubscribe() {
        for (; ; ) {
            a_2 current = a.get();
            if (current.a) {
                return;
            } else {
                // The held subscription is kept in the new state; only the flag changes.
                if (a.compareAndSet(current, current.a())) {
                    // we have now set to unsubscribed and do the actual unsubscribe outside of CAS
                    current.b.unsubscribe();
                    return;
                }
            }
        }
    }

}
