/*
 * Tests the utility helpers against the stub and the Robolectric shadows: asynchronous image and
 * sound loaders, the avatar, picture and voice stores, fonts and sounds, version lookups, the
 * accelerometer and the recorder. Each test drives a helper directly and checks what it wrote or
 * played through the shadows or the file system.
 */
package com.syterio.win.winutil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Vibrator;

import com.syterio.companyshow.spzp.R;
import com.syterio.companyshow.spzp.StubTestCase;
import com.syterio.companyshow.spzp.manager.AvatarManager;
import com.syterio.companyshow.spzp.manager.SoundManager;
import com.syterio.companyshow.spzp.manager.UploadPictureManager;
import com.syterio.companyshow.spzp.manager.VoiceManager;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.util.ReflectionHelpers;

public class UtilityTest extends StubTestCase {

	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void loadersFetchFromTheServerAndCallBack() {
		AsyncImageLoader images = new AsyncImageLoader();
		String url = baseUrl + "img/ad_1.png";
		Bitmap[] loaded = {null};
		// The first call returns null and loads in the background. The callback stores the bitmap.
		assertNull(images.loadBitmap(url, (bitmap, imageUrl) -> loaded[0] = bitmap, true));
		waitFor(() -> loaded[0] != null);
		// Once loaded, the same Bitmap object is returned from the cache.
		assertSame(loaded[0], images.loadBitmap(url, (bitmap, imageUrl) -> { }, true));

		File saved = new File(app.getCacheDir(), "hello.amr");
		File[] sound = {null};
		new AsyncSoundLoader().loadSound(baseUrl + "files/hello.amr", saved.getPath(), (file, soundUrl) -> sound[0] = file);
		waitFor(() -> sound[0] != null);
		// The stub serves 4000 bytes for hello.amr, and the loader writes them to the given path.
		assertEquals(4000, sound[0].length());
	}

	@Test
	public void storesKeepAvatarsPicturesAndVoicesOnTheCard() throws Exception {
		Bitmap avatar = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
		assertTrue(AvatarManager.getInstance().saveAvatarToSDCard(42, avatar));
		assertNotNull(AvatarManager.getInstance().getAvatarFromSDCard(42));
		// Avatars are stored by user id, so id 43, which was never saved, reads back as null.
		assertNull(AvatarManager.getInstance().getAvatarFromSDCard(43));

		Bitmap picture = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
		String url = "http://pictures.example/upload/p1.jpg";
		assertTrue(UploadPictureManager.getInstance().savePictureToSDCard(url, picture));
		// Saving recycles the source bitmap, so the caller must not use it afterwards.
		assertTrue(picture.isRecycled());
		Bitmap copy = UploadPictureManager.getInstance().getPictureFromSDCard(url);
		// A 300x200 picture reads back as 120x120.
		assertEquals(120, copy.getWidth());
		assertEquals(120, copy.getHeight());

		File recording = new File(VoiceManager.getLocalVoiceTempPath());
		try (FileOutputStream out = new FileOutputStream(recording)) {
			out.write(new byte[] {1, 2, 3});
		}
		// The temporary recording is copied to a path built from the file name in the URL, which
		// is why "a1.amr" finds its three bytes.
		VoiceManager.getInstance().saveTempSoundToSDCard(recording.getPath(), "http://voices.example/v/a1.amr");
		assertEquals(3, new File(VoiceManager.getSavePathFromVoiceUrl("a1.amr")).length());
		// Amplitude 3 gives amp4 and 7 gives amp1.
		assertEquals(R.drawable.amp4, VoiceManager.getAmpIcon(3));
		assertEquals(R.drawable.amp1, VoiceManager.getAmpIcon(7));
	}

	@Test
	public void fontAndSoundsComeFromTheApp() {
		assertNotNull(new FontType(app).getTypeFace());

		SoundManager.getInstance(app);
		SoundManager.playSoundByIndex(SoundManager.SOUND_INDEX_VOICE_PLAY_COMPLETED, -1, -1);
		SoundPool pool = ReflectionHelpers.getStaticField(SoundPoolUtil.class, "mSoundPool");
		assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.voice_play_completed));
		SoundManager.vibrate(100);
		// The shadow vibrator records the requested duration of 100 ms.
		assertEquals(100, shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
		// Release frees the static pool so that later tests start fresh.
		SoundManager.release();
	}

	@Test
	public void deviceHelpersReadWhatTheDeviceGives() throws Exception {
		assertEquals(1, AppManager.GetVersionCode(app, app.getPackageName()));
		// A package that is not installed gives version code 0.
		assertEquals(0, AppManager.GetVersionCode(app, "com.example.absent"));
		assertEquals(Build.VERSION.RELEASE, PhoneManager.ReadPhoneVersion(app));
		// Reading the version also fills the static sdk field with "Android" plus the release.
		assertEquals("Android" + Build.VERSION.RELEASE, PhoneManager.sdk);

		SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensors).addSensor(accelerometer);
		Accelerometer reader = new Accelerometer(app);
		// The event's first value, 1.5, ends up in the static field x.
		SensorEvent event = SensorEventBuilder.newBuilder(accelerometer, new float[] {1.5f, 0f, 9.8f}).build();
		shadowOf(sensors).sendSensorEventToListeners(event);
		assertEquals(1.5f, Accelerometer.x, 0f);
		reader.Release();
		// Release unregisters the listener that the reader registered.
		assertFalse(shadowOf(sensors).hasListener(reader.lsn));

		RecordEngine recorder = new RecordEngine(new File(app.getCacheDir(), "rec.amr"));
		recorder.RecordStart();
		recorder.RecordStop();
		assertTrue(new File(recorder.RecordGetPath()).exists());
		// RecordDelete removes the file at the same path that RecordGetPath still returns.
		recorder.RecordDelete();
		assertTrue(!new File(recorder.RecordGetPath()).exists());
	}
}
