/*
 * Checks how CompositeSubscription shuts down. Every child is unsubscribed even though two of them
 * throw, their errors arrive together, a child added twice runs once, a second unsubscribe does
 * nothing, and a child added afterwards is unsubscribed at once.
 */
package f.i;

import org.junit.Test;

import java.util.Arrays;
import java.util.HashSet;

import rx.Subscription;
import rx.exceptions.CompositeException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class CompositeSubscriptionTest {

    @Test
    public void unsubscribesEveryChildOnceAndLateOnesAtOnce() {
        RuntimeException first = new RuntimeException("first");
        RuntimeException second = new RuntimeException("second");
        int[] runs = {0};
        Subscription counted = new Subscription() {
            @Override
            public void unsubscribe() {
                runs[0]++;
            }

            @Override
            public boolean isUnsubscribed() {
                return false;
            }
        };
        CompositeSubscription all = new CompositeSubscription();
        all.add(Subscriptions.create(() -> { throw first; }));
        all.add(counted);
        // The second add of the same object leaves the set unchanged, which runs[0] == 1 confirms.
        all.add(counted);
        all.add(Subscriptions.create(() -> { throw second; }));

        try {
            all.unsubscribe();
            fail("the children's errors were lost");
        } catch (CompositeException e) {
            // Two errors make throwIfAny throw one CompositeException. Sets compare the errors
            // regardless of order, because the HashSet's iteration order is not fixed.
            assertEquals(new HashSet<>(Arrays.asList(first, second)), new HashSet<>(e.getExceptions()));
        }
        all.unsubscribe();
        assertEquals(1, runs[0]);
        assertTrue(all.isUnsubscribed());

        Subscription late = BooleanSubscription.create();
        all.add(late);
        assertTrue(late.isUnsubscribed());
    }
}
