/*
 * Lets the user choose which card ranks go into the deck, then opens Kartenziehen with that
 * choice. onCreate shows the thirteen ranks in a multi-choice grid through ImageAdapter, marks
 * every rank selected and shows a prompt. Each tap copies the grid's new checked state into the
 * local checked array and into the application object, and swaps the picture to match. losgehts
 * passes the array on only when at least one rank is selected, otherwise it shows a toast.
 */
package beta.kartenspiell;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.Toast;

public class Kartenauswahl extends Activity {

 /**
  * Same rank order as ImageAdapter, so a grid position picks the matching picture here.
  */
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

    /**
     * Holds 14 slots, but only 0 to 12 are ever written, so slot 13 stays false; that keeps
     * Kartenziehen from reading past its 13 rank rows.
     */
    boolean[] checked;
    GridView gridview;
    Context context;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kartenauswahl);

        context = this;
        gridview = (GridView) findViewById(R.id.gridView);

        String[] values = new String[]{
                "Asse",
                "K\u00f6nige",
                "Damen",
                "Buben",
                "10en",
                "9en",
                "8en",
                "7en",
                "6en",
                "5en",
                "4en",
                "3en",
                "2en"

        };

        checked = new boolean[14];

        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.list_item, values);
        gridview.setAdapter(new ImageAdapter(this));
        // In multiple choice mode the grid toggles an item's checked state on each tap before
        // calling the click listener, so CheckBoxClick sees the state after the tap.
        gridview.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE);
        // adapter only supplies the count of 13 names; every rank starts selected in the grid, in
        // checked and in the application state that ImageAdapter draws from.
        for (int i = 0; i < adapter.getCount(); i++) {
            gridview.setItemChecked(i, true);
            checked[i] = true;
            ((globalClass) globalClass.getAppContext()).setChecked(i, true);
        }

        gridview.setOnItemClickListener(new CheckBoxClick());


        // The dialog is only a prompt; OK just dismisses it.
        AlertDialog.Builder builder = new AlertDialog.Builder(
                this, R.style.YourDialogStyle);
        builder.setMessage("Choose your Cards!");
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) { /* User clicked OK button */ }
        });

        builder.show();



    }

    /**
     * Refusing an empty selection matters because Kartenziehen reads the first card of the deck at
     * once, and an empty deck has none.
     */
    public void losgehts(View v){
        boolean isSomethingChecked = false;
        for (int i = 0; i < checked.length; i++) {
            if (checked[i])
                isSomethingChecked = true;
        }

        if (isSomethingChecked) {

            Bundle b = new Bundle();
            // The key must match the one Kartenziehen reads.
            b.putBooleanArray("cards", checked);
            Intent intent = new Intent(context, Kartenziehen.class);
            intent.putExtras(b);
            startActivityForResult(intent, 1);
        } else {
            Toast.makeText(this, "No Cards selected", Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Keeps the three views of the selection in step: the grid's checked state, the checked array
     * sent on, and the application state that ImageAdapter draws from.
     */
    public class CheckBoxClick implements AdapterView.OnItemClickListener {
        public void onItemClick(AdapterView<?> parent,
                                View view, int position, long id) {

            CheckableImageView ctv = (CheckableImageView) view;
            globalClass mApp = (globalClass) globalClass.getAppContext();

            // For example, tapping the selected aces at position 0 unchecks it in the grid first,
            // so this takes the else branch, setting checked[0] false and showing the card back.
            if (ctv.isChecked()) {

                checked[position] = true;
                ctv.setImageResource(mThumbIds[position]);
                mApp.setChecked(position, true);

                } else {
                checked[position] = false;
                ctv.setImageResource(R.drawable.cardback);
                mApp.setChecked(position, false);


            }
        }
    }

}
