package f.i;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class a_2Test {

    @Test
    public void actionRunsOnceHoweverOftenUnsubscribed() {
        int[] runs = {0};
        a_2 s = a_2.a(() -> runs[0]++);
        assertFalse(s.isUnsubscribed());

        s.unsubscribe();
        s.unsubscribe();

        assertTrue(s.isUnsubscribed());
        assertEquals(1, runs[0]);
    }
}
