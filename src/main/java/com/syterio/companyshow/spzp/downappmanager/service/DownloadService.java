/*
 * Runs app package downloads in a background service: an ADD_DOWNLOAD_TASK start intent registers
 * the task, reserves a temp path and notification id, posts a notification and starts an
 * AppDownloadWorker kept in workerMap by task id. The worker streams the URL into the temp file
 * off the main thread and reports percent to the notification and to the static
 * DownloadProgressHandler. onPostExecute then renames the file to its .apk name and opens the
 * installer, or deletes it and drops the task. A REMOVE_DOWNLOAD_TASK intent sets the worker's
 * stop flag, ending the run as DOWNLOAD_CANCEL.
 */
package com.syterio.companyshow.spzp.downappmanager.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.syterio.companyshow.spzp.R;
import com.syterio.companyshow.spzp.downappmanager.constant.IntentExtra;
import com.syterio.companyshow.spzp.downappmanager.constant.MsgType;
import com.syterio.companyshow.spzp.downappmanager.constant.OperationType;
import com.syterio.companyshow.spzp.downappmanager.dto.AppDownloadTask;
import com.syterio.companyshow.spzp.downappmanager.handler.DownloadProgressHandler;
import com.syterio.companyshow.spzp.downappmanager.repository.DownloadTaskRepository;
import com.syterio.companyshow.spzp.downappmanager.repository.NotificationIdRepository;
import com.syterio.win.winutil.Bitmap2DrawableUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Hashtable;
import java.util.Map;

public class DownloadService extends Service {
	public static final String TAG = "DownloadService";

	public static final String SERVICE_NAME = "com.syterio.sns.downappmanager.service.DOWNLOAD_SERVICE";

	public static final String apkFileExt = ".apk";
	public static final String tmpFileExt = ".tmp";

	/**
	 * 256 KiB, used both as the read buffer and as the buffer size of the input and output
	 * streams.
	 */
	public static final int bufferSize = 1024 * 256;

	/**
	 * Result codes stored in DownloadResult; onPostExecute branches on them, and DOWNLOAD_FAIL and
	 * DOWNLOAD_URL_ILLEAGL get the same cleanup.
	 */
	public static final int DOWNLOAD_SUCCESS = 1;
	public static final int DOWNLOAD_FAIL = 2;
	public static final int DOWNLOAD_CANCEL = 3;
	public static final int DOWNLOAD_URL_ILLEAGL = -1;

	public static final String SAVE_APK_DIR = "sns/apkDownload/";

	/**
	 * Next notification id to hand out; the first task gets 6000, the next 6001, and so on for the
	 * life of the process.
	 */
	private static Integer notificationCount = 6000;

	/**
	 * Static so it can be set before the service exists; while null, workers send no progress or
	 * status messages.
	 */
	private static DownloadProgressHandler downloadProgressHandler;

	/**
	 * Maps task id to its running worker so a later REMOVE_DOWNLOAD_TASK intent can find and stop
	 * it; a Hashtable because onCancelled and onStart touch it.
	 */
	private Map<String, AppDownloadWorker> workerMap;

	private NotificationManager nm;

	private File fileSaveDir;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		Log.d(TAG, "onCreate");
		// Downloads go under the external storage root, and the directory is created if missing so
		// later FileOutputStream calls have a parent.
		final String fileSaveDirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
				+ SAVE_APK_DIR;
		fileSaveDir = new File(fileSaveDirPath);
		workerMap = new Hashtable<String, AppDownloadWorker>();
		if (!fileSaveDir.exists()) {
			fileSaveDir.mkdirs();
		}
		nm = (NotificationManager) this.getSystemService(NOTIFICATION_SERVICE);
		RegisterPackageChangeRecever();
		super.onCreate();
	}

	private void RegisterPackageChangeRecever() {
	}

	@Override
	public void onStart(Intent intent, int startId) {
		Log.d(TAG, "onStart");
		// A null intent is treated as NO_OPERATION, so it neither adds nor removes anything.
		int operationType = intent == null ? OperationType.NO_OPERATION
				: intent.getIntExtra(IntentExtra.SERVICE_OPERATION_TYPE, OperationType.NO_OPERATION);
		if (operationType == OperationType.ADD_DOWNLOAD_TASK) {
			AppDownloadTask task = (AppDownloadTask) intent.getSerializableExtra(IntentExtra.APP_DOWNLOAD_TASK);
			Log.d(TAG, "add download task" + task);
			boolean isTaskExist = DownloadTaskRepository.getInstance().isTaskExist(task);
			// A task the repository already holds is only reported with a toast; no second worker,
			// notification or file is created.
			if (isTaskExist) {
				isTaskExist = DownloadTaskRepository.getInstance().isTaskExist(task);
				Log.d(TAG, "isTaskExist : " + isTaskExist);
				Toast.makeText(this, "任务 " + task.getAppName() + " 已存在", Toast.LENGTH_SHORT).show();
				return;
			}
			Toast.makeText(this, "添加下载任务 ：" + task.getAppName(), Toast.LENGTH_SHORT).show();
			// set task initial status
			task.setTaskStatus(AppDownloadTask.TASK_STATUS_DOWNLOADING);
			// Add download task to repository
			DownloadTaskRepository.getInstance().addTask(task);
			// Order matters: the notification is posted before execute so onProgressUpdate updates
			// an existing entry, and the worker is put in workerMap first so removeDownloadTask
			// can reach it as soon as it runs.
			AppDownloadWorker worker = new AppDownloadWorker(this);
			final String tmpFilePath = getTempFilePath(task);
			final DownloadTaskInput input = new DownloadTaskInput();
			input.setAppDownloadTask(task);
			input.setTmpFilePath(tmpFilePath);
			final Notification notification = getStartDownloadNotification(task);
			input.setNotification(notification);
			final int notificationId = getNextNotificationId();
			input.setNotificationId(notificationId);
			nm.notify(notificationId, notification);
			workerMap.put(task.getTaskId(), worker);
			worker.execute(input);
		} else if (operationType == OperationType.REMOVE_DOWNLOAD_TASK) {
			// Removal goes through removeDownloadTask, which only flags the worker; the temp file
			// and notification are cleaned up later in onPostExecute.
			AppDownloadTask task = (AppDownloadTask) intent.getSerializableExtra(IntentExtra.APP_DOWNLOAD_TASK);
			Log.d(TAG, "remove download task : " + task.toString());
			removeDownloadTask(task);
		} else if (operationType == OperationType.NO_OPERATION) {
			Log.d(TAG, "No operation");
		}
		super.onStart(intent, startId);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Builds the notification shown while the task is downloading.
	 */
	private Notification getStartDownloadNotification(AppDownloadTask task) {
		// The ticker text carries a prefix while the custom layout shows the plain app name and
		// starts progress at 0%.
		String appName = "添加下载任务：" + task.getAppName();
		Notification n = new Notification(R.drawable.logo, appName, System.currentTimeMillis());
		n.icon = R.drawable.logo;
		// Custom notification layout.
		RemoteViews remoteView = new RemoteViews(this.getPackageName(), R.layout.app_download_task_notification);
		remoteView.setTextViewText(R.id.appName, task.getAppName());
		// The task icon is drawn into a bitmap only when it has a positive intrinsic width and
		// height; otherwise the app logo stands in.
		if (task.getIcon() != null && task.getIcon().getIntrinsicWidth() > 0 && task.getIcon().getIntrinsicHeight() > 0) {
			Bitmap bm = Bitmap2DrawableUtil.drawableToBitmap(task.getIcon());
			remoteView.setImageViewBitmap(R.id.taskIcon, bm);
		} else {
			remoteView.setImageViewResource(R.id.taskIcon, R.drawable.logo);
		}
		remoteView.setTextViewText(R.id.progressText, "0%");
		n.contentView = remoteView;
		// Tapping the notification during download fires this extras-only intent with request code
		// 0; onPostExecute swaps it for an install intent on success.
		Intent intent = new Intent();
		intent.putExtra(IntentExtra.CALL_BY_NM, true);
		intent.putExtra(IntentExtra.APP_BASE_INFO, task.getAppEntity());
		intent.putExtra(IntentExtra.APP_CATEGORY, task.getCategory());
		n.contentIntent = PendingIntent.getActivity(this, 0, intent, 0);
		return n;
	}

	/**
	 * Stop the task worker and remove the task.
	 */
	protected void removeDownloadTask(AppDownloadTask task) {
		String taskId = task.getTaskId();
		Log.d(TAG, "workerMap size : " + workerMap.size());
		AppDownloadWorker worker = workerMap.get(taskId);
		// A missing or cancelled worker is only logged; the map and repository entries are removed
		// either way.
		if (worker != null && !worker.isCancelled()) {
			worker.setStop(true);
		} else {
			Log.e(TAG, "can not remove download task, because can not find the task worker by taskId : " + taskId);
		}
		// Remove worker from workerMap
		workerMap.remove(taskId);
		// Remove task from task repository.
		DownloadTaskRepository.getInstance().removeTask(task);
	}

	/**
	 * Returns the current counter and then advances it, so each call yields a new id.
	 */
	public int getNextNotificationId() {
		synchronized (notificationCount) {
			int id = notificationCount;
			notificationCount++;
			return id;
		}
	}

	/**
	 * Builds a temp path that does not clash with an existing .apk: for package com.a version 1.0
	 * it tries dir/com.a_1.0.apk, then com.a_1.01.apk, com.a_1.02.apk and so on, and returns the
	 * first free name with .tmp appended, e.g. dir/com.a_1.0.apk.tmp. The existence check is on
	 * the .apk name, which doInBackground later recovers by stripping .tmp.
	 */
	public String getTempFilePath(AppDownloadTask task) {
		final String filePath = fileSaveDir + File.separator;
		String tmpFilePath = filePath + task.getPackageName() + "_" + task.getVersionName() + apkFileExt;
		File f = new File(tmpFilePath);
		int num = 0;
		while (f.exists()) {
			// file exists!!! rename to another name.
			num++;
			tmpFilePath = filePath + task.getPackageName() + "_" + task.getVersionName() + num + apkFileExt;
			f = new File(tmpFilePath);
		}
		return tmpFilePath + tmpFileExt;
	}

	/**
	 * Performs one download: doInBackground runs on a worker thread, while onPreExecute,
	 * onProgressUpdate and onPostExecute run on the main thread and touch the notification and
	 * service state.
	 */
	private class AppDownloadWorker extends AsyncTask<DownloadTaskInput, Integer, DownloadResult> {

		public static final String TAG = "AppDownloadWorker";

		private DownloadTaskInput input;

		/**
		 * Cleared in onPreExecute right before the download starts, and set again by
		 * removeDownloadTask to end the read loop.
		 */
		private boolean stop = true;

		private Context context;

		public AppDownloadWorker(Context context) {
			this.context = context;
		}

		@Override
		protected DownloadResult doInBackground(DownloadTaskInput... params) {
			Log.d(TAG, "doInBackground");
			// Kept in a field because onProgressUpdate and onCancelled need the notification, its
			// id and the temp path.
			input = params[0];
			DownloadResult result = new DownloadResult();
			AppDownloadTask task = input.getAppDownloadTask();
			String urlStr = task.getDownloadUrlStr();
			// Defaults to DOWNLOAD_FAIL, so a blank URL or a non-200 response ends as a failure
			// without further code.
			result.setResultStatus(DOWNLOAD_FAIL);
			File tmpResultFile = new File(input.getTmpFilePath());
			if (urlStr != null && !urlStr.trim().equals("")) {
				HttpURLConnection urlConn = null;
				BufferedInputStream bis = null;
				BufferedOutputStream bos = null;
				DownloadTaskRepository.getInstance().setTaskStatus(task, AppDownloadTask.TASK_STATUS_DOWNLOADING, null);
				try {
					URL url = new URL(urlStr);
					urlConn = (HttpURLConnection) url.openConnection();
					int httpStatus = urlConn.getResponseCode();
					if (httpStatus == 200) {
						byte[] downloadBuffer = new byte[bufferSize];
						bis = new BufferedInputStream(urlConn.getInputStream(), bufferSize);
						bos = new BufferedOutputStream(new FileOutputStream(tmpResultFile), bufferSize);
						int totalSize = urlConn.getContentLength();
						int finishSize = 0;
						int readed = 0;
						int lastProgress = 0;
						int progress = 0;
						// read runs before stop is checked, so after a stop one more chunk is read
						// and discarded; readed then holds that chunk's size rather than -1, which
						// is how the code below tells a stop from end of stream.
						while ((readed = bis.read(downloadBuffer)) != -1 && !stop) {
							bos.write(downloadBuffer, 0, readed);
							finishSize += readed;
							// With 262144 of 1048576 bytes written, progress is 25; with an
							// unknown length it stays 0 until the final publishProgress(100).
							progress = countProgress(finishSize, totalSize);
							// The notification is only refreshed when the whole percent rises,
							// while the handler below gets a message for every chunk.
							if (progress - lastProgress > 0) {
								publishProgress(progress);
							}
							lastProgress = progress;
							if (downloadProgressHandler != null) {
								// 传递下载百分比
								Message message = new Message();
								// arg1 carries the app entity's aid and arg2 the percent, so the
								// receiver can match the update to its app.
								message.arg1 = task.getAppEntity().getAid();
								message.arg2 = progress;
								message.what = MsgType.UPDATE_DOWNLOAD_PROGRESS;
								downloadProgressHandler.sendMessage(message);
							}
						}
						if (readed != -1) {
							// Task has broken, return DOWNLOAD_CANCEL.
							Log.w(TAG, "task stop! " + task.getAppName());
							try {
								Thread.sleep(50);
							} catch (InterruptedException e) {
								Log.e(TAG, "thread was interrupted", e);
							}
							result.setResultStatus(DOWNLOAD_CANCEL);
						} else if (!stop) {
							publishProgress(100);
							result.setResultStatus(DOWNLOAD_SUCCESS);
						}
					}
				} catch (MalformedURLException e) {
					Log.e(TAG, "downloadFile error - url illeagal! URL : " + urlStr, e);
					result.setResultStatus(DOWNLOAD_URL_ILLEAGL);
				} catch (IOException e) {
					Log.e(TAG, "downloadFile error - connect failed! URL : " + urlStr, e);
					result.setResultStatus(DOWNLOAD_FAIL);
				} finally {
					try {
						// A failure while flushing on close overrides any earlier status with
						// DOWNLOAD_FAIL, since the file may be incomplete.
						if (bos != null) {
							bos.close();
						}
					} catch (IOException e) {
						// the file was not written out whole
						Log.e(TAG, "downloadFile error - save failed! URL : " + urlStr, e);
						result.setResultStatus(DOWNLOAD_FAIL);
					}
					try {
						if (bis != null) {
							bis.close();
						}
					} catch (IOException e) {
						e.printStackTrace();
					}
					if (urlConn != null) {
						urlConn.disconnect();
					}
				}
			}
			// Set DownloadResult
			result.setAppDownloadTask(input.getAppDownloadTask());
			// Destination path is the tmp path without the tmp extension
			final String destFileName = input.getTmpFilePath().substring(0,
					input.getTmpFilePath().lastIndexOf(tmpFileExt));
			result.setDestFilePath(destFileName);
			result.setNotification(input.getNotification());
			result.setTmpFilePath(input.getTmpFilePath());
			result.setNotificationId(input.getNotificationId());
			
			// The repository is marked finished here on the worker thread, before the rename in
			// onPostExecute.
			if (result.getResultStatus() == DOWNLOAD_SUCCESS) {
				// Download succeed, set task status to complete
				DownloadTaskRepository.getInstance().setTaskStatus(task, AppDownloadTask.TASK_STATUS_FINISH,
						result.getDestFilePath());
			}
			return result;
		}

		@Override
		protected void onPreExecute() {
			Log.d(TAG, "onPreExecute");
			// Clears the initial stop value on the main thread before doInBackground starts.
			stop = false;
			super.onPreExecute();
		}

		@Override
		protected void onCancelled() {
			Log.d(TAG, "onCancelled");
			// Delete tmp file
			File tmpFile = new File(input.getTmpFilePath());
			if (tmpFile.exists()) {
				tmpFile.delete();
			}
			// Remove worker from DownloadService worker map.
			workerMap.remove(input.getAppDownloadTask().getTaskId());
			super.onCancelled();
		}

		@Override
		protected void onPostExecute(DownloadResult result) {
			Log.d(TAG, "onPostExecute");

			// Success tells the handler the download finished, renames the temp file to its .apk
			// path, opens the installer and turns the notification into an install shortcut.
			if (result.getResultStatus() == DOWNLOAD_SUCCESS) {
				AppDownloadTask task = result.getAppDownloadTask();
				if (downloadProgressHandler != null) {
					// 传递下载百分比
					Message message = new Message();
					message.arg1 = task.getAppEntity().getAid();
					message.arg2 = 100;
					message.what = MsgType.UPDATE_DOWNLOAD_STATUS_FINISH;
					downloadProgressHandler.sendMessage(message);
				}
				// Rename temp file name to the right app name
				File tmpFile = new File(result.getTmpFilePath());
				File destFile;
				if (tmpFile.exists()) {
					destFile = new File(result.getDestFilePath());
					// The renameTo result is not checked, so a failed rename still goes on to
					// launch the installer on the .apk path.
					tmpFile.renameTo(destFile);
				} else {
					Log.e(TAG, "tmp file can not be found at : " + result.getTmpFilePath());
				}
				// Update notification
				final Notification notification = result.getNotification();
				final int notificationId = result.getNotificationId();
				final Intent imInstallIntent = createInstallApkIntent(context, result.getDestFilePath());
				// NEW_TASK is needed because the activity is started from a service context rather
				// than an activity.
				imInstallIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				DownloadService.this.startActivity(imInstallIntent);
				final Intent installIntent = createInstallApkIntent(context, result.getDestFilePath());
				notification.contentIntent = PendingIntent.getActivity(context, 0, installIntent, 0);
				// Set progress bar to 100%
				notification.contentView.setProgressBar(R.id.progressBar, 100, 100, false);
				// Display status text.
				notification.contentView.setViewVisibility(R.id.statusText, View.VISIBLE);
				notification.contentView.setTextViewText(R.id.progressText, "100%");
				// Records which notification belongs to this package name so it can be looked up
				// later.
				NotificationIdRepository.addId(task.getPackageName(), notificationId);
				nm.notify(notificationId, notification);
				// Update task status to complete
				DownloadTaskRepository.getInstance().setTaskStatus(result.getAppDownloadTask(), AppDownloadTask.TASK_STATUS_FINISH,
						result.getDestFilePath());
				Toast.makeText(context, task.getAppName() + "下载完毕，点击消息栏安装", Toast.LENGTH_SHORT).show();
			} else if (result.getResultStatus() == DOWNLOAD_CANCEL) {
				Log.d(TAG, "task result status is DOWNLOAD_CANCEL, try to remove task");
				// Delete tmp file
				File tmpFile = new File(result.getTmpFilePath());
				if (tmpFile.exists()) {
					tmpFile.delete();
				} else {
					Log.e(TAG, "tmp file can not be found at : " + result.getTmpFilePath());
				}
				AppDownloadTask task = result.getAppDownloadTask();
				if (downloadProgressHandler != null) {
					// 传递下载百分比
					Message message = new Message();
					message.arg1 = task.getAppEntity().getAid();
					message.arg2 = 0;
					message.what = MsgType.UPDATE_DOWNLOAD_STATUS_FAIL;
					DownloadService.downloadProgressHandler.sendMessage(message);
				}
				int nid = result.getNotificationId();
				// Cancel notification.
				nm.cancel(nid);
				// Remove task from task repository
				removeDownloadTask(task);
				Toast.makeText(context, task.getAppName() + "被取消下载", Toast.LENGTH_SHORT).show();
			} else if (result.getResultStatus() == DOWNLOAD_FAIL || result.getResultStatus() == DOWNLOAD_URL_ILLEAGL) {
				// Delete tmp file
				File tmpFile = new File(result.getTmpFilePath());
				if (tmpFile.exists()) {
					tmpFile.delete();
				} else {
					Log.e(TAG, "tmp file can not be found at : " + result.getTmpFilePath());
				}
				AppDownloadTask task = result.getAppDownloadTask();
				if (downloadProgressHandler != null) {
					// 传递下载百分比
					Message message = new Message();
					message.arg1 = task.getAppEntity().getAid();
					message.arg2 = 0;
					message.what = MsgType.UPDATE_DOWNLOAD_STATUS_FAIL;
					downloadProgressHandler.sendMessage(message);
				}
				int nid = result.getNotificationId();
				// Cancel notification.
				nm.cancel(nid);
				// Remove task from task repository
				removeDownloadTask(task);
				Toast.makeText(context, task.getAppName() + "下载失败", Toast.LENGTH_SHORT).show();
			}
			super.onPostExecute(result);
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			// Runs on the main thread with values published from doInBackground and redraws the
			// same notification id.
			int progress = values[0];
			// Update progress bar.
			input.getNotification().contentView.setProgressBar(R.id.progressBar, 100, progress, false);
			input.getNotification().contentView.setTextViewText(R.id.progressText, progress + "%");
			nm.notify(input.getNotificationId(), input.getNotification());
			super.onProgressUpdate(values);
		}

		public void setStop(boolean stop) {
			this.stop = stop;
		}
	}

	/**
	 * Carries everything onPostExecute needs from the background run: the task, both file paths,
	 * the notification with its id, and the status code.
	 */
	public class DownloadResult {
		protected AppDownloadTask appDownloadTask;
		protected String tmpFilePath;
		protected String destFilePath;
		protected Notification notification;
		protected int notificationId;
		protected int resultStatus;

		public AppDownloadTask getAppDownloadTask() {
			return appDownloadTask;
		}

		public void setAppDownloadTask(AppDownloadTask appDownloadTask) {
			this.appDownloadTask = appDownloadTask;
		}

		public String getTmpFilePath() {
			return tmpFilePath;
		}

		public void setTmpFilePath(String tmpFilePath) {
			this.tmpFilePath = tmpFilePath;
		}

		public String getDestFilePath() {
			return destFilePath;
		}

		public void setDestFilePath(String destFilePath) {
			this.destFilePath = destFilePath;
		}

		public void setNotification(Notification notification) {
			this.notification = notification;
		}

		public Notification getNotification() {
			return notification;
		}

		public void setResultStatus(int resultStatus) {
			this.resultStatus = resultStatus;
		}

		public int getResultStatus() {
			return resultStatus;
		}

		public void setNotificationId(int notificationId) {
			this.notificationId = notificationId;
		}

		public int getNotificationId() {
			return notificationId;
		}
	}

	/**
	 * Bundles what onStart prepares for one worker run, passed as the single AsyncTask parameter.
	 */
	public class DownloadTaskInput {
		protected AppDownloadTask appDownloadTask;
		protected String tmpFilePath;
		protected Notification notification;
		protected int notificationId;

		public AppDownloadTask getAppDownloadTask() {
			return appDownloadTask;
		}

		public void setAppDownloadTask(AppDownloadTask appDownloadTask) {
			this.appDownloadTask = appDownloadTask;
		}

		public String getTmpFilePath() {
			return tmpFilePath;
		}

		public void setTmpFilePath(String tmpFilePath) {
			this.tmpFilePath = tmpFilePath;
		}

		public void setNotification(Notification notification) {
			this.notification = notification;
		}

		public Notification getNotification() {
			return notification;
		}

		public void setNotificationId(int nid) {
			this.notificationId = nid;
		}

		public int getNotificationId() {
			return notificationId;
		}
	}

	private double devide(int x, int y) {
		return (double) x / y;
	}

	/**
	 * Returns a whole percent, truncating: 999 of 1000 bytes gives 99, and a length of 0 or below
	 * (unknown) gives 0 instead of dividing by it.
	 */
	private int countProgress(int finishSize, int totalSize) {
		final int edge = 100;
		if (totalSize <= 0) {
			// length unknown
			return 0;
		}
		double ratio = devide(finishSize, totalSize);
		return (int) (edge * ratio);
	}

	private Intent createInstallApkIntent(Context context, String apkFilePath) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.parse("file://" + apkFilePath), "application/vnd.android.package-archive");
		return intent;
	}

	/**
	 * Sets the handler that receives download progress messages.
	 */
	public static void setDownloadProgressHandler(DownloadProgressHandler handler) {
		DownloadService.downloadProgressHandler = handler;
	}
}
