package valsadex.BasicHandleRelated.backup;

import com.wd.jnibean.receivestruct.receivestoragestruct.SDBackupSchduleInfo;

import valsadex.BasicHandleRelated.setting.iface.WiFiCmdRecallHandle;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Handles the SD card backup: sends the backup commands and passes
 * their results to {@link BackupSdCardInterface}.
 * ATTENTION: this is signal case, this can only be one instance. or else program will be wrong!
 * This class is locked to make thread safety, 
 */
public class BackupSdCardSingleHandler implements WiFiCmdRecallHandle{

	/**
	 * success
	 */
	public static final int BACKUP_FINISH = 1;

	/**
	 * fail
	 */
	public static final int BACKUP_COPEFAIL = 2;

	/**
	 * 已备份过(not copy)
	 */
	public static final int BACKUP_ALREADHAVE_BAKCUPFILE = 3;

	/**
	 * 空间不足(disk is full)
	 */
	public static final int BACKUP_NOENOUGHSPACE = 4;

	/**
	 * 没有存储器存在(no disk exits)
	 */
	public static final int BACKUP_NODISK = 5;
	
	/**
	 * productions already start to backup
	 */
	public static final int BACKUP_SART = 0;
	
	/**
	 * SD card not exits
	 */
	public static final int BACKUP_NOSDCARD = 6;

	private boolean isBackup = false;

	//(record the failed type)
	//(start case only for check wifidips status),  ATTENTION: this is the global value, 
	//all category should use this to check currently do we can start to backup the SDCard
	//1: success, 2: failed, 3: already checked Backup file in storage, 4: no enough space , 5: no disk exist
	private int backup_status=-1;

	/**
	 * Stays -1 until a schedule reply (629) arrives with a start flag other than 1.
	 */
	private int backup_progress_value=-1;

	//record the last backup time path
	public static final String LAST_SDBACKUP_BACKUP_TIME_FIELD = "lastsdcardbackuptime";

	public static final String LAST_SDBACKUP_BACKUP_TIME = "lastsdcardbackuptimedata";

	private BackupSdCardInterface _InterfaceHandler;
	//for send wifi cmds
	private SettingsBackupCmdHandle backupSendCmdHandler;
	
	private String backup_destpath;

	// 设计成单例模式，只能有一个实例存在
	private static volatile BackupSdCardSingleHandler instance = null;
	
	/**
	 * Static, so every getInstance() caller shares this one lock.
	 */
	private static Lock _lock=new ReentrantLock();

	// 私有化构造方法
	private BackupSdCardSingleHandler() {
		if (backupSendCmdHandler == null) {
			backupSendCmdHandler = SettingsBackupCmdHandle.getInstance();
			// Registers this object for command results, so successRecall and errorRecall receive
			// the replies.
			backupSendCmdHandler.setCmdRecallHandler(this);
		}
	}

	// 向外提供静态共用方法
	public static BackupSdCardSingleHandler getInstance() {
		// The first check skips locking once the instance exists. The second check, made under the
		// lock, stops two threads that both saw null from each creating an instance.
		if (instance == null) {
			//如果两个thread当前获得相同的instance，那怎么进来这个代码呢？ -- 一个锁住了，别一个就直接在lock处等其运行结束即可
			try{
		
				_lock.lock();
				if (instance == null) {
					instance = new BackupSdCardSingleHandler();
				}
			}finally{
				_lock.unlock();
			}

		}
		return instance;
	}

	/**
	 * make init
	 * 
	 * @param _Interface
	 */
	public void init(BackupSdCardInterface _Interface) {
		// Call this before any command reply arrives. The recall methods use _InterfaceHandler
		// without a null check.
		this._InterfaceHandler = _Interface;
	}

	/**
	 * start to backup sdcard
	 */
	public void StartBackupSDCard() {
		// 1 starts the backup and 0 stops it.
		backupSendCmdHandler.sendSetSDCardBackup(1);
	}

	/**
	 * stop sdcard backup
	 */
	public void StopBackupSDCard() {
		backupSendCmdHandler.sendSetSDCardBackup(0);
	}

	/**
	 * check backup process once setSDcardBackup is send to driver
	 */
	public void getBackupProgressValue() {
		backupSendCmdHandler.sendGetSDCardBackupProgress();
	}

	@Override
	public void successRecall(int commandSendID) {
		// A 628 reply, for the switch, triggers a progress query, whose reply returns here as 629.
		// Any other command ID is ignored.
		switch (commandSendID) {
		// sdcard backup switch was set
		case 628:
			getBackupProgressValue();
			break;
		// sdcard backup schedule info received
		case 629:
			SDBackupSchduleInfo _SDBackupSchduleInfo = backupSendCmdHandler
					.getmSDBackupSchduleInfo();
			//when start process false---
			if (_SDBackupSchduleInfo.getStartflag() != BACKUP_FINISH) {
				setBackup_progress_value(_SDBackupSchduleInfo.getSchdule());
				_InterfaceHandler.updateSDCardBakcupProgressValue();
			} else {
				int valueT = _SDBackupSchduleInfo.getSchdule();
				// With start flag 1, a schedule strictly between 0 and 100 counts as a failed
				// copy. Anything else counts as success. For example, 57 reports BACKUP_COPEFAIL
				// and 100 reports success.
				if (valueT > 0 && valueT < 100) {
					setBackup_status(BackupSdCardSingleHandler.BACKUP_COPEFAIL);
					_InterfaceHandler.sdCardBackupFail();
				} else {
					//write the backup path to memory
					setBackup_destpath(_SDBackupSchduleInfo.getDest_path());
					// The success path does not change backup_status.
					_InterfaceHandler.sdCardBackupSuccess();
				}
			}
			break;
		}

	}


	@Override
	public void errorRecall(int commandSendID) {
		
		SDBackupSchduleInfo _SDBackupSchduleInfo = backupSendCmdHandler.getmSDBackupSchduleInfo();
		int currentBackupType = _SDBackupSchduleInfo.getStartflag();
		// The start flag is stored unchanged as the status, so a flag of 4 reads as
		// BACKUP_NOENOUGHSPACE.
		setBackup_status(currentBackupType);
		_InterfaceHandler.sdCardBackupFail();

	}

	public boolean isBackup() {
		return isBackup;
	}

	public void setBackup(boolean isBackup) {
		this.isBackup = isBackup;
	}

	public int getBackup_status() {
		return backup_status;
	}

	public void setBackup_status(int backup_status) {
		this.backup_status = backup_status;
	}

	public int getBackup_progress_value() {
		return backup_progress_value;
	}

	public void setBackup_progress_value(int backup_progress_value) {
		this.backup_progress_value = backup_progress_value;
	}

	public String getBackup_destpath() {
		return backup_destpath;
	}

	public void setBackup_destpath(String backup_destpath) {
		// Null and empty both become "". getBackup_destpath() therefore returns null only before
		// the first call.
		if (backup_destpath == null || backup_destpath.equals("")) {
			this.backup_destpath = "";
		}else {
			this.backup_destpath = backup_destpath;
		}
	}


}
