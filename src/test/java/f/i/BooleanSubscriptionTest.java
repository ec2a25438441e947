/*
 * Checks that an action-backed BooleanSubscription starts live, reports unsubscribed afterwards
 * and runs its action once across two unsubscribe calls.
 */
package f.i;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class BooleanSubscriptionTest {

    @Test
    public void actionRunsOnceHoweverOftenUnsubscribed() {
        // A one-element array lets the lambda increment a captured counter.
        int[] runs = {0};
        BooleanSubscription s = BooleanSubscription.create(() -> runs[0]++);
        assertFalse(s.isUnsubscribed());

        s.unsubscribe();
        s.unsubscribe();

        assertTrue(s.isUnsubscribed());
        assertEquals(1, runs[0]);
    }
}
