/*
 * Shows a login screen where the account and password are trimmed and checked for emptiness, then
 * sent through a Login request while a progress dialog is shown. The result listener and the
 * timeout listener each dismiss that dialog. On success the screen swaps logoLayout0 for
 * logoLayout1, shows the entered account and passes the returned hash and user info to
 * UserManager. The exit button shows a dialog, waits 1.5 seconds on a background thread, then
 * toasts and swaps the two layouts back. The register and search buttons each open another
 * activity.
 */
package com.syterio.companyshow.spzp.application.activity.tab4;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syterio.companyshow.spzp.R;
import com.syterio.companyshow.spzp.application.activity.search.SearchMainActivity;
import com.syterio.companyshow.spzp.application.pub.TispToastFactory;
import com.syterio.companyshow.spzp.beans.UserInfo;
import com.syterio.companyshow.spzp.http.app.Login;
import com.syterio.companyshow.spzp.http.logic.HttpTimeoutListener;
import com.syterio.companyshow.spzp.http.logic.RespondType;
import com.syterio.companyshow.spzp.manager.UserManager;
import com.syterio.companyshow.spzp.param.EcorporationParam;
import com.syterio.win.winwidget.ProgressDialogHint;

/**
 * One onClick method handles all four buttons by switching on the view id, because initView
 * registers this activity as the listener of each.
 */
public class LoginActivity extends Activity implements View.OnClickListener
{
	public static String lOGIN_ACCOUNT_STRING = "demo_user";
	public static String lOGIN_PASSWORD_STRING = "YOUR_PASSWORD";
	private Button searchButton = null;
	private Button loginButton;
	private Button registerButton;
	private EditText accountEditText;
	private EditText passwordEditText;
	private TextView titleTextView;

	private RelativeLayout logoLayout0 = null;

	private RelativeLayout logoLayout1 = null;

	private ImageView iconImageView = null;

	private TextView nameTextView = null;

	private TextView contentTextView = null;
	private Button exitButton;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.circle_login_activity);

		// Must come after setContentView, because findViewById looks views up in the inflated
		// layout and would return null before it.
		initView();

	}

	/**
	 * The account and password fields get no listeners; onClick reads them only when the login
	 * button is tapped.
	 */
	private void initView()
	{
		searchButton = (Button) findViewById(R.id.top_title_but_search);
		searchButton.setOnClickListener(this);
		loginButton = (Button) findViewById(R.id.login_but_login);
		loginButton.setOnClickListener(this);
		registerButton = (Button) findViewById(R.id.login_but_register);
		registerButton.setOnClickListener(this);

		accountEditText = (EditText) findViewById(R.id.login_et_account);
		passwordEditText = (EditText) findViewById(R.id.login_et_password);

		logoLayout0 = (RelativeLayout) this.findViewById(R.id.logo_Relative0);
		logoLayout1 = (RelativeLayout) this.findViewById(R.id.logo_Relative1);
		iconImageView = (ImageView) this.findViewById(R.id.icon_ImageView);
		nameTextView = (TextView) this.findViewById(R.id.name_TextView);
		contentTextView = (TextView) this.findViewById(R.id.content_TextView);
		exitButton = (Button) this
				.findViewById(R.id.login_exit);
		exitButton.setOnClickListener(this);
	}

	/**
	 * account is final because the anonymous result listener reads it after success to fill
	 * nameTextView. The progress dialog opened here is closed by exactly one of the two listeners
	 * below.
	 */
	private void Login(final String account, String password)
	{
		ProgressDialogHint.Show(LoginActivity.this, "温馨提示", "正在登录，请稍等......");
		Login appLogin = new Login();
		appLogin.Request(LoginActivity.this, account, password);
		appLogin.SetOnResultListener(new Login.onLoginListener()
		{
			public int OnResultHandle(String Hash, int Code, String Message,
					UserInfo userinfo)
			{
				ProgressDialogHint.Dismiss();
				// On failure a non-empty server message is shown; a null or empty message falls
				// back to the generic retry text.
				if (Code != RespondType.SUCCESS)
				{
					if (Message != null && !Message.equalsIgnoreCase(""))
					{
						ToastHint(Message);
					}
					else
					{
						ToastHint("登录失败，请重试！");
					}
				}
				else
				{
					// Success hides the login layout and shows the logged-in layout. The displayed
					// name is the typed account, not a field read from userinfo.
					logoLayout0.setVisibility(View.GONE);
					logoLayout1.setVisibility(View.VISIBLE);
					nameTextView.setText(account);
					UserManager.SetLoginUser(Hash, userinfo);

				}
				return 0;
			}
		});
		// The timeout listener is registered with EcorporationParam.HTTP_DEFAULT_TIMEOUT as its
		// limit. It closes the dialog and asks the user to retry.
		appLogin.SetOnTimeoutListener(new HttpTimeoutListener()
		{

			@Override
			public int OnTimeoutHandle()
			{
				ProgressDialogHint.Dismiss();
				ToastHint("登录超时，请重试！");
				return 0;
			}
		}, EcorporationParam.HTTP_DEFAULT_TIMEOUT);
	}

	/**
	 * Inner, non-static task, so onPostExecute can reach the activity's layouts. The wait runs in
	 * doInBackground, and the view changes run afterwards on the UI thread.
	 */
	private class ExitAsy extends android.os.AsyncTask<Void, Void, Void>
	{
		@Override
		protected Void doInBackground(Void... params)
		{
			try
			{
				Thread.sleep(1500);
			}
			catch (InterruptedException e)
			{
				// An interruption is only logged and doInBackground still returns normally, so
				// onPostExecute still dismisses the dialog and restores the layouts.
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result)
		{
			super.onPostExecute(result);
			ProgressDialogHint.Dismiss();
			TispToastFactory.getToast(LoginActivity.this, "退出成功").show();
			logoLayout1.setVisibility(View.GONE);
			logoLayout0.setVisibility(View.VISIBLE);

		}
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.login_but_login:
			// Both values are trimmed, so input made only of spaces counts as empty. The account
			// is checked first, so only one missing field is reported per tap.
			String account = accountEditText.getText().toString().trim();
			String password = passwordEditText.getText().toString().trim();
			if (!account.equals(""))
			{
				if (!password.equals(""))
				{
					Login(account, password);
				}
				else
				{
					ToastHint("密码不能为空！");
				}
			}
			else
			{
				ToastHint("帐号不能为空！");
			}

			break;
		case R.id.login_but_register:
			Intent intent = new Intent();
			intent.setClass(LoginActivity.this, RegisterActivity.class);
			startActivity(intent);

			break;
		case R.id.top_title_but_search:

			Intent intent1 = new Intent();
			intent1.setClass(LoginActivity.this, SearchMainActivity.class);
			startActivity(intent1);

			break;
		case R.id.login_exit:
			// The dialog opened here is dismissed by ExitAsy.onPostExecute about 1.5 seconds
			// later.
			ProgressDialogHint.Show(this, "温馨提示", "正在退出，请稍等......");
			new ExitAsy().execute();

		}
	}

	/**
	 * Shared helper that shows a toast built by TispToastFactory for every error and status
	 * message.
	 */
	private void ToastHint(String hint)
	{
		TispToastFactory.getToast(this, hint).show();
	}

}
