/*
 * Shows a scrollable list of the 118 chemical elements and, when one is picked by tapping a row or
 * by searching, opens a popup with its electron configuration, electron count and charge. Each
 * ELEMENTS string is split once at creation into an Element object, and the same objects are
 * stored in both the element array and the allElements list that feeds the adapter. The picked
 * element is kept in currentElement, which the configuration popup, the charge buttons and the
 * reset action all read and change. The charge listeners and resetConfigPopup reach their views
 * through pw, so they only work once initiatePopupWindow has built that popup. Separate popups
 * hold the search form and the about box.
 */
package garvaria.science.electronconfiguration;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.text.Html;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class ListElementsActivity extends Activity {

    /**
     * Entries are in atomic-number order, so index i holds element i+1, and each entry has the
     * shape "number - symbol - name" with single spaces. split(" ") therefore always gives five
     * parts: "26 - Fe - Iron" becomes ["26", "-", "Fe", "-", "Iron"], so index 0 is the number, 2
     * the symbol and 4 the name. Both onCreate and searchEngine depend on this layout.
     */
    static final String[] ELEMENTS = new String[]{"1 - H - Hydrogen", "2 - He - Helium", "3 - Li - Lithium",
            "4 - Be - Beryllium", "5 - B - Boron", "6 - C - Carbon", "7 - N - Nitrogen", "8 - O - Oxygen",
            "9 - F - Fluorine", "10 - Ne - Neon", "11 - Na - Sodium", "12 - Mg - Magnesium",
            "13 - Al - Aluminium", "14 - Si - Silicon", "15 - P - Phosphorus", "16 - S - Sulfur",
            "17 - Cl - Chlorine", "18 - Ar - Argon", "19 - K - Potassium", "20 - Ca - Calcium",
            "21 - Sc - Scandium", "22 - Ti - Titanium", "23 - V - Vanadium", "24 - Cr - Chromium",
            "25 - Mn - Manganese", "26 - Fe - Iron", "27 - Co - Cobalt", "28 - Ni - Nickel", "29 - Cu - Copper",
            "30 - Zn - Zinc", "31 - Ga - Gallium", "32 - Ge - Germanium", "33 - As - Arsenic", "34 - Se - Selenium",
            "35 - Br - Bromine", "36 - Kr - Krypton", "37 - Rb - Rubidium", "38 - Sr - Strontium", "39 - Y - Yttrium",
            "40 - Zr - Zirconium", "41 - Nb - Niobium", "42 - Mo - Molybdenum", "43 - Tc - Technetium",
            "44 - Ru - Ruthenium", "45 - Rh - Rhodium", "46 - Pd - Palladium", "47 - Ag - Silver",
            "48 - Cd - Cadmium", "49 - In - Indium", "50 - Sn - Tin", "51 - Sb - Antimony", "52 - Te - Tellurium",
            "53 - I - Iodine", "54 - Xe - Xenon", "55 - Cs - Cesium", "56 - Ba - Barium", "57 - La - Lanthanum",
            "58 - Ce - Cerium", "59 - Pr - Praseodymium", "60 - Nd - Neodymium", "61 - Pm - Promethium",
            "62 - Sm - Samarium", "63 - Eu - Europium", "64 - Gd - Gadolinium", "65 - Tb - Terbium",
            "66 - Dy - Dysprosium", "67 - Ho - Holmium", "68 - Er - Erbium", "69 - Tm - Thulium",
            "70 - Yb - Ytterbium", "71 - Lu - Lutetium", "72 - Hf - Hafnium", "73 - Ta - Tantalum",
            "74 - W - Tungsten", "75 - Re - Rhenium", "76 - Os - Osmium", "77 - Ir - Iridium", "78 - Pt - Platinum",
            "79 - Au - Gold", "80 - Hg - Mercury", "81 - Tl - Thallium", "82 - Pb - Lead", "83 - Bi - Bismuth",
            "84 - Po - Polonium", "85 - At - Astatine", "86 - Rn - Radon", "87 - Fr - Francium", "88 - Ra - Radium",
            "89 - Ac - Actinium", "90 - Th - Thorium", "91 - Pa - Protactinium", "92 - U - Uranium",
            "93 - Np - Neptunium", "94 - Pu - Plutonium", "95 - Am - Americium", "96 - Cm - Curium",
            "97 - Bk - Berkelium", "98 - Cf - Californium", "99 - Es - Einsteinium", "100 - Fm - Fermium",
            "101 - Md - Mendelevium", "102 - No - Nobelium", "103 - Lr - Lawrencium", "104 - Rf - Rutherfordium",
            "105 - Db - Dubnium", "106 - Sg - Seaborgium", "107 - Bh - Bohrium", "108 - Hs - Hassium",
            "109 - Mt - Meitnerium", "110 - Ds - Darmstadtium", "111 - Rg - Roentgenium", "112 - Cn - Copernicium",
            "113 - Uut - Ununtrium", "114 - Fl - Flerovium", "115 - Uup - Ununpentium", "116 - Lv - Livermorium",
            "117 - Uus - Ununseptium", "118 - Uuo - Ununoctium"};

    /**
     * Kept so that the listeners can build toasts without qualifying the activity instance.
     */
    Context context = this;
    String configuration = "";
    /**
     * Parallel to ELEMENTS: element[i] is built from ELEMENTS[i], so an index found by scanning
     * ELEMENTS also picks the matching Element.
     */
    Element[] element;
    /**
     * Set by a list tap or a successful search, then read and changed by the popup, the charge
     * buttons and resetConfigPopup.
     */
    Element currentElement;
    int atomic_number_global = 1;
    int total = 1;
    int total_dynamic = 1;
    int atomic_charge_global = 0;
    boolean specialCase = false;
    int electrons_filled = 0;
    boolean isPopupOn = false;
    /**
     * pw is the configuration popup, pw2 the search popup and pw3 the about popup; each open call
     * makes a new window and overwrites the field.
     */
    private PopupWindow pw;
    private PopupWindow pw2;
    private PopupWindow pw3;
    int radioGroupID;
    String userInput;

    int savedAtomicNumber = 0;
    int savedOxidationState = 0;

    /**
     * Holds the same objects as element, in the same order, so a row position in the list can
     * index element directly.
     */
    List<Element> allElements = new ArrayList<Element>();


    @Override
    public void onCreate(Bundle icicle) {
        // setContentView must run before findViewById so that the list view exists.
        super.onCreate(icicle);
        setContentView(R.layout.elements_activity);
        getActionBar().setDisplayHomeAsUpEnabled(true);

        final ListView listView = (ListView) findViewById(R.id.list_elements);
        element = new Element[ELEMENTS.length];

        //Create Element object for each element, scoping to allElements
        for (int i = 0; i < ELEMENTS.length; i++) {
            // For i = 0 this gives ["1", "-", "H", "-", "Hydrogen"], so the constructor receives
            // 1, "Hydrogen" and "H".
            String[] parts = ELEMENTS[i].split(" ");
            element[i] = new Element((i+1), parts[4], parts[2]);
            allElements.add(element[i]);
        }

        // The adapter draws its rows from allElements, whose order matches element, which the
        // click handler relies on.
        ListAdapter customAdapter = new ElementsAdapter(this, R.layout.list_row, allElements);
        listView.setAdapter(customAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //get selected element
                currentElement = element[position];
                // The oxidation state is reset before solveConfiguration, so the configuration
                // shown does not carry over an earlier charge edit stored in the same shared
                // object.
                currentElement.resetOxidationState();
                currentElement.solveConfiguration();
                initiatePopupWindow();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean returnVal = true;
        // Items handled here return true; any other item id goes to the superclass and returns its
        // result.
        switch (item.getItemId()) {
            case R.id.main_menu_link:
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                break;
            case R.id.menu_about:
                try {
                    // aboutApp reads the app version and throws NameNotFoundException when the
                    // package info cannot be found; the catch turns that into a toast instead of a
                    // crash.
                    aboutApp(null);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                    Toast.makeText(this, "Cannot read version details.", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.menu_search:
                searchFunction(null);
                break;
            case android.R.id.home:
                // Returns to the parent activity declared for this one in the same task.
                NavUtils.navigateUpFromSameTask(this);
                break;
            default:
                returnVal = super.onOptionsItemSelected(item);
        }

        return returnVal;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.elements_list, menu);
        return true;
    }

    private void initiatePopupWindow() {
        // Any exception while building or filling the popup is printed and swallowed, so a failure
        // leaves isPopupOn unchanged rather than stopping the activity.
        try {

            // We need to get the instance of the LayoutInflater
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View layout = inflater.inflate(R.layout.configuration_popup, (ViewGroup) findViewById(R.id.ScrollViewConfiguration));
            // The last argument makes the popup focusable, so it takes key input such as the back
            // key.
            pw = new PopupWindow(layout, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            // A background must be set for a focusable popup to close on the back key or a touch
            // outside it.
            pw.setBackgroundDrawable(new BitmapDrawable());
            pw.showAtLocation(layout, Gravity.CENTER, 0, 0);

            TextView atomDetailsText = (TextView) pw.getContentView().findViewById(R.id.atom_details_text);
            atomDetailsText.setText(currentElement.getAtomicNumber() + " - " + currentElement.getSymbol() + " - " + currentElement.getName());

            TextView electronConfigText = (TextView) pw.getContentView().findViewById(R.id.electron_config_text);
            // The solution string carries HTML markup, which Html.fromHtml turns into styled text.
            electronConfigText.setText(Html.fromHtml(currentElement.getFinalSolution()));

            TextView totalElectrons = (TextView) pw.getContentView().findViewById(R.id.total_electrons_details_text);
            totalElectrons.setText(String.valueOf(currentElement.getElectrons()));

            TextView atomicChargeText = (TextView) pw.getContentView().findViewById(R.id.atom_charge_text);
            String atomic_charge_formatted;
            // Only positive charges get a sign added: 2 shows as "+2", while -1 and 0 show as "-1"
            // and "0" because String.valueOf already writes the minus.
            if (currentElement.getCharge() > 0)
                atomic_charge_formatted = "+" + currentElement.getCharge();
            else atomic_charge_formatted = String.valueOf(currentElement.getCharge());
            atomicChargeText.setText(atomic_charge_formatted);


            // The charge listeners are fields built with the activity, and this step attaches them
            // to the buttons of the new popup.
            Button increaseCharge = (Button) pw.getContentView().findViewById(R.id.button_increase_charge);
            increaseCharge.setOnClickListener(increase_charge_button_click_listener);

            Button decreaseCharge = (Button) pw.getContentView().findViewById(R.id.button_decrease_charge);
            decreaseCharge.setOnClickListener(decrease_charge_button_click_listener);

            // Set only after every step above has succeeded.
            isPopupOn = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void aboutApp(View about) throws PackageManager.NameNotFoundException {
        // We need to get the instance of the LayoutInflater
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.about_popup, (ViewGroup) findViewById(R.id.ScrollViewConfiguration));
        // Both sizes wrap content, so the about popup is only as big as its layout.
        pw3 = new PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        pw3.setBackgroundDrawable(new BitmapDrawable());
        pw3.showAtLocation(layout, Gravity.CENTER, 0, 0);
        TextView versionCode = (TextView) pw3.getContentView().findViewById(R.id.version_value_text);
        // The version name comes from the package info of this app; a lookup failure propagates to
        // the caller.
        versionCode.setText(getPackageManager().getPackageInfo(getPackageName(), 0).versionName);

        Button closeBtn = (Button) pw3.getContentView().findViewById(R.id.button_about_close);
        closeBtn.setOnClickListener(button_about_close_action);
    }

    public void searchFunction(View search) {
        // We need to get the instance of the LayoutInflater
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.search_popup, (ViewGroup) findViewById(R.id.ScrollViewConfiguration));
        pw2 = new PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Keeps the soft keyboard open while the search popup is shown, so the user can type at
        // once.
        pw2.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        pw2.setBackgroundDrawable(new BitmapDrawable());
        pw2.showAtLocation(layout, Gravity.CENTER, 0, 0);

        Button searchBtn = (Button) pw2.getContentView().findViewById(R.id.button_search);
        searchBtn.setOnClickListener(search_action);

        EditText searchBox = (EditText) pw2.getContentView().findViewById(R.id.search_box);
        searchBox.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean ret = false;
                // Only the key-down event of Enter starts a search, so one press runs it once;
                // returning true consumes that event, and other keys return false so the box still
                // handles them.
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    searchEngine(null);
                    ret = true;
                }
                return ret;
            }
        });
    }

    //////////////////////////////// SEARCH
    public void searchEngine(View searchEngine) {
        // Reads the chosen search mode and the typed text from the search popup, scans ELEMENTS
        // comparing one split part without regard to case, and on a match selects the element,
        // closes the search popup and opens the configuration popup. When no radio button is
        // checked the id is -1, no case matches and nothing happens.
        int i;
        RadioGroup rGroup = (RadioGroup) pw2.getContentView().findViewById(R.id.radioGroup1);
        radioGroupID = rGroup.getCheckedRadioButtonId();

        EditText searchBox = (EditText) pw2.getContentView().findViewById(R.id.search_box);
        userInput = searchBox.getText().toString();

        boolean notFound = true;

        switch (radioGroupID) {
            case R.id.symbolSearch:
                for (i = 0; i < ELEMENTS.length; i++) {
                    String[] parts = ELEMENTS[i].split(" ");
                    // The match is exact apart from case: "fe" matches "Fe", but " fe" or "f" do
                    // not, because the input is not trimmed or searched for partially.
                    if (userInput.compareToIgnoreCase(parts[2]) == 0) {
                        // The keyboard is hidden before the search popup is dismissed, so it does
                        // not stay on screen over the configuration popup.
                        pw2.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                        currentElement = element[i];
                        //reset oxidation state if in search mode
                        currentElement.resetOxidationState();
                        currentElement.solveConfiguration();
                        pw2.dismiss();
                        initiatePopupWindow();
                        notFound = false;
                    }
                }
                // notFound stays true only if no entry matched, so the toast appears just for a
                // failed search.
                if (notFound) Toast.makeText(context, "Element not found - check spelling.", Toast.LENGTH_LONG).show();

                break;

            case R.id.nameSearch:
                for (i = 0; i < ELEMENTS.length; i++) {
                    String[] parts = ELEMENTS[i].split(" ");
                    if (userInput.compareToIgnoreCase(parts[4]) == 0) {
                        pw2.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                        currentElement = element[i];
                        currentElement.resetOxidationState();
                        currentElement.solveConfiguration();
                        pw2.dismiss();
                        initiatePopupWindow();
                        notFound = false;
                    }
                }
                if (notFound) Toast.makeText(context, "Element not found - check spelling.", Toast.LENGTH_LONG).show();

                break;

            case R.id.atomicNumberSearch:
                for (i = 0; i < ELEMENTS.length; i++) {
                    String[] parts = ELEMENTS[i].split(" ");
                    // The number is compared as text, so "8" finds Oxygen, but "08" or "8.0" find
                    // nothing, and a value above 118 gives the range message below.
                    if (userInput.compareToIgnoreCase(parts[0]) == 0) {
                        pw2.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                        currentElement = element[i];
                        currentElement.resetOxidationState();
                        currentElement.solveConfiguration();
                        pw2.dismiss();
                        initiatePopupWindow();
                        notFound = false;
                    }
                }
                if (notFound) Toast.makeText(context, "Element not found - only elements 1-118 are present.", Toast.LENGTH_LONG).show();

                break;
        }
    }

    /**
     * Closes the about popup; pw3 is always set by aboutApp before this listener is attached.
     */
    private View.OnClickListener button_about_close_action =
            new View.OnClickListener() {
                public void onClick(View aboutClose) {
                    pw3.dismiss();
                }
            };
    /**
     * Runs the same search as pressing Enter in the search box.
     */
    private View.OnClickListener search_action =
            new View.OnClickListener() {
                public void onClick(View searchAction) {
                    searchEngine(null);
                }
            };


//////////////////////////////// OTHER

    private View.OnClickListener increase_charge_button_click_listener =
            new View.OnClickListener() {
                // Raising the charge by one is done by removing one electron, after which the
                // charge label, configuration and electron count are read back from currentElement
                // and written into the open popup.
                public void onClick(View popup) {
                    String atomic_charge_formatted;
                    currentElement.removeElectron();
                    TextView atomicChargeText = (TextView) pw.getContentView().findViewById(R.id.atom_charge_text);
                    if (currentElement.getCharge() > 0)
                        atomic_charge_formatted = "+" + currentElement.getCharge();
                    else atomic_charge_formatted = String.valueOf(currentElement.getCharge());
                    atomicChargeText.setText(atomic_charge_formatted);

                    TextView electronConfigText = (TextView) pw.getContentView().findViewById(R.id.electron_config_text);
                    // Uses the painted solution rather than getFinalSolution, as after every
                    // charge change; the first display and a reset use the plain one.
                    electronConfigText.setText(Html.fromHtml(currentElement.getPaintedFinalSolution()));

                    TextView totalElectrons = (TextView) pw.getContentView().findViewById(R.id.total_electrons_details_text);
                    totalElectrons.setText(String.valueOf(currentElement.getElectrons()));
                }
            };

    private View.OnClickListener decrease_charge_button_click_listener =
            new View.OnClickListener() {
                public void onClick(View popup) {
                    String atomic_charge_formatted;
                    // Hydrogen, atomic number 1, goes through its own method to gain an electron;
                    // every other element uses addElectron.
                    if (currentElement.getAtomicNumber() == 1) currentElement.addElectronToHydrogen();
                    else {
                        currentElement.addElectron();
                    }
                    TextView atomicChargeText = (TextView) pw.getContentView().findViewById(R.id.atom_charge_text);
                    if (currentElement.getCharge() > 0)
                        atomic_charge_formatted = "+" + currentElement.getCharge();
                    else atomic_charge_formatted = String.valueOf(currentElement.getCharge());
                    atomicChargeText.setText(atomic_charge_formatted);

                    TextView electronConfigText = (TextView) pw.getContentView().findViewById(R.id.electron_config_text);
                    electronConfigText.setText(Html.fromHtml(currentElement.getPaintedFinalSolution()));

                    TextView totalElectrons = (TextView) pw.getContentView().findViewById(R.id.total_electrons_details_text);
                    totalElectrons.setText(String.valueOf(currentElement.getElectrons()));
                }
            };

    /**
     * Returns the current element to its neutral state and redraws every field of the
     * configuration popup. The View parameter is not read. It relies on pw and currentElement
     * already being set by an earlier selection.
     */
    public void resetConfigPopup(View popup) {
        currentElement.resetAllSubshells();
        currentElement.resetOxidationState();
        currentElement.resetCharge();

        // The subshells, oxidation state and charge are all reset before solving, so the new
        // configuration is built from the neutral atom.
        currentElement.solveConfiguration();

        TextView atomDetailsText = (TextView) pw.getContentView().findViewById(R.id.atom_details_text);
        atomDetailsText.setText(currentElement.getAtomicNumber() + " - " + currentElement.getSymbol() + " - " + currentElement.getName());

        TextView atomicChargeText = (TextView) pw.getContentView().findViewById(R.id.atom_charge_text);
        String atomic_charge_formatted;
        if (currentElement.getCharge() > 0)
            atomic_charge_formatted = "+" + currentElement.getCharge();
        else atomic_charge_formatted = String.valueOf(currentElement.getCharge());
        atomicChargeText.setText(atomic_charge_formatted);

        TextView electronConfigText = (TextView) pw.getContentView().findViewById(R.id.electron_config_text);
        electronConfigText.setText(Html.fromHtml(currentElement.getFinalSolution()));

        TextView totalElectrons = (TextView) pw.getContentView().findViewById(R.id.total_electrons_details_text);
        totalElectrons.setText(String.valueOf(currentElement.getElectrons()));

        // Confirms the reset with a string resource rather than a literal message.
        Toast.makeText(context, getResources().getString(R.string.charge_reset), Toast.LENGTH_LONG).show();
    }


//////////////////////////////// CLOSE functions
    public void closePopup(View popupClose) {
        // Closes the configuration popup and clears isPopupOn, which initiatePopupWindow set to
        // true.
        pw.dismiss();
        isPopupOn = false;
    }

    public void closeSearch(View searchClose) {
        // Closes the search popup without changing currentElement.
        pw2.dismiss();
    }
//////////////////////////////// DIALOGS

    public void notesDialog(View dialog) {
        // Builds a fresh dialog with the notes title and text from string resources each time it
        // is called; the View parameter is not read.
        AlertDialog.Builder instructions1Dialog = new AlertDialog.Builder(this);
        instructions1Dialog.setTitle(getResources().getString(R.string.notes_title));
        instructions1Dialog.setMessage(getResources().getString(R.string.notes_text));

        instructions1Dialog.setPositiveButton(getResources().getString(R.string.string_ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // The OK button only cancels the dialog, which then closes.
                dialog.cancel();
            }
        });

        instructions1Dialog.show();
    }

}
