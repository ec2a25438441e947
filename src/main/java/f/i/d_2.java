package f.i;

import f.j;

public final class d_2 {

    /**
     * Shared instance that always reports unsubscribed and ignores c_.
     */
    private static final a_2 a = new a_2();

    /**
     * Returns a fresh empty subscription on each call, unlike b(), which returns the shared one.
     */
    public static j a() {
        return f.i.a_2.c();
    }

    public static j a(f.c.a_2 action) {
        return f.i.a_2.a(action);
    }

    public static j b() {
        return a;
    }

    static final class a_2 implements j {

        @Override
        public boolean b() {
            return true;
        }

        @Override
        public void c_() {
        }

    }
}
