package f.i;

import rx.Subscription;
import rx.functions.Action0;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Subscription management.
 */
public final class a_2 implements Subscription {
    /**
     * Sentinel that marks this subscription as unsubscribed; isUnsubscribed() compares against it,
     * so it must never be passed in as an action.
     */
    static final Action0 b = new Action0() {
        @Override
        public void call() {
            // Do nothing here
        }
    };
    final AtomicReference<Action0> a;

    public a_2() {
        a = new AtomicReference<>();
    }

    private a_2(Action0 action) {
        this.a = new AtomicReference<>(action);
    }

    /**
     * Create subscription with an action impl.
     * <p>
     * The action is called once, on the first unsubscribe.
     */
    public static a_2 a(final Action0 action) {
        return new a_2(action);
    }

    /**
     * Creates an empty subscription.
     */
    public static a_2 c() {
        return new a_2();
    }

    @Override
    public boolean isUnsubscribed() {
        // Until unsubscribe runs, an empty subscription holds null and so reports false.
        return a.get() == b;
    }

    @Override
    public final void unsubscribe() {
        if (this.a.get() != b) {
            // getAndSet gives the old action to one caller only, so even racing calls run it at
            // most once.
            Action0 a = this.a.getAndSet(b);
            // Null means an empty subscription with no action; b means another caller swapped
            // first.
            if (a != null && a != b) {
                a.call();
            }
        }
    }
}
