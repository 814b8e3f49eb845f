/*
 * Builds a shuffled deck holding all four suits of every rank flagged in the "cards" array and
 * shows one card at a time. onCreate fills the deck from the matching rows of allCards, shuffles
 * it and shows the first card. nextCard steps counter forward and shows a dialog once the deck is
 * used up; neuMischen reshuffles the same deck and starts again at zero. Each card name is turned
 * into a drawable resource id at run time.
 */
package beta.kartenspiell;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Collections;

public class Kartenziehen extends AppCompatActivity {

    /**
     * Index into deck of the card on screen; after the deck is used up it keeps rising past the
     * last index.
     */
    int counter;
    ArrayList<String> deck;
    ImageView cardDisplay;


    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kartenziehen);

        Bundle extras = getIntent().getExtras();
        // Expects the extras from Kartenauswahl, with at least one true flag so the deck is not
        // empty.
        final boolean[] cards = extras.getBooleanArray("cards");

        cardDisplay = (ImageView) findViewById(R.id.imageView);
        // Rows follow the rank order of the selection flags; columns are clubs, diamonds, hearts
        // and spades.
        String[][] allCards = {

                {"ace_of_clubs", "ace_of_diamonds", "ace_of_hearts", "ace_of_spades"},
                {"king_of_clubs", "king_of_diamonds", "king_of_hearts", "king_of_spades"},
                {"queen_of_clubs", "queen_of_diamonds", "queen_of_hearts", "queen_of_spades"},
                {"jack_of_clubs", "jack_of_diamonds", "jack_of_hearts", "jack_of_spades"},
                {"ten_of_clubs", "ten_of_diamonds", "ten_of_hearts", "ten_of_spades"},
                {"nine_of_clubs", "nine_of_diamonds", "nine_of_hearts", "nine_of_spades"},
                {"eight_of_clubs", "eight_of_diamonds", "eight_of_hearts", "eight_of_spades"},
                {"seven_of_clubs", "seven_of_diamonds", "seven_of_hearts", "seven_of_spades"},
                {"six_of_clubs", "six_of_diamonds", "six_of_hearts", "six_of_spades"},
                {"five_of_clubs", "five_of_diamonds", "five_of_hearts", "five_of_spades"},
                {"four_of_clubs", "four_of_diamonds", "four_of_hearts", "four_of_spades"},
                {"three_of_clubs", "three_of_diamonds", "three_of_hearts", "three_of_spades"},
                {"two_of_clubs", "two_of_diamonds", "two_of_hearts", "two_of_spades"}
        };

        deck = new ArrayList<String>();
        // Example: flags true only at 0 and 3 give eight names, four aces and four jacks. Row i is
        // read only when its flag is true, so any flag beyond row 12 must be false.
        for (int i = 0; i < cards.length; i++) {
            if (cards[i] == true) {
                deck.add(allCards[i][0]);
                deck.add(allCards[i][1]);
                deck.add(allCards[i][2]);
                deck.add(allCards[i][3]);
            }
        }

        counter = 0;

        Collections.shuffle(deck);

        // getIdentifier resolves a name such as "beta.kartenspiell:drawable/ace_of_spades" to its
        // resource id, and returns 0 if no such drawable exists.
        cardDisplay.setImageResource(getResources().getIdentifier("beta.kartenspiell:drawable/" + deck.get(counter), null, null));
    }


    public void nextCard(View v){
        System.out.println("next card");

        counter++;

        // With eight cards, the seventh tap sets counter to 7 and shows the last card; the eighth
        // makes it 8, which is past index 7, so the dialog appears and the image stays on the last
        // card.
        if (counter > deck.size()-1) {
            System.out.println("deck leer");

            AlertDialog.Builder builder = new AlertDialog.Builder(
                    this, R.style.YourDialogStyle);
            builder.setMessage("All Cards used! Press Shuffle for new Cards!");
            builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) { /* User clicked OK button */ }
            });

            builder.show();

        } else {
            cardDisplay.setImageResource(getResources().getIdentifier("beta.kartenspiell:drawable/" + deck.get(counter), null, null));

        }
    }

    /**
     * finish only schedules the close, so the print after it still runs.
     */
    public void finishThis(View v){
        finish();
        System.out.println("finish");
    }

    /**
     * The dialog does not block, so the reshuffle runs at once; the same cards come back in a new
     * order.
     */
    public void neuMischen(View v){
        AlertDialog.Builder builder = new AlertDialog.Builder(
                this, R.style.YourDialogStyle);
        builder.setMessage("New Cards, GO!");
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) { /* User clicked OK button */ }
        });

        builder.show();

        counter = 0;
        Collections.shuffle(deck);
        cardDisplay.setImageResource(getResources().getIdentifier("beta.kartenspiell:drawable/" + deck.get(counter), null, null));

    }

}
