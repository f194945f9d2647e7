package valsadex.BasicHandleRelated.backup;

/**
 * Told of the SD card backup's progress and end by BackupSdCardSingleHandler.
 */
public interface BackupSdCardInterface {

	public void updateSDCardBakcupProgressValue();

	public void sdCardBackupSuccess();

	public void sdCardBackupFail();
}
