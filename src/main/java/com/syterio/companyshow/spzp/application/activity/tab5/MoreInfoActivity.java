/*
 * Shows a contact screen. init opens the qinXianYuZouTool prompt and starts a GetContactInfo
 * request. The result listener stores the returned Contact in the contact field, fills the labels
 * through initData and closes the prompt; the timeout listener closes the prompt and shows a
 * message. The company logo loads asynchronously and is kept in logoBitmap for later initData
 * calls. Tapping the text, icon or row of the phone or mobile number opens the dialer through
 * CallPhone, which accepts only digits once hyphens are removed. Until a successful response
 * arrives, contact stays null and those taps do nothing.
 */
package com.syterio.companyshow.spzp.application.activity.tab5;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syterio.companyshow.spzp.R;
import com.syterio.companyshow.spzp.application.activity.search.Fu;
import com.syterio.companyshow.spzp.application.pub.TispToastFactory;
import com.syterio.companyshow.spzp.beans.Contact;
import com.syterio.companyshow.spzp.http.app.GetContactInfo;
import com.syterio.companyshow.spzp.http.logic.HttpTimeoutListener;
import com.syterio.companyshow.spzp.http.logic.RespondType;
import com.syterio.companyshow.spzp.param.EcorporationParam;
import com.syterio.win.winutil.AsyncImageLoader;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * 
 * 联系我们
 * 
 */
public class MoreInfoActivity extends Fu implements View.OnClickListener
{
	/**
	 * Holds the logo after the first successful load. It is set only when the loader returns a
	 * non-null bitmap, so a failed load leaves it null and the next initData tries again.
	 */
	private Bitmap logoBitmap = null;
	private ImageView logoImageView;
	private TextView addressTextView;
	private TextView postcodeTextView;
	private TextView phonenumTextView;
	private ImageView phonenumImageView;
	private LinearLayout phonenumLayout;
	private TextView mobilenumTextView;
	private ImageView mobilenumImageView;
	private LinearLayout mobilenumLayout;
	private TextView qqlistTextView;
	private TextView emailTextView;
	private TextView faxTextView;
	private TextView msnTextView;
	private AsyncImageLoader asyncImageLoader = new AsyncImageLoader();
	/**
	 * Stays null until a successful response. onClick checks it before dialing, so taps during
	 * loading are ignored.
	 */
	private Contact contact = null;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.more_info_activity);

		init(0, this);
	}

	/**
	 * The prompt is opened before GetNetworkData starts the request, and exactly one of its
	 * listeners closes it.
	 */
	@Override
	public void init(int c, Context context)
	{
		SetContext(context);
		initTextView();
		initEditText();
		initButton();
		initButtonOnClick();
		qinXianYuZouTool.LoadPrompt(context);
		GetNetworkData();

	}

	/**
	 * Six views share this activity as their click listener: the TextView, ImageView and row
	 * layout of both the phone number and the mobile number. onClick groups them by id.
	 */
	public void initTextView()
	{
		topTextString = "联系我们";

		super.initTextView();
		logoImageView = (ImageView) findViewById(R.id.logo_ImageView);
		addressTextView = (TextView) findViewById(R.id.address_TextView);
		postcodeTextView = (TextView) findViewById(R.id.postcode_TextView);
		phonenumTextView = (TextView) findViewById(R.id.phonenum_TextView);
		phonenumTextView.setOnClickListener(this);
		phonenumImageView = (ImageView) findViewById(R.id.phonenum_ImageView);
		phonenumImageView.setOnClickListener(this);
		phonenumLayout = (LinearLayout) findViewById(R.id.phonenum_Layout);
		phonenumLayout.setOnClickListener(this);
		mobilenumTextView = (TextView) findViewById(R.id.mobilenum_TextView);
		mobilenumTextView.setOnClickListener(this);
		mobilenumImageView = (ImageView) findViewById(R.id.mobilenum_ImageView);
		mobilenumImageView.setOnClickListener(this);
		mobilenumLayout = (LinearLayout) findViewById(R.id.mobilenum_Layout);
		mobilenumLayout.setOnClickListener(this);
		qqlistTextView = (TextView) findViewById(R.id.qqlist_TextView);
		emailTextView = (TextView) findViewById(R.id.email_TextView);
		faxTextView = (TextView) findViewById(R.id.fax_TextView);
		msnTextView = (TextView) findViewById(R.id.msn_TextView);
	}

	/**
	 * Empty, because this screen has no input fields.
	 */
	public void initEditText()
	{

	}

	public void initButton()
	{
		super.initButton();

	}

	public void initButtonOnClick()
	{
		super.initButtonOnClick();

	}

	/**
	 * Delegates to GetContactInfo, which issues the request and attaches both listeners.
	 */
	@Override
	public void GetNetworkData()
	{
		GetContactInfo();
	}

	private void initData(Contact contact)
	{
		// A null contact leaves every view unchanged.
		if (contact != null)
		{
			if (logoBitmap == null)
			{
				asyncImageLoader.loadBitmap(contact.getCompanyLogo(),
						new AsyncImageLoader.ImageCallbackByAid()
						{
							@Override
							public void imageLoaded(Bitmap imageBitmap,
									String imageUrl, int appAid)
							{
								// A null bitmap is skipped, so the logo view keeps its current
								// image instead of being cleared.
								if (imageBitmap != null)
								{
									logoBitmap = imageBitmap;
									logoImageView.setImageBitmap(imageBitmap);
								}

							}
						}, false, 1);
			}
			else
			{
				logoImageView.setImageBitmap(logoBitmap);
			}
			// Each value is joined to a label with string concatenation. A null getter result
			// therefore appears as the literal text null, for example as 地址：null.
			addressTextView.setText("地址：" + contact.getAddress());
			postcodeTextView.setText("邮编：" + contact.getPostcode());
			phonenumTextView.setText("联系电话：" + contact.getPhonenum());
			mobilenumTextView.setText("移动电话：" + contact.getMobilenum());
			// The QQ list is shown as returned, with no label.
			qqlistTextView.setText(contact.getQqList());
			emailTextView.setText("邮箱：" + contact.getEmail());
			faxTextView.setText("传真：" + contact.getFax());
			msnTextView.setText("MSN：" + contact.getMsn());
		}
	}

	/**
	 * 获取联系我们的详细信息
	 */
	private void GetContactInfo()
	{

		GetContactInfo contactInfo = new GetContactInfo();
		contactInfo.Request(this);
		contactInfo
				.SetOnResultListener(new GetContactInfo.onGetContactInfoListener()
				{

					@Override
					public int OnResultHandle(int Code, String Message,
							Contact apps)
					{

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
							// The contact field is assigned before the labels are filled, so the
							// dial handlers work from the moment the data is visible.
							contact = apps;
							initData(apps);
							qinXianYuZouTool.ClosePrompt();
						}

						return 0;
					}
				});
		contactInfo
				.SetOnTimeoutListener(
						new HttpTimeoutListener()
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

	@Override
	public void onClick(View v)
	{
		// Any exception thrown while handling a click is logged and otherwise ignored.
		try
		{
			switch (v.getId())
			{
			// All three phone views fall through to the same call with the stored office number.
			case R.id.phonenum_TextView:
			case R.id.phonenum_Layout:
			case R.id.phonenum_ImageView:

				if (contact != null)
				{
					CallPhone(contact.getPhonenum());
				}
				break;
			// Likewise, the three mobile views all dial the stored mobile number.
			case R.id.mobilenum_TextView:
			case R.id.mobilenum_Layout:
			case R.id.mobilenum_ImageView:
				if (contact != null)
				{
					CallPhone(contact.getMobilenum());
				}
				break;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Null or empty numbers are skipped silently. Otherwise hyphens are removed, and the rest must
	 * be all digits for matches() to succeed.
	 */
	public void CallPhone(String phoneNum)
	{
		try
		{
			if (phoneNum != null && !phoneNum.equals(""))
			{
				// Worked example: "0571-8888-1234" becomes "057188881234" and passes. "+86
				// 1380000" fails on the plus sign and the space, and "-" becomes an empty string,
				// which also fails because \d+? needs at least one digit.
				String phoneNum1 = phoneNum.replace("-", "");
				Pattern p = Pattern.compile("\\d+?");
				Matcher match = p.matcher(phoneNum1);
				if (match.matches())
				{
					// ACTION_DIAL opens the dialer with the number filled in and leaves placing
					// the call to the user.
					Intent intent = new Intent(Intent.ACTION_DIAL,
							Uri.parse("tel:" + phoneNum1));
					startActivity(intent);
				}
				else
				{
					TispToastFactory.getToast(this, "号码格式不正确！").show();
				}
			}

		}
		catch (PatternSyntaxException e)
		{
			e.printStackTrace();
		}

	}
}
