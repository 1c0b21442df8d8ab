/*
 * Lists news-type entries, one row per entity showing its type text. getView builds a row the
 * first time a position is requested and caches it in items; later calls for that position return
 * the same row and only refresh the holder's entity. HolderView carries the row's text view and
 * the entity last bound to it.
 */
package com.syterio.companyshow.spzp.application.activity.apdater;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syterio.companyshow.spzp.R;
import com.syterio.companyshow.spzp.beans.NewsTypeEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps every inflated row in items, indexed by position, and reuses those rows instead of
 * convertView: a position without a cached row gets a new row.
 */
public class FileListApdater extends BaseAdapter {

	private List<NewsTypeEntity> FilerEntitieList = new ArrayList<NewsTypeEntity>();
	/**
	 * Rows by position; may contain null gaps for positions not yet built.
	 */
	private List<View> items;

	private Activity mActivity;

	public FileListApdater(List<NewsTypeEntity> FilerEntitieLists,
			Activity mActivity) {
		this.FilerEntitieList = FilerEntitieLists;
		this.mActivity = mActivity;
		// The size argument is only the initial capacity; the list starts empty.
		items = new ArrayList<View>(FilerEntitieList.size());
	}

	@Override
	public int getCount() {
		return FilerEntitieList.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}
 
	@Override
	public long getItemId(int position) { 
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Requires position to be below the entity list size; the entity itself may be null.
		NewsTypeEntity FilerEntitie = FilerEntitieList.get(position);
		HolderView holderView = null;

 
		View item = null;
		// 说明有现存的
		if (items.size() > 0 && position < items.size()) {
			item = items.get(position);
		}
		if (item == null) {
			convertView = mActivity.getLayoutInflater().inflate(
					R.layout.home_filer_item_activity, null);
			holderView = new HolderView();
			holderView.setNameTextView((TextView) convertView
					.findViewById(R.id.name_TextView));

			convertView.setTag(holderView);
			// For a null entity the text keeps the layout's default and no click listener is set.
			if (FilerEntitie != null) {
				holderView.getNameTextView().setText(FilerEntitie.getType());
				convertView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
					}
				});
			}
			// Rows may be built in any order, so the list is filled up to position first.
			while (items.size() <= position) {
				items.add(null);
			}
			// Example: a first call for position 3 with items empty adds four nulls, then stores
			// the new row at index 3.
			items.set(position, convertView);
		} else {
			convertView = items.get(position);
			holderView = (HolderView) convertView.getTag();
		}
		// Runs on both paths, but the displayed text is set only when the row is first built, so a
		// reused row shows its original text.
		holderView.setFilerEntity(FilerEntitie);
		return convertView;

	}

	public class HolderView implements Serializable {

		private static final long serialVersionUID = 1L;
		private TextView nameTextView;
		private NewsTypeEntity filerEntity;

		public TextView getNameTextView() {
			return nameTextView;
		}

		public void setNameTextView(TextView nameTextView) {
			this.nameTextView = nameTextView;
		}

		public NewsTypeEntity getFilerEntity() {
			return filerEntity;
		}

		public void setFilerEntity(NewsTypeEntity filerEntity) {
			this.filerEntity = filerEntity;
		}

	}

}
