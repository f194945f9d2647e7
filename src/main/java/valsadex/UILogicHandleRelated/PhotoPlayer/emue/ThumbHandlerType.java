package valsadex.UILogicHandleRelated.PhotoPlayer.emue;

/**
 * What the parser handle is told about one picture.
 */
public enum ThumbHandlerType {
	Sucess, Failed, Cancel, OriginFileNotExist
}
