/*
 * Shows a title-less grid of smiley bitmaps and returns the chosen smiley's text to the activity
 * that started it. onCreate loads the icon and text arrays from SmileyParser before initViews
 * attaches the adapter and the item-click listener. A grid item click and a click on a cell's
 * ImageButton both go to OnFaceSelectHandle, which puts the text under EXTRA_FACE_TEXT, sets
 * RESULT_OK and finishes.
 */
package com.syterio.companyshow.spzp.application.pub.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageButton;

import com.syterio.companyshow.spzp.R;
import com.syterio.companyshow.spzp.application.pub.SmileyParser;
import com.syterio.companyshow.spzp.param.EcorporationParam;

public class FaceDialogActivity extends Activity implements
		AdapterView.OnItemClickListener {

	/**
	 * Starts for a result, so the caller gets the selected text in onActivityResult under request
	 * code 0x1000. FLAG_ACTIVITY_CLEAR_TOP removes any activities above an existing instance.
	 */
	public static void startActivity(Activity activity) {
		Intent intent = new Intent(activity, FaceDialogActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivityForResult(intent, 0x1000);
	}

	private GridView faceGridView;

	private FaceAdater faceAdater;

	private Bitmap[] faceIconList;
	private String[] faceTextList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.face_dialog_activity);

		// Both arrays must be loaded before initViews, because the adapter reads faceIconList for
		// its count and the select handler indexes faceTextList by grid position.
		faceIconList = SmileyParser.getSmileIcons();
		faceTextList = SmileyParser.getSmileTexts();
		initViews();
	}

	private void initViews() {
		faceGridView = (GridView) findViewById(R.id.faceGridView);
		faceAdater = new FaceAdater();
		faceGridView.setAdapter(faceAdater);
		faceGridView.setOnItemClickListener(this);

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		OnFaceSelectHandle(position);
	}

	private void OnFaceSelectHandle(int position) {
		// A position outside faceTextList is ignored and the activity stays open. When the two
		// arrays have equal length, this covers the extra last grid cell.
		if (position >= 0 && position < faceTextList.length) {
			String selectedFaceText = faceTextList[position];
			Log.e("syterio", "选中表情： " + selectedFaceText);

			Intent data = new Intent();
			data.putExtra(EcorporationParam.EXTRA_FACE_TEXT, selectedFaceText);
			setResult(Activity.RESULT_OK, data);
			finish();
		}
	}

	private class FaceAdater extends BaseAdapter {

		@Override
		public int getCount() {
			// One more cell than there are icons, and getView gives that last cell no bitmap and
			// no click listener.
			return faceIconList.length + 1;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new item is inflated on every call, and convertView is not used.
			View view = getLayoutInflater()
					.inflate(R.layout.face_grid_item, null);
			GridItemView viewCache = new GridItemView();
			viewCache.faceIcon = (ImageButton) view.findViewById(R.id.faceIcon);
			if (position < faceIconList.length) {
				viewCache.faceIcon.setImageBitmap(faceIconList[position]);
				final int selectPos = position;
				viewCache.faceIcon.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						OnFaceSelectHandle(selectPos);
					}
				});
			}
			return view;
		}
	}

	private class GridItemView {
		public ImageButton faceIcon;
	}

}
