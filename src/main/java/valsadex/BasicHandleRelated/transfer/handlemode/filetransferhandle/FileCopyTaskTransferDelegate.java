package valsadex.BasicHandleRelated.transfer.handlemode.filetransferhandle;

/**
 * Told how a transfer task ended: 0 done, 1 failed, 2 the source could not be deleted after a move
 * (or the SD card could not be written), 3 paused, 4 cancelled.
 */
public interface FileCopyTaskTransferDelegate {

	public void finishCopyTaskCommandHandle(int resultType);
}
