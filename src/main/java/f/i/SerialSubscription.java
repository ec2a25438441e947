/*
 * Holds one replaceable subscription. Each set unsubscribes the subscription it replaces, and
 * unsubscribe marks the holder unsubscribed and cancels the one it holds. Both methods loop on
 * compareAndSet over an immutable State, so the flag and the held subscription always change
 * together. Subscriptions are unsubscribed only after the winning swap. For example, set(a) then
 * set(b) moves the state from (false, a) to (false, b) and unsubscribes a, and a later unsubscribe
 * moves it to (true, b) and unsubscribes b.
 */
package f.i;

import rx.Subscription;

import java.util.concurrent.atomic.AtomicReference;

public final class SerialSubscription implements Subscription {

    /**
     * Immutable state: isUnsubscribed is the flag, subscription the current one. Each change
     * builds a new instance, so one CAS swaps both together.
     */
    private static final class State {
        final boolean isUnsubscribed;
        final Subscription subscription;

        State(boolean u, Subscription s) {
            this.isUnsubscribed = u;
            this.subscription = s;
        }

        /**
         * Keeps the held subscription, so the caller can still unsubscribe it after the swap.
         */
        State unsubscribe() {
            return new State(true, subscription);
        }

        /**
         * Copies the flag unchanged; set only calls this on a live state.
         */
        State set(Subscription s) {
            return new State(isUnsubscribed, s);
        }
    }

    /**
     * Starts live, holding an empty subscription so subscription is never null.
     */
    final AtomicReference<State> state = new AtomicReference<State>(new State(false, Subscriptions.empty()));

    /**
     * Sets the underlying subscription.
     * <p>
     * If this subscription has been unsubscribed, setting a new subscription will cause it to
     * be unsubscribed immediately and further replacements will not happen.
     *
     * @param s
     */
    public void set(Subscription s) {
        // Rejecting null before the loop means the held subscription is never null.
        if (s == null) {
            throw new IllegalArgumentException("Subscription can not be null");
        }
        // Retry until the CAS wins. A lost race means another set or unsubscribe changed the state
        // first.
        for (; ; ) {
            State current = state.get();
            // A state read as unsubscribed never changes again, so returning here needs no CAS.
            if (current.isUnsubscribed) {
                // Once unsubscribed, new subscriptions are cancelled at once instead of stored.
                s.unsubscribe();
                return;
            } else {
                State newState = current.set(s);
                // On success the replaced subscription is unsubscribed, so only the latest stays
                // live.
                if (state.compareAndSet(current, newState)) {
                    // we set the state and we are done
                    current.subscription.unsubscribe();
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
        return state.get().isUnsubscribed;
    }

    /**
     * Unsubscribes the underlying subscription and marks this subscription as unsubscribed,
     * making further unsubscriptions no-op.
     */
    @Override
    public void unsubscribe() {
        for (; ; ) {
            State current = state.get();
            if (current.isUnsubscribed) {
                return;
            } else {
                // The held subscription is kept in the new state; only the flag changes.
                if (state.compareAndSet(current, current.unsubscribe())) {
                    // we have now set to unsubscribed and do the actual unsubscribe outside of CAS
                    current.subscription.unsubscribe();
                    return;
                }
            }
        }
    }

}
