/*
 * Shows an About screen with a fixed title and the app version from SystemUtil.GetAppVersionName;
 * its back button finishes the activity.
 */
package com.syterio.companyshow.spzp.application.activity.tab5;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.syterio.companyshow.spzp.R;
import com.syterio.win.winutil.SystemUtil;

public class MoreAboutActivity extends Activity implements View.OnClickListener
{

	private Button btn_back;
	private TextView txt_title;
	private TextView txt_ver;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_about_activity);

		initView();
	}

	private void initView()
	{

		txt_title = (TextView) findViewById(R.id.top_title_tv);
		txt_title.setText("关  于");
		txt_ver = (TextView) findViewById(R.id.ver_TextView);
		btn_back = (Button) findViewById(R.id.top_title_but_back);
		btn_back.setOnClickListener(this);

		// If the version lookup throws, the exception is only logged and ver_TextView keeps
		// whatever text the layout gives it.
		try
		{
			txt_ver.setText("版本号："
					+ SystemUtil.GetAppVersionName(MoreAboutActivity.this));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v)
	{

		// The back button is the only view registered with this listener, so it is the only case
		// handled.
		switch (v.getId())
		{
		case R.id.top_title_but_back:
			MoreAboutActivity.this.finish();
			break;

		}
	}

}
