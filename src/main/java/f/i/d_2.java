package f.i;

import rx.Subscription;
import rx.functions.Action0;

public final class d_2 {

    /**
     * Shared instance that always reports unsubscribed and ignores unsubscribe.
     */
    private static final a_2 a = new a_2();

    /**
     * Returns a fresh empty subscription on each call, unlike b(), which returns the shared one.
     */
    public static Subscription a() {
        return f.i.a_2.c();
    }

    public static Subscription a(Action0 action) {
        return f.i.a_2.a(action);
    }

    public static Subscription b() {
        return a;
    }

    static final class a_2 implements Subscription {

        @Override
        public boolean isUnsubscribed() {
            return true;
        }

        @Override
        public void unsubscribe() {
        }

    }
}
