/*
 * Checks SerialSubscription. Setting a second subscription cancels only the first, unsubscribe
 * cancels the one held, and a set after that cancels the new subscription at once.
 */
package f.i;

import org.junit.Test;

import rx.Subscription;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class SerialSubscriptionTest {

    @Test
    public void replacedAndLateSubscriptionsAreUnsubscribed() {
        Subscription first = BooleanSubscription.create();
        Subscription second = BooleanSubscription.create();
        Subscription late = BooleanSubscription.create();
        SerialSubscription serial = new SerialSubscription();

        serial.set(first);
        // This replacement is what unsubscribes first; no later call touches it.
        serial.set(second);
        assertTrue(first.isUnsubscribed());
        assertFalse(second.isUnsubscribed());

        serial.unsubscribe();
        assertTrue(second.isUnsubscribed());
        assertTrue(serial.isUnsubscribed());
        serial.set(late);
        assertTrue(late.isUnsubscribed());
    }
}
