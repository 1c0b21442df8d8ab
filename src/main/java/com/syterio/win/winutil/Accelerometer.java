package com.syterio.win.winutil;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class Accelerometer {

	static Sensor sensor;
	private static SensorManager sensorMgr;

	public static float x = 0f;
	public static float y = 0f;
	public static float z = 0f;

	/**
	 * Stores each reading in static fields, so all instances share and overwrite the same x, y and
	 * z.
	 */
	SensorEventListener lsn = new SensorEventListener() {
		public void onSensorChanged(SensorEvent e) {
			x = e.values[SensorManager.DATA_X];
			y = e.values[SensorManager.DATA_Y];
			z = e.values[SensorManager.DATA_Z];
		}

		public void onAccuracyChanged(Sensor s, int accuracy) {
		}

	};

	/**
	 * Registers the listener at game rate as soon as the object is built, until Release.
	 */
	public Accelerometer(Context ctx) {
		sensorMgr = (SensorManager) ctx
				.getSystemService(Context.SENSOR_SERVICE);
		sensor = sensorMgr.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		sensorMgr
				.registerListener(lsn, sensor, SensorManager.SENSOR_DELAY_GAME);
	}

	/**
	 * Unregisters the listener, so the sensor stops and the context is no longer held.
	 */
	public void Release() {
		sensorMgr.unregisterListener(lsn);
	}

	public static float GetXPos() {
		float mMax = sensor.getMaximumRange();

		return 0;
	}

}
