package valsadex.BasicHandleRelated.application.FunctionSwitchFolder.InterfaceImplement;

/**
 * A vendor profile: assigns its FunctionSwitch flags.
 */
public interface FunctionSwitchInterface {

	public void getFSContent();
}
