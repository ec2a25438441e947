package f.i;

import f.j;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class b_2 implements j {

    /**
     * Guarded by this. Null until the first add and again after unsubscribe.
     */
    private Set<j> a;
    private volatile boolean b;

    /**
     * A null set means nothing was ever added.
     */
    private static void a(Collection<j> subscriptions) {
        if (subscriptions == null) {
            return;
        }

        List<Throwable> es = null;
        for (j s : subscriptions) {
            try {
                s.c_();
            } catch (Throwable e) {
                if (es == null) {
                    es = new ArrayList<Throwable>();
                }
                es.add(e);
            }
        }
        // Every child is tried even if earlier ones throw. The collected errors go to f.b.b_2.a,
        // and es stays null when none failed.
        f.b.b_2.a(es);
    }

    /**
     * Adds a subscription, or unsubscribes it at once if this one is already unsubscribed.
     */
    public void a(j s) {
        // Children that are already unsubscribed are not stored.
        if (s.b()) {
            return;
        }
        // The unlocked read of the volatile flag skips locking once unsubscribed. The locked read
        // settles races with c_.
        if (!b) {
            synchronized (this) {
                if (!b) {
                    if (a == null) {
                        a = new HashSet<j>(4);
                    }
                    a.add(s);
                    return;
                }
            }
        }
        // call after leaving the synchronized block so we're not holding a lock while executing this
        s.c_();
    }

    public void b(j s) {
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
                s.c_();
            }
        }
    }

    @Override
    public boolean b() {
        return b;
    }

    @Override
    public void c_() {
        if (!b) {
            Set<j> toUnsubscribe;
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
