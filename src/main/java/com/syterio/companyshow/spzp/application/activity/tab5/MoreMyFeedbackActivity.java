/*
 * Lets the user type a certification request, send it to the server, and closes the screen once
 * the server accepts it. onCreate sets the layout before init so the views can be found, and the
 * inherited title, button and click setup runs through the super calls. A tap on OK with non-blank
 * text opens a prompt through qinXianYuZouTool and sends the text. The result or timeout listener
 * closes that prompt again.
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
 * 申请认证
 */
public class MoreMyFeedbackActivity extends Fu {
	private Button okButton;
	private EditText bodyEditText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_feedback_activity);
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
	}

	@Override
	public void initTextView() {
		// Set before the super call that follows, so that call already sees this title.
		topTextString =  "申请认证";
		super.initTextView();
	}
	@Override
	public void initEditText() {
		bodyEditText = (EditText) findViewById(R.id.more_feedback_et_body);
	}
	@Override
	public void initButton() {
		super.initButton();
		okButton =  (Button) findViewById(R.id.more_feedback_but_ok) ;
	}
	@Override
	public void initButtonOnClick() {
		super.initButtonOnClick();
		okButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Blank or whitespace-only input sends nothing and shows no message; the untrimmed
				// text is what gets sent.
				if(!bodyEditText.getText().toString().trim().equals("")){
					qinXianYuZouTool.LoadPrompt(myContext);
					Feedback(bodyEditText.getText().toString());
				}
			}
		});
	}
	@Override
	public void initListview() {
	}
	
	/**
	 * 提交认证申请
	 * @param content 申请内容
	 */
	private void Feedback(String content){
		Feedback feedback = new Feedback();
		feedback.Request(this, content);
		feedback.SetOnResultListener(new Feedback.onFeedbackListener() {
			@Override
			public int OnResultHandle(String hashCode, int result, String msg,
					UserInfo userInfo) {
				// On failure, the server message is shown if it is non-empty, otherwise a generic
				// toast; the screen stays open so the user can retry.
				if (result != RespondType.SUCCESS) {
					if (msg != null && !msg.equalsIgnoreCase("")) {
						ToastHint(msg);
					} else {
						ToastHint("加载数据失败！");
					}
					qinXianYuZouTool.ClosePrompt();
				} else {
					// On success, an optional message is shown, then the prompt is closed and the
					// screen finished; hashCode and userInfo are not read.
					if (msg != null && !msg.equalsIgnoreCase("")) {
						ToastHint(msg);
					}
					qinXianYuZouTool.ClosePrompt();
					finish();
				}
				return 0;
			}
		});
		feedback.SetOnTimeoutListener(new HttpTimeoutListener() {
			@Override
			public int OnTimeoutHandle() {
				qinXianYuZouTool.ClosePrompt();
				ToastHint("请求超时，请重试！");
				return 0;
			}
		},EcorporationParam.HTTP_DEFAULT_TIMEOUT);
	}

}
