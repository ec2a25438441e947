package f.i;

import rx.Subscription;
import rx.exceptions.Exceptions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class b_2 implements Subscription {

    /**
     * Guarded by this. Null until the first add and again after unsubscribe.
     */
    private Set<Subscription> a;
    private volatile boolean b;

    /**
     * A null set means nothing was ever added.
     */
    private static void a(Collection<Subscription> subscriptions) {
        if (subscriptions == null) {
            return;
        }

        List<Throwable> es = null;
        for (Subscription s : subscriptions) {
            try {
                s.unsubscribe();
            } catch (Throwable e) {
                if (es == null) {
                    es = new ArrayList<Throwable>();
                }
                es.add(e);
            }
        }
        // Every child is tried even if earlier ones throw. The collected errors go to
        // Exceptions.throwIfAny, and es stays null when none failed.
        Exceptions.throwIfAny(es);
    }

    /**
     * Adds a subscription, or unsubscribes it at once if this one is already unsubscribed.
     */
    public void a(Subscription s) {
        // Children that are already unsubscribed are not stored.
        if (s.isUnsubscribed()) {
            return;
        }
        // The unlocked read of the volatile flag skips locking once unsubscribed. The locked read
        // settles races with unsubscribe.
        if (!b) {
            synchronized (this) {
                if (!b) {
                    if (a == null) {
                        a = new HashSet<Subscription>(4);
                    }
                    a.add(s);
                    return;
                }
            }
        }
        // call after leaving the synchronized block so we're not holding a lock while executing this
        s.unsubscribe();
    }

    public void b(Subscription s) {
        if (!b) {
            boolean unsubscribe;
            synchronized (this) {
                if (b || a == null) {
                    return;
                }
                unsubscribe = a.remove(s);
            }
            if (unsubscribe) {
                // if we removed successfully we then need to call unsubscribe on it (outside of the lock)
                s.unsubscribe();
            }
        }
    }

    @Override
    public boolean isUnsubscribed() {
        return b;
    }

    @Override
    public void unsubscribe() {
        if (!b) {
            Set<Subscription> toUnsubscribe;
            synchronized (this) {
                if (b) {
                    return;
                }
                // The flag is set and the set detached under one lock. A racing add then either
                // lands first and is unsubscribed below, or sees b and unsubscribes itself.
                b = true;
                toUnsubscribe = a;
                a = null;
            }
            // we will only get here once
            a(toUnsubscribe);
        }
    }
}
