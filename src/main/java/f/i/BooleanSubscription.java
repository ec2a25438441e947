/*
 * Wraps an optional action so that unsubscribe runs it once, keeping all state in one atomic
 * reference. The reference holds null for a live subscription without an action, the action itself
 * for a live one with an action, and EMPTY_ACTION once unsubscribed. unsubscribe swaps in
 * EMPTY_ACTION and then runs whatever it swapped out, so isUnsubscribed already turns true while
 * the action is still running.
 */
package f.i;

import rx.Subscription;
import rx.functions.Action0;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Subscription management.
 */
public final class BooleanSubscription implements Subscription {
    /**
     * Sentinel that marks this subscription as unsubscribed; isUnsubscribed() compares against it,
     * so it must never be passed in as an action.
     */
    static final Action0 EMPTY_ACTION = new Action0() {
        @Override
        public void call() {
            // Do nothing here
        }
    };
    /**
     * Never set back from EMPTY_ACTION, so once unsubscribed the subscription stays unsubscribed.
     */
    final AtomicReference<Action0> actionRef;

    public BooleanSubscription() {
        actionRef = new AtomicReference<>();
    }

    private BooleanSubscription(Action0 action) {
        this.actionRef = new AtomicReference<>(action);
    }

    /**
     * Create subscription with an action impl.
     * <p>
     * The action is called once, on the first unsubscribe.
     */
    public static BooleanSubscription create(final Action0 action) {
        return new BooleanSubscription(action);
    }

    /**
     * Creates an empty subscription.
     */
    public static BooleanSubscription create() {
        return new BooleanSubscription();
    }

    @Override
    public boolean isUnsubscribed() {
        // Until unsubscribe runs, an empty subscription holds null and so reports false.
        return actionRef.get() == EMPTY_ACTION;
    }

    @Override
    public final void unsubscribe() {
        // This plain read lets repeat calls return without writing to the atomic.
        if (this.actionRef.get() != EMPTY_ACTION) {
            // getAndSet gives the old action to one caller only, so even racing calls run it at
            // most once.
            Action0 action = this.actionRef.getAndSet(EMPTY_ACTION);
            // Null means an empty subscription with no action; EMPTY_ACTION means another caller
            // swapped first.
            if (action != null && action != EMPTY_ACTION) {
                action.call();
            }
        }
    }
}
