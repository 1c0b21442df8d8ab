/*
 * Sends free-text feedback. A tap on OK with a non-blank body opens the qinXianYuZouTool prompt
 * and issues a Feedback request. Success shows any server message and finishes the activity.
 * Failure and timeout close the prompt and show a message, leaving the text in place for another
 * try.
 */
package com.syterio.companyshow.spzp.application.activity.tab5;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.syterio.companyshow.spzp.R;
import com.syterio.companyshow.spzp.application.activity.search.Fu;
import com.syterio.companyshow.spzp.beans.UserInfo;
import com.syterio.companyshow.spzp.http.app.Feedback;
import com.syterio.companyshow.spzp.http.logic.HttpTimeoutListener;
import com.syterio.companyshow.spzp.http.logic.RespondType;
import com.syterio.companyshow.spzp.param.EcorporationParam;

/**
 * @message 意见反馈
 * 
 */

public class MoreFeedbackActivity extends Fu
{
	private EditText bodyEditText;
	private Button okButton;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.more_feedback_activity);

		init(0, this);
	}

	/**
	 * Follows the same setup order as the other screens built on this base, plus an initListview
	 * call that does nothing here.
	 */
	@Override
	public void init(int c, Context context)
	{
		SetContext(context);
		initTextView();
		initEditText();
		initButton();
		initButtonOnClick();
		initListview();
	}

	@Override
	public void initTextView()
	{
		topTextString = "意见反馈";
		super.initTextView();

	}

	@Override
	public void initEditText()
	{
		// Binds only the feedback body field.
		bodyEditText = (EditText) findViewById(R.id.more_feedback_et_body);
	}

	@Override
	public void initButton()
	{
		super.initButton();
		okButton = (Button) findViewById(R.id.more_feedback_but_ok);

	}

	@Override
	public void initButtonOnClick()
	{
		super.initButtonOnClick();
		okButton.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// A blank or whitespace-only body is ignored without any message. The text
				// actually sent is untrimmed, so "  hi " is sent with its spaces.
				if (!bodyEditText.getText().toString().trim().equals(""))
				{
					qinXianYuZouTool.LoadPrompt(myContext);
					Feedback(bodyEditText.getText().toString());
				}
			}
		});
	}

	@Override
	public void initListview()
	{
	}

	/**
	 * Sends the content. The listener also receives a hash and a UserInfo, which this screen
	 * ignores.
	 */
	private void Feedback(String content)
	{

		Feedback appFeedback = new Feedback();
		appFeedback.Request(MoreFeedbackActivity.this, content);
		appFeedback.SetOnResultListener(new Feedback.onFeedbackListener()
		{
			public int OnResultHandle(String Hash, int Code, String Message,
					UserInfo userinfo)
			{
				// On failure the prompt closes but the activity stays open, so the typed feedback
				// is not lost.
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
					// Finishing only happens on success, after the prompt is closed.
					if (Message != null && !Message.equalsIgnoreCase(""))
					{
						ToastHint(Message);
					}
					qinXianYuZouTool.ClosePrompt();
					MoreFeedbackActivity.this.finish();
				}
				return 0;
			}
		});
		// A timeout closes the prompt and shows a retry message.
		appFeedback.SetOnTimeoutListener(new HttpTimeoutListener()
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
