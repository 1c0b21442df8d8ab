/*
 * Search form where the user types a keyword, picks a category from a dialog and opens the results
 * screen. It builds on Fu, but replaces init with a version that shows no loading dialog and
 * starts no timer, and it leaves the list and network steps empty. The category is picked through
 * QinxianyuzouDialogActivity with request code 0, and the returned Pair fills typeId and the
 * category field. The OK button needs the category field to be non-empty. It then passes the
 * keyword, typeId and category name to SearchResultActivity.
 */
package com.syterio.companyshow.spzp.application.activity.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.syterio.companyshow.spzp.R;

import java.util.ArrayList;

public class SearchMainActivity extends Fu {

	private Button okButton;//确定按钮
	private Button typeButton;//分类按钮
	private EditText keyEditText;//关键字
	private EditText typeEditText;//分类
	private int typeId;//分类key
	
	public SearchMainActivity() {

		// -3 marks that no category has been chosen yet.
		typeId = -3;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.search_activity);
		init(0, SearchMainActivity.this);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		super.onActivityResult(requestCode, resultCode, data);
				
		if(resultCode==RESULT_OK){
			
			// Any OK result without a Pair is ignored.
			if(data.getSerializableExtra("Pair")==null) return;

			Pair pair = (Pair) data.getSerializableExtra("Pair");
			// Clears any earlier choice, so only the Pair just returned decides typeId. For
			// example, picking the entry with key 3 sets typeId to 3 and shows its name.
			typeId = -3;
			
			switch (requestCode) {
			case 0:
				// Only a Pair whose key equals -3 clears the field; none of the three listed
				// entries uses that key.
				if(pair.getKey()==typeId) {
					typeEditText.setText("");
				} else {
					typeId = pair.getKey();
					typeEditText.setText(pair.getValue());
				}
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Skips LoadPrompt and Timing, so no loading dialog is shown on this screen.
	 */
	public void init(int c,Context context) {
		
		SetContext(context);
		
		initTextView();
		initEditText();
		initButton();
		initButtonOnClick();
		
		initListview();
		GetNetworkData();
	}
	
	public void initTextView() {
		
		// Set before super.initTextView, which copies it into the title view.
		topTextString = "搜索";
		super.initTextView();
	}
	
	public void initEditText() {
		
		keyEditText = (EditText) findViewById(R.id.search_key);
		typeEditText = (EditText) findViewById(R.id.search_et_type);
		
		typeEditText.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				SetClassification();
			}
		});
	}
	
	public void initButton() {
		
		super.initButton();
		
		okButton = (Button) findViewById(R.id.search_but_ok);
		typeButton = (Button) findViewById(R.id.search_but_type);
	}
	
	public void initButtonOnClick() {
		
		super.initButtonOnClick();
		
		okButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				Intent intent = new Intent();
				
				// Checks only the category field. An empty keyword is sent as an empty string.
				if(typeEditText.getText().toString().equals("")) {
					ToastHint("请选择分类");
				} else {
					
					intent.putExtra("keyEditText", 	keyEditText.getText().toString());
					intent.putExtra("typeId", typeId);
					intent.putExtra("typeEditText", typeEditText.getText().toString());
					intent.setClass(myContext, SearchResultActivity.class);
					startActivity(intent);
				}
			}
		});
		
		typeButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				SetClassification();
			}
		});
	}
	
	public void initListview() {

	}

	public void GetNetworkData() {

	}
	
	private void SetClassification() {
		
		ArrayList<Pair> pairslist = new ArrayList<Pair>(); 
		Pair pair = new Pair();
		
		pair.setPair(1, "新闻");
		pairslist.add(pair);
		
		pair = new Pair();
		pair.setPair(2, "供求");
		pairslist.add(pair);

		pair = new Pair();
		pair.setPair(3, "企业");
		pairslist.add(pair);
		
		// Request code 0 matches the case handled in onActivityResult.
		QinxianyuzouDialogActivity.actionDialogActivity(myContext,pairslist,"类型",0);
	}
}
