package beta.kartenspiell;

import android.app.Application;
import android.content.Context;

import java.util.Arrays;

/**
 * The application: keeps for the whole app which of the 13 ranks are selected, every one at first.
 */
public class globalClass extends Application {

    private static globalClass instance;
    private final boolean[] checked = new boolean[13];

    @Override
    public void onCreate() {
        super.onCreate();
        // getAppContext returns null until this has run.
        instance = this;
        // Every rank starts selected, once per process, not per activity.
        Arrays.fill(checked, true);
    }

    public static Context getAppContext() {
        return instance;
    }

    /**
     * Position must be 0 to 12, or the array access throws.
     */
    public boolean getChecked(int position) {
        return checked[position];
    }

    public void setChecked(int position, boolean value) {
        checked[position] = value;
    }
}
