/*
 * Hosts the app's five bottom tabs and restyles their buttons with images from a server menu.
 * initViews builds the tabs with tags "0" to "4" and starts getMenu. The menu result, keyed by tab
 * index, drives onTabChanged, which paints each button from two bitmap caches or asks getImg to
 * download what is missing. getImg's callbacks fill the caches and paint a button with its normal
 * image when it is not the selected tab, or with its focus image when it is, judged by the shared
 * index field. Back must be released twice within two seconds to close the screen.
 */
package com.syterio.companyshow.spzp.application;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TabHost;
import android.widget.Toast;

import com.syterio.companyshow.spzp.R;
import com.syterio.companyshow.spzp.application.activity.tab1.HomePageActivity;
import com.syterio.companyshow.spzp.application.activity.tab2.ProductActivity;
import com.syterio.companyshow.spzp.application.activity.tab3.CaseActivity;
import com.syterio.companyshow.spzp.application.activity.tab4.LoginActivity;
import com.syterio.companyshow.spzp.application.activity.tab5.MoreMainActivity;
import com.syterio.companyshow.spzp.beans.MenuEntity;
import com.syterio.companyshow.spzp.http.app.GetMenu;
import com.syterio.companyshow.spzp.http.logic.RespondType;
import com.syterio.win.winutil.AsyncImageLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeMainTab extends TabActivity implements TabHost.OnTabChangeListener {

	/**
	 * Intent extra giving the tab to open first; when it is missing, tab 0 opens.
	 */
	public static final String EXTRA_INDEX = "trend_main_tab_index";
	/**
	 * These values equal the tab tags and the positions in setBtnBg's button array.
	 */
	public static final int TAB_INDEX = 0; // 首页
	public static final int TAB_CLASS = 1; // 产品
	public static final int TAB_SPACE = 2; // 案例
	public static final int TAB_SHOPPING = 3;// 登录
	public static final int TAB_MORE = 4;// 更多

	private TabHost tabHost;

	/**
	 * Counts back-key releases; reset to 0 by exitHintRunnable after EXIT_HINT_INTERVAL ms, or on
	 * the second release.
	 */
	private int backCount = 0;
	private final int EXIT_HINT_INTERVAL = 2000;

	/**
	 * Cached normal and focused tab images, keyed by tab index; a key mapped to null is treated as
	 * missing by onTabChanged and removed.
	 */
	private Map<Integer, Bitmap> tabMap = new HashMap<Integer, Bitmap>();
	private Map<Integer, Bitmap> tabFocusMap = new HashMap<Integer, Bitmap>();
	/**
	 * Menu entries from the server, keyed by their tab index; a later entry with the same index
	 * replaces an earlier one.
	 */
	private Map<Integer, MenuEntity> tabMenuEntityMap = new HashMap<Integer, MenuEntity>();
	private AsyncImageLoader asyncImageLoader = new AsyncImageLoader();

	
	private Button tabButton1 = null;
	private Button tabButton2 = null;
	private Button tabButton3 = null;
	private Button tabButton4 = null;
	private Button tabButton5 = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.home_main_tab);
		// 初始化TabHost
		initViews();
	}

	private void initViews() {
		this.tabHost = this.getTabHost();

		View mTabView = null;

		mTabView = (LayoutInflater.from(this).inflate(
				R.layout.home_main_tabwidget, null, false));

		tabButton1 = (Button) mTabView.findViewById(R.id.trend_main_widgit_tab1);
		// Each button is detached from the inflated layout because a view that still has a parent
		// cannot be added as a tab indicator.
		ViewGroup viewGroup = (ViewGroup) tabButton1.getParent();
		viewGroup.removeView(tabButton1);

		tabButton2 = (Button) mTabView
				.findViewById(R.id.trend_main_widgit_tab2);
		viewGroup = (ViewGroup) tabButton2.getParent();
		viewGroup.removeView(tabButton2);

		tabButton3 = (Button) mTabView
				.findViewById(R.id.trend_main_widgit_tab3);
		viewGroup = (ViewGroup) tabButton3.getParent();
		viewGroup.removeView(tabButton3);

		tabButton4 = (Button) mTabView
				.findViewById(R.id.trend_main_widgit_tab4);
		viewGroup = (ViewGroup) tabButton4.getParent();
		viewGroup.removeView(tabButton4);

		tabButton5 = (Button) mTabView
				.findViewById(R.id.trend_main_widgit_tab5);
		viewGroup = (ViewGroup) tabButton5.getParent();
		viewGroup.removeView(tabButton5);

		Intent intent = null;
		TabHost.TabSpec tabSpec = null;

		intent = new Intent().setClass(this, HomePageActivity.class);
		// Tags must be the decimal tab index, since onTabChanged parses them with Integer.parseInt
		// and uses the number to pick the button.
		tabSpec = tabHost.newTabSpec("0").setIndicator(tabButton1)
				.setContent(intent);
		tabHost.addTab(tabSpec);

		intent = new Intent().setClass(this, ProductActivity.class);
		tabSpec = tabHost.newTabSpec("1").setIndicator(tabButton2)
				.setContent(intent);
		tabHost.addTab(tabSpec);

		intent = new Intent().setClass(this, CaseActivity.class);
		tabSpec = tabHost.newTabSpec("2").setIndicator(tabButton3)
				.setContent(intent);
		tabHost.addTab(tabSpec);

		intent = new Intent().setClass(this, LoginActivity.class);
		tabSpec = tabHost.newTabSpec("3").setIndicator(tabButton4)
				.setContent(intent);
		tabHost.addTab(tabSpec);

		// 更多
		intent = new Intent().setClass(this, MoreMainActivity.class);
		tabSpec = tabHost.newTabSpec("4").setIndicator(tabButton5)
				.setContent(intent);
		tabHost.addTab(tabSpec);

		// The listener is set before the initial selection, so a start index other than 0 reaches
		// onTabChanged; no menu has arrived at that point, so nothing loads until getMenu's result
		// calls it again.
		tabHost.setOnTabChangedListener(this);
		int index = getIntent().getIntExtra(EXTRA_INDEX, 0);
		tabHost.setCurrentTab(index);
		getMenu();
	}

	/**
	 * Loads the tab menus, then the images of the current selection.
	 */
	private void getMenu() {
		GetMenu getMenu = new GetMenu();
		getMenu.Request(this);
		getMenu.SetOnResultListener(new GetMenu.onGetMenuListener() {
			@Override
			public int OnResultHandle(int rstCode, String rstMsg, List<MenuEntity> menus) {
				// On any code other than SUCCESS nothing changes, and the buttons keep their
				// layout backgrounds.
				if (rstCode == RespondType.SUCCESS) {
					for (MenuEntity menuEntity : menus) {
						tabMenuEntityMap.put(menuEntity.getTabindex(), menuEntity);
					}
					// Reruns the tab painting now that menu entries exist, so images for all five
					// tabs start loading.
					onTabChanged(tabHost.getCurrentTabTag());
				}
				return 0;
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean close = false;
		// Only the release of back is counted; its press and all other keys go to the default
		// dispatch.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_UP) {
			backCount++;
			// Example: a first release sets backCount to 1 and shows the hint; a second release
			// within 2000 ms sees 2 and finishes. Otherwise the runnable resets the count to 0 and
			// the next release starts over.
			if (backCount == 1) {
				ToastHintshow(HomeMainTab.this, "双击返回键退出软件");
				exitHintHandler.postDelayed(exitHintRunnable,
						EXIT_HINT_INTERVAL);
			} else {
				backCount = 0;
				finish();
			}
		} else {
			close = super.dispatchKeyEvent(event);
		}
		return close;
	}

	public void ToastHintshow(Context mcontext, String promptText) {
		Toast.makeText(mcontext, promptText, Toast.LENGTH_LONG).show();
	}

	/**
	 * Created with the activity on the main thread, so the reset runs there too, beside the key
	 * handling that changes backCount.
	 */
	Handler exitHintHandler = new Handler();
	Runnable exitHintRunnable = new Runnable() {
		@Override
		public void run() {
			backCount = 0;
		}
	};

	/**
	 * Paints every tab: the selected one from tabFocusMap and the others from tabMap, and calls
	 * getImg for a tab whose bitmap is absent. Example: with tag "2", tabs 0, 1, 3 and 4 take
	 * normal images and tab 2 takes its focus image. The parsed tag is stored in the field index,
	 * which getImg's callbacks read later.
	 */
	@Override
	public void onTabChanged(String status) {
		try {
			// A non-numeric tag throws here and is caught below, leaving index and the buttons
			// unchanged.
			index = Integer.parseInt(status);
			// The bound 5 matches the five buttons in setBtnBg.
			for (int i = 0; i < 5; i++) {
				if (index != i) {
					if (tabMap.containsKey(i)) {
						Bitmap bitmap = tabMap.get(i);
						if (bitmap != null) {
							setBtnBg(bitmap, i);
						} else {
							tabMap.remove(i);
							if (tabMenuEntityMap.containsKey(index)) {
								MenuEntity menuEntity = tabMenuEntityMap
										.get(index);
								if (menuEntity != null) {
									getImg(menuEntity);
								}
							}
						}
					} else {
						if (tabMenuEntityMap.containsKey(i)) {
							MenuEntity menuEntity = tabMenuEntityMap.get(i);
							if (menuEntity != null) {
								getImg(menuEntity);
							}
						}
					}
				} else {
					if (tabFocusMap.containsKey(index)) {
						Bitmap bitmap = tabFocusMap.get(index);
						if (bitmap != null) {
							System.out.println(index);
							setBtnBg(bitmap, index);
						} else {
							tabFocusMap.remove(index);
							if (tabMenuEntityMap.containsKey(index)) {
								MenuEntity menuEntity = tabMenuEntityMap
										.get(index);
								if (menuEntity != null) {
									getImg(menuEntity);
								}
							}
						}
					} else {
						if (tabMenuEntityMap.containsKey(index)) {
							MenuEntity menuEntity = tabMenuEntityMap.get(index);
							if (menuEntity != null) {
								getImg(menuEntity);
							}
						}
					}
				}
			}

		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
	}

	private void setBtnBg(Bitmap imageBitmap, int index) {
		// index must be 0 to 4; any other value throws ArrayIndexOutOfBoundsException.
		Button[] tabButtons = {tabButton1, tabButton2, tabButton3, tabButton4, tabButton5};
		tabButtons[index].setBackgroundDrawable(new BitmapDrawable(getResources(), imageBitmap));
	}

	/**
	 * Selected tab index, written by onTabChanged and read by getImg's callbacks when a download
	 * finishes.
	 */
	int index = 0;

	/**
	 * Starts a download for each of the tab's two images that is not already cached. The tab index
	 * goes along as aid and comes back in the callback, which stores the bitmap under it. A failed
	 * load returns a null bitmap and caches nothing, so a later tab change asks again.
	 */
	private void getImg(MenuEntity menuEntity) {
		if (!tabMap.containsKey(menuEntity.getTabindex())) {
			AsyncImageLoader.ImageCallbackByAid imageCallbackByAid = new AsyncImageLoader.ImageCallbackByAid() {

				@Override
				public void imageLoaded(Bitmap imageBitmap, String imgName,
										int aid) {
					if (imageBitmap != null) {
						Log.d("id:", aid + " " + imgName);
						tabMap.put(aid, imageBitmap);
						// A normal image is painted only on a tab that is not selected when the
						// image arrives.
						if (aid != index) {
							setBtnBg(imageBitmap, aid);
						}
					}
				}
			};
			asyncImageLoader.loadBitmap(menuEntity.getImg(), imageCallbackByAid,
					false, menuEntity.getTabindex());
		}

		if (!tabFocusMap.containsKey(menuEntity.getTabindex())) {
			AsyncImageLoader.ImageCallbackByAid imgFocusCallbackByAid = new AsyncImageLoader.ImageCallbackByAid() {
				@Override
				public void imageLoaded(Bitmap imageBitmap, String imgName,
										int aid) {
					if (imageBitmap != null) {
						Log.d("idfaus:", aid + " " + imgName);
						tabFocusMap.put(aid, imageBitmap);
						// A focus image is painted only if its tab is still the selected one when
						// the image arrives.
						if (aid == index) {
							setBtnBg(imageBitmap, aid);
						}
					}
				}
			};

			asyncImageLoader.loadBitmap(menuEntity.getImgfocus(),
					imgFocusCallbackByAid, false, menuEntity.getTabindex());
		}
	}
}
