package android.support.v7.app;

/** Stand-in for the support library's AppCompatActivity under its shipped name. */
public class c extends AppCompatActivity {

    /** The action bar. */
    public a f() {
        return new a(getSupportActionBar());
    }

    /** Stand-in for the support ActionBar under its shipped name. */
    public static class a {
        private final ActionBar actionBar;

        a(ActionBar actionBar) {
            this.actionBar = actionBar;
        }

        /** Shows the Up arrow. */
        public void a(boolean showHomeAsUp) {
            actionBar.setDisplayHomeAsUpEnabled(showHomeAsUp);
        }
    }
}
