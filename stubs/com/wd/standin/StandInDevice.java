/*
 * Stand-in for the vendor SDK's native side together with the device itself (no device exists
 * here). It keeps the device's state in memory, seeded from stubs/standin-device.properties; a set
 * command changes that state and a get command answers from it. A system property
 * standin.<key> overrides a setting of the data file. It answers only commands sent to its address
 * (the setting address); a command sent elsewhere fails as an unreachable device does.
 */
package com.wd.standin;

import com.wd.jnibean.sendstruct.SendStruct;
import com.wd.jnibean.taskreceive.RecErrorInfo;
import com.wd.jnibean.taskreceive.TaskReceive;
import com.wd.jnibean.tasksend.TaskSend;

import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class StandInDevice {

	/** Where the replies to one command go; a command may reply more than once (progress). */
	public interface ReplySink {
		void reply(TaskReceive taskReceive);
	}

	interface Command {
		void run(TaskSend send, ReplySink sink) throws Exception;
	}

	private static StandInDevice instance;

	private final Properties mState = new Properties();
	private final Map<Integer, Command> mCommands = new HashMap<Integer, Command>();
	private final Set<String> mCancelled = ConcurrentHashMap.newKeySet();

	public static synchronized StandInDevice getInstance() {
		if (instance == null) {
			instance = new StandInDevice();
		}
		return instance;
	}

	private StandInDevice() {
		String path = System.getProperty("standin.data", "stubs/standin-device.properties");
		try (Reader reader = new InputStreamReader(new FileInputStream(path), StandardCharsets.UTF_8)) {
			mState.load(reader);
		} catch (Exception e) {
			throw new IllegalStateException("stand-in device: cannot read " + path, e);
		}
		StandInWifi.register(this);
		StandInStorage.register(this);
		StandInService.register(this);
		StandInWan.register(this);
		StandInDisk.register(this);
		StandInLogin.register(this);
		StandInHttp.start(this);
	}

	void on(int typeID, Command command) {
		mCommands.put(typeID, command);
	}

	/** Carries out one command on the caller's thread and replies through the sink. */
	public void execute(TaskSend send, ReplySink sink) {
		Command command = mCommands.get(send.getTaskSendInfo().getTaskTypeID());
		Object data = send.getSendData();
		if (data instanceof SendStruct && !get("address").equals(((SendStruct) data).getIp())) {
			sink.reply(new TaskReceive(4, null, new RecErrorInfo(-1, "no device at " + ((SendStruct) data).getIp())));
			return;
		}
		if (command == null) {
			sink.reply(error(404, "unknown command", null));
			return;
		}
		try {
			command.run(send, sink);
		} catch (Exception e) {
			sink.reply(new TaskReceive(4, null, new RecErrorInfo(500, String.valueOf(e))));
		}
	}

	/** The SDK's cancel: the running task with these IDs stops at its next step. */
	public void cancel(int typeID, int cmdID) {
		mCancelled.add(typeID + "/" + cmdID);
	}

	/** Whether the task was cancelled since the last look (a starting task looks once to forget old ones). */
	boolean takeCancel(TaskSend send) {
		return mCancelled.remove(send.getTaskSendInfo().getTaskTypeID() + "/" + send.getTaskSendInfo().getTaskCmdID());
	}

	String get(String key) {
		return System.getProperty("standin." + key, mState.getProperty(key, ""));
	}

	int getInt(String key) {
		String value = get(key);
		return value.isEmpty() ? 0 : Integer.parseInt(value);
	}

	void put(String key, Object value) {
		System.clearProperty("standin." + key);
		mState.setProperty(key, String.valueOf(value));
	}

	/** An SSID or password as the app sends it (URL-encoded, UTF-8), as the device holds it: plain. */
	static String plain(String sent) {
		return sent == null ? null : URLDecoder.decode(sent, StandardCharsets.UTF_8);
	}

	/** A held SSID or password in the form the app reads it: URL-encoded (UTF-8). */
	static String encoded(String held) {
		return held == null ? null : URLEncoder.encode(held, StandardCharsets.UTF_8);
	}

	static TaskReceive success(Object data) {
		return new TaskReceive(1, data, null);
	}

	static TaskReceive error(long code, String text, Object data) {
		return new TaskReceive(3, data, new RecErrorInfo(code, text));
	}
}
