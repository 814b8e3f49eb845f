/*
 * Keeps a checked flag on an image view so a grid can set and read it through Checkable; setting
 * the flag only stores it and redraws nothing.
 */
package beta.kartenspiell;

import android.content.Context;
import android.widget.Checkable;
import android.widget.ImageView;

/** An ImageView that the grid, in CHOICE_MODE_MULTIPLE, checks and unchecks. */
public class CheckableImageView extends ImageView implements Checkable {

    private boolean checked;

    public CheckableImageView(Context context) {
        super(context);
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void toggle() {
        setChecked(!checked);
    }
}
