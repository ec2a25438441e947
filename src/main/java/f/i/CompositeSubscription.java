/*
 * Holds a set of child subscriptions and unsubscribes them all together, exactly once. add, remove
 * and unsubscribe share one monitor, which guards the set and the switch of the volatile
 * unsubscribed flag, and children are always unsubscribed after that lock is released. Once
 * unsubscribed, the composite drops its set, so a later add unsubscribes the child at once and a
 * later remove does nothing. Errors thrown by children in the final unsubscribe are gathered and
 * rethrown together, only after every child has been tried.
 */
package f.i;

import rx.Subscription;
import rx.exceptions.Exceptions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class CompositeSubscription implements Subscription {

    /**
     * Guarded by this. Null until the first add and again after unsubscribe.
     */
    private Set<Subscription> subscriptions;
    /**
     * Only ever goes from false to true, and only inside the lock, which lets the methods test it
     * before taking the lock.
     */
    private volatile boolean unsubscribed;

    /**
     * A null set means nothing was ever added.
     */
    private static void unsubscribeFromAll(Collection<Subscription> subscriptions) {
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
    public void add(Subscription s) {
        // Children that are already unsubscribed are not stored.
        if (s.isUnsubscribed()) {
            return;
        }
        // The unlocked read of the volatile flag skips locking once unsubscribed. The locked read
        // settles races with unsubscribe.
        if (!unsubscribed) {
            synchronized (this) {
                if (!unsubscribed) {
                    if (subscriptions == null) {
                        // A HashSet keeps one entry per child, so a child added twice is still
                        // unsubscribed only once.
                        subscriptions = new HashSet<Subscription>(4);
                    }
                    subscriptions.add(s);
                    return;
                }
            }
        }
        // call after leaving the synchronized block so we're not holding a lock while executing this
        s.unsubscribe();
    }

    /**
     * Removes a child and unsubscribes it. If the child is absent, or this composite is already
     * unsubscribed, nothing changes.
     */
    public void remove(Subscription s) {
        if (!unsubscribed) {
            boolean unsubscribe;
            synchronized (this) {
                if (unsubscribed || subscriptions == null) {
                    return;
                }
                // The result of the removal decides the unsubscribe, so two racing removes of one
                // child unsubscribe it only once.
                unsubscribe = subscriptions.remove(s);
            }
            if (unsubscribe) {
                // if we removed successfully we then need to call unsubscribe on it (outside of the lock)
                s.unsubscribe();
            }
        }
    }

    @Override
    public boolean isUnsubscribed() {
        return unsubscribed;
    }

    @Override
    public void unsubscribe() {
        if (!unsubscribed) {
            Set<Subscription> toUnsubscribe;
            synchronized (this) {
                if (unsubscribed) {
                    return;
                }
                // The flag is set and the set detached under one lock. A racing add then either
                // lands first and is unsubscribed below, or sees unsubscribed and unsubscribes itself.
                unsubscribed = true;
                toUnsubscribe = subscriptions;
                subscriptions = null;
            }
            // we will only get here once
            unsubscribeFromAll(toUnsubscribe);
        }
    }
}
