/*
 * Full-screen list picker that returns the chosen Pair to the calling activity.
 * actionDialogActivity stores the pairs and title in static fields and then starts this activity
 * for a result, using weizhi as the request code. onCreate reads those statics to fill the title
 * and the list. Tapping a row sends back the Pair and its position with RESULT_OK and closes the
 * screen. The back button closes the screen without setting a result.
 */
package com.syterio.companyshow.spzp.application.activity.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.syterio.companyshow.spzp.R;

import java.util.ArrayList;

public class QinxianyuzouDialogActivity extends Activity   {

	/**
	 * Static so the caller can set it before the activity exists; onCreate reads it when the
	 * screen is built.
	 */
	private static String mytitleString;
	
	private Button closeButton;
	
	private ListView dataListView;
	private TextView titleTextView;
	private Adapter adapter = new Adapter();
	private String mokuaiString;
	/**
	 * Also static and shared by every instance, so the latest call to actionDialogActivity decides
	 * what any open picker lists.
	 */
	public static ArrayList<Pair> listClassEntity;

	/**
	 * fromActivity must be an Activity because it is cast to start the screen for a result. The
	 * caller gets the chosen item in onActivityResult under request code weizhi.
	 */
	public static void actionDialogActivity (Context fromActivity, ArrayList<Pair> pairs, String titleString, int weizhi) {
		
		Intent i = new Intent(fromActivity, QinxianyuzouDialogActivity.class); 
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); 

		listClassEntity = pairs;
		mytitleString = titleString;
		
		((Activity) fromActivity).startActivityForResult(i, weizhi); 
	}
	protected void onCreate(Bundle savedInstanceState) {
		
		// Must run before super.onCreate and setContentView, since a window feature cannot be
		// requested once content has been set.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.dialog_activity);

		titleTextView = (TextView) findViewById(R.id.top_title_tv);
		titleTextView.setText(mytitleString);
		closeButton = (Button) findViewById(R.id.top_title_but_back);
		closeButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				finish();
			}
		});

		Createlist(mokuaiString);
	}
	
	class Adapter extends BaseAdapter{
		
		@Override
		public int getCount() {
			
			// listClassEntity is set through actionDialogActivity; a screen recreated without it
			// lists nothing.
			return listClassEntity == null ? 0 : listClassEntity.size();
		}

		@Override
		public Object getItem(int position) {
			
			return listClassEntity.get(position).getValue();
		}

		@Override
		public long getItemId(int position) {
							
			// Every row reports id 0; the click handler uses the position instead.
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			ViewHolder listItemView;
			
			if (convertView == null) {
				
				listItemView = new ViewHolder();
				
				convertView = getLayoutInflater().inflate(R.layout.dialog_list, null);
				listItemView.textView = (TextView) convertView.findViewById(R.id.textView_body);
				
				convertView.setTag(listItemView);
			} else {
				listItemView = (ViewHolder) convertView.getTag();
			}
					
			listItemView.textView.setText(listClassEntity.get(position).getValue());		
			// Forces black text on every row, including recycled ones.
			listItemView.textView.setTextColor(QinxianyuzouDialogActivity.this.getResources().getColor(R.color.black));
			
			return convertView;
		}
		
		final class ViewHolder{
			
			TextView textView;
		}
	}
	
	private void Createlist(String moduleString) {
		
		dataListView = (ListView) findViewById(R.id.listView_body);	
		dataListView.setCacheColorHint(0);
		dataListView.setAdapter(adapter);
		
		dataListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// Reads the Pair at the tapped position from the static list. It is Serializable,
				// so it can be put into the result Intent.
				Pair pair = listClassEntity.get(position);

				Intent resultIntent = new Intent();
				resultIntent.putExtra("Pair", pair); 
				// The position is returned too, so the caller can tell which row was picked.
				resultIntent.putExtra("position", position);
				setResult(RESULT_OK, resultIntent); 
				finish();
			}			
		});
	}
}
