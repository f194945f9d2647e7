package valsadex.UILogicHandleRelated.PhotoPlayer.emue;

/**
 * How preparing one picture ended on the generating side.
 */
public enum ThumbExitType {
	HaveThumb, HaveDefaultThumb, NOThumb, NoOriginFile
}
