package f.i;

import org.junit.Test;

import rx.Subscription;
import rx.subscriptions.BooleanSubscription;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class c_2Test {

    @Test
    public void replacedAndLateSubscriptionsAreUnsubscribed() {
        Subscription first = BooleanSubscription.create();
        Subscription second = BooleanSubscription.create();
        Subscription late = BooleanSubscription.create();
        c_2 serial = new c_2();

        serial.a(first);
        serial.a(second);
        assertTrue(first.isUnsubscribed());
        assertFalse(second.isUnsubscribed());

        serial.unsubscribe();
        assertTrue(second.isUnsubscribed());
        assertTrue(serial.isUnsubscribed());
        serial.a(late);
        assertTrue(late.isUnsubscribed());
    }
}
