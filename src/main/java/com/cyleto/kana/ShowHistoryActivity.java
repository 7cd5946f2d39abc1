package com.cyleto.kana;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.cyleto.kana.data.DatabaseHandler;
import com.cyleto.kana.utils.Constants;
import com.cyleto.kana.view.Practice;
import com.cyleto.kana.view.TableFragment;

import java.util.ArrayList;

public class ShowHistoryActivity extends Activity implements DialogInterface.OnClickListener {
	String receivedType ="Hiragana To Romaji";
	String receivedSection="ALL";
	String parentName="";
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_history);
		// Show the Up button in the action bar.
		setupActionBar();
		
		Intent intent = getIntent();
		// getStringExtra returns null for a missing extra, and that null replaces these defaults.
		receivedSection = intent.getStringExtra(Constants.MESSAGE_KANA_SECTION);
		receivedType = intent.getStringExtra(Constants.MESSAGE_PRACTICE_TYPE);
		parentName = intent.getStringExtra(Constants.MESSAGE_PARENT_ACTIV);
		
		TextView txtTitle = (TextView)findViewById(R.id.show_hitsoty_title);
		txtTitle.setText(receivedType);
		
		callFragment();
	}

	/**
	 * Set up the {@link android.app.ActionBar}.
	 */
	private void setupActionBar() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            getActionBar().setDisplayHomeAsUpEnabled(true);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.show_history, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result;
		switch (item.getItemId()) {
	    case android.R.id.home:
	    	// This ID represents the Home or Up button. In the case of this
	        // activity, the Up button is shown. Use NavUtils to allow users
	        // to navigate up one level in the application structure. For
	        // more details, see the Navigation pattern on Android Design:
	        //
	        // http://developer.android.com/design/patterns/navigation.html#up-vs-back
	    	
	    	try
	    	{
	    		
	    		// parentName must hold the fully qualified name of an activity class, because it
	    		// is resolved by reflection.
	    		Intent upIntent = new Intent(this, Class.forName(parentName));
	    		// Hiragana types such as "Hiragana To Romaji" and "Romaji To Hiragana" contain a
	    		// capital H, and the Katakana types do not, so this picks the alphabet that the
	    		// parent screen gets back.
	    		if(receivedType.contains("H"))
	    			upIntent.putExtra(Constants.MESSAGE_ALPHABET_TYPE, Constants.ALPHABET_HIRAGANA);
	    		else
	    			upIntent.putExtra(Constants.MESSAGE_ALPHABET_TYPE, Constants.ALPHABET_KATAKANA);
	    		
	    		
	    		NavUtils.navigateUpTo(this,upIntent );
	    		
	    	}
	    	catch (ClassNotFoundException e)
	    	{
	    		// If the class is not found, the error is only printed and no navigation happens,
	    		// but the item still counts as handled.
	    		e.printStackTrace();
	    	}
	            
	            result = true;
	            break;
	        case R.id.menu_show_histroty_clear:
	        	openClearHistory();
	        	result = true;
	        	break;
	    	default:
	    		result = super.onOptionsItemSelected(item);
		}
		
		
		return result;
	}
	/**
	 * Opens a dialog for user to confirm clearing the history.
	 */
	public void openClearHistory() {

		    // 1. Instantiate an AlertDialog.Builder with its constructor
		    AlertDialog.Builder builder = new AlertDialog.Builder(this);

		    // 2. Chain together various setter methods to set the dialog characteristics
		    builder.setMessage("Are you sure you want to clear history?");
		    // The dialog cannot be cancelled, so it closes only through the Yes or No buttons.
		    builder.setCancelable(false);
		    builder.setNegativeButton("No", this);
		    builder.setPositiveButton("Yes", this);
		    // 3. Get the AlertDialog from create()
		    AlertDialog dialog = builder.create();
		    
		    dialog.show();
	}
	/*
	 * Callback function When "yes" or "no" is pressed from openClearHistory 
	 */
    @Override
    public void onClick(DialogInterface dialog, int selectedBtn) {	    
    	// Clearing comes before reloading, so the new table is built from the emptied records.
    	if (selectedBtn == DialogInterface.BUTTON_POSITIVE)
    	{
    		clearHistory();
    		callFragment();
    	}
    	else if(selectedBtn == DialogInterface.BUTTON_NEGATIVE) 
    	{
    		dialog.cancel();
    	}
    }
	
    /**
     * 	 Clears the shown history records in DB.
     */
	public void clearHistory(){

		DatabaseHandler dbHandler = new DatabaseHandler(this);
		
		// The section "ALL" clears every section of this practice type. Any other value clears
		// only the rows that match both section and type.
		if(receivedSection.equals(Constants.ALL))
			dbHandler.deletePracticesByType(receivedType);
		else
			dbHandler.deletePracticesBySectionType(receivedSection,receivedType);
		
	}
    
	/*
	 * Loads the practices of the selected practice type and section
	 * and adds a table fragment showing them.
	 */
	private void callFragment()
	{
		
		ArrayList<Practice> practiceList;	
		
		//fill the list with the database records of the selected type and section
		DatabaseHandler db = new DatabaseHandler(this);
		
		// This follows the same "ALL" rule as clearHistory, so the table shows exactly the rows
		// that a clear would remove.
		if(receivedSection.equals(Constants.ALL))
			practiceList = db.getPracticesByType(receivedType);
		else
			practiceList  = db.getPracticesBySectionType(receivedType,receivedSection);

		//Send the practiceList to the table fragment using bundle		
		Bundle bundle = new Bundle();
		// The list is passed under a plain string key, so any reader of these arguments must use
		// the same text.
		bundle.putInt("tableID", R.id.show_his_data_table);
		bundle.putParcelableArrayList("com.cyleto.kana.model.Practice", practiceList);

		TableFragment tableFragment = new TableFragment();
		tableFragment.setArguments(bundle);
		
		// Create new fragment and transaction
		FragmentManager fragmentManager = getFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		
		//Put the new tableFragment in place of the one shown before
		fragmentTransaction.replace(R.id.show_his_data_table, tableFragment).commit();
	}

    

}
