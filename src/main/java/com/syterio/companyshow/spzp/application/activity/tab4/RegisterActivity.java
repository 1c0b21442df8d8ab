/*
 * Collects an account, a password and a confirmation, then checks them in order and sends a
 * Register request. qinXianYuZouTool.LoadPrompt is called only after validation passes, and
 * ClosePrompt is called in every result and timeout branch. On success the activity shows any
 * server message and finishes; on failure or timeout it stays open for another try.
 */
package com.syterio.companyshow.spzp.application.activity.tab4;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.syterio.companyshow.spzp.R;
import com.syterio.companyshow.spzp.application.activity.search.Fu;
import com.syterio.companyshow.spzp.beans.UserInfo;
import com.syterio.companyshow.spzp.http.app.Register;
import com.syterio.companyshow.spzp.http.logic.HttpTimeoutListener;
import com.syterio.companyshow.spzp.http.logic.RespondType;
import com.syterio.companyshow.spzp.param.EcorporationParam;

/**
 * 
 * 用户注册
 *
 */
public class RegisterActivity extends Fu
{
	//账号
	private EditText accountEditText;
	//登陆密码
	private EditText passwordEditText;
	//确认密码
	private EditText password2EditText;
	//注册按钮
	private Button registerButton;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.circle_register_activity);

		// Runs the setup chain after setContentView, so the findViewById lookups in the init
		// methods find the inflated views.
		init(0, this);
	}

	/**
	 * initButton must run before initButtonOnClick, because the latter dereferences the
	 * registerButton that initButton assigns.
	 */
	@Override
	public void init(int c, Context context)
	{
		SetContext(context);
		initTextView();
		initEditText();
		initButton();
		initButtonOnClick();
	}

	@Override
	public void initTextView()
	{
		// Assigned before the super call, so the value is already set when the inherited
		// initTextView runs.
		topTextString = "填写资料";
		super.initTextView();

	}

	@Override
	public void initEditText()
	{
		super.initEditText();
		//账号
		accountEditText = (EditText) findViewById(R.id.login_et_account);
		//登陆密码
		passwordEditText = (EditText) findViewById(R.id.login_et_password);
		//确认密码
		password2EditText = (EditText) findViewById(R.id.login_et_password2);
	}

	@Override
	public void initButton()
	{
		super.initButton();
		//注册按钮
		registerButton = (Button) findViewById(R.id.login_but_OK);

	}

	@Override
	public void initButtonOnClick()
	{
		super.initButtonOnClick();
		registerButton.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View arg0)
			{
				String account = accountEditText.getText().toString().trim();
				String password = passwordEditText.getText().toString().trim();
				String password2 = password2EditText.getText().toString()
						.trim();
				// Checks run in a fixed order: account, password, confirmation, then equality.
				// Each failure shows one message and stops. Comparison happens after trimming, so
				// "abc " and "abc" count as matching passwords.
				if (!account.equals(""))
				{
					if (!password.equals(""))
					{
						if (!password2.equals(""))
						{
							if (password.equals(password2))
							{
								// The prompt opens only once every check has passed, so validation
								// messages never leave a prompt showing.
								qinXianYuZouTool.LoadPrompt(myContext);

								Register(account, password);
							}
							else
							{
								ToastHint("两次输入密码不相同,请重新输入");
							}
						}
						else
						{
							ToastHint("请输入确认密码");
						}
					}
					else
					{
						ToastHint("请输入密码");
					}
				}
				else
				{
					ToastHint("请输入账号");
				}

			}
		});
	}

	/**
	 * 用户注册
	 * @param account
	 * @param password
	 */
	private void Register(final String account, String password)
	{

		// Sends the trimmed account and password. The outcome arrives through the result or
		// timeout listener registered below.
		Register appRegister = new Register();
		appRegister.Request(RegisterActivity.this, account, password);
		appRegister.SetOnResultListener(new Register.onRegisterListener()
		{
			public int OnResultHandle(String Hash, int Code, String Message,
					UserInfo userinfo)
			{
				// On failure the prompt is closed but the activity stays, so the user can correct
				// the input and tap again.
				if (Code != RespondType.SUCCESS)
				{
					if (Message != null && !Message.equalsIgnoreCase(""))
					{
						ToastHint(Message);
					}
					else
					{

						ToastHint("加载数据失败！");
					}
					qinXianYuZouTool.ClosePrompt();
				}
				else
				{

					// On success the server message is optional. finish() then returns to
					// whichever activity started registration.
					if (Message != null && !Message.equalsIgnoreCase(""))
					{
						ToastHint(Message);
					}

					qinXianYuZouTool.ClosePrompt();

					RegisterActivity.this.finish();

				}
				return 0;
			}
		});
		// A timeout closes the same prompt and shows a retry message.
		appRegister.SetOnTimeoutListener(new HttpTimeoutListener()
		{

			@Override
			public int OnTimeoutHandle()
			{
				qinXianYuZouTool.ClosePrompt();
				ToastHint("请求超时，请重试！");
				return 0;
			}
		}, EcorporationParam.HTTP_DEFAULT_TIMEOUT);
	}
}
