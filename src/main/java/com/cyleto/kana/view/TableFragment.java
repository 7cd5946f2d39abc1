/*
 * A Fragment that fills a TableLayout belonging to the hosting activity with one row per Practice,
 * each coloured by its kana section. onCreateView takes the list and the table's view id from the
 * fragment arguments, finds that table in the activity, and hands both to populateTable. The view
 * it returns is only a freshly inflated table_row; the data rows go into the activity's table.
 * populateTable keeps the table's first child, removes the rest and adds new rows, printing any
 * exception instead of passing it on.
 */
package com.cyleto.kana.view;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.cyleto.kana.R;
import com.cyleto.kana.utils.Constants;

import java.util.ArrayList;

public class TableFragment extends Fragment {

    public TableFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Needs arguments holding a Practice list under "com.cyleto.kana.model.Practice" and a view id
     * under "tableID"; without arguments, getArguments() returns null and the call fails here.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.table_row, container, false);

        ArrayList<Practice> results = getArguments().getParcelableArrayList("com.cyleto.kana.model.Practice");

        int tableId = getArguments().getInt("tableID");

        // Searches the activity's view tree, so the table must already be part of the activity's
        // layout; a null result leads to an exception that populateTable catches and prints.
        TableLayout dataTable = (TableLayout) getActivity().findViewById(tableId);

        populateTable(inflater, dataTable, results);

        return v;
    }

    private void populateTable(LayoutInflater inflater, TableLayout dataTable, ArrayList<Practice> results) {
        try {

            // Index 0 stays in place and every later child is removed, so repeated calls replace
            // the rows instead of adding to them.
            while (dataTable.getChildCount() > 1) {
                dataTable.removeViewAt(1);
            }
            // Declared outside the loop: a section other than Base, Dakuten or Combo reuses the
            // previous row's stripe colour, or gray if no row has matched yet, and keeps the row's
            // inflated background.
            int color = Constants.grayLight;
            // An empty list gives a single row with the message in its date cell.
            if (results.size() == 0) {
                TableRow tableRow = (TableRow) inflater.inflate(R.layout.table_row, dataTable, false);
                TextView typeColor = (TextView) tableRow.findViewById(R.id.show_his_row_date);
                typeColor.setPadding(4, 0, 4, 0);
                typeColor.setText("No Record was found");
                dataTable.addView(tableRow);
            } else {
                for (Practice p : results) {

                    TableRow tableRow = (TableRow) inflater.inflate(R.layout.table_row, dataTable, false);
                    // Full width with a 5-pixel bottom margin leaves a gap between rows.
                    TableLayout.LayoutParams tableRowParams =
                            new TableLayout.LayoutParams
                                    (TableLayout.LayoutParams.FILL_PARENT,
                                            TableLayout.LayoutParams.WRAP_CONTENT);

                    int leftMargin = 0;
                    int topMargin = 0;
                    int rightMargin = 0;
                    int bottomMargin = 5;

                    tableRowParams.setMargins(leftMargin, topMargin, rightMargin, bottomMargin);

                    tableRow.setLayoutParams(tableRowParams);
                    String section = p.getKanaSection();
                    String pdate = p.getPracticeDate();
                    int all = p.getAllAnswers();
                    int correct = p.getCorrectAnswers();

                    // A null section throws here; the catch below then stops the loop, and rows
                    // already added stay in the table.
                    if (section.equals("Base")) {
                        color = Constants.yellowDark;
                        tableRow.setBackgroundColor(Constants.yellowLight);
                    } else if (section.equals("Dakuten")) {
                        color = Constants.greenDark;
                        tableRow.setBackgroundColor(Constants.greenLight);
                    } else if (section.equals("Combo")) {
                        color = Constants.redDark;
                        tableRow.setBackgroundColor(Constants.redLight);
                    }

                    TextView typeColor = (TextView) tableRow.findViewById(R.id.show_his_row_color);
                    typeColor.setPadding(5, 0, 5, 0);
                    // The colour cell shows the dark shade, while the whole row gets the matching
                    // light shade.
                    typeColor.setBackgroundColor(color);

                    TextView dateText = (TextView) tableRow.findViewById(R.id.show_his_row_date);
                    dateText.setPadding(5, 0, 5, 0);
                    dateText.setText(pdate);

                    TextView allText = (TextView) tableRow.findViewById(R.id.show_his_row_all);
                    allText.setPadding(5, 0, 5, 0);
                    allText.setText(String.valueOf(all));

                    TextView correctText = (TextView) tableRow.findViewById(R.id.show_his_row_correct);
                    correctText.setPadding(5, 0, 5, 0);
                    correctText.setText(String.valueOf(correct));

                    float percent = 0;

                    if (all == 0) {
                        percent = 0;
                    } else {
                        // Float division, so 2 of 3 gives 66.67 and rounds to 67. A row with no
                        // answers shows 0%.
                        percent = correct * 100f / all;
                    }


                    TextView percentText = (TextView) tableRow.findViewById(R.id.show_his_row_percent);
                    percentText.setPadding(5, 0, 5, 0);
                    // Math.round of a float gives an int, and "%" is appended, so 66.67 is shown
                    // as "67%".
                    percentText.setText(String.valueOf((Math.round(percent))).concat("%"));

                    dataTable.addView(tableRow);
                }
            }

        } catch (Exception e) {
            // Errors are only printed, so the table can end up partly filled.
            e.printStackTrace();
        }
    }
}
