/*
 * Shows the practice menu for one alphabet: a direction choice, three section buttons that start
 * PracticeActivity, and a button that opens the per-alphabet history chooser. onCreate reads the
 * alphabet extra. arrangeLayout then labels the screen, colours the section buttons green for
 * Hiragana and blue otherwise, resets practiceType to that alphabet's to-Romaji mode and wires the
 * listeners. The radio listener and onClick share practiceType. goToAnotherActivity turns
 * whichever arguments are non-null into extras, so practice screens get section and type while the
 * history chooser gets only the alphabet.
 */
package com.cyleto.kana;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

public class ChooseSectionActivity extends Activity implements RadioGroup.OnCheckedChangeListener, View.OnClickListener
{
	/**
	 * Replaced in onCreate and onResume by the ALPHABET_TYPE extra; that extra must be present,
	 * because arrangeLayout and onCheckedChanged call equals on this value.
	 */
	private String receivedAlphabet = "Hiragana";	// default
	/**
	 * arrangeLayout resets this from the alphabet, so it only holds the Hiragana mode until then.
	 */
	private String practiceType = "Hiragana To Romaji";	// default practice mode
	private String kanaSection = "Base"; // default table section
	RadioGroup rdgPracticeType;
	Button baseBtn, dakutenBtn, comboBtn, historyBtn;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_choose_section);
		setupActionBar();
		
		// Get alphabet type from previous activity
		receivedAlphabet = getIntent().getStringExtra("com.cyleto.kana.ALPHABET_TYPE");
	
		arrangeLayout();
	}
	
	@Override
	protected void onResume()
	{
		// Get alphabet type from previous activity
		receivedAlphabet = getIntent().getStringExtra("com.cyleto.kana.ALPHABET_TYPE");
		super.onResume();
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void setupActionBar()
	{
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			getActionBar().setDisplayHomeAsUpEnabled(true);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		switch (item.getItemId()) 
		{
		    case android.R.id.home:
		    	// The parent intent built here carries no extras, unlike the explicit Up intent in
		    	// ChooseHistoryActivity.
		    	NavUtils.navigateUpFromSameTask(this);
		    	
		        return true;        
		    default:
		        return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup rGroup, int rButton) 
	{
		switch (rButton) 
		{
		 	case R.id.choose_section_rd_to_r:
		 		// Any alphabet other than exactly "Hiragana" maps to the Katakana strings.
		 		if(receivedAlphabet.equals("Hiragana"))
		 			practiceType = "Hiragana To Romaji";
		 		else
		 			practiceType = "Katakana To Romaji";
		 		break;
		 	case R.id.choose_section_rd_from_r:
		 		if(receivedAlphabet.equals("Hiragana"))
		 			practiceType = "Romaji To Hiragana";
		 		else
		 			practiceType = "Romaji To Katakana";
		 		break;
		 	default:
		 		break;
		}
	}

	@Override
	public void onClick(View v) 
	{
		/**
		 * Call goToAnotherActivity function to go other activity
		 */
		switch (v.getId()) 
		{
			case R.id.choose_section_base:
				kanaSection = "Base";
				// Passing null for the alphabet leaves ALPHABET_TYPE out, so PracticeActivity
				// receives only section and type.
				goToAnotherActivity(null, kanaSection, practiceType, PracticeActivity.class);
				break;
			case R.id.choose_section_dakuten:
				kanaSection = "Dakuten";
				goToAnotherActivity(null, kanaSection, practiceType, PracticeActivity.class);
				break;
			case R.id.choose_section_combo:
				kanaSection = "Combo";
				goToAnotherActivity(null, kanaSection, practiceType, PracticeActivity.class);
				break;
			case R.id.choose_section_history:
				// The history chooser gets only the alphabet and sets its own defaults for type
				// and section.
				goToAnotherActivity(receivedAlphabet, null, null, ChooseHistoryActivity.class);
				break;
			default:
				break;
		}
	}
	
	/**
	 * A common function to go another activity
	 */
	void goToAnotherActivity(String alphabet, String section, String type, Class<?> activityClass)
	{
		// Class<?> lets one helper start any of the target activities.
		Intent intent = new Intent(this, activityClass);
		
		// Only the non-null values are passed to the next activity
		if(alphabet != null)
			intent.putExtra("com.cyleto.kana.ALPHABET_TYPE", alphabet);
		if(section != null)
			intent.putExtra("com.cyleto.kana.KANA_SECTION", section);
		if(type != null)
			intent.putExtra("com.cyleto.kana.PRACTICE_TYPE", type);
		
		startActivity(intent);
	}

	@SuppressLint("NewApi")
	private void arrangeLayout()
	{
		// Show the alphabet name
		TextView txtAlphabet = (TextView) findViewById(R.id.choose_section_type_name);
		txtAlphabet.setText(receivedAlphabet);

		// Modify the text in the to-Romaji radio button
		RadioButton rdToRomaji = (RadioButton)findViewById(R.id.choose_section_rd_to_r);
		// For "Katakana" the label becomes "Guess Katakana"; the from-Romaji button keeps its
		// layout text.
		rdToRomaji.setText("Guess ".concat(receivedAlphabet));
		
		// Setup the practice type select change event
		rdgPracticeType = (RadioGroup)findViewById(R.id.choose_section_rd_group);
		rdgPracticeType.setOnCheckedChangeListener(this);
		
		// Set the Button
		baseBtn = (Button)findViewById(R.id.choose_section_base);
		dakutenBtn = (Button)findViewById(R.id.choose_section_dakuten);
		comboBtn = (Button)findViewById(R.id.choose_section_combo);
		historyBtn = (Button)findViewById(R.id.choose_section_history);
		
		// Set background
		{
			// Below Jelly Bean, setBackgroundDrawable is used because setBackground exists only
			// from that version; the NewApi suppression on the method silences lint for that call.
			int sdk = android.os.Build.VERSION.SDK_INT;
			if(receivedAlphabet.equals("Hiragana"))
			{
				// Set Style Base on the SDK verion	
				if(sdk < android.os.Build.VERSION_CODES.JELLY_BEAN)
				{
					baseBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.green_btn));
					dakutenBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.green_btn));
					comboBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.green_btn));
				}
				else
				{
					baseBtn.setBackground(getResources().getDrawable(R.drawable.green_btn));
					dakutenBtn.setBackground(getResources().getDrawable(R.drawable.green_btn));
					comboBtn.setBackground(getResources().getDrawable(R.drawable.green_btn));
				}
				// Keeps the direction consistent with the alphabet whenever the layout is
				// arranged.
				practiceType = "Hiragana To Romaji";
			}
			else
			{
				// Any alphabet other than "Hiragana" gets the blue style and the Katakana
				// to-Romaji mode.
				if(sdk < android.os.Build.VERSION_CODES.JELLY_BEAN)
				{
					baseBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.blue_btn));
					dakutenBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.blue_btn));
					comboBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.blue_btn));
				}
				else
				{
					baseBtn.setBackground(getResources().getDrawable(R.drawable.blue_btn));
					dakutenBtn.setBackground(getResources().getDrawable(R.drawable.blue_btn));
					comboBtn.setBackground(getResources().getDrawable(R.drawable.blue_btn));
				}
				practiceType = "Katakana To Romaji";
			}
		}
		
		
		// The history button shares the same onClick, which tells it apart from the three section
		// buttons by view id.
		baseBtn.setOnClickListener(this);
		dakutenBtn.setOnClickListener(this);
		comboBtn.setOnClickListener(this);
		historyBtn.setOnClickListener(this);
	}

}
