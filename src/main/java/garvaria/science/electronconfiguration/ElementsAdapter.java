/*
 * Fills rows of an Android list from a list of Element objects, inflating a row only when no
 * recycled one is given. Each time a row is bound, the element's configuration is solved before
 * its condensed form is shown.
 */
package garvaria.science.electronconfiguration;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

//shows a list of elements with their symbol, electron count and condensed configuration
public class ElementsAdapter extends ArrayAdapter<Element> {

    Context context;
    int layoutResourceID;
    /**
     * Same list handed to the superclass, so the positions getView receives index into it.
     */
    private List<Element> listOfElements;

    public ElementsAdapter(Context context, int textViewResourceId) {
        super(context, textViewResourceId);
    }

    public ElementsAdapter(Context context, int resource, List<Element> elementsList) {
        super(context, resource, elementsList);
        this.context = context;
        this.layoutResourceID = resource;
        this.listOfElements = elementsList;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View v = convertView;
        // A recycled row already holds the four text views, so inflation happens only for a new
        // row.
        if (v == null) {

            LayoutInflater vi;
            vi = LayoutInflater.from(getContext());
            v = vi.inflate(R.layout.list_row, null);
        }

        Element current_element = listOfElements.get(position);

        if (current_element != null) {

            TextView elementName = (TextView) v.findViewById(R.id.element_name);
            TextView configuration = (TextView) v.findViewById(R.id.configuration);
            TextView elementSymbol = (TextView) v.findViewById(R.id.element_symbol);
            TextView numberOfElectrons = (TextView) v.findViewById(R.id.electrons_number);

            if (current_element.getName() != null) {
                elementName.setText(current_element.getName());
            }

            // Solved on every bind, so the condensed solution is read only after this call.
            current_element.solveConfiguration();
            configuration.setText("Configuration: " + current_element.getCondensedSolution().toString());

            elementSymbol.setText(current_element.getSymbol().toString());

            // String.valueOf makes setText show the number, because setText(int) would treat it as
            // a string resource id.
            numberOfElectrons.setText(String.valueOf(current_element.getElectrons()));
        }
        return v;
    }

}
