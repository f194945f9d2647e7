package valsadex.BasicHandleRelated.setting.iface;

/**
 * Told by the setting handles which command, by type ID, succeeded or failed.
 */
public interface WiFiCmdRecallHandle {

	public void successRecall(int commandSendID);

	public void errorRecall(int commandSendID);
}
