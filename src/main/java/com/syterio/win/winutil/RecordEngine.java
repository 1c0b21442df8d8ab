/*
 * Records microphone audio into one file, plays it back and deletes it. RecordStart builds a fresh
 * MediaRecorder and starts a 200 ms Handler tick. The tick adds up elapsed time and maps the
 * recorder's peak amplitude to a level from 1 to 7, calling the listener only when the level
 * changes. RecordStop stops the tick and releases the recorder. RecordPlay and RecordPlayStop
 * manage a separate MediaPlayer over the same file.
 */
package com.syterio.win.winutil;

import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Handler;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public class RecordEngine 
{
	final int MIN_AMPLITUDE_VALUE = 800;
	final int MAX_AMPLITUDE_VALUE = 32000;
	final int VOLUMN_LEVEL_MAX = 7;
	/**
	 * (32000 - 800) / 7 = 4457 in integer division, which is the amplitude span of each level.
	 */
	final int ampPerLevel = (MAX_AMPLITUDE_VALUE-MIN_AMPLITUDE_VALUE)/VOLUMN_LEVEL_MAX;
	private int mVolumnLevel = 0;
	private VolumnChangeListener mVolumnChangeListener;
	public  interface VolumnChangeListener//声音变化的回调接口
	{
		abstract public void change(int nVolumnLevel);
	};
	private String TAG="MediaAPI";
	private MediaRecorder mMediaRecorder;
	private File mRecordFile = null;
	private MediaPlayer mMediaPlayer = null;
	private boolean mRecording = false;
	
	public RecordEngine(File file) throws FileNotFoundException 
    {
		// Creates an empty file up front. A failure here is only printed, so construction still
		// succeeds.
		if(!file.exists())
		{
			try {
				file.createNewFile();
			} catch (IOException e) 
			{
				e.printStackTrace();
			}
		}
		mRecordFile = file;		
		mRecordTime = 0;
    }
	
	public void SetVolumnChangeListener(VolumnChangeListener tmpInston)//调用录音机引擎的地方通过该函数设置声音变化的回调接口
	{
		mVolumnChangeListener = tmpInston;
	}
	
	private int CaculateVolumnLevel()//计算声音的等级
	{
		// getMaxAmplitude reports the peak since the previous call, so each tick measures only its
		// own 200 ms window.
		int currentAmplitude = mMediaRecorder.getMaxAmplitude();
		Log.e(TAG,"$$$$$$$ CaculateVolumnLevel: currentAmplitude = "+currentAmplitude+"$$$$$$$");
		int level = 1;
		if(currentAmplitude < MIN_AMPLITUDE_VALUE)
		{
			level = 1;
		}
		else if(currentAmplitude > MAX_AMPLITUDE_VALUE)
		{
			level = VOLUMN_LEVEL_MAX;
		}
		else{
			// For example, amplitude 10000 gives (10000 - 800) / 4457 = 2, plus 1, so level 3. The
			// min caps the top, since amplitudes near 32000 would otherwise reach 8.
			level = Math.min(((currentAmplitude-MIN_AMPLITUDE_VALUE)/ampPerLevel)+1, VOLUMN_LEVEL_MAX);
			Log.e(TAG,"GetVolumnLevel: "+level);
		}
		return level;
	}
	
	private int mTimingDelay = 200;
	private int mRecordTime = 0;  //单位为毫秒
	private void startTiming()
	{
		// Elapsed time restarts with each recording, and getRecordTime still returns the last
		// total after RecordStop.
		mRecordTime = 0;
		timingHandler.postDelayed(timingRunnable, mTimingDelay);
	}

	Handler timingHandler = new Handler();
	Runnable timingRunnable = new Runnable() 
	{  
	         @Override  
	         public void run() 
	         {  
		    // Time advances by the nominal delay, not by measured clock time, so it counts in 200
		    // ms steps.
		    mRecordTime += mTimingDelay;
		    int newLevel = CaculateVolumnLevel();
		    if( mVolumnLevel != newLevel)
		    {
		    	mVolumnLevel = newLevel;
		    	if( mVolumnChangeListener != null)
		    	{
		    		mVolumnChangeListener.change(mVolumnLevel);
		    	}
		    }
	        // Reposts itself until stopTiming removes it.
	        timingHandler.postDelayed(this, mTimingDelay);  
	         }  
	}; 
	
	private void stopTiming()
	{
		timingHandler.removeCallbacks(timingRunnable);
	}
	
	public int getRecordTime()
	{
		return mRecordTime;
	}
	
	
	public void RecordStart()
	{
		try 
		{
	  		//录音
			mMediaRecorder = new MediaRecorder();
			mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT);
		    mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.DEFAULT);
		    mMediaRecorder.setOutputFile(mRecordFile.getAbsolutePath());//设置文件路径
		    // Caps the recording at 15 seconds. The tick and mRecording are reset only by
		    // RecordStop.
		    mMediaRecorder.setMaxDuration(15000);
			mMediaRecorder.prepare();
			mMediaRecorder.start();
			// Set only after start succeeds, so RecordStop skips stop and release when preparing
			// failed.
			mRecording = true; 
			startTiming();
		}
		catch (IOException e) 
		{
			e.printStackTrace();
			mMediaRecorder.release();
			mMediaRecorder = null;
		}
	}
	
	public void RecordStop()
	{
		if(mRecordFile != null)
		{
			if(mRecording)
			{
		        // Stop comes before release, and the recorder is dropped so the next start builds
		        // a new one. Stop throws when it comes too soon to have recorded anything.
		        try {
		        	mMediaRecorder.stop();
		        } catch (RuntimeException e) {
		        	e.printStackTrace();
		        }
		        mMediaRecorder.release();
		        mMediaRecorder = null;
			}
	        // Cleared and the timer stopped even when nothing was recording, so a repeated
	        // RecordStop only clears state again.
	        mRecording = false; 
	        stopTiming();
		}
	}
	
    public void RecordPlay()//播放录音
    {
    	try 
    	{
	    	String path = mRecordFile.getPath();
	    	if (path != "") 
	    	{    
	    		if (mMediaPlayer != null) {
	    			// Releases the earlier player so repeated plays do not leave several players
	    			// holding the file.
	    			mMediaPlayer.release();
	    		}
	    		mMediaPlayer = new MediaPlayer();
	    		mMediaPlayer.setDataSource(path);
	    		mMediaPlayer.setLooping(false);
	    		mMediaPlayer.prepare();
	    		mMediaPlayer.setVolume(1.0f, 1.0f);
	    		mMediaPlayer.start();
	    	}
    	}
    	catch (Exception e) {
    		// On any failure the half-built player is released and dropped, so the next play
    		// starts fresh.
    		Log.e(TAG, "error: " + e.getMessage(), e);
    		if (mMediaPlayer != null) {
    			mMediaPlayer.release();
    			mMediaPlayer = null;
    		}
    	}
    }
    
    public void RecordPlayStop()//停止播放
    {
    	try 
    	{
    		if (mMediaPlayer != null) {
    			mMediaPlayer.stop();
    			mMediaPlayer.release();
    			mMediaPlayer = null;
    		}
    	}
    	catch (Exception e) {
    		Log.e(TAG, "error: " + e.getMessage(), e);
    	}   
    	
    }
    
    public String RecordGetPath()//获取录音路径
    {
    	return mRecordFile.getPath();
    }
    
    public void RecordDelete()//删除录音
    {
		if(mRecordFile != null && mRecordFile.exists())
		{
			// Deletes the file but keeps mRecordFile, so a later RecordStart records to the same
			// path again.
			mRecordFile.delete();
		}
    }
}
