/*
 * Exercises the card app end to end under Robolectric, with the rank grid, the start button, the
 * dealing screen and the dialogs and toasts it shows. start() fills the shared auswahl and grid
 * fields, so every test calls it first, directly or through deal(). deal() untaps the ranks to
 * drop, presses start and builds the dealing screen from the intent that was captured. Views are
 * checked by the drawable resource id they were created from.
 */
package beta.kartenspiell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The app's jobs (shared/JOBS.md), from the launcher as Android starts it. */
@RunWith(RobolectricTestRunner.class)
public class KartenspielTest {

    /**
     * Grid position i is expected to show FACES[i], from aces at 0 down to twos at 12.
     */
    private static final int[] FACES = {R.drawable.aces, R.drawable.kings, R.drawable.queens,
            R.drawable.jacks, R.drawable.tens, R.drawable.nines, R.drawable.eights, R.drawable.sevens,
            R.drawable.sixes, R.drawable.fives, R.drawable.fours, R.drawable.threes, R.drawable.twos};

    private Kartenauswahl auswahl;
    private GridView grid;

    /** Starts the manifest's launcher activity, as the app's start does. */
    private void start() throws Exception {
        // The launcher is resolved through the package manager, so the cast to Kartenauswahl fails
        // if the manifest launches another activity.
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        auswahl = (Kartenauswahl) Robolectric.buildActivity(launcher, launch).setup().get();
        grid = auswahl.findViewById(R.id.gridView);
    }

    private void tap(int position) {
        // getChildAt indexes laid-out children, which matches the position here because all 13
        // cells are present.
        grid.performItemClick(grid.getChildAt(position), position, 0);
    }

    private static int shown(View view) {
        return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
    }

    /** Keeps the given ranks selected, presses start and opens the screen that it asks for. */
    private Kartenziehen deal(int... keep) throws Exception {
        start();
        for (int i = 0; i < FACES.length; i++) {
            // Arrays.binarySearch needs keep in ascending order, which every caller passes. For
            // example, deal(0, 12) taps ranks 1 to 11 off and keeps aces and twos.
            if (Arrays.binarySearch(keep, i) < 0) {
                tap(i);
            }
        }
        auswahl.findViewById(R.id.start).performClick();
        // The captured intent is consumed, so a second call would return null.
        Intent next = shadowOf(auswahl).getNextStartedActivity();
        return Robolectric.buildActivity(Kartenziehen.class, next).setup().get();
    }

    private static int card(Kartenziehen ziehen, int index) {
        // Turns a deck entry's name into a drawable id, which lets it be compared with what the
        // image view shows.
        return ziehen.getResources().getIdentifier(ziehen.deck.get(index), "drawable", "beta.kartenspiell");
    }

    private static String dialogMessage() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void startShowsDialogOverAllRanksSelectedAndFaceUp() throws Exception {
        start();
        assertTrue(auswahl.getApplication() instanceof globalClass);
        assertEquals("Choose your Cards!", dialogMessage());
        assertEquals(13, grid.getChildCount());
        for (int i = 0; i < FACES.length; i++) {
            assertTrue(((CheckableImageView) grid.getChildAt(i)).isChecked());
            assertEquals(FACES[i], shown(grid.getChildAt(i)));
        }
    }

    @Test
    public void tapTogglesRankBetweenBackAndFaceKeptInGlobalClass() throws Exception {
        start();
        globalClass app = (globalClass) globalClass.getAppContext();
        tap(2);
        assertEquals(R.drawable.cardback, shown(grid.getChildAt(2)));
        assertFalse(app.getChecked(2));
        // A fresh adapter also gives position 2 the back, so the adapter reads the selection from
        // the application and not from the grid's views.
        assertEquals(R.drawable.cardback, shown(new ImageAdapter(auswahl).getView(2, null, grid)));
        tap(2);
        assertEquals(R.drawable.queens, shown(grid.getChildAt(2)));
        assertTrue(app.getChecked(2));

        // Rank 5 is deselected and then the launcher is started again, and the test expects it
        // selected and face up once more.
        tap(5);
        start();
        assertTrue(app.getChecked(5));
        assertEquals(R.drawable.nines, shown(grid.getChildAt(5)));
    }

    @Test
    public void startButtonPassesSelectedRanksOrToastsWhenNone() throws Exception {
        start();
        for (int i = 0; i < FACES.length; i++) {
            tap(i);
        }
        auswahl.findViewById(R.id.start).performClick();
        // With all 13 ranks off, start only toasts and launches nothing.
        assertEquals("No Cards selected", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(auswahl).getNextStartedActivity());

        // Only rank 4 is reselected, so the "cards" extra must be true at index 4 alone.
        tap(4);
        auswahl.findViewById(R.id.start).performClick();
        Intent next = shadowOf(auswahl).getNextStartedActivity();
        assertEquals(Kartenziehen.class.getName(), next.getComponent().getClassName());
        boolean[] cards = next.getBooleanArrayExtra("cards");
        for (int i = 0; i < cards.length; i++) {
            assertEquals(i == 4, cards[i]);
        }
    }

    @Test
    public void dealsTheFourSuitsOfEachSelectedRankFirstCardShown() throws Exception {
        // Two ranks times four suits gives 8 names, and the set comparison ignores their order.
        Kartenziehen ziehen = deal(0, 12);
        assertEquals(new HashSet<>(Arrays.asList("ace_of_clubs", "ace_of_diamonds", "ace_of_hearts",
                "ace_of_spades", "two_of_clubs", "two_of_diamonds", "two_of_hearts", "two_of_spades")),
                new HashSet<>(ziehen.deck));
        assertEquals(8, ziehen.deck.size());
        assertEquals(card(ziehen, 0), shown(ziehen.findViewById(R.id.imageView)));
    }

    @Test
    public void nextShowsEachCardThenSaysAllCardsUsed() throws Exception {
        Kartenziehen ziehen = deal(3);
        View next = ziehen.findViewById(R.id.next);
        // Rank 3 gives four cards, so clicks 1 to 3 show deck indexes 1 to 3.
        for (int i = 1; i < 4; i++) {
            next.performClick();
            assertEquals(card(ziehen, i), shown(ziehen.findViewById(R.id.imageView)));
        }
        // The latest dialog is still the selection screen's, so no dialog appeared while cards
        // remained.
        assertEquals("Choose your Cards!", dialogMessage());
        next.performClick();
        assertEquals("All Cards used! Press Shuffle for new Cards!", dialogMessage());
    }

    @Test
    public void shuffleRestartsTheSameCards() throws Exception {
        Kartenziehen ziehen = deal(5, 6);
        ArrayList<String> before = new ArrayList<>(ziehen.deck);
        // With 8 cards, 7 clicks reach the last one and the other 2 go past the end.
        for (int i = 0; i < 9; i++) {
            ziehen.findViewById(R.id.next).performClick();
        }
        ziehen.findViewById(R.id.shuffle).performClick();
        assertEquals("New Cards, GO!", dialogMessage());
        // After shuffling, the deck holds the same cards in any order, and dealing restarts at
        // index 0.
        assertEquals(new HashSet<>(before), new HashSet<>(ziehen.deck));
        assertEquals(card(ziehen, 0), shown(ziehen.findViewById(R.id.imageView)));
        ziehen.findViewById(R.id.next).performClick();
        assertEquals(card(ziehen, 1), shown(ziehen.findViewById(R.id.imageView)));
    }

    @Test
    public void backClosesTheDealingScreen() throws Exception {
        Kartenziehen ziehen = deal(1);
        ziehen.findViewById(R.id.back).performClick();
        assertTrue(ziehen.isFinishing());
    }
}
