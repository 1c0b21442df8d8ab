/*
 * Shows a list of companies fetched over HTTP, with a row of type filters above it that is fetched
 * by a separate request. On each onResume, the activity requests the companies if companyList is
 * empty and the types if newsTypeEntities is empty. A successful type result builds one filter
 * view per type and keeps each name TextView in textMap. Tapping a filter stores its id in
 * typeString, requests that type's companies, and recolors textMap so the tapped name is red.
 * ListViewApdater reads whichever list getCompanyList returns, so replacing the list and calling
 * update redraws the rows.
 */
package com.syterio.companyshow.spzp.application.activity.tab3;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.syterio.companyshow.spzp.R;
import com.syterio.companyshow.spzp.application.activity.apdater.FileListApdater;
import com.syterio.companyshow.spzp.application.activity.search.SearchMainActivity;
import com.syterio.companyshow.spzp.application.pub.TispToastFactory;
import com.syterio.companyshow.spzp.beans.Company;
import com.syterio.companyshow.spzp.beans.NewsTypeEntity;
import com.syterio.companyshow.spzp.http.app.GetCommpanyType;
import com.syterio.companyshow.spzp.http.app.GetCompanys;
import com.syterio.companyshow.spzp.http.logic.HttpTimeoutListener;
import com.syterio.companyshow.spzp.http.logic.RespondType;
import com.syterio.companyshow.spzp.param.EcorporationParam;
import com.syterio.win.winutil.AsyncImageLoader;
import com.syterio.win.winwidget.ProgressDialogHint;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CaseActivity extends Activity implements View.OnClickListener,AdapterView.OnItemClickListener {
	private ListView newProductListView;
	private ListViewApdater listViewApdater;
	private Map<String, Bitmap> getAdsListMap = new HashMap<String, Bitmap>();
	private List<Company> companyList = new ArrayList<Company>();
	private LinearLayout top_Layout = null;
	private AsyncImageLoader asyncImageLoader = new AsyncImageLoader();
	private LinearLayout news_sionLayout = null;
	private List<NewsTypeEntity> newsTypeEntities = new ArrayList<NewsTypeEntity>();
	
	/**
	 * Holds the filter name TextViews in display order. setFilerLout rebuilds it and the result
	 * handlers recolor it to mark the selected filter.
	 */
	private List<TextView> textMap = new ArrayList<TextView>();
	/**
	 * This type id is sent with every company request, and its initial value is what the first
	 * load in onResume uses before any filter is tapped.
	 */
	private String typeString = "0";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestFeature has to run before setContentView, because Android throws if a window
		// feature is requested after content is added.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);//没有标题
		setContentView(R.layout.case_activity);
		initViews();
	}
	private ImageView leftImageView = null;
	private ImageView rightImageView = null;
	private Button searchButton = null;
	private void  initViews(){
		searchButton = (Button) findViewById(R.id.top_title_but_search);
		searchButton.setOnClickListener(this);
		top_Layout = (LinearLayout) findViewById(R.id.top_Layout);
		// The filter bar stays hidden until a type result reaches setFilerLout with at least one
		// entry.
		top_Layout.setVisibility(View.GONE);
		news_sionLayout = (LinearLayout) findViewById(R.id.news_section);
		leftImageView = (ImageView) findViewById(R.id.channel_leftbutton);
		rightImageView = (ImageView) findViewById(R.id.channel_rightbutton);
		newProductListView = (ListView) findViewById(R.id.listView);
		listViewApdater = new ListViewApdater();
		newProductListView.setAdapter(listViewApdater);
		newProductListView.setOnItemClickListener(this);
		
		
		
	}
	

	@Override
	protected void onResume() {
		super.onResume();
		
		// onResume runs again each time the activity comes back to the front, so checking for an
		// empty list avoids reloading after returning from the detail screen. It also retries any
		// load that earlier left the list empty.
		if(getCompanyList().size()<1){
			getCompanys();
		}
		if(getNewsTypeEntities().size()<1){
			get_company_type();
		}
		
	}
	
	
	@Override
	protected void onDestroy() {
	super.onDestroy();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	public List<NewsTypeEntity> getNewsTypeEntities() {
		return newsTypeEntities;
	}
	public void setNewsTypeEntities(List<NewsTypeEntity> newsTypeEntities) {
		this.newsTypeEntities = newsTypeEntities;
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		// 搜索按按钮
		case R.id.top_title_but_search: {
			Intent intent = new Intent();
			intent.setClass(this, SearchMainActivity.class);
			startActivity(intent);
			break;
		}
		

		}
	}
	public List<Company> getCompanyList() {
		return companyList;
	}
	public void setCompanyList(List<Company> companyList) {
		this.companyList = companyList;
	}
	
	
	/**
	 * This is the initial load using the current typeString. A modal progress dialog stays up
	 * until either the result callback or the timeout callback dismisses it. Unlike
	 * getCompanysByType, a failed result keeps the old list.
	 */
	private void getCompanys(){
		ProgressDialogHint.Show(this, "温馨提示", "正在加载....");//启动dlg
		GetCompanys getCompanys = new GetCompanys();
		getCompanys.Request(CaseActivity.this,typeString);
		getCompanys.SetOnResultListener(new GetCompanys.onGetCompanysListener() {
			
			@Override
			public int OnResultHandle(int retcode, String msg,
					List<Company> companys) {
				ProgressDialogHint.Dismiss();
				if (retcode == RespondType.SUCCESS) {
					setCompanyList(companys);
					// notifyDataSetChanged makes the ListView call getCount again, which now reads
					// the size of the replacement list.
					listViewApdater.update();
				} else {
					//没有数据
					Tost("没有数据！");
				}
				
				return 0;
			}
		});
		
		getCompanys.SetOnTimeoutListener(new HttpTimeoutListener() {
			@Override
			public int OnTimeoutHandle() {
				ProgressDialogHint.Dismiss();
				Tost("请求超时，请重试");
				return 0;
			}
		}, EcorporationParam.HTTP_DEFAULT_TIMEOUT);
		
	}
	
	/**
	 * This variant is used by the filter taps. After the list is replaced, every name in textMap
	 * goes back to the default color and the tapped one turns red, so only the current filter
	 * stays highlighted, whether or not the request succeeded. An exception thrown inside the
	 * callback is printed rather than propagated.
	 */
	private void getCompanysByType(final FileListApdater.HolderView holderView){
		ProgressDialogHint.Show(this, "温馨提示", "正在加载....");//启动dlg
		GetCompanys getCompanys = new GetCompanys();
		getCompanys.Request(CaseActivity.this,typeString);
		getCompanys.SetOnResultListener(new GetCompanys.onGetCompanysListener() {

			@Override
			public int OnResultHandle(int retcode, String msg,
									  List<Company> companys) {
				ProgressDialogHint.Dismiss();
				try {
					if (retcode == RespondType.SUCCESS) {
						setCompanyList(companys);
						listViewApdater.update();
					} else {
						//没有数据
						Tost("没有数据！");
						// Unlike getCompanys, a failed result also replaces the list, so entries from
						// the previous type are not left on screen.
						setCompanyList(companys);
						listViewApdater.update();
					}

					for(int i=0;i<textMap.size();i++){
						TextView textView = textMap.get(i);
						textView.setTextColor(getResources().getColor(R.color.exhibitiontitle));
					}

					holderView.getNameTextView().setTextColor(getResources().getColor(R.color.solid_red));
				} catch (Exception e) {
					e.printStackTrace();
				}

				return 0;
			}
		});

		getCompanys.SetOnTimeoutListener(new HttpTimeoutListener() {
			@Override
			public int OnTimeoutHandle() {
				ProgressDialogHint.Dismiss();
				Tost("请求超时，请重试");
				return 0;
			}
		}, EcorporationParam.HTTP_DEFAULT_TIMEOUT);

	}
	
	/**
	 * FileListApdater is used only as a view factory here. getView is called with a null
	 * convertView for each position, and each result is added straight to the LinearLayout. Old
	 * views and textMap are cleared first, so a repeated call replaces the row instead of
	 * appending to it. For example, three types produce three child views and a textMap of size
	 * three.
	 */
	private void setFilerLout(List<NewsTypeEntity> filerEntities){
		try {
			if(filerEntities.size()>0){
				top_Layout.setVisibility(View.VISIBLE);
			}else{
				top_Layout.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		FileListApdater fileListApdater = new FileListApdater(filerEntities, this);
		news_sionLayout.removeAllViewsInLayout();
		textMap.clear();
		for(int i =0;i<filerEntities.size();i++){
			View view = fileListApdater.getView(i, null, news_sionLayout);
			news_sionLayout.addView(view);
			// This relies on FileListApdater.getView storing its HolderView as the view's tag.
			FileListApdater.HolderView holderView = (FileListApdater.HolderView) view.getTag();
			textMap.add(holderView.getNameTextView());
			view.setOnClickListener(new OnItemClick(holderView));
			// Both the item root and its name text get a listener, so a tap on either one selects
			// the filter.
			holderView.getNameTextView().setOnClickListener(new OnItemClick(holderView));

		}
	}
	
	/**
	 * Loads the filter types without a progress dialog. Non-success codes and timeouts change
	 * nothing, so the bar stays hidden and the next onResume retries because the list is still
	 * empty.
	 */
	private void get_company_type()
	{
		GetCommpanyType getCompanyType = new GetCommpanyType();
		getCompanyType.Request(CaseActivity.this);
		getCompanyType.SetOnResultListener(new GetCommpanyType.onGetCommpanyTypeListener() {

			@Override
			public int OnResultHandle(int retcode, String msg,
					List<NewsTypeEntity> ads) {
				switch (retcode) {
				case RespondType.SUCCESS:
					
					setNewsTypeEntities(ads);
					
					setFilerLout(getNewsTypeEntities());
					for(int i=0;i<textMap.size();i++){
						TextView textView = textMap.get(i);
						
						// The first filter starts highlighted in red, and the others get the
						// default title color.
						if(i==0){
							textView.setTextColor(getResources().getColor(R.color.solid_red));
						}else{
							textView.setTextColor(getResources().getColor(R.color.exhibitiontitle));
						}
					}
					
					
					break;

				}
			
				return 0;
			}
		});
		
		getCompanyType.SetOnTimeoutListener(new HttpTimeoutListener() {
			@Override
			public int OnTimeoutHandle() {
				return 0;
			}
		}, EcorporationParam.HTTP_DEFAULT_TIMEOUT);
	}

	
	/**
	 * The count and rows come from getCompanyList on every call, so swapping the list with
	 * setCompanyList followed by update is enough to refresh the view.
	 */
	private class ListViewApdater extends BaseAdapter{
		@Override
		public int getCount() {
			return getCompanyList().size();
		}
		@Override
		public Object getItem(int position) {
			// Returns the position, not the Company, and onItemClick looks the company up by
			// position itself.
			return position;
		}
		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Company company = getCompanyList().get(position);
			HolderCaheView holder;
			// A new row is inflated only when no view is available for recycling. Recycled rows
			// reuse the holder stored in their tag, which avoids repeating findViewById.
			if(convertView == null)
			{ 
				convertView = getLayoutInflater().inflate(R.layout.case_item_activity, null);
				holder = new HolderCaheView();
				holder.nameTextView = (TextView) convertView.findViewById(R.id.title_TextView);
				holder.pageTextView = (TextView) convertView.findViewById(R.id.content_TextView);
				
				convertView.setTag(holder);
			}
			else
			  holder = (HolderCaheView) convertView.getTag();
			
			holder.nameTextView.setText(company.getCompanyName());
			holder.pageTextView.setText(company.getDesc());
			return convertView;
		}
		
		public void update()
		{
	      notifyDataSetChanged();
		}
	}
	/**
	 * Caches the row's views so each inflated row looks them up only once.
	 */
	public class HolderCaheView
	{
		public TextView nameTextView;
		public TextView pageTextView;
		public ImageView iconImageView;
	}
	/**
	 * One instance is made per filter view, and it keeps that filter's holder so it can read the
	 * type id and highlight the name.
	 */
	private class OnItemClick implements View.OnClickListener{
		private FileListApdater.HolderView holderView = null;
		public OnItemClick(FileListApdater.HolderView holderViews){
			this.holderView = holderViews;
		}
		@Override
		public void onClick(View v) {
			 // Set before getCompanysByType because the request reads typeString.
			 typeString = holderView.getFilerEntity().getId();
			
			getCompanysByType(holderView);
		}
		
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The position indexes companyList directly, matching what the adapter draws.
		Company company = getCompanyList().get(position);
		Intent intent = new Intent(CaseActivity.this , CaseInfoActivity.class);
		// CaseInfoActivity receives the selected company's id under the "id" extra.
		intent.putExtra("id", company.getCompanyId());
		startActivity(intent);
		
	}
	/**
	 * Shows a toast built by TispToastFactory, and is used for the empty-result and timeout
	 * messages.
	 */
	private void Tost(String string) {
		TispToastFactory.getToast(this, string).show();
	}
	
}
