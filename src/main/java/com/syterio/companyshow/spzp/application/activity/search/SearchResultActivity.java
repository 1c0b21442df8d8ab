/*
 * Shows search results for the keyword and category sent from the search form. onCreate reads the
 * keyword, typeId and title from the Intent, wires the back button and list, and calls Search.
 * Search shows a dialog, sends the request and fills listViewData when results arrive. If the
 * request takes longer than 60 seconds, it shows a notice and closes the screen. typeId decides
 * both the row layout and, when a row is tapped, which detail screen opens. Row images are loaded
 * asynchronously only for typeId 1. Loaded bitmaps are cached by URL in getAdsListMap.
 */
package com.syterio.companyshow.spzp.application.activity.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.syterio.companyshow.spzp.R;
import com.syterio.companyshow.spzp.application.HomePageNewsActivity;
import com.syterio.companyshow.spzp.application.activity.tab3.CaseInfoActivity;
import com.syterio.companyshow.spzp.application.pub.TispToastFactory;
import com.syterio.companyshow.spzp.beans.Ads;
import com.syterio.companyshow.spzp.http.app.Search;
import com.syterio.companyshow.spzp.http.logic.HttpTimeoutListener;
import com.syterio.win.winutil.AsyncImageLoader;
import com.syterio.win.winwidget.ProgressDialogHint;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchResultActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {

	private MyAdapter adapter;//适配器
	private ListView dataListView;//原型列表
	private	List<Ads> listViewData = new ArrayList<Ads>();//数据

	private String key = "";
	/**
	 * Default category 1, which is also used when the Intent has no typeId extra.
	 */
	private int typeId = 1;
	public Button topButton;//上方按钮
	public TextView topTextView;//上方标题显示
	public String topTextString;//上方标题
	
	//异步加载图片相关
	private Map<String, Bitmap> getAdsListMap = new HashMap<String, Bitmap>();//图片缓存数据列表
	private AsyncImageLoader asyncImageLoader = new AsyncImageLoader();//异步加载图片类
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_result_activity);
		
		Intent intent = getIntent();
		key = intent.getStringExtra("keyEditText");
		// typeId falls back to 1 when the Intent lacks the extra.
		typeId = intent.getIntExtra("typeId", 1);
		topTextString = intent.getStringExtra("typeEditText");

		initView();
	}
	
	private void initView() {
		
		topTextView = (TextView) findViewById(R.id.top_title_tv);
		topTextView.setText(topTextString);
		topButton = (Button) findViewById(R.id.top_title_but_back);
		topButton.setOnClickListener(this);
		adapter = new MyAdapter(this);
		dataListView = (ListView) findViewById(R.id.listView_body);
		dataListView.setAdapter(adapter);
		dataListView.setOnItemClickListener(this);
		Search();
	}

	private void Search() {
		// The dialog is dismissed in both the result and timeout callbacks.
		ProgressDialogHint.Show(this, "温馨提示", "正在搜索，请稍等....");
		
		Search search = new Search();
		// Listeners are attached after Request is called; results are handled only by the
		// listeners set below.
		search.Request(SearchResultActivity.this, key, typeId);
		search.SetOnResultListener(new Search.onSearchListener() {
			
			@Override
			public int OnResultHandle(int code, String msg, List<Ads> lists) {
				ProgressDialogHint.Dismiss();
				// A non-empty result replaces the whole list. An empty one keeps the old rows and
				// only shows the no-data notice.
				if(lists.size()>0) {
					listViewData = lists;
					adapter.updata();
				} else {
					ToastHint("没有数据！");
				}
				
				return 0;
			}
		});
		search.SetOnTimeoutListener(new HttpTimeoutListener() {
			
			@Override
			public int OnTimeoutHandle() {
				ProgressDialogHint.Dismiss();
				ToastHint("请求超时，请重试！");
				// Closes the screen after a timeout, so the user returns to the search form.
				finish();
				return 0;
			}
		}, 60000);
	}
	
	private void ToastHint(String hint) {
		
		TispToastFactory.getToast(this, hint).show();
	}
	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_title_but_back:
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
		Ads ads = listViewData.get(position);
		Intent intent;
		
		// Categories 1 and 2 and any unknown value open the page at the item's detail URL.
		// Category 3 opens the case detail screen by the item's id.
		switch (typeId) {
		case 1:
			intent = new Intent(this, HomePageNewsActivity.class);
			intent.putExtra("url", ads.getDetailUrl());
			startActivity(intent);
			break;
		case 2:
			intent = new Intent(this, HomePageNewsActivity.class);
			intent.putExtra("url", ads.getDetailUrl());
			startActivity(intent);
			break;
		case 3:
			intent = new Intent(this, CaseInfoActivity.class);
			intent.putExtra("id", ads.getId());
			startActivity(intent);
			break;
		default:
			intent = new Intent(this, HomePageNewsActivity.class);
			intent.putExtra("url", ads.getDetailUrl());
			startActivity(intent);
			break;
		}
		
	}
	
	//数据适配
	class MyAdapter extends BaseAdapter{
		private Context myContext;
		private LayoutInflater listContainer;
		
		public MyAdapter(Context myContext) {
			
			this.myContext = myContext;
			listContainer = LayoutInflater.from(this.myContext);
		}
		
		@Override
		public int getCount() {

			return listViewData.size();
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
			
			final Ads app = listViewData.get(position);
			ViewHolder listItemView = null;
			
			if (convertView == null) {

				listItemView = new ViewHolder();
				// The layout depends on typeId. The views are looked up by the same ids in every
				// layout, so each of these layouts must contain icon_ImageView, title_TextView and
				// content_TextView.
				switch (typeId) {
				case 1:
					convertView = listContainer.inflate(R.layout.home_page_list_item, null);
					break;
				case 2:
					convertView = listContainer.inflate(R.layout.product_list_item, null);
					break;
				case 3:
					convertView = listContainer.inflate(R.layout.case_item_activity, null);
					break;
				default:
					convertView = listContainer.inflate(R.layout.home_page_list_item, null);
					break;
				}
				listItemView.iconImageView = (ImageView) convertView.findViewById(R.id.icon_ImageView);
				listItemView.titleTextView = (TextView) convertView.findViewById(R.id.title_TextView);
				listItemView.contentTextView = (TextView) convertView.findViewById(R.id.content_TextView);
				
				convertView.setTag(listItemView);
			} else {
				listItemView = (ViewHolder) convertView.getTag();
			}
			
			// Only category 1 loads images; other categories leave the icon view untouched.
			if(typeId == 1) {
				ImageView imageView = listItemView.iconImageView;
				String imgUrl = app.getImageUrl();
				// The URL is set as the view's tag so the async callback can find the view now
				// showing this URL, even if the row was recycled meanwhile.
				imageView.setTag(imgUrl);
				// A cached bitmap is shown at once; otherwise it is loaded in the background.
				if(getAdsListMap.containsKey(imgUrl)) {
					Bitmap bitmapDrawable = getAdsListMap.get(app.getImageUrl());
					imageView.setImageBitmap(bitmapDrawable);
				} else {
					asyncImageLoader.loadBitmap(imgUrl, new AsyncImageLoader.ImageCallbackByAid() {
	
						@Override
						public void imageLoaded(Bitmap imageBitmap, String imageUrl,int appAid) {
							
							if (imageBitmap != null) {
								// Looks the view up by tag instead of keeping a reference to it,
								// so a recycled row that now shows another URL is not overwritten.
								// If no visible view has this tag, the bitmap is only cached.
								ImageView holderImageView = (ImageView) dataListView.findViewWithTag(imageUrl);
								if(holderImageView!=null) {
									holderImageView.setImageBitmap(imageBitmap);
								}
								
								// Null bitmaps are not cached, so a failed URL is tried again the
								// next time its row is drawn.
								getAdsListMap.put(imageUrl, imageBitmap);
							}
						}
					}, false, 1);
				}
			} 
			listItemView.titleTextView.setText(app.getTitle());
			listItemView.contentTextView.setText(app.getDesc());
			
			return convertView;
		}
		
		//刷新数据
		public void updata(){
			
			notifyDataSetChanged();
		}
		
	}
	
	//原型
	class ViewHolder{
		ImageView iconImageView;
		TextView titleTextView;
		TextView contentTextView;
	}

}
