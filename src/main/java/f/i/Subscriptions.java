/*
 * Static factories for subscriptions. empty and create give a new BooleanSubscription on each
 * call, while unsubscribed hands out one shared object that is unsubscribed from the start.
 */
package f.i;

import rx.Subscription;
import rx.functions.Action0;

public final class Subscriptions {

    /**
     * Shared instance that always reports unsubscribed and ignores unsubscribe.
     */
    private static final Unsubscribed UNSUBSCRIBED = new Unsubscribed();

    /**
     * Returns a fresh empty subscription on each call, unlike unsubscribed(), which returns the
     * shared one.
     */
    public static Subscription empty() {
        return BooleanSubscription.create();
    }

    public static Subscription create(Action0 action) {
        return BooleanSubscription.create(action);
    }

    /**
     * The shared object has no mutable state, so handing it to many callers couples nothing
     * between them.
     */
    public static Subscription unsubscribed() {
        return UNSUBSCRIBED;
    }

    static final class Unsubscribed implements Subscription {

        @Override
        public boolean isUnsubscribed() {
            return true;
        }

        @Override
        public void unsubscribe() {
        }

    }
}
