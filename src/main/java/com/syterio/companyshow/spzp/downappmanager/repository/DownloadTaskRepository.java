/*
 * Tracks app download tasks in memory by task id, using four static tables shared through one
 * eagerly created instance: the tasks, their ids in the order added, their progress values and,
 * for finished tasks, the apk file path. A task must go through addTask before setTaskStatus will
 * change it, while setProgress accepts any task id. Status lookups return TASK_STATUS_NOT_EXIST
 * for ids never added, and removeTask clears an id from all four tables.
 */
package com.syterio.companyshow.spzp.downappmanager.repository;

import com.syterio.companyshow.spzp.downappmanager.dto.AppDownloadTask;

import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class DownloadTaskRepository {
	
	
	public static final int ADD_TASK_SUCCESS =1 ;
	public static final int ADD_TASK_FAIL_TASK_EXSIT = 2;
	public static final int ADD_TASK_NO_BEGIN_ADD = 3;
	
	
	/**
	 * 存放下载任务信息的映射表
	 */
	private static Map<String,AppDownloadTask> taskMap = 
			new Hashtable<String,AppDownloadTask>();
	/**
	 * 存放下载进度的映射表
	 */
	private static Map<String,Integer> progressMap = 
			new Hashtable<String,Integer>();
	
	/**
	 * taskId的队列
	 */
	private static List<String> taskIdList = 
			new Vector<String>();
	
	private static Map<String,String> apkFilePathMap = 
			new Hashtable<String, String>();
	
	private static DownloadTaskRepository instance = new DownloadTaskRepository();
	
	public static DownloadTaskRepository getInstance(){
		return instance ;
	}
	
	/**
	 * 往队列中添加一个新的任务
	 * @param task 任务对象
	 * @return 添加结果，任务已存在时返回ADD_TASK_FAIL_TASK_EXSIT
	 */
	public int  addTask(AppDownloadTask task){
		
		// Both branches below overwrite this, so addTask returns only ADD_TASK_SUCCESS or
		// ADD_TASK_FAIL_TASK_EXSIT.
		int result = ADD_TASK_NO_BEGIN_ADD ;
		
		// Hashtable throws NullPointerException on a null key, so the task id must be set. A
		// duplicate id keeps the stored task and leaves taskIdList unchanged.
		if(taskMap.containsKey(task.getTaskId())){
			result = ADD_TASK_FAIL_TASK_EXSIT ;
		}else{
			String taskId = task.getTaskId() ;
			taskMap.put(taskId,task);
			taskIdList.add(taskId);
			result = ADD_TASK_SUCCESS ;
		}
		
		return result ;
	}
	
	/**
	 * 任务是否存在
	 * @param task
	 * @return
	 */
	public boolean isTaskExist(AppDownloadTask task){
		return isTaskExist(task.getTaskId());
	}
	
	/**
	 * 任务是否正在下载
	 * @param task
	 * @return
	 */
	public boolean  isTaskDownloading(AppDownloadTask task){
		boolean res = false ;
		// The status is read from the stored task with this id, which may be a different object
		// from the argument.
		if(isTaskExist(task)
			&&taskMap.get(task.getTaskId())
			.getTaskStatus()==AppDownloadTask.TASK_STATUS_DOWNLOADING){
			res = true ;
		}
		return res ;
	}
	
	/**
	 * 判断一个任务是否存在taskRespository
	 * @param taskId 任务id
	 * @return 如果存在返回true,否则返回false
	 */
	public boolean isTaskExist(String taskId){
		return taskMap.containsKey(taskId);
	}
	
	/**
	 * 根据taskId更新任务进度
	 * @param task　任务
	 * @param progress  任务进度
	 */
	public void setProgress(AppDownloadTask task,int progress){
		String key = task.getTaskId() ;
		// Stored even when the task was never added, and removeTask is the only place that clears
		// it.
		progressMap.put(key, progress);
	}
	
	/**
	 * 查询任务进度
	 * @param task　任务
	 * @return
	 */
	public int getProgress(AppDownloadTask task){
		Integer progress = progressMap.get(task.getTaskId());
		// A task with no recorded progress reads as 0.
		return progress == null ? 0 : progress;
	}
	
	/**
	 * 设置任务状态
	 * @param task
	 * @param status
	 * @param apkFilePath
	 * @return
	 */
	public boolean setTaskStatus(AppDownloadTask task,int status,String apkFilePath){
		
		boolean isSetSuccess = false ;
		
		//如果任务存在就可以更新
		if(isTaskExist(task)){
			// Changes the stored task object, so every later status lookup by this id sees the new
			// value.
			taskMap.get(task.getTaskId()).setTaskStatus(status);
			// Only TASK_STATUS_FINISH records the apk path. The path must then be non-null, because
			// Hashtable rejects null values.
			if(status == AppDownloadTask.TASK_STATUS_FINISH){
				apkFilePathMap.put(task.getTaskId(), apkFilePath);
			}
			isSetSuccess = true ;
		}
		
		return isSetSuccess;
	}
	
	/**
	 * 查询任务状态
	 * @param task
	 * @return
	 */
	public int getTaskStatus(AppDownloadTask task){
		int status = AppDownloadTask.TASK_STATUS_NOT_EXIST ;
		
		if(isTaskExist(task)){
			status = taskMap.get(task.getTaskId()).getTaskStatus();
		}
		
		return status ;
	}
	
	/**
	 * 根据任务id查询任务状态
	 * @param taskId
	 * @return
	 */
	public int getTaskStatusByTaskId(String taskId){
		int status = AppDownloadTask.TASK_STATUS_NOT_EXIST ;
		
		if(isTaskExist(taskId)){
			status = taskMap.get(taskId).getTaskStatus();
		}
		
		return status ;
	}
	
	/**
	 * 删除一个任务，该方法会移除任务列表，任务进度列表，apk文件路径列表中的任务信息
	 * @param task
	 */
	public void removeTask(AppDownloadTask task){

		progressMap.remove(task.getTaskId());
		taskMap.remove(task.getTaskId());
		// With a String argument this resolves to List.remove(Object), removing the first matching
		// id rather than an index.
		taskIdList.remove(task.getTaskId());
		apkFilePathMap.remove(task.getTaskId());
	}
	
	/**
	 * 查询apk安装包在本地的路径
	 * @param task
	 * @return
	 */
	public String getApkFilePath(AppDownloadTask task){
		// Returns null until setTaskStatus has recorded a finished path for this id.
		return apkFilePathMap.get(task.getTaskId());
	}
	
	public String getApkFilePath(String taskId){
		return apkFilePathMap.get(taskId);
	}

	


	public int size() {
		// Counts the tasks in taskMap only, not progress or path entries.
		return taskMap.size();
	}
	
}
