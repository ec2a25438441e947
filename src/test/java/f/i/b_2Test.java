package f.i;

import org.junit.Test;

import java.util.Arrays;
import java.util.HashSet;

import rx.Subscription;
import rx.exceptions.CompositeException;
import rx.subscriptions.BooleanSubscription;
import rx.subscriptions.Subscriptions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class b_2Test {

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
        b_2 all = new b_2();
        all.a(Subscriptions.create(() -> { throw first; }));
        all.a(counted);
        all.a(counted);
        all.a(Subscriptions.create(() -> { throw second; }));

        try {
            all.unsubscribe();
            fail("the children's errors were lost");
        } catch (CompositeException e) {
            assertEquals(new HashSet<>(Arrays.asList(first, second)), new HashSet<>(e.getExceptions()));
        }
        all.unsubscribe();
        assertEquals(1, runs[0]);
        assertTrue(all.isUnsubscribed());

        Subscription late = BooleanSubscription.create();
        all.a(late);
        assertTrue(late.isUnsubscribed());
    }
}
