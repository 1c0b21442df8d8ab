/*
 * Search form and category picker built on the Fu base screen. Fu supplies the back button, title,
 * list footer and Toast helper. Subclasses must call setContentView first and then init, because
 * every init step looks up views with findViewById. Each init step is a public method, so a
 * subclass can replace it or extend it and call super. The title is taken from topTextString, so a
 * subclass sets that field before initTextView runs. The footer reports loading, more or no-data
 * through loadText and loadTextes. The loading dialog started in init is closed again in
 * onDestroy.
 */
package com.syterio.companyshow.spzp.application.activity.search;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.syterio.companyshow.spzp.R;
import com.syterio.companyshow.spzp.beans.UserInfo;
import com.syterio.companyshow.spzp.manager.UserManager;

import java.util.ArrayList;
import java.util.List;

public class Fu extends Activity {

	public int pageindex = 0;//分页索引
	public LayoutInflater mLayoutInflater;//填充器
	public Context myContext;
	
	public ListView dataListView;//原型列表
	private MyAdapter adapter;//适配器
	public LinearLayout footTextLayout;//加载更多容器
	public ProgressBar footProgressBar;//进度条提示
	public TextView footTextView;//加载更多文本
	public LinearLayout footView;//底布局
	/**
	 * Starts true so nothing counts as idle before setup ends; initListview sets it to false,
	 * loadText sets it to true and loadTextes sets it back to false.
	 */
	public boolean isLoading = true;//是否正在加载标识
	private List<Object> listViewData = new ArrayList<Object>();//原型列表数据

	public QinXianYuZouTool qinXianYuZouTool = new QinXianYuZouTool();//请耐心等一等工具/加载动画

	public Button topButton;//上方按钮
	public String topTextString;//上方标题
	public TextView topTextView;//上方标题显示
	
	public int count = 0;
	
	public UserInfo userInfo = UserManager.GetLoginUserInfo();//用户信息
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}
	

	@Override
	protected void onDestroy() {
		
		// Closes the loading dialog that init opened through LoadPrompt before the activity is
		// torn down.
		qinXianYuZouTool.ClosePrompt();
		
		super.onDestroy();
	}
	
	/**
	 * c is the target count handed to the timer, which closes the loading dialog once that many
	 * requests are counted or its retry limit is hit. The prompt is shown before the timer starts,
	 * so the timer's Dismiss always has a dialog to close.
	 */
	public void init(int c,Context context) {
		
		SetContext(context);
		initTextView();
		initEditText();
		initButton();
		initButtonOnClick();
		qinXianYuZouTool.LoadPrompt(context);
		qinXianYuZouTool.Timing(c);
		initListview();
		GetNetworkData();
	}
	
	public void SetContext(Context context) {
		
		myContext = context;
	}
	
	public void initTextView() {
		
		topTextView = (TextView) findViewById(R.id.top_title_tv);
		// Shows whatever topTextString holds at this point, so a subclass must assign it first.
		topTextView.setText(topTextString);
	}
	
	public void initEditText() {
		
	}
	
	public void initButton() {
		
		topButton = (Button) findViewById(R.id.top_title_but_back);
	}
	
	public void initButtonOnClick() {

		topButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {

				((Activity)myContext).finish();
				
			}
		});
	}
	
	public void initListview() {
		
		adapter = new MyAdapter(myContext);
		dataListView = (ListView) findViewById(R.id.listView_body);
		
		// Adds the footer before setAdapter is called, the order that older ListView versions
		// require for footers.
		gengduo();
		
		dataListView.setAdapter(adapter);
		dataListView.setCacheColorHint(0);

		isLoading = false;
	}
	
	public void gengduo() {
		
		mLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		footView = (LinearLayout) mLayoutInflater.inflate(R.layout.all_list_item_foot, null);
		footTextLayout = (LinearLayout) footView.findViewById(R.id.btn_more_bg_default_LinearLayout);
		footTextView = (TextView) footView.findViewById(R.id.btn_more_bg_default_TextView);
		footProgressBar = (ProgressBar) footView.findViewById(R.id.btn_more_bg_default_ProgressBar);
		// The footer's text area starts hidden and appears only once loadText or loadTextes shows
		// it.
		footTextLayout.setVisibility(View.GONE);
		dataListView.addFooterView(footView);

		dataListView.setOnScrollListener(new BottomListener());
	}
	
	class BottomListener implements AbsListView.OnScrollListener{

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			
		}
		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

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

			// Returns the position, not the data object, so callers must read listViewData
			// themselves.
			return position;
		}

		@Override
		public long getItemId(int position) {

			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			ViewHolder listItemView = (convertView==null) ? new ViewHolder() : (ViewHolder) convertView.getTag();
			
			if (convertView == null) {

				convertView.setTag(listItemView);
			}

			
			return convertView;
		}
		
		//刷新数据
		public void updata(){
			
			notifyDataSetChanged();
		}
		
		//原型
		final class ViewHolder{
			
			TextView oneTextView;
		}
	}
	
	public void loadText(){ 
		
		// Marks a load as running and shows the spinner and loading text in the footer.
		isLoading = true; 
		footProgressBar.setVisibility(View.VISIBLE);
		footTextView.setText("正在加载信息...");
		footTextLayout.setVisibility(View.VISIBLE);
	}
	
	public void loadTextes(int count){
		
		isLoading = false; 
		footProgressBar.setVisibility(View.GONE);
		footTextView.setText("获取更多");
		
		// count is the number of rows fetched. For example, 5 hides the footer, 25 leaves it as
		// loadText left it (visible, now reading the more-items text), and 0 shows the no-data
		// text instead.
		if(count<=10) {
			footTextLayout.setVisibility(View.GONE);
		}
		
		if(count==0) {
			footTextView.setText("暂无数据");
			footTextLayout.setVisibility(View.VISIBLE);
		}
	}
	
	public void GetNetworkData() {
		
	}
	
	public void ToastHint(String hint) {
		
		Toast.makeText(myContext,hint,Toast.LENGTH_SHORT ).show();
	}
}
