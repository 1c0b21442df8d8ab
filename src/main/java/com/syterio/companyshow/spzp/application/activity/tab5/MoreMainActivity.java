/*
 * Shows a fixed list of five entries and maps a tap on each to an action: checking the server for
 * a newer version, opening one of three screens, or closing this activity. The row position is the
 * only link between a label and its action, so the order in which initListview adds labels must
 * match the constants UpDate through Exit. A version check answers through listener callbacks.
 * When the server reports a higher version code than the installed package, a download task for
 * this same app is handed to DownloadService.
 */
package com.syterio.companyshow.spzp.application.activity.tab5;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.syterio.companyshow.spzp.R;
import com.syterio.companyshow.spzp.application.activity.search.Fu;
import com.syterio.companyshow.spzp.application.activity.search.SearchMainActivity;
import com.syterio.companyshow.spzp.beans.AppEntitys;
import com.syterio.companyshow.spzp.beans.VersionInfo;
import com.syterio.companyshow.spzp.downappmanager.constant.IntentExtra;
import com.syterio.companyshow.spzp.downappmanager.constant.OperationType;
import com.syterio.companyshow.spzp.downappmanager.dto.AppDownloadTask;
import com.syterio.companyshow.spzp.downappmanager.service.DownloadService;
import com.syterio.companyshow.spzp.http.app.GetLastestVersion;
import com.syterio.companyshow.spzp.http.logic.HttpTimeoutListener;
import com.syterio.companyshow.spzp.http.logic.RespondType;
import com.syterio.companyshow.spzp.param.EcorporationParam;
import com.syterio.win.winutil.AppManager;
import com.syterio.win.winwidget.ProgressDialogHint;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MoreMainActivity extends Fu {
	private MyAdapter adapter = null;
	private ListView dataListView = null;
	/**
	 * Row labels in display order; each row shows the toString() of its entry.
	 */
	private List<Object> listViewData = new ArrayList<Object>();
	/**
	 * Row positions in listViewData; e.g. a tap on the third row (position 2) matches Info and
	 * opens MoreInfoActivity.
	 */
	private final static int UpDate = 0;
	private final static int MyFeedback = 1;
	private final static int Info = 2;
	private final static int About = 3;
	private final static int Exit = 4;
	private Button searchButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_main_activity);
		// Runs after setContentView so that the findViewById calls in the init steps find their
		// views; this override never reads the title id argument.
		init(0, this);
	}

	@Override
	public void init(int titleId, Context context) {
		SetContext(context);
		initTextView();
		initEditText();
		initButton();
		initButtonOnClick();
		initListview();
		GetNetworkData();
	}

	@Override
	public void initTextView() {
	}

	@Override
	public void initEditText() {
	}

	@Override
	public void initButton() {
		searchButton = (Button) findViewById(R.id.top_title_but_search);
	}

	@Override
	public void initButtonOnClick() {
		searchButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent();
				intent.setClass(MoreMainActivity.this, SearchMainActivity.class);
				startActivity(intent);
			}
		});
	}

	@Override
	public void initListview() {
		// The adapter reads listViewData live through getCount, so creating it before the labels
		// are added is fine as long as they are in place before setAdapter.
		adapter = new MyAdapter(this);
		listViewData.add("版本更新");
		listViewData.add("我要认证");
		listViewData.add("联系我们");
		listViewData.add("关于");
		listViewData.add("退出");

		dataListView = (ListView) findViewById(R.id.listView_body);
		dataListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Intent intent = new Intent();
				// arg2 is the tapped row position, compared against the position constants.
				switch (arg2) {
				case UpDate:
					// This dialog is closed by the reply or the timeout of GetLastestVersion.
					ProgressDialogHint.Show(MoreMainActivity.this, "温馨提示", "正在检查，请稍等...");
					CheckVersion();
					break;
				case MyFeedback:
					intent.setClass(myContext, MoreMyFeedbackActivity.class);
				    startActivity(intent);
					break;
				case Info:
					intent.setClass(myContext, MoreInfoActivity.class);
					startActivity(intent);
					break;
				case About:
					intent.setClass(myContext, MoreAboutActivity.class);
				    startActivity(intent);
					break;
				case Exit:
					// Closes only this activity; activities below it on the back stack remain.
					finish();
					break;
				}
			}
		});
		// Set after the five labels are added, so the first layout already shows every row.
		dataListView.setAdapter(adapter);
	}

	@Override
	public void GetNetworkData() {

	}

	/**
	 * Reads the enclosing activity's listViewData directly, so adding to that list and then
	 * calling updata() refreshes the rows.
	 */
	class MyAdapter extends BaseAdapter {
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

		final class ViewHolder {
			public TextView oneTextView;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder listItemView = null;

			// A view is inflated and its TextView cached in the tag only when no recycled view is
			// offered; a reused view gets its holder back from the tag and skips the lookup.
			if (convertView == null) {
				listItemView = new ViewHolder();
				convertView = listContainer.inflate(R.layout.more_main_listitem,
						null);
				listItemView.oneTextView = (TextView) convertView
						.findViewById(R.id.textView_body);
				convertView.setTag(listItemView);
			} else {
				listItemView = (ViewHolder) convertView.getTag();
			}
			listItemView.oneTextView.setText(listViewData.get(position)
					.toString());
			return convertView;
		}

		public void updata() {
			this.notifyDataSetChanged();
		}
	}

	/**
	 * Asks the server for the latest version; a newer one is downloaded through DownloadService.
	 */
	private void CheckVersion() {
		GetLastestVersion getLastestVersion = new GetLastestVersion();
		getLastestVersion.SetOnResultListener(new GetLastestVersion.onGetLastestVersionListener() {
			@Override
			public int OnResultHandle(VersionInfo version, int rstCode, String rstMsg) {
				ProgressDialogHint.Dismiss();
				// A failed reply and a missing payload both end in the load-failure toast, before
				// any version comparison.
				if (rstCode != RespondType.SUCCESS || version == null) {
					ToastHint("加载数据失败！");
				} else if (version.getVersionCode() <= AppManager.GetVersionCode(myContext, getPackageName())) {
					ToastHint("该版本已是最新版本！");
				} else {
					DownloadApk(version.getDownloadUrl());
				}
				return 0;
			}
		});
		getLastestVersion.SetOnTimeoutListener(new HttpTimeoutListener() {
			@Override
			public int OnTimeoutHandle() {
				ProgressDialogHint.Dismiss();
				ToastHint("请求超时，请重试");
				return 0;
			}
		}, EcorporationParam.HTTP_DEFAULT_TIMEOUT);
		// Both listeners are registered before the request goes out, so an early reply still
		// reaches its handler.
		getLastestVersion.Request(this);
	}

	private void DownloadApk(String downloadUrl) {
		try {
			AppDownloadTask task = new AppDownloadTask();
			// The entity carries this app's label, its own package name and the server URL, so the
			// service downloads a new build of this same app; if put throws, no service is started
			// and only the stack trace is printed.
			task.setAppEntity(new AppEntitys(new JSONObject()
					.put("appName", getApplicationInfo().loadLabel(getPackageManager()).toString())
					.put("packageName", getPackageName()).put("downloadUrl", downloadUrl)));
			Intent intent = new Intent(this, DownloadService.class);
			// The operation type tells DownloadService to add a task; the task travels as an
			// extra, so AppDownloadTask must be a type that putExtra accepts.
			intent.putExtra(IntentExtra.SERVICE_OPERATION_TYPE, OperationType.ADD_DOWNLOAD_TASK);
			intent.putExtra(IntentExtra.APP_DOWNLOAD_TASK, task);
			startService(intent);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
