/*
 * Supplies the grid cells for the thirteen card ranks, each a CheckableImageView that shows either
 * the rank's picture or the card back. getView picks the face by asking the application object,
 * cast to globalClass, whether that position is checked, so the picture follows shared state
 * rather than the view itself. Cells are reused when the grid passes one back in.
 */
package beta.kartenspiell;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public class ImageAdapter extends BaseAdapter {

    // references to our images
 private Integer[] mThumbIds =
            {R.drawable.aces,
            R.drawable.kings,
            R.drawable.queens,
            R.drawable.jacks,
            R.drawable.tens,
            R.drawable.nines,
            R.drawable.eights,
            R.drawable.sevens,
            R.drawable.sixes,
            R.drawable.fives,
            R.drawable.fours,
            R.drawable.threes,
            R.drawable.twos};

    private Context mContext;




    public ImageAdapter(Context c) {
        mContext = c;
    }

    public int getCount() {
        return mThumbIds.length;
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    // create a new ImageView for each item referenced by the Adapter
    public View getView(int position, View convertView, ViewGroup parent) {
        CheckableImageView imageView;
        // A recycled view is cast back, which assumes this grid only ever hands back views made
        // here.
        if (convertView == null) {
            imageView = new CheckableImageView(mContext);
        } else {
            imageView = (CheckableImageView) convertView;
        }

        // Reading the flag from application state means a recycled cell is redrawn with the
        // correct face for its new position.
        globalClass mApp = (globalClass) globalClass.getAppContext();

        if (mApp.getChecked(position)) {
            imageView.setImageResource(mThumbIds[position]);
        } else {
            imageView.setImageResource(R.drawable.cardback);
        }
        return imageView;
    }
}
