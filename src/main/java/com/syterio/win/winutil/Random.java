/*
 * Counts seconds on a Handler tick from the time the first instance is created. GetRandom returns
 * that count, so its value depends on how long the counter has run.
 */
package com.syterio.win.winutil;

import android.os.Handler;

public class Random 
{
	Handler handler= new Handler();
	static long mCnt=0;
	static int mIsRun=0;
	Runnable runnable = new Runnable() 
	{  
	         @Override  
	         public void run() 
	         {  
	        	 if(mIsRun==1)
	        	 {
	        	   mCnt++;
		           handler.postDelayed(this, 1000);  
	        	 }
	         }  
	}; 
	
	public Random()
	{
		BeginRun();
	}
	
	public void BeginRun()
	{
		// The static flag stops a second instance from starting a second tick chain that would
		// double the count rate.
		if(mIsRun==0)
		{
		 mIsRun=1;
		 handler.postDelayed(runnable, 1000);
		}
	}
	
	private void StopRun()
	{
		mIsRun=0;
	}
	
	
	public static long  GetRandom()
	{
		return mCnt;
	}
	
}
