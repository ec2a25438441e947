package f.i;

import f.j;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Subscription management.
 */
public final class a_2 implements j {
    /**
     * Sentinel that marks this subscription as unsubscribed; b() compares against it, so it must
     * never be passed in as an action.
     */
    static final f.c.a_2 b = new f.c.a_2() {
        @Override
        public void a() {
            // Do nothing here
        }
    };
    final AtomicReference<f.c.a_2> a;

    public a_2() {
        a = new AtomicReference<>();
    }

    private a_2(f.c.a_2 action) {
        this.a = new AtomicReference<>(action);
    }

    /**
     * Create subscription with an action impl.
     * <p>
     * The action is called once, on the first unsubscribe.
     */
    public static a_2 a(final f.c.a_2 action) {
        return new a_2(action);
    }

    /**
     * Creates an empty subscription.
     */
    public static a_2 c() {
        return new a_2();
    }

    @Override
    public boolean b() {
        // Until c_ runs, an empty subscription holds null and so reports false.
        return a.get() == b;
    }

    @Override
    public final void c_() {
        if (this.a.get() != b) {
            // getAndSet gives the old action to one caller only, so even racing calls run it at
            // most once.
            f.c.a_2 a = this.a.getAndSet(b);
            // Null means an empty subscription with no action; b means another caller swapped
            // first.
            if (a != null && a != b) {
                a.a();
            }
        }
    }
}
