/*
 * Part of the stand-in device (see StandInDevice): its WebDAV-like file commands on its disk, the
 * folder the setting disk names (a device path /a/b is <disk>/a/b, as its listing gives it; the
 * phone's paths are this machine's, used as given). Transfers move in transfer_steps steps,
 * transfer_step_ms apart: a download reports each step's percent (recall type 2) before success
 * and stops when cancelled; a copy or move answers at once and runs on, its state asked with 2121
 * and stopped with 2123. A missing file gets an error reply.
 */
package com.wd.standin;

import com.wd.jnibean.recallhandle.RecallProgressInfo;
import com.wd.jnibean.receivestruct.receivewebdavstruct.ReceiveCopyFileSpeed;
import com.wd.jnibean.sendstruct.sendwebdavstruct.FilePathInfo;
import com.wd.jnibean.sendstruct.sendwebdavstruct.FileTransferInfo;
import com.wd.jnibean.sendstruct.sendwebdavstruct.UploadRangeInfo;
import com.wd.jnibean.taskreceive.TaskReceive;
import com.wd.jnibean.tasksend.TaskSend;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.IntConsumer;
import java.util.stream.Stream;

class StandInDisk {

	interface Step {
		boolean goOn() throws Exception;
	}

	/** Copies and moves on the device by "source -> target": their state as 2121 answers it. */
	private static final Map<String, ReceiveCopyFileSpeed> sCopies = new ConcurrentHashMap<String, ReceiveCopyFileSpeed>();

	static void register(final StandInDevice device) {
		device.on(2101, (send, sink) -> {
			FilePathInfo info = (FilePathInfo) send.getSendData();
			File folder = disk(device, info.getPath());
			if (!folder.isDirectory()) {
				sink.reply(StandInDevice.error(404, "no such folder " + info.getPath(), null));
				return;
			}
			Path root = new File(device.get("disk")).toPath();
			try (Stream<Path> paths = Files.walk(folder.toPath(), info.getDepth())) {
				sink.reply(StandInDevice.success(paths.map(p -> "/" + root.relativize(p)).toArray(String[]::new)));
			}
		});
		device.on(2114, (send, sink) -> {
			String path = ((FilePathInfo) send.getSendData()).getPath();
			sink.reply(disk(device, path).delete() ? StandInDevice.success(null)
					: StandInDevice.error(404, "cannot delete " + path, null));
		});
		device.on(2115, (send, sink) -> {
			String path = ((FilePathInfo) send.getSendData()).getPath();
			sink.reply(disk(device, path).mkdirs() ? StandInDevice.success(null)
					: StandInDevice.error(405, "cannot make " + path, null));
		});
		device.on(2111, (send, sink) -> download(device, send, sink));
		device.on(2118, (send, sink) -> download(device, send, sink));
		device.on(2117, (send, sink) -> copy(device, send, sink, false));
		device.on(2116, (send, sink) -> copy(device, send, sink, true));
		device.on(2121, (send, sink) -> {
			ReceiveCopyFileSpeed speed = sCopies.getOrDefault(key(send), new ReceiveCopyFileSpeed());
			ReceiveCopyFileSpeed now = new ReceiveCopyFileSpeed();
			now.setStatus(speed.getStatus());
			now.setProcess(speed.getProcess());
			sink.reply(StandInDevice.success(now));
		});
		device.on(2123, (send, sink) -> {
			ReceiveCopyFileSpeed speed = sCopies.get(key(send));
			if (speed != null && speed.getStatus() == 2) {
				speed.setStatus(0);
			}
			sink.reply(StandInDevice.success(null));
		});
		device.on(2120, (send, sink) -> {
			UploadRangeInfo info = (UploadRangeInfo) send.getSendData();
			byte[] data = Files.readAllBytes(new File(info.getFilePath()).toPath());
			try (RandomAccessFile out = new RandomAccessFile(disk(device, info.getSavePath() + "/" + info.getSaveName()), "rw")) {
				if (info.getOverwrite() == 1) {
					out.setLength(0);
				}
				out.seek(info.getStartPos());
				out.write(data, (int) info.getStartPos(), data.length - (int) info.getStartPos());
			}
			sink.reply(StandInDevice.success(null));
		});
	}

	private static void download(StandInDevice device, TaskSend send, StandInDevice.ReplySink sink) throws Exception {
		FileTransferInfo info = (FileTransferInfo) send.getSendData();
		File from = disk(device, info.getFilePath());
		if (!from.isFile()) {
			sink.reply(StandInDevice.error(404, "no such file " + info.getFilePath(), null));
			return;
		}
		device.takeCancel(send);
		Step step = () -> {
			Thread.sleep(device.getInt("transfer_step_ms"));
			return !device.takeCancel(send);
		};
		boolean done = transfer(device, from, new File(info.getSavePath()), step, percent -> {
			RecallProgressInfo progress = new RecallProgressInfo();
			progress.setPorgress(percent);
			sink.reply(new TaskReceive(2, progress, null));
		});
		sink.reply(done ? StandInDevice.success(null) : StandInDevice.error(499, "cancelled", null));
	}

	private static void copy(StandInDevice device, TaskSend send, StandInDevice.ReplySink sink, boolean move) throws Exception {
		FileTransferInfo info = (FileTransferInfo) send.getSendData();
		File from = disk(device, info.getFilePath());
		if (!from.isFile()) {
			sink.reply(StandInDevice.error(404, "no such file " + info.getFilePath(), null));
			return;
		}
		ReceiveCopyFileSpeed speed = new ReceiveCopyFileSpeed();
		speed.setStatus(2);
		sCopies.put(key(send), speed);
		sink.reply(StandInDevice.success(null));
		Step step = () -> {
			Thread.sleep(device.getInt("transfer_step_ms"));
			return speed.getStatus() == 2;
		};
		if (transfer(device, from, disk(device, info.getSavePath()), step, speed::setProcess)) {
			if (move) {
				from.delete();
			}
			speed.setStatus(1);
		}
	}

	/** Copies in steps; a step that may not go on removes what was written and gives false. */
	private static boolean transfer(StandInDevice device, File from, File to, Step step, IntConsumer progress) throws Exception {
		to.getAbsoluteFile().getParentFile().mkdirs();
		try (OutputStream out = new FileOutputStream(to)) {
			if (!inSteps(device, Files.readAllBytes(from.toPath()), out, step, progress)) {
				out.close();
				to.delete();
				return false;
			}
		}
		return true;
	}

	/** Writes the data in transfer_steps parts, each after a step; false when a step may not go on. */
	static boolean inSteps(StandInDevice device, byte[] data, OutputStream out, Step step, IntConsumer progress) throws Exception {
		int steps = Math.max(1, device.getInt("transfer_steps"));
		for (int i = 1; i <= steps; i++) {
			if (!step.goOn()) {
				return false;
			}
			int start = (int) ((long) data.length * (i - 1) / steps);
			out.write(data, start, (int) ((long) data.length * i / steps) - start);
			progress.accept(100 * i / steps);
		}
		return true;
	}

	private static String key(TaskSend send) {
		FileTransferInfo info = (FileTransferInfo) send.getSendData();
		return info.getFilePath() + " -> " + info.getSavePath();
	}

	private static File disk(StandInDevice device, String path) {
		return new File(device.get("disk"), path);
	}
}
