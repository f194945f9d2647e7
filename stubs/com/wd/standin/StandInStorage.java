/*
 * Part of the stand-in device (see StandInDevice): the SD card backup. Enabling starts a copy
 * whose schedule grows by backup_step with each 629 query, while the start flag is 0; the copy
 * ends with start flag 1, schedule 100 and the destination path. Disabling stops it where it is.
 * With the setting sdcard=false the device answers 628 with the failure status 6 (no SD card).
 */
package com.wd.standin;

import com.wd.jnibean.receivestruct.receivestoragestruct.SDBackupSchduleInfo;
import com.wd.jnibean.sendstruct.sendstoragestruct.SetSDBackupEnable;

class StandInStorage {

	private static boolean sRunning = false;
	private static int sSchedule = 0;
	private static String sDestPath = "";

	static void register(final StandInDevice device) {
		device.on(628, (send, sink) -> {
			if (!Boolean.parseBoolean(device.get("sdcard"))) {
				sink.reply(StandInDevice.error(6, "no SD card", schedule(6)));
				return;
			}
			synchronized (StandInStorage.class) {
				sRunning = ((SetSDBackupEnable) send.getSendData()).getEnable() == 1;
				if (sRunning) {
					sSchedule = 0;
					sDestPath = "";
				}
				sink.reply(StandInDevice.success(schedule(sRunning ? 0 : 1)));
			}
		});
		device.on(629, (send, sink) -> {
			synchronized (StandInStorage.class) {
				if (sRunning) {
					sSchedule = Math.min(100, sSchedule + device.getInt("backup_step"));
					if (sSchedule == 100) {
						sRunning = false;
						sDestPath = device.get("backup_dest") + "/" + System.currentTimeMillis();
					}
				}
				sink.reply(StandInDevice.success(schedule(sRunning ? 0 : 1)));
			}
		});
	}

	private static SDBackupSchduleInfo schedule(int startflag) {
		SDBackupSchduleInfo info = new SDBackupSchduleInfo();
		info.setStartflag(startflag);
		info.setSchdule(sSchedule);
		info.setDest_path(sDestPath);
		return info;
	}
}
