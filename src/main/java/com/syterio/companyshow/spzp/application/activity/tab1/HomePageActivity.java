/*
 * Runs the home screen, which has a rotating ad gallery, a list of recommended news items and a
 * row of news-type filters, each filled by its own asynchronous HTTP request started from
 * onResume. Ad results feed GalleryApdater and start an auto-rotation loop. News-type results
 * build the filter row, and tapping a filter stores its id in typeString and reloads the list
 * through getNewss. Both adapters share one bitmap cache keyed by image URL and tag each image
 * view with its URL, so download callbacks can find the view still showing that URL. The rotation
 * runnable reposts itself on loadingHandler every loadTextTime milliseconds until LoadTextClose
 * removes it.
 */
package com.syterio.companyshow.spzp.application.activity.tab1;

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
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.syterio.companyshow.spzp.R;
import com.syterio.companyshow.spzp.application.HomePageNewsActivity;
import com.syterio.companyshow.spzp.application.activity.apdater.FileListApdater;
import com.syterio.companyshow.spzp.application.activity.apdater.FileListApdater.HolderView;
import com.syterio.companyshow.spzp.application.activity.search.SearchMainActivity;
import com.syterio.companyshow.spzp.application.pub.TispToastFactory;
import com.syterio.companyshow.spzp.beans.Ads;
import com.syterio.companyshow.spzp.beans.NewsTypeEntity;
import com.syterio.companyshow.spzp.http.app.GetAds;
import com.syterio.companyshow.spzp.http.app.GetNews;
import com.syterio.companyshow.spzp.http.app.GetNewsType;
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

/**
 *@Description:首页模块
 */
@SuppressWarnings("unchecked")
public class HomePageActivity extends Activity implements OnClickListener {
	/**
	 * Filter bar container; it starts hidden and becomes visible only when a news-type response
	 * holds at least one entry.
	 */
	private LinearLayout top_Layout = null;
	private Button searchButton = null;
	private GalleryApdater galleryApdater;
	private Gallery homePageGallery;

	private ListViewApdater listViewApdater;
	private ListView newProductListView;

	private List<Ads> adsList = new ArrayList<Ads>();
	/**
	 * Downloaded bitmaps keyed by image URL, shared by the gallery and list adapters; the shown
	 * code only adds entries, so a URL seen once is drawn from memory afterwards.
	 */
	private Map<String, Bitmap> getAdsListMap = new HashMap<String, Bitmap>();

	private List<Ads> recommendsList = new ArrayList<Ads>();

	private AsyncImageLoader asyncImageLoader = new AsyncImageLoader();

	private LinearLayout news_sionLayout = null;

	private List<NewsTypeEntity> newsTypeEntities = new ArrayList<NewsTypeEntity>();
	/**
	 * Name TextViews of the filter row in display order, rebuilt by setFilerLout and walked to
	 * reset or set the highlight colour.
	 */
	private List<TextView> textMap = new ArrayList<TextView>();
	/**
	 * Id of the currently selected news type, sent with every GetNews request; it stays "0" until
	 * a filter is tapped.
	 */
	private String typeString = "0";
	private ImageView leftImageView = null;
	private ImageView rightImageView = null;
	/**
	 * Delay in milliseconds between two automatic gallery steps.
	 */
	private final int loadTextTime = 3500;
	/**
	 * Next gallery position the rotation loop will select; the loop wraps it back to 0 once it
	 * passes the last ad.
	 */
	private int loadTextIndex = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestFeature must come before setContentView, because Android rejects window features
		// requested after content is set.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.home_page_activity);
		initViews();
	}

	private void initViews() {
		top_Layout = (LinearLayout) findViewById(R.id.top_Layout);
		top_Layout.setVisibility(View.GONE);
		news_sionLayout = (LinearLayout) findViewById(R.id.news_section);
		leftImageView = (ImageView) findViewById(R.id.channel_leftbutton);
		rightImageView = (ImageView) findViewById(R.id.channel_rightbutton);
		// 头部搜索按钮
		searchButton = (Button) findViewById(R.id.top_title_but_search);
		searchButton.setOnClickListener(this);

		// 广告轮显
		homePageGallery = (Gallery) findViewById(R.id.homePageGallery);
		galleryApdater = new GalleryApdater();
		homePageGallery.setAdapter(galleryApdater);
		homePageGallery
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int arg2, long arg3) {
						// arg2 is the tapped position, which indexes adsList directly because the
						// adapter's count is the size of that list.
						Ads ads = getAdsList().get(arg2);
						Intent intent = new Intent(HomePageActivity.this,
								HomePageNewsActivity.class);
						intent.putExtra("url", ads.getDetailUrl());
						startActivity(intent);
					}
				});

		// ---------------- 推荐 --------------------
		// 列表
		newProductListView = (ListView) findViewById(R.id.listView);
		listViewApdater = new ListViewApdater();
		newProductListView.setAdapter(listViewApdater);
		newProductListView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int arg2, long arg3) {
						Ads ads = getRecommendsList().get(arg2);
						Intent intent = new Intent(HomePageActivity.this,
								HomePageNewsActivity.class);
						intent.putExtra("url", ads.getDetailUrl());
						startActivity(intent);
					}
				});

	}

	@Override
	protected void onResume() {
		super.onResume();
		// 获取首页数据信息
		if (getAdsList().size() < 1) {
			get_ads();
		}
		if (getRecommendsList().size() < 1) {
			getNews();
		}
		if (getNewsTypeEntities().size() < 1) {
			get_news_type();
		}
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
		case R.id.top_title_but_search:
			// 头部搜索按钮
			Intent intent = new Intent();
			intent.setClass(this, SearchMainActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	public List<Ads> getAdsList() {
		return adsList;
	}

	public void setAdsList(List<Ads> adsList) {
		this.adsList = adsList;
	}

	public List<Ads> getRecommendsList() {
		return recommendsList;
	}

	public void setRecommendsList(List<Ads> recommendsList) {
		this.recommendsList = recommendsList;
	}

	/**
	 * On success this replaces the ad list, refreshes the gallery and restarts rotation; a failure
	 * or timeout leaves the gallery as it was without any message.
	 */
	private void get_ads() {
		GetAds getAds = new GetAds();
		getAds.Request(this);
		getAds.SetOnResultListener(new GetAds.onGetAdsListener() {
			@Override
			public int OnResultHandle(int code, String msg, List<Ads> lists) {
				if (code == RespondType.SUCCESS) {
					setAdsList(lists);
					galleryApdater.update();
					LoadText();
				}
				return 0;
			}
		});

		getAds.SetOnTimeoutListener(new HttpTimeoutListener() {
			@Override
			public int OnTimeoutHandle() {
				return 0;
			}
		}, EcorporationParam.HTTP_DEFAULT_TIMEOUT);
	}

	/**
	 * Loads the list for the current typeString behind a progress dialog, which is dismissed on
	 * both the result path and the timeout path.
	 */
	private void getNews() {
		ProgressDialogHint.Show(this, "温馨提示", "正在加载....");
		GetNews getNews = new GetNews();
		getNews.Request(this, typeString);
		getNews.SetOnResultListener(new GetNews.onGetNewsListener() {
			@Override
			public int OnResultHandle(int code, String msg, List<Ads> lists) {
				ProgressDialogHint.Dismiss();
				if (code == RespondType.SUCCESS) {
					setRecommendsList(lists);
					listViewApdater.update();
				} else {
					Tost("没有数据");
				}
				return 0;
			}
		});
		getNews.SetOnTimeoutListener(new HttpTimeoutListener() {
			@Override
			public int OnTimeoutHandle() {
				ProgressDialogHint.Dismiss();
				Tost("请求超时，请重试");
				return 0;
			}
		}, EcorporationParam.HTTP_DEFAULT_TIMEOUT);
	}

	/**
	 * Same request as getNews, but it also moves the red highlight to the tapped filter. On a
	 * non-success code the list is still replaced with the returned lists and the highlight still
	 * moves.
	 */
	private void getNewss(final HolderView holderView) {
		ProgressDialogHint.Show(this, "温馨提示", "正在加载....");
		GetNews getNews = new GetNews();
		getNews.Request(this, typeString);
		getNews.SetOnResultListener(new GetNews.onGetNewsListener() {
			@Override
			public int OnResultHandle(int code, String msg, List<Ads> lists) {
				ProgressDialogHint.Dismiss();
				if (code == RespondType.SUCCESS) {
					setRecommendsList(lists);
					listViewApdater.update();
					// Every filter is reset to the default colour first, so only the tapped one
					// ends up red.
					for (int i = 0; i < textMap.size(); i++) {
						TextView textView = textMap.get(i);
						textView.setTextColor(getResources().getColor(
								R.color.exhibitiontitle));
					}
					holderView.getNameTextView().setTextColor(
							getResources().getColor(R.color.solid_red));
				} else {
					Tost("没有数据！");
					setRecommendsList(lists);
					listViewApdater.update();

					for (int i = 0; i < textMap.size(); i++) {
						TextView textView = textMap.get(i);
						textView.setTextColor(getResources().getColor(
								R.color.exhibitiontitle));

					}
					holderView.getNameTextView().setTextColor(
							getResources().getColor(R.color.solid_red));
				}
				return 0;
			}
		});
		getNews.SetOnTimeoutListener(new HttpTimeoutListener() {
			@Override
			public int OnTimeoutHandle() {
				ProgressDialogHint.Dismiss();
				Tost("请求超时，请重试");
				return 0;
			}
		}, EcorporationParam.HTTP_DEFAULT_TIMEOUT);
	}

	/**
	 * Builds the filter row by hand rather than with an AdapterView: FileListApdater inflates one
	 * view per entity, and each view is added straight to news_sionLayout.
	 */
	private void setFilerLout(List<NewsTypeEntity> filerEntities) {
		try {
			if (filerEntities.size() > 0) {
				top_Layout.setVisibility(View.VISIBLE);
			} else {
				top_Layout.setVisibility(View.GONE);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		FileListApdater adater = new FileListApdater(filerEntities, this);
		// Clearing the layout and textMap together keeps textMap entry i matched to filter view i
		// after a rebuild.
		news_sionLayout.removeAllViewsInLayout();
		textMap.clear();
		for (int i = 0; i < filerEntities.size(); i++) {
			View item = adater.getView(i, null, news_sionLayout);
			news_sionLayout.addView(item);
			// The row's tag is cast to HolderView, which supplies the name TextView and, in
			// OnItemClick, the filter entity whose id is sent.
			HolderView holderView = (HolderView) item.getTag();
			textMap.add(holderView.getNameTextView());
			// The row and its name text get separate listeners for the same holder, so a tap on
			// either one reloads the list for that filter.
			item.setOnClickListener(new OnItemClick(holderView));
			holderView.getNameTextView().setOnClickListener(
					new OnItemClick(holderView));
		}

	}

	private void get_news_type() {
		GetNewsType getNewsType = new GetNewsType();
		getNewsType.Request(this);
		getNewsType
				.SetOnResultListener(new GetNewsType.onGetNewsTypeListener() {
					@Override
					public int OnResultHandle(int code, String msg,
							List<NewsTypeEntity> lists) {
						if (code == RespondType.SUCCESS) {
							setNewsTypeEntities(lists);
							setFilerLout(getNewsTypeEntities());
							// After a rebuild the first filter is shown red and all others use the
							// default title colour.
							for (int i = 0; i < textMap.size(); i++) {
								TextView textView = textMap.get(i);
								if (i == 0) {
									textView.setTextColor(getResources()
											.getColor(R.color.solid_red));
								} else {
									textView.setTextColor(getResources()
											.getColor(R.color.exhibitiontitle));
								}

							}
						}
						return 0;
					}
				});
		getNewsType.SetOnTimeoutListener(new HttpTimeoutListener() {
			@Override
			public int OnTimeoutHandle() {
				return 0;
			}
		}, EcorporationParam.HTTP_DEFAULT_TIMEOUT);
	}

	// ---------------------Gallery 适配器 ----------------------
	private class GalleryApdater extends BaseAdapter {
		@Override
		public int getCount() {
			return getAdsList().size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position rather than an Ads object; the click handlers read getAdsList
			// directly instead of calling getItem.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Recycles convertView through its HolderCaheView1 tag. The page label counts from one, so
		 * position 2 of five ads shows "3/5".
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			HolderCaheView1 holder;
			Ads ads = getAdsList().get(position);
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(
						R.layout.home_page_gallery_item, null);
				holder = new HolderCaheView1();
				holder.iconImageView = (LinearLayout) convertView
						.findViewById(R.id.icon_ImageView);
				holder.nameTextView = (TextView) convertView
						.findViewById(R.id.name_TextView);
				holder.pageTextView = (TextView) convertView
						.findViewById(R.id.page_TextView);
				convertView.setTag(holder);
			} else {
				holder = (HolderCaheView1) convertView.getTag();
			}
			final LinearLayout imageView = holder.iconImageView;
			String imgUrl = ads.getImageUrl();
			// The URL tag lets the download callback find this container through findViewWithTag.
			// If the view has been recycled for another URL by the time the download ends, the
			// lookup no longer matches it and the old bitmap is not drawn there.
			imageView.setTag(imgUrl);
			final boolean isCir = false;
			if (getAdsListMap.containsKey(imgUrl)) {
				Bitmap bitmapDrawable = getAdsListMap.get(ads.getImageUrl());
				imageView.setBackgroundDrawable(new BitmapDrawable(
						bitmapDrawable));
			} else {
				asyncImageLoader.loadBitmap(imgUrl,
						new ImageCallbackByAid() {
							@Override
							public void imageLoaded(Bitmap imageBitmap,
									String imageUrl, int appAid) {
								if (imageBitmap != null) {
									LinearLayout imageViewnew = (LinearLayout) homePageGallery
											.findViewWithTag(imageUrl);
									if (imageViewnew != null) {
										imageViewnew
												.setBackgroundDrawable(new BitmapDrawable(
														imageBitmap));
									}
									// The bitmap is cached even when no matching view is found, so
									// the next getView for that URL uses the cache.
									getAdsListMap.put(imageUrl, imageBitmap);
								}
							}
						}, isCir, 1);
			}
			holder.nameTextView.setText(ads.getName());
			// Uses the current list size, so the label stays correct after setAdsList swaps in a
			// list of a different length.
			holder.pageTextView.setText((position + 1) + "/" + getAdsList().size());
			return convertView;
		}

		public void update() {
			notifyDataSetChanged();
		}

	}

	public class HolderCaheView1 {
		public LinearLayout iconImageView;
		public TextView nameTextView;
		public TextView pageTextView;
	}

	// ---------------------ListView 适配器 ----------------------
	private class ListViewApdater extends BaseAdapter {

		@Override
		public int getCount() {
			return getRecommendsList().size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Same recycling and URL-tag scheme as the gallery, but the bitmap is set as the
		 * ImageView's content instead of a layout background.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			HolderCaheView holder;
			Ads ads = getRecommendsList().get(position);
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(
						R.layout.home_page_list_item, null);
				holder = new HolderCaheView();
				holder.iconImageView = (ImageView) convertView
						.findViewById(R.id.icon_ImageView);
				holder.nameTextView = (TextView) convertView
						.findViewById(R.id.title_TextView);
				holder.pageTextView = (TextView) convertView
						.findViewById(R.id.content_TextView);
				convertView.setTag(holder);
			} else {
				holder = (HolderCaheView) convertView.getTag();
			}
			final ImageView imageView = holder.iconImageView;
			String imgUrl = ads.getImageUrl();
			imageView.setTag(imgUrl);
			final boolean isCir = false;
			if (getAdsListMap.containsKey(imgUrl)) {
				Bitmap bitmapDrawable = getAdsListMap.get(ads.getImageUrl());
				imageView.setImageBitmap(bitmapDrawable);
			} else {
				asyncImageLoader.loadBitmap(imgUrl,
						new ImageCallbackByAid() {
							@Override
							public void imageLoaded(Bitmap imageBitmap,
									String imageUrl, int appAid) {
								if (imageBitmap != null) {
									ImageView imageViewnew = (ImageView) newProductListView
											.findViewWithTag(imageUrl);
									if (imageViewnew != null) {
										imageViewnew.setImageBitmap(imageBitmap);
									}
									// Shares getAdsListMap with the gallery, so an image URL used
									// in both places is downloaded only once.
									getAdsListMap.put(imageUrl, imageBitmap);
								}
							}
						}, isCir, 1);
			}
			holder.nameTextView.setText(ads.getTitle());
			holder.pageTextView.setText(ads.getDesc());
			return convertView;
		}

		public void update() {
			notifyDataSetChanged();
		}
	}

	public class HolderCaheView {
		public ImageView iconImageView;
		public TextView nameTextView;
		public TextView pageTextView;
	}

	/**
	 * Holds one filter row's HolderView. A click stores that filter's id in typeString before
	 * getNewss reads it for the request.
	 */
	private class OnItemClick implements OnClickListener {
		private HolderView holderView = null;

		public OnItemClick(HolderView holderViews) {
			holderView = holderViews;
		}

		@Override
		public void onClick(View v) {
			typeString = holderView.getFilerEntity().getId();
			getNewss(holderView);
		}
	}

	/**
	 * Shows a short hint through a toast built by TispToastFactory.
	 */
	private void Tost(String hint) {
		TispToastFactory.getToast(this, hint).show();
	}

	/**
	 * Moves the gallery to msg.what, ignoring any position outside 0 to size minus 1, so an empty
	 * ad list never triggers a selection.
	 */
	Handler loadingHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			if (msg.what > -1 && msg.what < getAdsList().size()) {
				homePageGallery.setSelection(msg.what);
			}
		};
	};
	/**
	 * With three ads the loop selects 0, 1, 2, then finds index 3 beyond the last position, resets
	 * it to 0, and selects 0 again. Both branches send the current index before incrementing it.
	 */
	Runnable loadText = new Runnable() {

		@Override
		public void run() {
			if (loadTextIndex > getAdsList().size() - 1) {
				loadTextIndex = 0;
				setMsgLoading(loadTextIndex);
			} else {
				setMsgLoading(loadTextIndex);
			}
			loadTextIndex++;
			// Posting itself again keeps the loop alive until removeCallbacks takes the pending
			// run off the handler.
			loadingHandler.postDelayed(loadText, loadTextTime);
		}
	};

	/** 通知 Gallery 切换到指定位置 */
	private void setMsgLoading(int loding) {
		// Each step goes through loadingHandler as a message, so the gallery is changed inside
		// handleMessage, where the range check is applied.
		Message msg = new Message();
		msg.what = loding;
		loadingHandler.sendMessage(msg);
	}

	/**
	 * Removing any pending run first stops a repeated ad success from starting a second parallel
	 * loop; loadTextIndex is kept, not reset.
	 */
	private void LoadText() {
		LoadTextClose();
		loadingHandler.post(loadText);
	}

	private void LoadTextClose() {
		try {
			loadingHandler.removeCallbacks(loadText);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onDestroy() {
		// Stops the rotation before destruction so the handler does not keep reposting the
		// runnable and touching the gallery after the activity is gone.
		LoadTextClose();
		super.onDestroy();
	}
}
