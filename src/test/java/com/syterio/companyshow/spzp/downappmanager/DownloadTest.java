/*
 * Tests the download service and its helpers against the stub server at baseUrl. Each download
 * test builds a task from a JSON app entity, passes it to DownloadService through an intent, and
 * then waits on toasts, because the worker threads report only through toasts, notifications and
 * the task repository. The repository and DAO singletons, the notification manager and ShadowToast
 * are shared within a test, so each step reads state that earlier steps left behind. Other tests
 * cover the icon cache, icon handlers and installed-version checks directly.
 */
package com.syterio.companyshow.spzp.downappmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import com.syterio.companyshow.spzp.R;
import com.syterio.companyshow.spzp.StubTestCase;
import com.syterio.companyshow.spzp.beans.AppEntitys;
import com.syterio.companyshow.spzp.downappmanager.dao.DownloadTaskDao;
import com.syterio.companyshow.spzp.downappmanager.dto.AppDownloadTask;
import com.syterio.companyshow.spzp.downappmanager.dto.FileDownloadTask;
import com.syterio.companyshow.spzp.downappmanager.dto.IconDownloadMsgData;
import com.syterio.companyshow.spzp.downappmanager.handler.FileDownloadHandler;
import com.syterio.companyshow.spzp.downappmanager.handler.IconDownloadHandler;
import com.syterio.companyshow.spzp.downappmanager.handler.SetImageHandler;
import com.syterio.companyshow.spzp.downappmanager.model.DownloadHistory;
import com.syterio.companyshow.spzp.downappmanager.repository.DownloadTaskRepository;
import com.syterio.companyshow.spzp.downappmanager.repository.IconCacheRepository;
import com.syterio.companyshow.spzp.downappmanager.repository.LocalAppInfoCacheRepository;
import com.syterio.companyshow.spzp.downappmanager.repository.NotificationIdRepository;
import com.syterio.companyshow.spzp.downappmanager.service.DownloadService;
import com.syterio.companyshow.spzp.downappmanager.util.ApplicationManager;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

public class DownloadTest extends StubTestCase {

	private final Application app = RuntimeEnvironment.getApplication();
	private final NotificationManager notifications =
			(NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

	/**
	 * Every task has aid 7 and the same app name, so every toast names "演示游戏". The generic type
	 * returns the caller's own subtype.
	 */
	private <T extends AppDownloadTask> T task(T task, String packageName, String url) throws Exception {
		task.setAppEntity(new AppEntitys(new JSONObject().put("aid", 7).put("appName", "演示游戏")
				.put("packageName", packageName).put("downloadUrl", url).put("iconUrl", baseUrl + "img/icon_7.png")));
		return task;
	}

	/**
	 * Operation 1 adds a task and operation 2 cancels one, going by the tests below. startCommand
	 * passes flags 0 and start id 1.
	 */
	private static void start(ServiceController<DownloadService> service, int operation, AppDownloadTask task) {
		service.withIntent(new Intent().putExtra("serviceOperationType", operation).putExtra("appDownloadTask", task))
				.startCommand(0, 1);
	}

	/**
	 * Polls through waitFor until the latest toast has exactly this text.
	 */
	private static void waitForToast(String text) {
		waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void aTaskDownloadsTheApkWithProgressAndFinishes() throws Exception {
		FileDownloadTask task = task(new FileDownloadTask(), "com.example.demo", baseUrl + "files/demo_game.apk");
		ServiceController<DownloadService> service = Robolectric.buildService(DownloadService.class).create();
		start(service, 1, task);
		// startCommand idles the main looper, so a quick download may already have shown its own toast
		assertTrue(ShadowToast.showedToast("添加下载任务 ：演示游戏"));
		// One notification is shown for the running download.
		assertEquals(1, shadowOf(notifications).size());

		// The finish toast comes from the worker, so the test waits for it instead of idling a
		// fixed time.
		waitForToast("演示游戏下载完毕，点击消息栏安装");
		assertEquals(AppDownloadTask.TASK_STATUS_FINISH, DownloadTaskRepository.getInstance().getTaskStatus(task));
		File apk = new File(DownloadTaskRepository.getInstance().getApkFilePath(task));
		assertTrue(apk.getName().endsWith(".apk"));
		// The stub serves 120000 bytes for demo_game.apk. After the download the temporary file
		// with tmpFileExt must no longer exist.
		assertEquals(120000, apk.length());
		assertFalse(new File(apk.getPath() + DownloadService.tmpFileExt).exists());
		assertNotNull(NotificationIdRepository.getId("com.example.demo"));
		// On completion the service starts an install activity with the APK MIME type.
		Intent install = shadowOf(app).getNextStartedActivity();
		assertEquals("application/vnd.android.package-archive", install.getType());

		// The finished task is still in the repository, with TASK_STATUS_FINISH, so adding it
		// again gives the "already exists" toast.
		start(service, 1, task);
		assertEquals("任务 演示游戏 已存在", ShadowToast.getTextOfLatestToast());

		DownloadTaskDao.getInstance().addFinishHistory(DownloadHistory.createHistory(task, apk));
		DownloadHistory history = DownloadTaskDao.getInstance().getDownloadHistoryByPackageName("com.example.demo");
		assertEquals(120000, history.getFileSize());
		// The history's task name is the package name plus "_v1.0", and its size is the file
		// length.
		assertEquals("com.example.demo_v1.0", history.getTaskName());
	}

	@Test
	public void aMissingFileOrABadUrlFailsAndCleansUp() throws Exception {
		ServiceController<DownloadService> service = Robolectric.buildService(DownloadService.class).create();
		AppDownloadTask missing = task(new AppDownloadTask(), "com.example.missing", baseUrl + "files/none.apk");
		start(service, 1, missing);
		// A file the stub does not have fails the task, removes it from the repository and leaves
		// no notification.
		waitForToast("演示游戏下载失败");
		assertFalse(DownloadTaskRepository.getInstance().isTaskExist(missing));
		assertEquals(0, shadowOf(notifications).size());

		AppDownloadTask bad = task(new AppDownloadTask(), "com.example.bad", "no address");
		// The toast count is taken before the start, so that exactly two new toasts can be
		// awaited.
		int toasts = ShadowToast.shownToastCount();
		start(service, 1, bad);
		// the task's own toast, then the failure
		waitFor(() -> ShadowToast.shownToastCount() == toasts + 2);
		assertEquals("演示游戏下载失败", ShadowToast.getTextOfLatestToast());
		assertFalse(DownloadTaskRepository.getInstance().isTaskExist(bad));
	}

	@Test
	public void cancellingRemovesTheTask() throws Exception {
		ServiceController<DownloadService> service = Robolectric.buildService(DownloadService.class).create();
		AppDownloadTask task = task(new AppDownloadTask(), "com.example.cancel", baseUrl + "files/companyshow.apk");
		start(service, 1, task);
		// A cancel sent right after the add removes the task before startCommand returns.
		start(service, 2, task);
		assertFalse(DownloadTaskRepository.getInstance().isTaskExist(task));
		// the stopped worker ends (and removes its task id) before the task is added again
		waitFor(() -> ShadowToast.shownToastCount() == 2);
		// The old worker has removed the task id, so this add is accepted as a new task.
		start(service, 1, task);
		assertEquals("添加下载任务 ：演示游戏", ShadowToast.getTextOfLatestToast());
		// no worker outlives the test to toast into the next one
		waitForToast("演示游戏下载完毕，点击消息栏安装");
	}

	@Test
	public void aServiceRestartedWithNoIntentKeepsRunning() {
		ServiceController<DownloadService> service = Robolectric.buildService(DownloadService.class).create();
		// A restart with a null intent must neither throw nor post a notification.
		service.get().onStartCommand(null, 0, 1);
		assertEquals(0, shadowOf(notifications).size());
	}

	@Test
	public void theRepositoryAndHandlersAnswerForNewAndUnknownTasks() throws Exception {
		AppDownloadTask task = task(new AppDownloadTask(), "com.example.rules", baseUrl + "files/demo_game.apk");
		// A task the repository has never seen reports progress 0.
		assertEquals(0, DownloadTaskRepository.getInstance().getProgress(task));
		assertEquals(DownloadTaskRepository.ADD_TASK_SUCCESS, DownloadTaskRepository.getInstance().addTask(task));
		// Adding the same task twice gives ADD_TASK_FAIL_TASK_EXSIT.
		assertEquals(DownloadTaskRepository.ADD_TASK_FAIL_TASK_EXSIT, DownloadTaskRepository.getInstance().addTask(task));
		DownloadTaskRepository.getInstance().removeTask(task);

		Set<AppDownloadTask> tasks = new HashSet<>();
		tasks.add(task(new AppDownloadTask(), "com.example.rules", baseUrl + "files/demo_game.apk"));
		// Two tasks built separately from the same fields count as equal in a HashSet.
		assertTrue(tasks.contains(task(new AppDownloadTask(), "com.example.rules", baseUrl + "files/demo_game.apk")));

		// A null task must return without throwing.
		new FileDownloadHandler(2).download(null);

		String icon = baseUrl + "img/icon_7.png";
		assertNotNull(IconCacheRepository.getDrawableFromUrl(icon));
		// With the server stopped, refreshCache gives null, but the copy fetched before is still
		// in the cache.
		stub.stop();
		assertNull(IconCacheRepository.refreshCache(icon));
		assertNotNull(IconCacheRepository.getDrawableFromCache(icon));

		// Launching a package that is not installed starts no activity.
		ApplicationManager.getInstance().lanuchApplication(app, "com.example.absent");
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void iconsAreFetchedOnTheirThreadAndSetOnTheView() {
		ImageView view = new ImageView(app);
		// Message 5 carries the URL, the target view and the handler that sets the image. The
		// drawable appears on the view only after the fetch finishes on another thread.
		IconDownloadHandler.getInstance().obtainMessage(5,
				new IconDownloadMsgData(baseUrl + "img/icon_7.png", view, new SetImageHandler())).sendToTarget();
		waitFor(() -> view.getDrawable() != null);
	}

	@Test
	public void installedAppStatusComparesVersionCodes() {
		String self = app.getPackageName();
		// Status 0 means the package is not installed.
		assertEquals(0, LocalAppInfoCacheRepository.getAppStatus(app, "com.example.absent", 1));
		// The app's own version code is 1, so an offered code of 2 gives status 3 and an equal
		// code of 1 gives status 2.
		assertEquals(3, LocalAppInfoCacheRepository.getAppStatus(app, self, 2));
		assertEquals(2, LocalAppInfoCacheRepository.getAppStatus(app, self, 1));
	}
}
