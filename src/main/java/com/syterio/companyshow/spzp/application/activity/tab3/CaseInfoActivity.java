/*
 * Shows one company's details, fetched by the id in the launching intent, under two tabs: an info
 * scroll view and a product list. onCreate calls initViews, which reads the id and sends the
 * detail request. On success the callback stores company and initData fills the header; on an
 * error, a null company or a timeout it shows a toast and finishes. The first time the product tab
 * opens while the list is empty it requests products, which ListViewApdater draws with a bitmap
 * cache keyed by image URL. Header taps dial the company phone, share sends fixed text, and
 * tapping a product opens HomePageNewsActivity with its detail URL.
 */
package com.syterio.companyshow.spzp.application.activity.tab3;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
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
import android.widget.ScrollView;
import android.widget.TextView;

import com.syterio.companyshow.spzp.R;
import com.syterio.companyshow.spzp.application.HomePageNewsActivity;
import com.syterio.companyshow.spzp.application.pub.TispToastFactory;
import com.syterio.companyshow.spzp.beans.Ads;
import com.syterio.companyshow.spzp.beans.Company;
import com.syterio.companyshow.spzp.http.app.GetCompanyDetail;
import com.syterio.companyshow.spzp.http.app.GetCompanyProducts;
import com.syterio.companyshow.spzp.http.logic.HttpTimeoutListener;
import com.syterio.companyshow.spzp.http.logic.RespondType;
import com.syterio.companyshow.spzp.param.EcorporationParam;
import com.syterio.win.winutil.AsyncImageLoader;
import com.syterio.win.winwidget.ProgressDialogHint;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * 案例详情页面
 */
public class CaseInfoActivity extends Activity implements View.OnClickListener,AdapterView.OnItemClickListener{
	/**
	 * Extra key under which callers pass the company id as a long.
	 */
	public static final String ID = "id";
	/**
	 * Set only by the detail request's success callback, so it stays null until that response
	 * arrives.
	 */
	private Company  company = null;

	private Button backButton = null;
	private Button shareButton = null;

	/**
	 * The two tab buttons; infoBtn and jieshaoBtn swap their backgrounds between focused and
	 * normal drawables.
	 */
	private Button infoButton = null;
	private Button jieshaoButton = null;
	
	private LinearLayout topLayout = null;
	private LinearLayout descLayout = null;
	
	// 案例图像
	private ImageView iconImageView = null;
	// 标题
	private TextView nameTextView = null;
	// 电话
	private TextView phoneTextView = null;
	// 地址
	private TextView addressTextView = null;
	// 右箭头
	private ImageView rightImageView = null;

	// 案例描述
	private TextView contentTextView = null;

	// 底侧信息
	private ScrollView contentScrollView = null;
	/**
	 * Visible only while the product tab is selected, when contentScrollView is hidden.
	 */
	private ListView contentListView = null;
	
	private ListViewApdater listViewApdater;
	
	/**
	 * Product images already downloaded, keyed by image URL; getView checks it before loading and
	 * the load callback fills it.
	 */
	private Map<String, Bitmap> getAdsListMap = new HashMap<String, Bitmap>();
	// 企业产品宣传
	private List<Ads> productList = new ArrayList<Ads>();
	
	/**
	 * One loader serves both the header icon and every product row.
	 */
	private AsyncImageLoader asyncImageLoader = new AsyncImageLoader();
	
	/**
	 * Title and body that the share button passes to shareText.
	 */
	private String titleString = "分享";
	private String contentString = "你好，这是一个很好的展示企业形象的APP，下载看看吧。（下载地址：http://download.example/srv/app/app.apk）";
	/**
	 * Header container, kept hidden until company details have loaded.
	 */
	private LinearLayout top_Layout1 = null;
	
	// 接收上一个页面带过来的id
	private long id = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestFeature must run before setContentView, which is why it comes first; Android
		// throws if it is called after content is set.
		this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.case_info);
		initViews();
	}

	public List<Ads> getProductList() {
		return productList;
	}

	public void setProductList(List<Ads> productList) {
		this.productList = productList;
	}

	/**
	 * Binds views and listeners, then reads the id and only after that starts the detail request,
	 * since the request needs the id.
	 */
	private void initViews() {
		infoButton = (Button) findViewById(R.id.info_btn);
		infoButton.setOnClickListener(CaseInfoActivity.this);
		jieshaoButton = (Button) findViewById(R.id.jieshao_btn);
		jieshaoButton.setOnClickListener(CaseInfoActivity.this);

		contentScrollView = (ScrollView) findViewById(R.id.content_ScrollView);
		contentListView = (ListView) findViewById(R.id.content_ListView);
		listViewApdater = new ListViewApdater();
		contentListView.setAdapter(listViewApdater);
		contentListView.setOnItemClickListener(CaseInfoActivity.this);
		top_Layout1 = (LinearLayout)findViewById(R.id.top_Layout1);
		top_Layout1.setVisibility(View.GONE);
		
		backButton = (Button)findViewById(R.id.btn_back);
		backButton.setOnClickListener(this);
		shareButton = (Button)findViewById(R.id.btn_share);
		shareButton.setOnClickListener(this);
		topLayout = (LinearLayout)findViewById(R.id.top_Layout);
		topLayout.setOnClickListener(this);
		descLayout = (LinearLayout)findViewById(R.id.desc_Layout);
		descLayout.setOnClickListener(this);
		
		iconImageView = (ImageView)findViewById(R.id.icon_ImageView);
		iconImageView.setOnClickListener(this);
		nameTextView = (TextView)findViewById(R.id.name_TextView);
		nameTextView.setOnClickListener(this);
		phoneTextView = (TextView)findViewById(R.id.phone_TextView);
		phoneTextView.setOnClickListener(this);
		addressTextView = (TextView)findViewById(R.id.address_TextView);
		addressTextView.setOnClickListener(this);
		rightImageView = (ImageView)findViewById(R.id.right_ImageView);
		rightImageView.setOnClickListener(this);
		contentTextView = (TextView)findViewById(R.id.content_TextView);
		
		try{
			// If the intent has no extras, getExtras returns null, the exception is caught and id
			// keeps -1.
			id = getIntent().getExtras().getLong(ID,-1);
		}catch (Exception e) {
			e.printStackTrace();
		}
		getCompanyDetail();
	}

	/**
	 * Fills the header from company and does nothing while it is null; the icon loads
	 * asynchronously and is set only if a bitmap comes back.
	 */
	private void initData() {
		if(company != null){
			asyncImageLoader.loadBitmap(company.getImageUrl(),new AsyncImageLoader.ImageCallbackByAid() {
						@Override
						public void imageLoaded(Bitmap imageBitmap,String imageUrl, int appAid) {
							if(imageBitmap != null){
								iconImageView.setImageBitmap(imageBitmap);
							}
						}
					},false,1);
			nameTextView.setText(company.getCompanyName());
			phoneTextView.setText("电话：" + company.getMoblie());
			addressTextView.setText("地址：" + company.getAddress());
			contentTextView.setText(company.getDesc());
		}
	}

	/**
	 * Every header part, from the layouts to the arrow, dials the same company number.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.btn_share:
			shareText(titleString, contentString);
			break;

		case R.id.info_btn:
			infoBtn();
			break;
		case R.id.jieshao_btn:
			jieshaoBtn();
			break;
		case R.id.top_Layout:
		case R.id.icon_ImageView:
		case R.id.desc_Layout:
		case R.id.name_TextView:
		case R.id.phone_TextView:
		case R.id.address_TextView:
		case R.id.right_ImageView:
			CallPhone(company.getMoblie());
			break;
		default:
			break;
		}
	}
	/**
	 * Selects the info tab: the scroll view shows and the product list hides.
	 */
	private void infoBtn(){
		infoButton.setBackgroundResource(R.drawable.case_main_info_foucs);
		jieshaoButton.setBackgroundResource(R.drawable.case_main_jieshao);
		contentScrollView.setVisibility(View.VISIBLE);
		contentListView.setVisibility(View.GONE);
	}
	/**
	 * Selects the product tab and fetches products only while the list is empty, so a later visit
	 * after a non-empty load does not refetch.
	 */
	private void jieshaoBtn(){
		infoButton.setBackgroundResource(R.drawable.case_main_info);
		jieshaoButton.setBackgroundResource(R.drawable.case_main_jieshao_foucs);
		contentScrollView.setVisibility(View.GONE);
		contentListView.setVisibility(View.VISIBLE);
		
		if(getProductList().size() < 1){
			getCompanyProducts();
		}
		
	}
	
	/**
	 * Shows a progress dialog, sends the request for id, then attaches the listeners; every
	 * outcome closes the dialog first.
	 */
	private void getCompanyDetail() {
		ProgressDialogHint.Show(CaseInfoActivity.this, "温馨提示", "正在加载....");
		GetCompanyDetail getCompanyDetail = new GetCompanyDetail();
		getCompanyDetail.Request(this,id);
		getCompanyDetail.SetOnResultListener(new GetCompanyDetail.onGetCompanyDetailListener() {

			@Override
			public int OnResultHandle(int code, String msg,Company apps) {
				ProgressDialogHint.Dismiss();
				// A success code with a null company is handled like an error: toast and close the
				// page.
				if (code == RespondType.SUCCESS) {
					if(apps != null){
						top_Layout1.setVisibility(View.VISIBLE);
						company = apps;
						initData();
					}else{
						Tost("数据加载失败，请重试！");
						finish();
					}
				} else {
					Tost("数据加载失败，请重试！");
					finish();
				}
				return 0;
			}
		});
		getCompanyDetail.SetOnTimeoutListener(new HttpTimeoutListener() {

			@Override
			public int OnTimeoutHandle() {
				ProgressDialogHint.Dismiss();
				Tost("请求超时，请重试！");
				finish();
				return 0;
			}
		}, 60000);
	}
	private void Tost(String hint){
		TispToastFactory.getToast(CaseInfoActivity.this, hint).show();
	}
	/**
	 * Strips hyphens, so "010-1234-5678" becomes "01012345678", then requires the whole string to
	 * be digits; a "+" or spaces fail and show the format toast. A null or empty number does
	 * nothing. ACTION_DIAL only opens the dialer, it does not place the call.
	 */
	public void CallPhone(String phoneNum) {
		try {
			if (phoneNum != null && !phoneNum.equals("")) {
				phoneNum = phoneNum.replace("-", "");
				// The reluctant quantifier changes nothing here, since matches() must consume the
				// whole input.
				Pattern p = Pattern.compile("\\d+?");
				Matcher match = p.matcher(phoneNum);
				if (match.matches()) {
					Intent intent = new Intent(Intent.ACTION_DIAL, Uri
							.parse("tel:" + phoneNum));
					startActivity(intent);
				} else {
					TispToastFactory.getToast(CaseInfoActivity.this, "号码格式不正确！").show();
				}
			}
		} catch (PatternSyntaxException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sends plain text through the system chooser, using title as both subject and chooser title.
	 */
	public void shareText(String title, String text) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, title);
		intent.putExtra(Intent.EXTRA_TEXT, text);
		startActivity(Intent.createChooser(intent, title));
	}

	/**
	 * Unlike the detail request, a failure or timeout here only shows a toast and keeps the page
	 * open; the timeout uses EcorporationParam.HTTP_DEFAULT_TIMEOUT.
	 */
	private void getCompanyProducts(){
		ProgressDialogHint.Show(CaseInfoActivity.this, "温馨提示", "正在加载....");

		GetCompanyProducts getCompanyProducts = new GetCompanyProducts();
		getCompanyProducts.Request(CaseInfoActivity.this,id);
		getCompanyProducts.SetOnResultListener(new GetCompanyProducts.onGetCompanyProductsListener() {

			@Override
			public int OnResultHandle(int code, String msg, List<Ads> lists) {
				ProgressDialogHint.Dismiss();
				if (code == RespondType.SUCCESS) {
					// The list must be swapped before update so getCount and getView read the new
					// data.
					setProductList(lists);
					listViewApdater.update();
				} else {
					Tost("没有数据");
				}
				return 0;
			}
		});
		getCompanyProducts.SetOnTimeoutListener(new HttpTimeoutListener() {

			@Override
			public int OnTimeoutHandle() {
				ProgressDialogHint.Dismiss();
				Tost("请求超时，请重试");
				return 0;
			}
		}, EcorporationParam.HTTP_DEFAULT_TIMEOUT);
	}

	/**
	 * Opens the tapped product's detail URL, passed under the "url" extra; any exception is only
	 * logged.
	 */
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,long arg3) {
		try{
			// position maps straight onto productList because the list has no header views.
			Ads ads = getProductList().get(position);
			// 跳转到详情页面
			Intent intent = new Intent(CaseInfoActivity.this,HomePageNewsActivity.class);
			intent.putExtra("url", ads.getDetailUrl());
			
			startActivity(intent);
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Per-row cache of child views, stored as the row's tag so recycled rows skip findViewById.
	 */
	public class HolderCaheView {
		public ImageView iconImageView;
		public TextView nameTextView;
		public TextView pageTextView;
	}
	
	/**
	 * Every method reads getProductList() on each call, so swapping the list and then calling
	 * update is enough to refresh.
	 */
	private class ListViewApdater extends BaseAdapter {
		@Override
		public int getCount() {
			return getProductList().size();
		}

		@Override
		public Object getItem(int position) {
			// This returns the position rather than the Ads. Callers index getProductList()
			// directly, as onItemClick does.
			return position;
		}

		@Override
		public long getItemId(int position) {
			// The row id is just its position.
			return position;
		}
		
		public View getView(int position, View convertView, ViewGroup parent) {
			HolderCaheView holder = null;
			final Ads ads = getProductList().get(position);
			
			// A new row is inflated only when there is no recycled view to reuse.
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(
						R.layout.home_page_list_item, null);
				holder = new HolderCaheView();
				holder.iconImageView = (ImageView) convertView.findViewById(R.id.icon_ImageView);
				holder.nameTextView = (TextView) convertView.findViewById(R.id.title_TextView);
				holder.pageTextView = (TextView) convertView.findViewById(R.id.content_TextView);
				
				convertView.setTag(holder);
			} else {
				holder = (HolderCaheView) convertView.getTag();
			}
			ImageView holderImageView = holder.iconImageView;
			String imgUrl = ads.getImageUrl();
			// Tagging the image view with its URL lets the async callback find, through
			// findViewWithTag, the row still showing that URL; a row recycled for another URL no
			// longer matches, so it never receives this image.
			holderImageView.setTag(imgUrl);
			// On a cache hit the bitmap is set at once and no load starts.
			if (getAdsListMap.containsKey(imgUrl)) {
				Bitmap bitmapDrawable = getAdsListMap.get(ads.getImageUrl());
				holderImageView.setImageBitmap(bitmapDrawable);
			} else {
				asyncImageLoader.loadBitmap(imgUrl,new AsyncImageLoader.ImageCallbackByAid() {
							@Override
							public void imageLoaded(Bitmap imageBitmap,String imageUrl, int appAid) {
								if(imageBitmap != null){
									ImageView holderImageView = (ImageView) contentListView.findViewWithTag(imageUrl);
									if(holderImageView != null){
										holderImageView.setImageBitmap(imageBitmap);
									}
									// Only non-null bitmaps are cached, so a failed download is
									// tried again the next time the row is drawn.
									getAdsListMap.put(imageUrl, imageBitmap);
								}
							}
						},false,1);
			}
			holder.nameTextView.setText(ads.getTitle());
			holder.pageTextView.setText(ads.getDesc());
			
			return convertView;
		}

		/**
		 * Called after setProductList so the ListView redraws with the new count.
		 */
		public void update() {
			notifyDataSetChanged();
		}
	}
}
