/*
 * Shows a product screen with a rotating banner gallery of ads above a list of supply items, and
 * loads both lists through network requests. onResume starts each load only while its backing list
 * is empty. The five category labels reload the supply list for one type index each and mark the
 * chosen label, and the search button opens the search screen. Result callbacks replace a backing
 * list and notify its adapter. A banner success also starts a Handler loop that moves the gallery
 * selection every 3.5 seconds, until onDestroy removes it. Banner images load asynchronously and
 * are cached by URL.
 */
package com.syterio.companyshow.spzp.application.activity.tab2;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.syterio.companyshow.spzp.R;
import com.syterio.companyshow.spzp.application.HomePageNewsActivity;
import com.syterio.companyshow.spzp.application.activity.search.SearchMainActivity;
import com.syterio.companyshow.spzp.application.pub.TispToastFactory;
import com.syterio.companyshow.spzp.beans.Ads;
import com.syterio.companyshow.spzp.http.app.GetAds;
import com.syterio.companyshow.spzp.http.app.GetAds.onGetAdsListener;
import com.syterio.companyshow.spzp.http.app.GetSupplyList;
import com.syterio.companyshow.spzp.http.app.GetSupplyList.onGetSupplyListListener;
import com.syterio.companyshow.spzp.http.logic.HttpTimeoutListener;
import com.syterio.companyshow.spzp.http.logic.RespondType;
import com.syterio.companyshow.spzp.param.EcorporationParam;
import com.syterio.win.winutil.AsyncImageLoader;
import com.syterio.win.winutil.AsyncImageLoader.ImageCallbackByAid;
import com.syterio.win.winwidget.ProgressDialogHint;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductActivity extends Activity implements OnClickListener,
		OnItemClickListener {

	/**
	 * 首页广告滚动栏
	 */
	private List<Ads> guanggaoAds = new ArrayList<Ads>();

	public List<Ads> getGuanggaoAds() {
		return guanggaoAds;
	}

	public void setGuanggaoAds(List<Ads> guanggaoAds) {
		this.guanggaoAds = guanggaoAds;
	}

	/**
	 * Backs MyListViewAdapter; each supply response replaces this list as a whole, and row clicks
	 * index into it directly.
	 */
	private List<Ads> supplyAds = new ArrayList<Ads>();

	public List<Ads> getSupplyAds() {
		return supplyAds;
	}

	public void setSupplyAds(List<Ads> supplyAds) {
		this.supplyAds = supplyAds;
	}

	private TextView allTextView1 = null, allTextView2 = null,
			allTextView3 = null, allTextView4 = null, allTextView5 = null;
	/**
	 * Request type values sent for the five category labels; index1 is also used for the first
	 * load in onResume.
	 */
	private int index1 = 0, index2 = 1, index3 = 2, index4 = 3, index5 = 4;
	private Button searchButton = null;

	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// requestFeature must run before setContentView, which Android enforces by throwing
		// otherwise.
		this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.product_activity);

		initViews();

	}

	/**
	 * 视图初始化
	 */
	private void initViews() {

		allTextView1 = (TextView) findViewById(R.id.alltextView1);
		allTextView1.setOnClickListener(this);
		allTextView2 = (TextView) findViewById(R.id.alltextView2);
		allTextView2.setOnClickListener(this);
		allTextView3 = (TextView) findViewById(R.id.alltextView3);
		allTextView3.setOnClickListener(this);
		allTextView4 = (TextView) findViewById(R.id.alltextView4);
		allTextView4.setOnClickListener(this);
		allTextView5 = (TextView) findViewById(R.id.alltextView5);
		allTextView5.setOnClickListener(this);
		searchButton = (Button) findViewById(R.id.top_title_but_search);
		searchButton.setOnClickListener(this);

		// The adapters are built here in onCreate, before onResume can start a request whose
		// callback calls adapter.update() or galleryApdater.update().
		myListView = (ListView) findViewById(R.id.listView);
		myListView.setOnItemClickListener(this);
		adapter = new MyListViewAdapter();
		myListView.setAdapter(adapter);

		homePageGallery = (Gallery) findViewById(R.id.homePageGallery);
		galleryApdater = new GalleryApdater();
		homePageGallery.setAdapter(galleryApdater);
		homePageGallery
				.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int arg2, long arg3) {
						// arg2 is the gallery position, which lines up with guanggaoAds because
						// GalleryApdater.getCount returns that list's size.
						Ads ads = getGuanggaoAds().get(arg2);

						Intent intent = new Intent(ProductActivity.this,
								HomePageNewsActivity.class);
						intent.putExtra("url", ads.getDetailUrl());
						System.out.println(ads.getDetailUrl());
						startActivity(intent);

					}
				});
	}

	// 我的布局
	private ListView myListView;
	private MyListViewAdapter adapter;
	// 图片轮播
	private Gallery homePageGallery;
	private GalleryApdater galleryApdater;
	/**
	 * Bitmap cache keyed by image URL; only non-null bitmaps from the async loader are stored, and
	 * nothing here removes entries.
	 */
	private Map<String, Bitmap> getAdsListMap = new HashMap<String, Bitmap>();
	private AsyncImageLoader asyncImageLoader = new AsyncImageLoader();
	/**
	 * Delay in milliseconds between banner steps in the loadText loop.
	 */
	private final int loadTextTime = 3500;
	/**
	 * Next banner position to show; LoadText does not reset it, so a restarted loop continues from
	 * the last value and wraps when it passes the end.
	 */
	private int loadTextIndex = 0;

	@Override
	protected void onResume() {
		super.onResume();

		// Loading only when empty means returning to this screen does not refetch; a failed or
		// timed-out banner load leaves the list empty, so the next resume tries again.
		if (getGuanggaoAds().size() < 1) {
			get_ads();
		}
		if (getSupplyAds().size() < 1) {
			this.getSupplyList(index1, allTextView1);
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.alltextView1:
			this.getSupplyList(index1, allTextView1);
			break;
		case R.id.alltextView2:
			this.getSupplyList(index2, allTextView2);
			break;
		case R.id.alltextView3:
			this.getSupplyList(index3, allTextView3);
			break;
		case R.id.alltextView4:
			this.getSupplyList(index4, allTextView4);
			break;
		case R.id.alltextView5:
			this.getSupplyList(index5, allTextView5);
			break;
		case R.id.top_title_but_search:
			// 展位搜索
			Intent intent = new Intent();
			intent.setClass(this, SearchMainActivity.class);
			startActivity(intent);

			break;
		default:
			break;
		}

	}

	/**
	 * 改变text的颜色
	 * 
	 * @param v
	 */
	private void setTextCloser(TextView v) {

		allTextView1.setTextColor(this.getResources().getColor(
				R.color.exhibitiontitle));
		allTextView2.setTextColor(this.getResources().getColor(
				R.color.exhibitiontitle));
		allTextView3.setTextColor(this.getResources().getColor(
				R.color.exhibitiontitle));
		allTextView4.setTextColor(this.getResources().getColor(
				R.color.exhibitiontitle));
		allTextView5.setTextColor(this.getResources().getColor(
				R.color.exhibitiontitle));

		v.setTextColor(this.getResources().getColor(R.color.solid_red));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The list has no header rows here, so position maps straight to an index in supplyAds.
		Ads ads = getSupplyAds().get(position);

		Intent intent = new Intent(this, HomePageNewsActivity.class);
		intent.putExtra("url", ads.getDetailUrl());
		System.out.println("url:" + ads.getDetailUrl());
		startActivity(intent);

	}

	private void getSupplyList(int type, TextView view) {
		// The progress hint stays up until the result or timeout callback dismisses it.
		ProgressDialogHint.Show(this, "温馨提示", "正在加载....");
		GetSupplyList getSupplyList = new GetSupplyList();
		getSupplyList.Request(this, type);
		// Both branches store the returned list, refresh the rows and highlight the label; the
		// non-success branch also shows a "no data" toast first.
		getSupplyList.SetOnResultListener(new onGetSupplyListListener() {
			public int OnResultHandle(int code, String hint,
					List<Ads> supplyList) {
				ProgressDialogHint.Dismiss();

				if (code == RespondType.SUCCESS) {
					setSupplyAds(supplyList);
					adapter.update();
					setTextCloser(view);
				} else {
					Tost("没有数据！");
					setSupplyAds(supplyList);
					adapter.update();
					setTextCloser(view);
				}
				return 0;
			}
		});
		// On timeout only the hint and a toast change; the previous list and highlighted label
		// stay as they were.
		getSupplyList.SetOnTimeoutListener(new HttpTimeoutListener() {
			public int OnTimeoutHandle() {
				ProgressDialogHint.Dismiss();
				Tost("请求超时，请重试");
				return 0;
			}
		}, EcorporationParam.HTTP_DEFAULT_TIMEOUT);
	}

	private void Tost(String hint) {
		TispToastFactory.getToast(this, hint).show();
	}

	/**
	 * 获取首页轮播广告
	 */
	private void get_ads() {
		// Unlike getSupplyList, no progress hint is shown, and only a success result changes the
		// banner; the timeout handler does nothing.
		GetAds getAds = new GetAds();
		getAds.Request(this);
		getAds.SetOnResultListener(new onGetAdsListener() {
			public int OnResultHandle(int code, String hint,
					List<Ads> guanggaoAds) {
				if (code == RespondType.SUCCESS) {
					setGuanggaoAds(guanggaoAds);
					galleryApdater.update();
					// The loop starts only after the new list is in place, so its first step
					// selects a position from the fresh data.
					LoadText();
				}
				return 0;
			}
		});
		getAds.SetOnTimeoutListener(new HttpTimeoutListener() {
			public int OnTimeoutHandle() {

				return 0;
			}
		}, EcorporationParam.HTTP_DEFAULT_TIMEOUT);
	}

	/**
	 * Created during field initialisation on the activity's thread, so handleMessage runs there
	 * and may touch the Gallery; the range check drops positions that are outside the current
	 * banner list.
	 */
	Handler loadingHandler = new Handler() {
		public void handleMessage(Message msg) { // handle message
			if (msg.what > -1 && msg.what < getGuanggaoAds().size()) {
				homePageGallery.setSelection(msg.what);
			}
		}
	};

	/**
	 * 发送要显示的text数据
	 * 
	 * @param loding
	 */
	private void setMsgLoading(int loding) {
		Message msg = new Message();
		msg.what = loding;
		loadingHandler.sendMessage(msg);
	}

	/**
	 * 开始广告轮播
	 */
	private void LoadText() {

		// 执行轮播动画
		LoadTextClose();
		// Removing any pending loadText first keeps repeated successes from running two loops in
		// parallel.
		loadingHandler.post(loadText);

	}

	/**
	 * 关闭动画
	 */
	private void LoadTextClose() {
		try {
			loadingHandler.removeCallbacks(loadText);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Each run sends the current index to the handler, increments it and reposts itself after
	 * loadTextTime. With 3 ads it shows 0, 1, 2; then index 3 exceeds 2, resets to 0 and shows 0
	 * again. With an empty list index 0 exceeds -1, so 0 is sent and the handler guard ignores it.
	 */
	Runnable loadText = new Runnable() {
		public void run() {

			if (loadTextIndex > getGuanggaoAds().size() - 1) {
				loadTextIndex = 0;
				setMsgLoading(loadTextIndex);
			} else {
				setMsgLoading(loadTextIndex);
			}
			loadTextIndex++;
			loadingHandler.postDelayed(loadText, loadTextTime);
		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes the pending loadText so the loop stops reposting itself once the activity is
		// destroyed.
		LoadTextClose();
	}

	////////////////////////////////////////////////////////////////////////
	// 图片滚动

	private class GalleryApdater extends BaseAdapter {

		public int getCount() {
			return getGuanggaoAds().size();
		}

		/**
		 * Returns the position itself, not the Ads item; callers read the list directly.
		 */
		public Object getItem(int position) {

			return position;
		}

		public long getItemId(int position) {

			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {

			Ads ads = getGuanggaoAds().get(position);

			HolderCaheView holder;

			// Inflates each row once and keeps its child views in the tag, so recycled views skip
			// the findViewById lookups.
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(
						R.layout.home_page_gallery_item, null);
				holder = new HolderCaheView();

				holder.iconImageView = (LinearLayout) convertView
						.findViewById(R.id.icon_ImageView);
				holder.nameTextView = (TextView) convertView
						.findViewById(R.id.name_TextView);
				holder.pageTextView = (TextView) convertView
						.findViewById(R.id.page_TextView);

				convertView.setTag(holder);
			} else {
				holder = (HolderCaheView) convertView.getTag();
			}

			LinearLayout imageView = holder.iconImageView;
			String imgUrl = ads.getImageUrl();
			// The URL tag lets the async callback find this view through findViewWithTag; if the
			// view has been reused for another URL, the lookup does not match it, so a late bitmap
			// is not drawn on the wrong banner.
			imageView.setTag(imgUrl);

			if (getAdsListMap.containsKey(imgUrl)) {
				Bitmap bitmapDrawable = getAdsListMap
						.get(ads.getImageUrl());
				imageView.setBackgroundDrawable(new BitmapDrawable(
						bitmapDrawable));
			} else {

				// On a cache miss the callback stores the bitmap and sets it as the background of
				// any gallery view still tagged with that URL; a null bitmap is neither shown nor
				// cached, so a later getView starts the load again.
				asyncImageLoader.loadBitmap(imgUrl,
						new ImageCallbackByAid() {
							@Override
							public void imageLoaded(Bitmap imageBitmap,
									String imageUrl, int appAid) {
								if (imageBitmap != null) {
									LinearLayout holderImageView = (LinearLayout) homePageGallery
											.findViewWithTag(imageUrl);
									if (holderImageView != null) {
										holderImageView
												.setBackgroundDrawable(new BitmapDrawable(
														imageBitmap));
									}
									getAdsListMap.put(imageUrl, imageBitmap);
								}
							}
						}, false, 1);
			}
			holder.nameTextView.setText(ads.getName());
			// Page label counts from one, for example position 0 of 5 ads shows "1/5".
			holder.pageTextView.setText((position + 1) + "/"
					+ getGuanggaoAds().size());

			return convertView;
		}

		public void update() {
			this.notifyDataSetChanged();
		}
	}

	/**
	 * View holder for a gallery item: the image container plus the name and page labels.
	 */
	public class HolderCaheView {
		public LinearLayout iconImageView;
		public TextView nameTextView;
		public TextView pageTextView;

	}

	/**
	 * Row adapter over supplyAds, using the same holder-in-tag reuse as the gallery adapter.
	 */
	private class MyListViewAdapter extends BaseAdapter {

		public int getCount() {

			return getSupplyAds().size();
		}

		public Object getItem(int position) {

			return position;
		}

		public long getItemId(int position) {

			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {

			Ads ads = getSupplyAds().get(position);

			MyListViewUI holder;

			if (convertView == null) {
				convertView = getLayoutInflater().inflate(
						R.layout.product_list_item, null);

				holder = new MyListViewUI();
				holder.productName = (TextView) convertView
						.findViewById(R.id.title_TextView);
				holder.productMessage = (TextView) convertView
						.findViewById(R.id.content_TextView);

				convertView.setTag(holder);
			} else {
				holder = (MyListViewUI) convertView.getTag();
			}

			setAllData(holder, position, ads);

			return convertView;
		}

		/**
		 * Fills a row from the Ads title and description; position is passed but not read.
		 */
		private void setAllData(MyListViewUI holder, int position, Ads ads) {
			holder.productName.setText(ads.getTitle());
			holder.productMessage.setText(ads.getDesc());

		}

		public void update() {
			this.notifyDataSetChanged();
		}

	}

	/**
	 * Row holder; getView fills only productName and productMessage.
	 */
	public class MyListViewUI {
		public LinearLayout productItem;
		public ImageView productTitlePic;
		public TextView productName;
		public TextView productMessage;
		public ImageView productCheckMsg;
	}
}
