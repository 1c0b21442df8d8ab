/*
 * Shows a loading dialog and closes it once a static counter reaches a target, or after about 180
 * one-second checks. Timing starts a thread that waits one second and posts a message carrying the
 * target in arg1. The handler then re-posts that message every second, counting checks in arg2,
 * until count (set through setcount and shared by all instances because it is static) reaches the
 * target. On stopping it resets count to 0.
 */
package com.syterio.companyshow.spzp.application.activity.search;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.syterio.win.winwidget.ProgressDialogHint;

public class QinXianYuZouTool {

	private static int count = 0;//定时器请求总数
	
	public void Timing(int zongshu) {
		
			
		new Thread(new MyThread(zongshu)).start();
	}
	
	public void setcount(int c) {
		
		count = c;
	}
	
	public void LoadPrompt(Context context) {
		
		ProgressDialogHint.Show(context, "温馨提示", "正在加载信息...");
	}
	
	public void ClosePrompt(){
		
		ProgressDialogHint.Dismiss();
	}
	
	private static Handler handler = new Handler() {
		
		public void handleMessage(Message msg) {
			
			switch(msg.what) {
			
			case 1:
				
				// 已重试次数随消息传递
				int i = msg.arg2;
				
				while(true) {
				
					// arg2 is 0 on the first message, so with a target of 3 and count never set,
					// the dialog is closed on the 180th repost, about three minutes after the
					// first message.
					if(count >= msg.arg1 || i >= 180) {
						
						ProgressDialogHint.Dismiss();
						
						count = 0;
						
						break;
					}
					
					Message message = handler.obtainMessage(1);
					message.arg1 = msg.arg1;
					i += 1;
					message.arg2 = i;
					// Re-posts the same target with the incremented check number after one second
					// instead of blocking the handler's thread.
					handler.sendMessageDelayed(message, 1000);
					
					break;
				}
				
			default:
				break;
			}
			
			super.handleMessage(msg);
		};
	};
	
	private class MyThread implements Runnable {

		private int zongshu = 0;
		
		public MyThread(int zongshu) {

			this.zongshu = zongshu;
		}
		
		@Override
		public void run() {

			try{	
			
				// Waits one second before the first check so the dialog is shown for at least that
				// long.
				Thread.sleep(1000);
				Message message = new Message();  
                message.what = 1;
				message.arg1 = zongshu;
				handler.sendMessage(message);
			} catch (Exception e) {
			
			} 
		}
	}
}
